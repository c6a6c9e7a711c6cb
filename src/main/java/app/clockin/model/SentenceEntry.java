/*
 * Room entity for the sentences table. It holds one phrase per row, keyed by a fixed id: a voice
 * name, the Chinese text with its pinyin, and a text and transcription pair for each of the other
 * language columns. Getters return the Chinese fields, the voice name and one translation per
 * language. Setters cover every column except id. The transcription columns of the other languages
 * have setters but no getters, so only their public fields reach them.
 */
package app.clockin.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 日常用语句子: one row of the sentences table. The Chinese text, its pinyin and its voice name sit
 * beside one translation column per language code; Catalogue names the lesson the row belongs to.
 */
@Entity(tableName = "sentences")
public class SentenceEntry {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;

    /**
     * Returned unchanged by getAudioUrl. Any suffix or extension is added by whoever builds the
     * file name.
     */
    @ColumnInfo(name = "DetailVoice")
    public String detailVoice;
    /**
     * The Chinese text and its transcription feed getOriginalText and getTransliterateText.
     * Nothing in this class keeps them in step with each other or with the voice name.
     */
    @ColumnInfo(name = "DetailTextCN")
    public String detailTextCN;
    @ColumnInfo(name = "DetailTranscriptionTextCN")
    public String detailTranscriptionTextCN;
    /**
     * From here on, each language has a text column and a transcription column with the same code.
     * Room maps every field by its ColumnInfo name, so a name here must match the table's column
     * exactly.
     */
    @ColumnInfo(name = "DetailTextTR")
    public String detailTextTR;
    /**
     * None of the DetailTranscriptionText columns outside CN is read by a getter. Code that needs
     * one must use the public field.
     */
    @ColumnInfo(name = "DetailTranscriptionTextTR")
    public String detailTranscriptionTextTR;
    /**
     * English has no getTranslateEN. It is reached only through getTranslateDefault.
     */
    @ColumnInfo(name = "DetailTextEN")
    public String detailTextEN;
    @ColumnInfo(name = "DetailTranscriptionTextEN")
    public String detailTranscriptionTextEN;
    @ColumnInfo(name = "DetailTextPT")
    public String detailTextPT;
    @ColumnInfo(name = "DetailTranscriptionTextPT")
    public String detailTranscriptionTextPT;
    @ColumnInfo(name = "DetailTextMY")
    public String detailTextMY;
    @ColumnInfo(name = "DetailTranscriptionTextMY")
    public String detailTranscriptionTextMY;
    @ColumnInfo(name = "DetailTextDE")
    public String detailTextDE;
    @ColumnInfo(name = "DetailTranscriptionTextDE")
    public String detailTranscriptionTextDE;
    @ColumnInfo(name = "DetailTextES")
    public String detailTextES;
    @ColumnInfo(name = "DetailTranscriptionTextES")
    public String detailTranscriptionTextES;
    @ColumnInfo(name = "DetailTextHI")
    public String detailTextHI;
    @ColumnInfo(name = "DetailTranscriptionTextHI")
    public String detailTranscriptionTextHI;
    @ColumnInfo(name = "DetailTextKO")
    public String detailTextKO;
    @ColumnInfo(name = "DetailTranscriptionTextKO")
    public String detailTranscriptionTextKO;
    @ColumnInfo(name = "DetailTextTH")
    public String detailTextTH;
    @ColumnInfo(name = "DetailTranscriptionTextTH")
    public String detailTranscriptionTextTH;
    @ColumnInfo(name = "DetailTextAR")
    public String detailTextAR;
    @ColumnInfo(name = "DetailTranscriptionTextAR")
    public String detailTranscriptionTextAR;
    @ColumnInfo(name = "DetailTextRU")
    public String detailTextRU;
    @ColumnInfo(name = "DetailTranscriptionTextRU")
    public String detailTranscriptionTextRU;
    @ColumnInfo(name = "DetailTextIN")
    public String detailTextIN;
    @ColumnInfo(name = "DetailTranscriptionTextIN")
    public String detailTranscriptionTextIN;
    @ColumnInfo(name = "DetailTextVI")
    public String detailTextVI;
    @ColumnInfo(name = "DetailTranscriptionTextVI")
    public String detailTranscriptionTextVI;
    @ColumnInfo(name = "DetailTextJP")
    public String detailTextJP;
    @ColumnInfo(name = "DetailTranscriptionTextJP")
    public String detailTranscriptionTextJP;
    /**
     * The HK column serves getTranslateTW. It is the only getter whose code differs from its
     * column code.
     */
    @ColumnInfo(name = "DetailTextHK")
    public String detailTextHK;
    @ColumnInfo(name = "DetailTranscriptionTextHK")
    public String detailTranscriptionTextHK;
    @ColumnInfo(name = "DetailTextFR")
    public String detailTextFR;
    @ColumnInfo(name = "DetailTranscriptionTextFR")
    public String detailTranscriptionTextFR;
    @ColumnInfo(name = "DetailTextIT")
    public String detailTextIT;
    @ColumnInfo(name = "DetailTranscriptionTextIT")
    public String detailTranscriptionTextIT;
    @ColumnInfo(name = "DetailTextMS")
    public String detailTextMS;
    @ColumnInfo(name = "DetailTranscriptionTextMS")
    public String detailTranscriptionTextMS;
    /**
     * Catalogue groups rows into lessons. CatalogueOrder is stored as text in this entity, not as
     * a number.
     */
    @ColumnInfo(name = "Catalogue")
    public String catalogue;
    @ColumnInfo(name = "CatalogueOrder")
    public String catalogueOrder;

    /**
     * The Chinese text, its pinyin and the voice file name (without "_CN"/".mp3").
     */
    public String getOriginalText() {
        return detailTextCN;
    }

    public String getTransliterateText() {
        return detailTranscriptionTextCN;
    }

    public String getAudioUrl() {
        return detailVoice;
    }

    /**
     * One translation per language code. TW reads the traditional Chinese column (HK), and the
     * default is the English column.
     */
    public String getTranslateJP() {
        // Each translation getter returns its column as stored. When a row has no text for that
        // language the result is null, with no fallback to the default column.
        return detailTextJP;
    }

    public String getTranslateKO() {
        return detailTextKO;
    }

    public String getTranslateAR() {
        return detailTextAR;
    }

    /**
     * A request for TW reads the same value as the HK column. The two codes cannot hold different
     * texts.
     */
    public String getTranslateTW() {
        return detailTextHK;
    }

    public String getTranslateRU() {
        return detailTextRU;
    }

    /**
     * The getter codes match their column codes, so the IN getter reads the DetailTextIN column as
     * is.
     */
    public String getTranslateIN() {
        return detailTextIN;
    }

    public String getTranslateVI() {
        return detailTextVI;
    }

    public String getTranslateTH() {
        return detailTextTH;
    }

    public String getTranslateES() {
        return detailTextES;
    }

    public String getTranslatePT() {
        return detailTextPT;
    }

    public String getTranslateMS() {
        return detailTextMS;
    }

    public String getTranslateFR() {
        return detailTextFR;
    }

    public String getTranslateDE() {
        return detailTextDE;
    }

    public String getTranslateIT() {
        return detailTextIT;
    }

    public String getTranslateHI() {
        return detailTextHI;
    }

    public String getTranslateTR() {
        return detailTextTR;
    }

    public String getTranslateMY() {
        return detailTextMY;
    }

    /**
     * This is the only way to get the English text through a getter. It does not cover other
     * languages whose column is empty.
     */
    public String getTranslateDefault() {
        return detailTextEN;
    }

    /**
     * Every setter stores the value as given, with no trimming or null check. A null passed here
     * becomes a null column when the row is saved.
     */
    public void setDetailVoice(String detailVoice) {
        this.detailVoice = detailVoice;
    }

    /**
     * Changing the Chinese text leaves the pinyin and the voice name as they were. Set all three
     * when a row's phrase changes.
     */
    public void setDetailTextCN(String detailTextCN) {
        this.detailTextCN = detailTextCN;
    }

    public void setDetailTranscriptionTextCN(String detailTranscriptionTextCN) {
        this.detailTranscriptionTextCN = detailTranscriptionTextCN;
    }

    public void setDetailTextTR(String detailTextTR) {
        this.detailTextTR = detailTextTR;
    }

    public void setDetailTranscriptionTextTR(String detailTranscriptionTextTR) {
        this.detailTranscriptionTextTR = detailTranscriptionTextTR;
    }

    public void setDetailTextEN(String detailTextEN) {
        this.detailTextEN = detailTextEN;
    }

    public void setDetailTranscriptionTextEN(String detailTranscriptionTextEN) {
        this.detailTranscriptionTextEN = detailTranscriptionTextEN;
    }

    public void setDetailTextPT(String detailTextPT) {
        this.detailTextPT = detailTextPT;
    }

    public void setDetailTranscriptionTextPT(String detailTranscriptionTextPT) {
        this.detailTranscriptionTextPT = detailTranscriptionTextPT;
    }

    public void setDetailTextMY(String detailTextMY) {
        this.detailTextMY = detailTextMY;
    }

    public void setDetailTranscriptionTextMY(String detailTranscriptionTextMY) {
        this.detailTranscriptionTextMY = detailTranscriptionTextMY;
    }

    public void setDetailTextDE(String detailTextDE) {
        this.detailTextDE = detailTextDE;
    }

    public void setDetailTranscriptionTextDE(String detailTranscriptionTextDE) {
        this.detailTranscriptionTextDE = detailTranscriptionTextDE;
    }

    public void setDetailTextES(String detailTextES) {
        this.detailTextES = detailTextES;
    }

    public void setDetailTranscriptionTextES(String detailTranscriptionTextES) {
        this.detailTranscriptionTextES = detailTranscriptionTextES;
    }

    public void setDetailTextHI(String detailTextHI) {
        this.detailTextHI = detailTextHI;
    }

    public void setDetailTranscriptionTextHI(String detailTranscriptionTextHI) {
        this.detailTranscriptionTextHI = detailTranscriptionTextHI;
    }

    public void setDetailTextKO(String detailTextKO) {
        this.detailTextKO = detailTextKO;
    }

    public void setDetailTranscriptionTextKO(String detailTranscriptionTextKO) {
        this.detailTranscriptionTextKO = detailTranscriptionTextKO;
    }

    public void setDetailTextTH(String detailTextTH) {
        this.detailTextTH = detailTextTH;
    }

    public void setDetailTranscriptionTextTH(String detailTranscriptionTextTH) {
        this.detailTranscriptionTextTH = detailTranscriptionTextTH;
    }

    public void setDetailTextAR(String detailTextAR) {
        this.detailTextAR = detailTextAR;
    }

    public void setDetailTranscriptionTextAR(String detailTranscriptionTextAR) {
        this.detailTranscriptionTextAR = detailTranscriptionTextAR;
    }

    public void setDetailTextRU(String detailTextRU) {
        this.detailTextRU = detailTextRU;
    }

    public void setDetailTranscriptionTextRU(String detailTranscriptionTextRU) {
        this.detailTranscriptionTextRU = detailTranscriptionTextRU;
    }

    public void setDetailTextIN(String detailTextIN) {
        this.detailTextIN = detailTextIN;
    }

    public void setDetailTranscriptionTextIN(String detailTranscriptionTextIN) {
        this.detailTranscriptionTextIN = detailTranscriptionTextIN;
    }

    public void setDetailTextVI(String detailTextVI) {
        this.detailTextVI = detailTextVI;
    }

    public void setDetailTranscriptionTextVI(String detailTranscriptionTextVI) {
        this.detailTranscriptionTextVI = detailTranscriptionTextVI;
    }

    public void setDetailTextJP(String detailTextJP) {
        this.detailTextJP = detailTextJP;
    }

    public void setDetailTranscriptionTextJP(String detailTranscriptionTextJP) {
        this.detailTranscriptionTextJP = detailTranscriptionTextJP;
    }

    public void setDetailTextHK(String detailTextHK) {
        this.detailTextHK = detailTextHK;
    }

    public void setDetailTranscriptionTextHK(String detailTranscriptionTextHK) {
        this.detailTranscriptionTextHK = detailTranscriptionTextHK;
    }

    public void setDetailTextFR(String detailTextFR) {
        this.detailTextFR = detailTextFR;
    }

    public void setDetailTranscriptionTextFR(String detailTranscriptionTextFR) {
        this.detailTranscriptionTextFR = detailTranscriptionTextFR;
    }

    public void setDetailTextIT(String detailTextIT) {
        this.detailTextIT = detailTextIT;
    }

    public void setDetailTranscriptionTextIT(String detailTranscriptionTextIT) {
        this.detailTranscriptionTextIT = detailTranscriptionTextIT;
    }

    public void setDetailTextMS(String detailTextMS) {
        this.detailTextMS = detailTextMS;
    }

    public void setDetailTranscriptionTextMS(String detailTranscriptionTextMS) {
        this.detailTranscriptionTextMS = detailTranscriptionTextMS;
    }

    /**
     * Catalogue and CatalogueOrder are set separately. Moving a row to another lesson leaves its
     * order value unchanged until it is set too.
     */
    public void setCatalogue(String catalogue) {
        this.catalogue = catalogue;
    }

    public void setCatalogueOrder(String catalogueOrder) {
        this.catalogueOrder = catalogueOrder;
    }
}
