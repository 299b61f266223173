/*
 * Integration tests for ImportDataListener that write a real xlsx into a JUnit temp directory and
 * read it back through EasyExcel. One test checks that rows reach the save callback in batches of
 * the given size, and that ImportNumDTO ends with its counts and start and end times set. The
 * other test checks that a file whose header lacks a required column is rejected before the start
 * time is recorded.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.exception.ExcelAnalysisException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ImportDataListenerTest {

    @TempDir
    File dir;

    private static ExcelDataDemo row(String str, LocalDateTime time) {
        ExcelDataDemo data = new ExcelDataDemo();
        data.setStr(str);
        data.setTime(time);
        return data;
    }

    @Test
    void importsInBatchesAndCounts() {
        File file = new File(dir, "data.xlsx");
        List<ExcelDataDemo> written = Arrays.asList(row("a", LocalDateTime.of(2026, 1, 2, 3, 4, 5)),
                row("ignore", LocalDateTime.of(2026, 2, 3, 4, 5, 6)), row("c", LocalDateTime.of(2026, 3, 4, 5, 6, 7)));
        EasyExcel.write(file, ExcelDataDemo.class).sheet().doWrite(written);

        ImportNumDTO num = new ImportNumDTO();
        List<Integer> batches = new ArrayList<>();
        List<ExcelDataDemo> saved = new ArrayList<>();
        // The saver counts each batch call as one success rather than counting rows, so the
        // success and fail numbers below differ from the row count.
        ImportDataSave<ExcelDataDemo> saver = list -> {
            batches.add(list.size());
            saved.addAll(list);
            num.successAdd(1);
        };
        // Batch size 2 with 3 data rows: the first two rows are saved together once the batch
        // fills, and the last row is handed over at the end of the sheet, giving batch sizes [2,
        // 1].
        EasyExcel.read(file, ExcelDataDemo.class, new ImportDataListener<>(ExcelDataDemo.class, num, saver, 2)).sheet().doRead();

        assertEquals(Arrays.asList(2, 1), batches);
        assertEquals("false", saved.get(1).getStr());
        for (int i = 0; i < written.size(); i++) {
            assertEquals(written.get(i).getStr(), saved.get(i).getStr());
            assertEquals(written.get(i).getTime(), saved.get(i).getTime());
        }
        // Expects 3 rows read, 2 successes from the two saver calls, and 1 left as failed.
        assertEquals(3, num.getTotalNum());
        assertEquals(2, num.getSuccessNum());
        assertEquals(1, num.getFailNum());
        assertNotNull(num.getStartTime());
        assertTrue(!num.getEndTime().isBefore(num.getStartTime()));
    }

    @Test
    void wrongTemplateStopsBeforeStart() {
        File file = new File(dir, "wrong.xlsx");
        // Only the 导入数据 column is written, so the 时间 column that the header check requires is
        // missing.
        EasyExcel.write(file).head(Collections.singletonList(Collections.singletonList("导入数据"))).sheet()
                .doWrite(Collections.singletonList(Collections.singletonList("a")));

        ImportNumDTO num = new ImportNumDTO();
        ExcelAnalysisException e = assertThrows(ExcelAnalysisException.class, () -> EasyExcel.read(file, ExcelDataDemo.class,
                new ImportDataListener<>(ExcelDataDemo.class, num, list -> num.successAdd(list.size()))).sheet().doRead());
        assertEquals("导入模板错误", e.getMessage());
        // A null start time means the header check threw before the listener began timing the
        // import.
        assertNull(num.getStartTime());
    }
}
