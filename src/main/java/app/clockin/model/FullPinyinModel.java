/*
 * Room entity for table EN, where each row is one pinyin entry. A row holds an int key, a base
 * combination with its example, pronunciation name and skill text, and four tone blocks. Each tone
 * block holds a tone string, a tone voice value and an example with name, translation,
 * transliteration and voice. A row also holds four final strings, each with its own voice value.
 * Every column is a public string mapped under a name equal to its field name. The class has no
 * logic: accessors are interleaved across groups rather than kept together, and toString dumps
 * every column in declaration order.
 */
package app.clockin.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 汉语拼音数据
 */
@Entity(tableName = "EN")
public class FullPinyinModel {
    /**
     * id
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;
    /**
     * The id above has no autoGenerate and no getter or setter, so a row's key is assigned and
     * read only through the public field. An object that is never given one carries 0.
     */
    @ColumnInfo(name = "pinyinOriginalCombination")
    public String pinyinOriginalCombination;
    @ColumnInfo(name = "pinyinOriginalInitialAndFinal")
    public String pinyinOriginalInitialAndFinal;
    /**
     * Room maps each public field of this class to a column unless it is told otherwise, so adding
     * or removing a field here changes the EN table schema that Room expects.
     */
    @ColumnInfo(name = "pinyinExample")
    public String pinyinExample;
    @ColumnInfo(name = "pinyinExampleName")
    public String pinyinExampleName;
    @ColumnInfo(name = "pinyinExampleTranslate")
    public String pinyinExampleTranslate;
    @ColumnInfo(name = "pinyinExampleTransliterate")
    public String pinyinExampleTransliterate;
    @ColumnInfo(name = "pinyinExampleVoice")
    public String pinyinExampleVoice;
    @ColumnInfo(name = "pinyinExamplePronunciationName")
    public String pinyinExamplePronunciationName;
    @ColumnInfo(name = "pinyinPronunciationSkill")
    public String pinyinPronunciationSkill;
    /**
     * pinyinTone1 and pinyinTone1Voice are declared together here. The voice fields for tones 2 to
     * 4 follow directly, ahead of the tone 1 example fields. toString follows this same
     * declaration order, so moving a declaration also reorders the debug text.
     */
    @ColumnInfo(name = "pinyinTone1")
    public String pinyinTone1;
    @ColumnInfo(name = "pinyinTone1Voice")
    public String pinyinTone1Voice;

    /**
     * Tone voice columns follow the pattern pinyinToneNVoice and belong to the tone itself. Do not
     * confuse them with pinyinToneNExampleVoice, which belongs to that tone's example.
     */
    @ColumnInfo(name = "pinyinTone2Voice")
    public String pinyinTone2Voice;
    @ColumnInfo(name = "pinyinTone3Voice")
    public String pinyinTone3Voice;
    @ColumnInfo(name = "pinyinTone4Voice")
    public String pinyinTone4Voice;
    /**
     * Each tone owns five example columns with the suffixes Example, ExampleName,
     * ExampleTranslate, ExampleTransliterate and ExampleVoice, always in that order. For tone 1
     * they start here, apart from its tone string.
     */
    @ColumnInfo(name = "pinyinTone1Example")
    public String pinyinTone1Example;
    @ColumnInfo(name = "pinyinTone1ExampleName")
    public String pinyinTone1ExampleName;
    @ColumnInfo(name = "pinyinTone1ExampleTranslate")
    public String pinyinTone1ExampleTranslate;
    @ColumnInfo(name = "pinyinTone1ExampleTransliterate")
    public String pinyinTone1ExampleTransliterate;
    @ColumnInfo(name = "pinyinTone1ExampleVoice")
    public String pinyinTone1ExampleVoice;
    /**
     * The tone 2, tone 3 and tone 4 blocks each open with the bare tone string pinyinToneN,
     * followed by the five example columns in the same suffix order as tone 1.
     */
    @ColumnInfo(name = "pinyinTone2")
    public String pinyinTone2;
    @ColumnInfo(name = "pinyinTone2Example")
    public String pinyinTone2Example;
    @ColumnInfo(name = "pinyinTone2ExampleName")
    public String pinyinTone2ExampleName;
    @ColumnInfo(name = "pinyinTone2ExampleTranslate")
    public String pinyinTone2ExampleTranslate;
    @ColumnInfo(name = "pinyinTone2ExampleTransliterate")
    public String pinyinTone2ExampleTransliterate;
    @ColumnInfo(name = "pinyinTone2ExampleVoice")
    public String pinyinTone2ExampleVoice;
    @ColumnInfo(name = "pinyinTone3")
    public String pinyinTone3;
    @ColumnInfo(name = "pinyinTone3Example")
    public String pinyinTone3Example;
    @ColumnInfo(name = "pinyinTone3ExampleName")
    public String pinyinTone3ExampleName;
    @ColumnInfo(name = "pinyinTone3ExampleTranslate")
    public String pinyinTone3ExampleTranslate;
    @ColumnInfo(name = "pinyinTone3ExampleTransliterate")
    public String pinyinTone3ExampleTransliterate;
    @ColumnInfo(name = "pinyinTone3ExampleVoice")
    public String pinyinTone3ExampleVoice;
    @ColumnInfo(name = "pinyinTone4")
    public String pinyinTone4;
    @ColumnInfo(name = "pinyinTone4Example")
    public String pinyinTone4Example;
    @ColumnInfo(name = "pinyinTone4ExampleName")
    public String pinyinTone4ExampleName;
    @ColumnInfo(name = "pinyinTone4ExampleTranslate")
    public String pinyinTone4ExampleTranslate;
    @ColumnInfo(name = "pinyinTone4ExampleTransliterate")
    public String pinyinTone4ExampleTransliterate;
    @ColumnInfo(name = "pinyinTone4ExampleVoice")
    public String pinyinTone4ExampleVoice;
    /**
     * Finals use two naming patterns. The text column puts the digit before Final, as in
     * pinyin1Final, while its voice column puts the digit after, as in pinyinFinal1Voice. Column
     * names copy these spellings exactly, so queries and accessor lookups must use the same forms.
     */
    @ColumnInfo(name = "pinyin1Final")
    public String pinyin1Final;
    @ColumnInfo(name = "pinyinFinal1Voice")
    public String pinyinFinal1Voice;
    @ColumnInfo(name = "pinyin2Final")
    public String pinyin2Final;
    @ColumnInfo(name = "pinyinFinal2Voice")
    public String pinyinFinal2Voice;
    @ColumnInfo(name = "pinyin3Final")
    public String pinyin3Final;
    @ColumnInfo(name = "pinyinFinal3Voice")
    public String pinyinFinal3Voice;
    @ColumnInfo(name = "pinyin4Final")
    public String pinyin4Final;
    @ColumnInfo(name = "pinyinFinal4Voice")
    public String pinyinFinal4Voice;

    /**
     * The accessors below are interleaved by tone. Each tone 2 getter is followed by the setter
     * for the matching tone 3 field, and the tone 3 getters that follow each pair with a tone 4
     * setter. Look up an accessor by name rather than by position.
     */
    public String getPinyinTone2Example() {
        return pinyinTone2Example;
    }

    public void setPinyinTone3Example(String pinyinTone3Example) {
        this.pinyinTone3Example = pinyinTone3Example;
    }

    public String getPinyinTone2ExampleVoice() {
        return pinyinTone2ExampleVoice;
    }

    public void setPinyinTone3ExampleVoice(String pinyinTone3ExampleVoice) {
        this.pinyinTone3ExampleVoice = pinyinTone3ExampleVoice;
    }

    public String getPinyinTone2() {
        return pinyinTone2;
    }

    public void setPinyinTone3(String pinyinTone3) {
        this.pinyinTone3 = pinyinTone3;
    }

    public String getPinyinTone2Voice() {
        return pinyinTone2Voice;
    }

    public void setPinyinTone3Voice(String pinyinTone3Voice) {
        this.pinyinTone3Voice = pinyinTone3Voice;
    }

    public String getPinyinTone3ExampleName() {
        return pinyinTone3ExampleName;
    }

    public void setPinyinTone4ExampleName(String pinyinTone4ExampleName) {
        this.pinyinTone4ExampleName = pinyinTone4ExampleName;
    }

    public String getPinyinTone3ExampleTranslate() {
        return pinyinTone3ExampleTranslate;
    }

    public void setPinyinTone4ExampleTranslate(String pinyinTone4ExampleTranslate) {
        this.pinyinTone4ExampleTranslate = pinyinTone4ExampleTranslate;
    }

    public String getPinyinTone3ExampleTransliterate() {
        return pinyinTone3ExampleTransliterate;
    }

    public void setPinyinTone4ExampleTransliterate(String pinyinTone4ExampleTransliterate) {
        this.pinyinTone4ExampleTransliterate = pinyinTone4ExampleTransliterate;
    }

    public String getPinyinTone3Example() {
        return pinyinTone3Example;
    }

    public void setPinyinTone4Example(String pinyinTone4Example) {
        this.pinyinTone4Example = pinyinTone4Example;
    }

    public String getPinyinTone3ExampleVoice() {
        return pinyinTone3ExampleVoice;
    }

    public void setPinyinTone4ExampleVoice(String pinyinTone4ExampleVoice) {
        this.pinyinTone4ExampleVoice = pinyinTone4ExampleVoice;
    }

    public String getPinyinTone3() {
        return pinyinTone3;
    }

    public void setPinyinTone4(String pinyinTone4) {
        this.pinyinTone4 = pinyinTone4;
    }

    public String getPinyinTone3Voice() {
        return pinyinTone3Voice;
    }

    public void setPinyinTone4Voice(String pinyinTone4Voice) {
        this.pinyinTone4Voice = pinyinTone4Voice;
    }

    /**
     * The tone 4 getters sit together here with no setters between them. Their setters appear
     * earlier, each right after the matching tone 3 getter.
     */
    public String getPinyinTone4ExampleName() {
        return pinyinTone4ExampleName;
    }

    public String getPinyinTone4ExampleTranslate() {
        return pinyinTone4ExampleTranslate;
    }

    public String getPinyinTone4ExampleTransliterate() {
        return pinyinTone4ExampleTransliterate;
    }

    public String getPinyinTone4Example() {
        return pinyinTone4Example;
    }

    public String getPinyinTone4ExampleVoice() {
        return pinyinTone4ExampleVoice;
    }

    public String getPinyinTone4() {
        return pinyinTone4;
    }

    public String getPinyinTone4Voice() {
        return pinyinTone4Voice;
    }

    /**
     * The four final setters come together here. The four final getters come later, alternating
     * with setters for other columns.
     */
    public void setPinyin1Final(String pinyin1Final) {
        this.pinyin1Final = pinyin1Final;
    }

    public void setPinyin2Final(String pinyin2Final) {
        this.pinyin2Final = pinyin2Final;
    }

    public void setPinyin3Final(String pinyin3Final) {
        this.pinyin3Final = pinyin3Final;
    }

    public void setPinyin4Final(String pinyin4Final) {
        this.pinyin4Final = pinyin4Final;
    }

    /**
     * These are the setters for the base example columns. Their getters come in the run below that
     * carries the shared javadoc line, so a getter and its setter are far apart.
     */
    public void setPinyinExampleName(String pinyinExampleName) {
        this.pinyinExampleName = pinyinExampleName;
    }

    public void setPinyinExamplePronunciationName(String pinyinExamplePronunciationName) {
        this.pinyinExamplePronunciationName = pinyinExamplePronunciationName;
    }

    public void setPinyinExampleTranslate(String pinyinExampleTranslate) {
        this.pinyinExampleTranslate = pinyinExampleTranslate;
    }

    public void setPinyinExampleTransliterate(String pinyinExampleTransliterate) {
        this.pinyinExampleTransliterate = pinyinExampleTransliterate;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyin1Final() {
        // The matching setter, setPinyin1Final, is in the group of final setters above rather than
        // beside this getter.
        return pinyin1Final;
    }

    public void setPinyinExample(String pinyinExample) {
        this.pinyinExample = pinyinExample;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyin2Final() {
        return pinyin2Final;
    }

    public void setPinyinExampleVoice(String pinyinExampleVoice) {
        this.pinyinExampleVoice = pinyinExampleVoice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyin3Final() {
        return pinyin3Final;
    }

    /**
     * From here, each pinyinFinalNVoice setter is followed by a getter for a different column. The
     * getter for the same voice column appears further down, after the tone 1 example setters
     * begin.
     */
    public void setPinyinFinal1Voice(String pinyinFinal1Voice) {
        this.pinyinFinal1Voice = pinyinFinal1Voice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyin4Final() {
        return pinyin4Final;
    }

    public void setPinyinFinal2Voice(String pinyinFinal2Voice) {
        this.pinyinFinal2Voice = pinyinFinal2Voice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinExampleName() {
        return pinyinExampleName;
    }

    public void setPinyinFinal3Voice(String pinyinFinal3Voice) {
        this.pinyinFinal3Voice = pinyinFinal3Voice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinExamplePronunciationName() {
        return pinyinExamplePronunciationName;
    }

    public void setPinyinFinal4Voice(String pinyinFinal4Voice) {
        this.pinyinFinal4Voice = pinyinFinal4Voice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinExampleTranslate() {
        return pinyinExampleTranslate;
    }

    /**
     * pinyinOriginalCombination has only this setter. Code that needs its value reads the public
     * field, since the class declares no getter for it.
     */
    public void setPinyinOriginalCombination(String pinyinOriginalCombination) {
        this.pinyinOriginalCombination = pinyinOriginalCombination;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinExampleTransliterate() {
        return pinyinExampleTransliterate;
    }

    public void setPinyinOriginalInitialAndFinal(String pinyinOriginalInitialAndFinal) {
        this.pinyinOriginalInitialAndFinal = pinyinOriginalInitialAndFinal;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinExample() {
        return pinyinExample;
    }

    /**
     * The getter for this column, getPinyinPronunciationSkill, lies further down between the
     * setters for tone 1 and tone 1 voice.
     */
    public void setPinyinPronunciationSkill(String pinyinPronunciationSkill) {
        this.pinyinPronunciationSkill = pinyinPronunciationSkill;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinExampleVoice() {
        return pinyinExampleVoice;
    }

    /**
     * From here, the tone 1 example setters alternate with getters for the final voices and for
     * two base columns. After that, the tone 1 getters alternate with tone 2 setters.
     */
    public void setPinyinTone1ExampleName(String pinyinTone1ExampleName) {
        this.pinyinTone1ExampleName = pinyinTone1ExampleName;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinFinal1Voice() {
        return pinyinFinal1Voice;
    }

    public void setPinyinTone1ExampleTranslate(String pinyinTone1ExampleTranslate) {
        this.pinyinTone1ExampleTranslate = pinyinTone1ExampleTranslate;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinFinal2Voice() {
        return pinyinFinal2Voice;
    }

    public void setPinyinTone1ExampleTransliterate(String pinyinTone1ExampleTransliterate) {
        this.pinyinTone1ExampleTransliterate = pinyinTone1ExampleTransliterate;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinFinal3Voice() {
        return pinyinFinal3Voice;
    }

    public void setPinyinTone1Example(String pinyinTone1Example) {
        this.pinyinTone1Example = pinyinTone1Example;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinFinal4Voice() {
        return pinyinFinal4Voice;
    }

    public void setPinyinTone1ExampleVoice(String pinyinTone1ExampleVoice) {
        this.pinyinTone1ExampleVoice = pinyinTone1ExampleVoice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinOriginalInitialAndFinal() {
        return pinyinOriginalInitialAndFinal;
    }

    public void setPinyinTone1(String pinyinTone1) {
        this.pinyinTone1 = pinyinTone1;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinPronunciationSkill() {
        return pinyinPronunciationSkill;
    }

    public void setPinyinTone1Voice(String pinyinTone1Voice) {
        this.pinyinTone1Voice = pinyinTone1Voice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1ExampleName() {
        return pinyinTone1ExampleName;
    }

    /**
     * Each tone 1 getter in this run is followed by a tone 2 setter. The tone 2 getters for
     * ExampleName, ExampleTranslate and ExampleTransliterate sit after toString instead.
     */
    public void setPinyinTone2ExampleName(String pinyinTone2ExampleName) {
        this.pinyinTone2ExampleName = pinyinTone2ExampleName;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1ExampleTranslate() {
        return pinyinTone1ExampleTranslate;
    }

    public void setPinyinTone2ExampleTranslate(String pinyinTone2ExampleTranslate) {
        this.pinyinTone2ExampleTranslate = pinyinTone2ExampleTranslate;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1ExampleTransliterate() {
        return pinyinTone1ExampleTransliterate;
    }

    public void setPinyinTone2ExampleTransliterate(String pinyinTone2ExampleTransliterate) {
        this.pinyinTone2ExampleTransliterate = pinyinTone2ExampleTransliterate;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1Example() {
        return pinyinTone1Example;
    }

    public void setPinyinTone2Example(String pinyinTone2Example) {
        this.pinyinTone2Example = pinyinTone2Example;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1ExampleVoice() {
        return pinyinTone1ExampleVoice;
    }

    public void setPinyinTone2ExampleVoice(String pinyinTone2ExampleVoice) {
        this.pinyinTone2ExampleVoice = pinyinTone2ExampleVoice;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1() {
        return pinyinTone1;
    }

    public void setPinyinTone2(String pinyinTone2) {
        this.pinyinTone2 = pinyinTone2;
    }

    /**
     * 获取实体数据项
     */
    public String getPinyinTone1Voice() {
        return pinyinTone1Voice;
    }

    public void setPinyinTone2Voice(String pinyinTone2Voice) {
        this.pinyinTone2Voice = pinyinTone2Voice;
    }

    @Override
    public String toString() {
        // Lists every column in declaration order, appending V to each label, under the class
        // label FullPinYinModel. String fields are quoted, so a null shows as 'null' inside quotes
        // and an empty value shows as ''. Because every column is concatenated, the result grows
        // with all the stored text of the row.
        return "FullPinYinModel{" +
                "id=" + id +
                ", pinyinOriginalCombinationV='" + pinyinOriginalCombination + '\'' +
                ", pinyinOriginalInitialAndFinalV='" + pinyinOriginalInitialAndFinal + '\'' +
                ", pinyinExampleV='" + pinyinExample + '\'' +
                ", pinyinExampleNameV='" + pinyinExampleName + '\'' +
                ", pinyinExampleTranslateV='" + pinyinExampleTranslate + '\'' +
                ", pinyinExampleTransliterateV='" + pinyinExampleTransliterate + '\'' +
                ", pinyinExampleVoiceV='" + pinyinExampleVoice + '\'' +
                ", pinyinExamplePronunciationNameV='" + pinyinExamplePronunciationName + '\'' +
                ", pinyinPronunciationSkillV='" + pinyinPronunciationSkill + '\'' +
                ", pinyinTone1V='" + pinyinTone1 + '\'' +
                ", pinyinTone1VoiceV='" + pinyinTone1Voice + '\'' +
                ", pinyinTone2VoiceV='" + pinyinTone2Voice + '\'' +
                ", pinyinTone3VoiceV='" + pinyinTone3Voice + '\'' +
                ", pinyinTone4VoiceV='" + pinyinTone4Voice + '\'' +
                ", pinyinTone1ExampleV='" + pinyinTone1Example + '\'' +
                ", pinyinTone1ExampleNameV='" + pinyinTone1ExampleName + '\'' +
                ", pinyinTone1ExampleTranslateV='" + pinyinTone1ExampleTranslate + '\'' +
                ", pinyinTone1ExampleTransliterateV='" + pinyinTone1ExampleTransliterate + '\'' +
                ", pinyinTone1ExampleVoiceV='" + pinyinTone1ExampleVoice + '\'' +
                ", pinyinTone2V='" + pinyinTone2 + '\'' +
                ", pinyinTone2ExampleV='" + pinyinTone2Example + '\'' +
                ", pinyinTone2ExampleNameV='" + pinyinTone2ExampleName + '\'' +
                ", pinyinTone2ExampleTranslateV='" + pinyinTone2ExampleTranslate + '\'' +
                ", pinyinTone2ExampleTransliterateV='" + pinyinTone2ExampleTransliterate + '\'' +
                ", pinyinTone2ExampleVoiceV='" + pinyinTone2ExampleVoice + '\'' +
                ", pinyinTone3V='" + pinyinTone3 + '\'' +
                ", pinyinTone3ExampleV='" + pinyinTone3Example + '\'' +
                ", pinyinTone3ExampleNameV='" + pinyinTone3ExampleName + '\'' +
                ", pinyinTone3ExampleTranslateV='" + pinyinTone3ExampleTranslate + '\'' +
                ", pinyinTone3ExampleTransliterateV='" + pinyinTone3ExampleTransliterate + '\'' +
                ", pinyinTone3ExampleVoiceV='" + pinyinTone3ExampleVoice + '\'' +
                ", pinyinTone4V='" + pinyinTone4 + '\'' +
                ", pinyinTone4ExampleV='" + pinyinTone4Example + '\'' +
                ", pinyinTone4ExampleNameV='" + pinyinTone4ExampleName + '\'' +
                ", pinyinTone4ExampleTranslateV='" + pinyinTone4ExampleTranslate + '\'' +
                ", pinyinTone4ExampleTransliterateV='" + pinyinTone4ExampleTransliterate + '\'' +
                ", pinyinTone4ExampleVoiceV='" + pinyinTone4ExampleVoice + '\'' +
                ", pinyin1FinalV='" + pinyin1Final + '\'' +
                ", pinyinFinal1VoiceV='" + pinyinFinal1Voice + '\'' +
                ", pinyin2FinalV='" + pinyin2Final + '\'' +
                ", pinyinFinal2VoiceV='" + pinyinFinal2Voice + '\'' +
                ", pinyin3FinalV='" + pinyin3Final + '\'' +
                ", pinyinFinal3VoiceV='" + pinyinFinal3Voice + '\'' +
                ", pinyin4FinalV='" + pinyin4Final + '\'' +
                ", pinyinFinal4VoiceV='" + pinyinFinal4Voice + '\'' +
                '}';
    }


    /**
     * These three tone 2 getters each pair with the tone 3 setter of the same suffix. They
     * continue the tone 2 getter and tone 3 setter pattern that opens the accessor section.
     */
    public String getPinyinTone2ExampleName() {
        return pinyinTone2ExampleName;
    }

    public void setPinyinTone3ExampleName(String pinyinTone3ExampleName) {
        this.pinyinTone3ExampleName = pinyinTone3ExampleName;
    }

    public String getPinyinTone2ExampleTranslate() {
        return pinyinTone2ExampleTranslate;
    }

    public void setPinyinTone3ExampleTranslate(String pinyinTone3ExampleTranslate) {
        this.pinyinTone3ExampleTranslate = pinyinTone3ExampleTranslate;
    }

    public String getPinyinTone2ExampleTransliterate() {
        return pinyinTone2ExampleTransliterate;
    }

    public void setPinyinTone3ExampleTransliterate(String pinyinTone3ExampleTransliterate) {
        this.pinyinTone3ExampleTransliterate = pinyinTone3ExampleTransliterate;
    }
}
