package com.taltanix.chinesephrases.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for one phrase: the Chinese word, its pinyin, and the bks and cks strings.
 */
public class SvgsTextItem implements Parcelable {

	public String cnWord;
	public String pinyin;
	public String bks;
    public String cks;

    public static final Parcelable.Creator<SvgsTextItem> CREATOR = new Parcelable.Creator<SvgsTextItem>() {
    	// Reads fields in the same order writeToParcel writes them: cnWord, pinyin, bks, cks.
    	// Changing one order without the other swaps values between fields.
    	public SvgsTextItem createFromParcel(Parcel source) {
    		SvgsTextItem item = new SvgsTextItem();
    		item.setCnWord(source.readString());
    		item.setPinyin(source.readString());
    		item.setBks(source.readString());
            item.setCks(source.readString());
    		return item;
    	}

    	public SvgsTextItem[] newArray(int size) {
    		return new SvgsTextItem[size];
    	}
    };

	public String getBks() {
		return this.bks;
	}

	public String getCks() { return this.cks; }

    public String getCnWord() {
        return this.cnWord;
    }

	public String getPinyin() {
		return this.pinyin;
	}

	public void setBks(String bks) {
		this.bks = bks;
	}

	public void setCks(String cks) { this.cks = cks; }

    public void setCnWord(String cnWord) {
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
