/*
 * Mutable import counters plus start and end times, updated by the import listener. The getters
 * read an unset count as 0, so the add methods start from 0 on the first call.
 */
package fun.solletro.tool.excel;

import java.time.LocalDateTime;

/**
 * 导入数量记录
 *
 */
public class ImportNumDTO {
    /**
     * 总数
     */
    private Integer totalNum;
    /**
     * 成功数
     */
    private Integer successNum;
    /**
     * 失败数
     */
    private Integer failNum;
    /**
     * 开始时间
     */
    private LocalDateTime startTime;
    /**
     * 结束时间
     */
    private LocalDateTime endTime;

    public Integer getTotalNum() {
        // Reading null as 0 lets callers subtract counts without a null check.
        return totalNum == null ? 0 : totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getSuccessNum() {
        return successNum == null ? 0 : successNum;
    }

    public void setSuccessNum(Integer successNum) {
        this.successNum = successNum;
    }

    public Integer getFailNum() {
        return failNum == null ? 0 : failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public LocalDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
    }

    public void totalAdd(int i) {
        // Goes through the getter, so the first call on a null total stores i itself.
        this.totalNum = this.getTotalNum() + i;
    }

    public void successAdd(int i) {
        // Success is recorded only through this or setSuccessNum, and it must be recorded before
        // the fail count is derived from it.
        this.successNum = this.getSuccessNum() + i;
    }

    public void failAdd(int i) {
        this.failNum = this.getFailNum() + i;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset count shows as null here even though its getter
        // returns 0.
        return "ImportNumDTO{" +
                "totalNum=" + totalNum +
                ", successNum=" + successNum +
                ", failNum=" + failNum +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
