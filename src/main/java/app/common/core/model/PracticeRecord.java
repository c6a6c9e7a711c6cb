/*
 * Fields are public and assigned only in the constructor. The getters return them as given, with
 * no null or empty handling.
 */
package app.common.core.model;

/**
 * One practice answer: the correct answer, and the wrong one given, or "" when the answer was
 * right. Stored as JSON by AppPreferences.setRightWrongWords.
 */
public class PracticeRecord {
    public String correctAnswer;
    public String wrongAnswer;

    public PracticeRecord(String correctAnswer, String wrongAnswer) {
        this.correctAnswer = correctAnswer;
        this.wrongAnswer = wrongAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }
}
