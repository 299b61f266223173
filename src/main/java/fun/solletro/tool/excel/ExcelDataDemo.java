package fun.solletro.tool.excel;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * Excel 导入/导出 实体
 *
 */
public class ExcelDataDemo {
    @ExcelProperty(value = "导入数据", index = 0)
    private String str;
    /**
     * Not read from or written to the sheet, so checkHead never requires a column for it.
     */
    @ExcelIgnore
    private Boolean ignore;
    //添加转换器
    @ExcelProperty(value = "时间", converter = LocalDateTimeConverter.class)
    private LocalDateTime time;

    public String getStr() {
        // Null reads back as an empty string. The literal value "ignore" is replaced by the ignore
        // flag as "true" or "false"; an unset flag reads as "false".
        return Objects.isNull(str) ? "" : ("ignore".equals(str) ? (Boolean.TRUE.equals(ignore) ? "true" : "false") : str);
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Boolean getIgnore() {
        return ignore;
    }

    public void setIgnore(Boolean ignore) {
        this.ignore = ignore;
    }

    public LocalDateTime getTime() {
        return time;
    }

    public void setTime(LocalDateTime time) {
        this.time = time;
    }
}
