/*
 * Serializable summary of a clock-in record. It holds accumulated and consecutive day counts and a
 * daily goal, all kept as strings, plus a list of DailyClockData entries. Java serialization
 * writes the whole object graph, including the list, so the list implementation stored here must
 * itself be serializable.
 */
package app.clockin.model;

import java.io.Serializable;
import java.util.List;

public class ClockInfoModel implements Serializable {
    /**
     * 累计打卡天数
     */
    public String accumulatedDays;
    /**
     * 连续打卡天数
     */
    public String consecutiveDays;
    /**
     * 每天的目标打卡时间
     */
    public String dailyGoalTimes;
    /**
     * 每日打卡数据
     */
    public List<DailyClockData> clockDays;

    /**
     * 全参数构造方法
     */
    public ClockInfoModel(String accumulatedDays, String consecutiveDays, String dailyGoalTimes, List<DailyClockData> clockDays) {
        // The list reference is stored as passed, not copied, so later changes the caller makes to
        // that list also show up through this object.
        this.accumulatedDays = accumulatedDays;
        this.consecutiveDays = consecutiveDays;
        this.dailyGoalTimes = dailyGoalTimes;
        this.clockDays = clockDays;
    }

    public String getAccumulatedDays() {
        return accumulatedDays;
    }

    public List<DailyClockData> getClockDays() {
        return clockDays;
    }

    public String getConsecutiveDays() {
        return consecutiveDays;
    }

    public String getDailyGoalTimes() {
        return dailyGoalTimes;
    }

    public void setAccumulatedDays(String accumulatedDays) {
        this.accumulatedDays = accumulatedDays;
    }

    public void setClockDays(List<DailyClockData> clockDays) {
        this.clockDays = clockDays;
    }

    public void setConsecutiveDays(String consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public void setDailyGoalTimes(String dailyGoalTimes) {
        this.dailyGoalTimes = dailyGoalTimes;
    }

    @Override
    public String toString() {
        // clockDays is rendered by the list's own toString, which prints each entry through
        // DailyClockData.toString.
        return "ClockInfoModel{" +
                "accumulatedDays='" + accumulatedDays + '\'' +
                ", consecutiveDays='" + consecutiveDays + '\'' +
                ", dailyGoalTimes='" + dailyGoalTimes + '\'' +
                ", clockDays=" + clockDays +
                '}';
    }

    public ClockInfoModel() {
    }
}
