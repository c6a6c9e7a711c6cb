/*
 * Room entity that maps table Sheet9, keyed by id, and exposes its two text columns through
 * getters and setters.
 */
package app.clockin.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 汉字笔画数据: one row of Sheet9. BCK is the character's JSON (character, definition, pinyin);
 * WKS is its stroke page, hex-encoded zip text.
 */
@Entity(tableName = "Sheet9")
public class CharacterEntry {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;
    @ColumnInfo(name = "WKS")
    public String wks;
    @ColumnInfo(name = "BCK")
    public String bck;

    /**
     * The stroke data (WKS).
     */
    public String getWks() {
        return wks;
    }

    /**
     * The character JSON (BCK).
     */
    public String getBck() {
        return bck;
    }

    public void setWks(String wks) {
        this.wks = wks;
    }

    public void setBck(String bck) {
        this.bck = bck;
    }
}
