/*
 * Serializable record of one day: a date string plus two time strings, clockTimes and tarTimes. It
 * is the element type of the day list in ClockInfoModel, so it has to stay serializable for that
 * list to serialize.
 */
package app.clockin.model;

import java.io.Serializable;

/**
 * 每日打卡数据封装
 */
public class DailyClockData implements Serializable {
    /**
     * 用户当前打卡所用的时间
     */
    public String clockTimes;
    public String tarTimes;
    /**
     * 打卡日期
     */
    public String date;

    public DailyClockData() {
    }

    public String getClockTimes() {
        return clockTimes;
    }

    public String getDate() {
        return date;
    }

    public String getTarTimes() {
        return tarTimes;
    }

    public void setClockTimes(String clockTimes) {
        this.clockTimes = clockTimes;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTarTimes(String tarTimes) {
        this.tarTimes = tarTimes;
    }

    @Override
    public String toString() {
        // The label reads EveryDayData, not the class name, so search logged output for that
        // prefix.
        return "EveryDayData{" +
                "clockTimes=" + clockTimes +
                ", tarTimes=" + tarTimes +
                ", date='" + date + '\'' +
                '}';
    }

    /**
     * The arguments run date, clockTimes, tarTimes, which differs from the field order. Callers
     * must pass the date first or the values land in the wrong fields.
     */
    public DailyClockData(String date, String clockTimes, String tarTimes) {
        this.clockTimes = clockTimes;
        this.tarTimes = tarTimes;
        this.date = date;
    }
}
