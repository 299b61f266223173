/*
 * Round-trip test for LocalDateTimeConverter. EasyExcel writes three rows, Apache POI then
 * rewrites one time cell as a real date cell, and EasyExcel reads all three back to check a text
 * cell, a date cell and an empty cell.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.EasyExcel;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LocalDateTimeConverterTest {

    @TempDir
    File dir;

    @Test
    void writesTextAndReadsTextDateAndEmptyCells() throws Exception {
        LocalDateTime time = LocalDateTime.of(2026, 1, 2, 3, 4, 5);
        ExcelDataDemo text = new ExcelDataDemo();
        text.setStr("text");
        text.setTime(time);
        ExcelDataDemo date = new ExcelDataDemo();
        date.setStr("date");
        ExcelDataDemo empty = new ExcelDataDemo();
        empty.setStr("empty");
        File written = new File(dir, "written.xlsx");
        // Only the first row has a time. The second row gets one below and the third stays empty.
        EasyExcel.write(written, ExcelDataDemo.class).sheet().doWrite(Arrays.asList(text, date, empty));

        // The second row gets its time as a date cell, as Excel stores a typed date and time.
        File file = new File(dir, "date.xlsx");
        try (Workbook workbook = WorkbookFactory.create(written); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            // Sheet row 0 holds the header, so row 1 is the first data row, and its time column
            // must have been written as yyyy-MM-dd HH:mm:ss text.
            assertEquals("2026-01-02 03:04:05", sheet.getRow(1).getCell(1).getStringCellValue());
            CellStyle style = workbook.createCellStyle();
            // This format marks the number as a date and shows no seconds. The read below still
            // expects 03:04:05, so the stored value comes back, not the display pattern.
            style.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy/m/d h:mm"));
            Cell cell = sheet.getRow(2).createCell(1);
            cell.setCellValue(time);
            cell.setCellStyle(style);
            workbook.write(out);
        }

        List<ExcelDataDemo> rows = EasyExcel.read(file).head(ExcelDataDemo.class).sheet().doReadSync();
        assertEquals(time, rows.get(0).getTime());
        assertEquals(time, rows.get(1).getTime());
        // An empty time cell reads back as null rather than failing.
        assertNull(rows.get(2).getTime());
    }
}
