/*
 * Room entity for one row of the ClockInModel table: a long key, a duration string and seventeen
 * string columns, reserve1 to reserve17. Only the key, duration and reserve1 have accessors.
 * reserve2 onward are read and written through their public fields, which Room can bind directly
 * because they are public. The class declares no constructor, so objects come from the implicit
 * no-argument one.
 */
package app.clockin.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name is set explicitly, so renaming the class leaves the stored table unchanged.
 * Editing this string points Room at a different table.
 */
@Entity(tableName = "ClockInModel")
public class ClockInModel {
    /**
     * id
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    public  long clockInId;

    /**
     * Each column name is fixed by its annotation. A Java field can be renamed without touching
     * the schema, but editing a name here changes which column Room reads and writes.
     */
    @ColumnInfo(name = "duration")
    public  String duration;
    @ColumnInfo(name = "reserve1")
    public  String reserve1;
    @ColumnInfo(name = "reserve2")
    public  String reserve2;
    @ColumnInfo(name = "reserve3")
    public  String reserve3;
    @ColumnInfo(name = "reserve4")
    public  String reserve4;
    @ColumnInfo(name = "reserve5")
    public  String reserve5;
    @ColumnInfo(name = "reserve6")
    public  String reserve6;
    @ColumnInfo(name = "reserve7")
    public  String reserve7;
    @ColumnInfo(name = "reserve8")
    public  String reserve8;
    @ColumnInfo(name = "reserve9")
    public  String reserve9;
    @ColumnInfo(name = "reserve10")
    public  String reserve10;
    @ColumnInfo(name = "reserve11")
    public  String reserve11;
    @ColumnInfo(name = "reserve12")
    public  String reserve12;
    @ColumnInfo(name = "reserve13")
    public  String reserve13;
    @ColumnInfo(name = "reserve14")
    public  String reserve14;
    @ColumnInfo(name = "reserve15")
    public  String reserve15;
    @ColumnInfo(name = "reserve16")
    public  String reserve16;
    @ColumnInfo(name = "reserve17")
    public  String reserve17;

    public String getDuration() {
        return duration;
    }

    public long getClockInId() {
        return clockInId;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * The key has no autoGenerate, so a row's id comes only from this setter or from the public
     * field. An object that is never given one carries 0.
     */
    public void setClockInId(long clockInId) {
        this.clockInId = clockInId;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    @Override
    public String toString() {
        // The duration value is printed under the label 'letter', so search logged output for that
        // key rather than 'duration'.
        return "ClockInModel{" +
                "id=" + clockInId +
                ", letter='" + duration + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", reserve4='" + reserve4 + '\'' +
                ", reserve5='" + reserve5 + '\'' +
                ", reserve6='" + reserve6 + '\'' +
                ", reserve7='" + reserve7 + '\'' +
                ", reserve8='" + reserve8 + '\'' +
                ", reserve9='" + reserve9 + '\'' +
                ", reserve10='" + reserve10 + '\'' +
                ", reserve11='" + reserve11 + '\'' +
                ", reserve12='" + reserve12 + '\'' +
                ", reserve13='" + reserve13 + '\'' +
                ", reserve14='" + reserve14 + '\'' +
                ", reserve15='" + reserve15 + '\'' +
                ", reserve16='" + reserve16 + '\'' +
                ", reserve17='" + reserve17 + '\'' +
                '}';
    }
}
