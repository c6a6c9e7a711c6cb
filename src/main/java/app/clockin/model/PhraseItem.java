/*
 * Plain holder of one phrase's four texts, with getters and no setters. The public fields let the
 * object be filled without setters.
 */
package app.clockin.model;

import java.io.Serializable;

/**
 * 短语项: one phrase as the lesson screens pass it on, as a Serializable extra or as JSON read back
 * by Gson through the field names.
 */
public class PhraseItem implements Serializable {
    /**
     * Each field name doubles as its JSON key, so renaming a field stops it from being read back
     * from stored or passed JSON.
     */
    public String originalText;
    public String transliterateText;
    public String translateText;
    public String audioUrl;

    public String getOriginalText() {
        return originalText;
    }

    public String getTransliterateText() {
        return transliterateText;
    }

    public String getTranslateText() {
        return translateText;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
