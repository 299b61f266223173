/*
 * Generic parse listener that validates the header, buffers rows and hands them to an
 * ImportDataSave in batches, keeping counts and times in a shared ImportNumDTO. The header
 * callback stamps the start time, each row goes to a buffer that is flushed when it reaches the
 * batch size, and the final callback flushes the rest, derives the fail count and stamps the end
 * time.
 */
package fun.solletro.tool.excel;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用导入监听器
 */
public class ImportDataListener<T> extends AnalysisEventListener<T> {

    private static final Logger logger = LoggerFactory.getLogger(ImportDataListener.class);

    /**
     * Class， 判断模板时使用，判断注解，拿到表头字段名
     */
    private final Class<T> entityClass;
    /**
     * 临时存储一部分数据，大于batchCount批量处理
     */
    private final List<T> list = new ArrayList<>();
    /**
     * 批量处理大小
     */
    private int batchCount = 5000;
    /**
     * 自定义处理数据的存库接口
     */
    private final ImportDataSave<T> importDataSave;
    /**
     * 导入数量统计
     */
    private final ImportNumDTO importNumDTO;

    public ImportDataListener(Class<T> entityClass, ImportNumDTO importNumDTO, ImportDataSave<T> importDataSave) {
        this.entityClass = entityClass;
        this.importNumDTO = importNumDTO;
        this.importDataSave = importDataSave;
    }

    /**
     * A batchCount of zero or below makes every row flush on its own, since the size check always
     * passes.
     */
    public ImportDataListener(Class<T> entityClass, ImportNumDTO importNumDTO, ImportDataSave<T> importDataSave, int batchCount) {
        this(entityClass, importNumDTO, importDataSave);
        this.batchCount = batchCount;
    }

    /**
     * 解析表头数据
     *
     * @param headMap 表头
     * @param context 分析上下文
     */
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        logger.info("表头信息：{}", headMap);
        // A missing column throws here, aborting the parse before any row is buffered.
        ExcelUtil.checkHead(headMap, entityClass);
        importNumDTO.setStartTime(LocalDateTime.now());
    }

    /**
     * 逐行解析
     *
     * @param t               泛型实体
     * @param analysisContext 分析上下文
     */
    @Override
    public void invoke(T t, AnalysisContext analysisContext) {
        list.add(t);
        // 达到batchCount了，批量处理一次，然后清理list ，方便内存回收
        if (list.size() >= batchCount) {
            // With no saver set, a full batch is discarded and not added to the total.
            if (importDataSave != null) {
                importNumDTO.totalAdd(list.size());
                importDataSave.save(list);
            }
            // The same list object is handed to save and then cleared, so a saver must copy the
            // rows if it needs them after save returns.
            list.clear();
        }
    }

    /**
     * 处理剩下的数据
     *
     * @param analysisContext 分析上下文
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        //确保每一批都保存
        if (CollectionUtils.isNotEmpty(list)) {
            // Example: batchCount 5000 and 12000 rows give saves of 5000 and 5000 during parsing
            // and 2000 here, for a total of 12000.
            if (importDataSave != null) {
                importNumDTO.totalAdd(list.size());
                importDataSave.save(list);
            }
            list.clear();
        }
        // The listener never adds to the success count; if nothing else records successes, failNum
        // equals totalNum.
        importNumDTO.setFailNum(importNumDTO.getTotalNum() - importNumDTO.getSuccessNum());
        importNumDTO.setEndTime(LocalDateTime.now());
        logger.info("所有数据更新完成！");
    }

}
