package com.taltanix.chinesephrases.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for one phrase: the Chinese word, its pinyin, its info and its stroke data.
 */
public class SvgsTextItem implements Parcelable, java.io.Serializable {

	public String cnWord;
	public String pinyin;
	public String info;
    public String stroke;

    public static final Parcelable.Creator<SvgsTextItem> CREATOR = new Parcelable.Creator<SvgsTextItem>() {
    	// Reads fields in the same order writeToParcel writes them: cnWord, pinyin, info, stroke.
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
		return this.info;
	}

	public String getStroke() { return this.stroke; }

    public String getCharacter() {
        return this.cnWord;
    }

	public String getPinyin() {
		return this.pinyin;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setStroke(String stroke) { this.stroke = stroke; }

    public void setCharacter(String cnWord) {
        this.cnWord = cnWord;
    }

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String toString() {
		return "SvgsTextItem{" + "cnWord='" + this.cnWord + '\'' + ", pinyin='" + this.pinyin + '\'' + ", info='" + this.info + '\'' + ", stroke='" + this.stroke + '\'' + '}';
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
		dest.writeString(this.info);
        dest.writeString(this.stroke);
	}
}
