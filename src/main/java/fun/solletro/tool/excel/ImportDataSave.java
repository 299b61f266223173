/*
 * Callback that persists one batch of parsed rows.
 */
package fun.solletro.tool.excel;

import java.util.List;

/**
 * Excel导入后，持久化数据库接口
 */
public interface ImportDataSave<T> {
    void save(List<T> list);
}
