/*
 * Validates Excel imports before and during parsing: a file check on the extension, and a header
 * check against the entity's annotations. The header check reads only the first name of each
 * annotated field and reports every missing name before failing once with a single template error.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.exception.ExcelAnalysisException;
import com.alibaba.excel.util.StringUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * excel工具类
 */
public class ExcelUtil {

    /**
     * 判断文件和文件格式是否正确
     *
     * @param file 文件
     */
    public static void checkFile(File file) {
        //判断文件是否存在
        if (null == file || StringUtils.isEmpty(file.getName())) {
            // A null file or empty name is rejected first, before any substring work on the name.
            throw new ExcelAnalysisException("文件或文件名为空");
        }

        //验证文件名是否合格
        String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        // The type is the text after the last dot, compared ignoring case, so "report.XLSX" passes
        // and "data.csv" fails; a name with no dot makes lastIndexOf return -1, so the whole name
        // is tested.
        if (!(fileType.equalsIgnoreCase("XLS") || fileType.equalsIgnoreCase("XLSX"))) {
            throw new ExcelAnalysisException("你的excel格式不正确");
        }
    }

    /**
     * 表头验证
     *
     * @param headMap 表头字段名
     * @param clazz   解析实体
     */
    public static void checkHead(Map<Integer, String> headMap, Class clazz) {
        boolean valid = true;
        // getDeclaredFields sees only this class's own fields, so annotated fields inherited from
        // a superclass are never required.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(ExcelProperty.class)) {
                String[] name = field.getAnnotation(ExcelProperty.class).value();
                // Matching is by header text anywhere in the row, not by column index.
                if (!headMap.containsValue(name[0])) {
                    System.out.println("缺少字段，" + name[0]);
                    valid = false;
                }
            }
        }
        // Failing after the loop lets every missing column be printed first.
        if (!valid) {
            throw new ExcelAnalysisException("导入模板错误");
        }
    }
}
