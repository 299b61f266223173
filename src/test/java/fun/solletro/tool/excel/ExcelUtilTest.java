/*
 * Unit tests for ExcelUtil's two guards, the file-name check and the header check against
 * ExcelDataDemo. Each failing case asserts the exact ExcelAnalysisException message.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.exception.ExcelAnalysisException;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ExcelUtilTest {

    @Test
    void checkFileAcceptsExcelNamesOnly() {
        assertDoesNotThrow(() -> ExcelUtil.checkFile(new File("data.xlsx")));
        // Upper-case DATA.XLS passes as well, so the extension check ignores case and accepts both
        // xls and xlsx.
        assertDoesNotThrow(() -> ExcelUtil.checkFile(new File("DATA.XLS")));
        assertEquals("你的excel格式不正确",
                assertThrows(ExcelAnalysisException.class, () -> ExcelUtil.checkFile(new File("notes.txt"))).getMessage());
        assertEquals("文件或文件名为空",
                assertThrows(ExcelAnalysisException.class, () -> ExcelUtil.checkFile(null)).getMessage());
    }

    @Test
    void checkHeadNeedsEveryPropertyButNotIgnored() {
        // The head map is keyed by column index, as EasyExcel passes header rows.
        Map<Integer, String> head = new HashMap<>();
        head.put(0, "导入数据");
        head.put(1, "时间");
        // ExcelDataDemo's @ExcelIgnore field has no column here and is not required.
        assertDoesNotThrow(() -> ExcelUtil.checkHead(head, ExcelDataDemo.class));
        // Dropping index 1 leaves only the 导入数据 column, which must fail with the template message.
        head.remove(1);
        assertEquals("导入模板错误",
                assertThrows(ExcelAnalysisException.class, () -> ExcelUtil.checkHead(head, ExcelDataDemo.class)).getMessage());
    }
}
