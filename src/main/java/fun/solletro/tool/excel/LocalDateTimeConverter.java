/*
 * Converts between LocalDateTime fields and Excel cells by choosing one of two EasyExcel
 * converters for each cell. On reading, numeric cells go to the number converter and all other
 * cells go to the string converter. Writing has a single path, through the string converter. Both
 * delegates are created once per instance and do the actual parsing and formatting.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.converters.localdatetime.LocalDateTimeNumberConverter;
import com.alibaba.excel.converters.localdatetime.LocalDateTimeStringConverter;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.metadata.data.ReadCellData;
import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.excel.metadata.property.ExcelContentProperty;

import java.time.LocalDateTime;

/**
 * LocalDateTime 转换器
 * <p>
 * Reads yyyy-MM-dd HH:mm:ss text and cells stored as dates, and writes the time as text in that
 * pattern. The work is handed on to EasyExcel's own LocalDateTime converters.
 */
public class LocalDateTimeConverter implements Converter<LocalDateTime> {

    private final LocalDateTimeStringConverter stringConverter = new LocalDateTimeStringConverter();

    private final LocalDateTimeNumberConverter numberConverter = new LocalDateTimeNumberConverter();

    @Override
    public Class<?> supportJavaTypeKey() {
        return LocalDateTime.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        // STRING is the cell type this converter declares, matching the text it writes.
        return CellDataTypeEnum.STRING;
    }

    /**
     * 读取：文本或日期单元格转 LocalDateTime
     */
    @Override
    public LocalDateTime convertToJavaData(ReadCellData<?> cellData, ExcelContentProperty contentProperty,
                                           GlobalConfiguration globalConfiguration) throws Exception {
        // Excel keeps a date-time as a serial number with a date format, so a cell typed as a date
        // arrives as NUMBER and has to be turned into a LocalDateTime from that number. Text such
        // as 2026-01-02 03:04:05 goes to the string converter instead.
        if (cellData.getType() == CellDataTypeEnum.NUMBER) {
            return numberConverter.convertToJavaData(cellData, contentProperty, globalConfiguration);
        }
        return stringConverter.convertToJavaData(cellData, contentProperty, globalConfiguration);
    }

    /**
     * 写入：LocalDateTime 转 yyyy-MM-dd HH:mm:ss 文本
     */
    @Override
    public WriteCellData<?> convertToExcelData(LocalDateTime value, ExcelContentProperty contentProperty,
                                               GlobalConfiguration globalConfiguration) {
        return stringConverter.convertToExcelData(value, contentProperty, globalConfiguration);
    }
}
