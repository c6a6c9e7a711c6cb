package com.taltanix.chinesephrases.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for one phrase: the Chinese word, its pinyin, and the bks and cks strings.
 */
public class SvgsTextItem implements Parcelable, java.io.Serializable {

	public String cnWord;
	public String pinyin;
	public String bks;
    public String cks;

    public static final Parcelable.Creator<SvgsTextItem> CREATOR = new Parcelable.Creator<SvgsTextItem>() {
    	// Reads fields in the same order writeToParcel writes them: cnWord, pinyin, bks, cks.
    	// Changing one order without the other swaps values between fields.
    	public SvgsTextItem createFromParcel(Parcel source) {
    		SvgsTextItem item = new SvgsTextItem();
    		item.setCharacter(source.readString());
    		item.setPinyin(source.readString());
    		item.setInfo(source.readString());
            item.setStroke(source.readString());
    		return item;
    	}

    	public SvgsTextItem[] newArray(int size) {
    		return new SvgsTextItem[size];
    	}
    };

	public String getInfo() {
		return this.bks;
	}

	public String getStroke() { return this.cks; }

    public String getCharacter() {
        return this.cnWord;
    }

	public String getPinyin() {
		return this.pinyin;
	}

	public void setInfo(String bks) {
		this.bks = bks;
	}

	public void setStroke(String cks) { this.cks = cks; }

    public void setCharacter(String cnWord) {
        this.cnWord = cnWord;
    }

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String toString() {
		return "SvgsTextItem{" + "cnWord='" + this.cnWord + '\'' + ", pinyin='" + this.pinyin + '\'' + ", bks='" + this.bks + '\'' + ", cks='" + this.cks + '\'' + '}';
	}

	/**
	 * 0 because no field holds a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cnWord);
		dest.writeString(this.pinyin);
		dest.writeString(this.bks);
        dest.writeString(this.cks);
	}
}
