/*
 * Command-line example that reads the first sheet of one Excel file into ExcelDataDemo rows.
 * ImportDataListener hands the rows to the save lambda in lists, and the lambda prints each row's
 * text and time. The counts are printed at the end.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.EasyExcel;

import java.io.File;

/**
 * 导入示例：读取 excel 第一个 sheet 到 ExcelDataDemo
 */
public class ExcelImportExample {

    public static void main(String[] args) {
        if (args.length != 1) {
            System.out.println("用法：ExcelImportExample <文件.xlsx>");
            return;
        }
        File file = new File(args[0]);
        ExcelUtil.checkFile(file);

        ImportNumDTO importNumDTO = new ImportNumDTO();
        //打印每一行，并记录成功数
        ImportDataSave<ExcelDataDemo> importDataSave = list -> {
            for (ExcelDataDemo data : list) {
                System.out.println(data.getStr() + " " + data.getTime());
            }
            importNumDTO.successAdd(list.size());
        };
        // The listener and the lambda update the same importNumDTO, so the print below shows the
        // totals after the sheet has been read.
        EasyExcel.read(file, ExcelDataDemo.class,
                new ImportDataListener<>(ExcelDataDemo.class, importNumDTO, importDataSave)).sheet().doRead();
        System.out.println(importNumDTO);
    }
}
