/*
 * Declares the Room queries the app runs against the EN syllable table, the Sheet9 table and the
 * sentences table. EN holds four tone columns plus example transliteration and voice columns for
 * the base syllable and for each tone. Room generates the implementation and binds each :name
 * placeholder to the parameter of that name. List-returning methods give an empty list when
 * nothing matches. Several queries join the four tone columns with UNION, which also drops
 * repeated values.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.clockin.model.CharacterEntry;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.SentenceEntry;

import java.util.List;

@Dao
public interface PinyinDao {
    /**
     * Exact match on the combination column; the statement is the same as
     * findByOriginalCombination, so both return the same rows.
     */
    @Query("SELECT * FROM EN WHERE pinyinOriginalCombination =:pinyinOriginalCombination")
    List<FullPinyinModel> findEntriesByOriginalCombination(String pinyinOriginalCombination);

    /**
     * Returns the combination of every row whose value appears in any of the four tone columns;
     * with no DISTINCT, two matching rows that share a combination give it twice.
     */
    @Query("SELECT  pinyinOriginalCombination  FROM EN  WHERE pinyinTone1 =:pinyinTone or pinyinTone2 =:pinyinTone or pinyinTone3 =:pinyinTone or pinyinTone4 =:pinyinTone ")
    List<String> findOriginalCombinationsByTone(String pinyinTone);

    @Query("SELECT * FROM EN WHERE pinyinTone1 =:pinyinTone1")
    List<FullPinyinModel> findByTone1(String pinyinTone1);

    @Query("SELECT * FROM EN WHERE pinyinTone2 =:pinyinTone2 ")
    List<FullPinyinModel> findByTone2(String pinyinTone2);

    @Query("SELECT * FROM EN WHERE pinyinTone3 =:pinyinTone3")
    List<FullPinyinModel> findByTone3(String pinyinTone3);

    @Query("SELECT * FROM EN WHERE pinyinTone4 =:pinyinTone4")
    List<FullPinyinModel> findByTone4(String pinyinTone4);

    @Query("SELECT * FROM EN WHERE pinyinOriginalCombination =:pinyinOriginalCombination")
    List<FullPinyinModel> findByOriginalCombination(String pinyinOriginalCombination);

    @Query("SELECT * FROM EN WHERE pinyinOriginalInitialAndFinal =:pinyinOriginalInitialAndFinal")
    List<FullPinyinModel> findByInitialAndFinal(String pinyinOriginalInitialAndFinal);


    /**
     * Searches the base example transliteration column and the four per-tone ones for non-null
     * values containing enspace as a substring. The '%' || :enspace || '%' pattern wraps the bound
     * value in LIKE wildcards, and UNION merges the five results without repeats.
     */
    @Query("SELECT pinyinExampleTransliterate   FROM EN WHERE pinyinExampleTransliterate not  NULL AND pinyinExampleTransliterate LIKE " +
            "'%' ||:enspace || '%'  union SELECT pinyinTone1ExampleTransliterate  FROM EN WHERE pinyinTone1ExampleTransliterate not  NULL AND pinyinTone1ExampleTransliterate LIKE " +
            "'%' ||:enspace || '%' union SELECT pinyinTone2ExampleTransliterate  FROM EN WHERE pinyinTone2ExampleTransliterate not  NULL AND pinyinTone2ExampleTransliterate LIKE " +
            "'%' ||:enspace || '%' union SELECT pinyinTone3ExampleTransliterate  FROM EN WHERE pinyinTone3ExampleTransliterate not  NULL AND pinyinTone3ExampleTransliterate LIKE " +
            "'%' ||:enspace || '%' union SELECT pinyinTone4ExampleTransliterate  FROM EN WHERE pinyinTone4ExampleTransliterate not  NULL AND pinyinTone4ExampleTransliterate LIKE " +
            "'%' ||:enspace || '%'  ")
    List<String> findExampleTransliteratesContaining(String enspace);

    /**
     * Exact-match lookup keyed on a transliteration. Each branch pairs a transliteration column
     * with the voice column of the same tone, so a hit in pinyinTone2ExampleTransliterate yields
     * pinyinTone2ExampleVoice. Voice values are not null-filtered, so a matching row without a
     * voice adds a null entry.
     */
    @Query("SELECT pinyinExampleVoice   FROM EN WHERE pinyinExampleTransliterate =:doublePinyin " +
            "union SELECT pinyinTone1ExampleVoice  FROM EN WHERE pinyinTone1ExampleTransliterate =:doublePinyin " +
            "union SELECT pinyinTone2ExampleVoice  FROM EN WHERE pinyinTone2ExampleTransliterate =:doublePinyin " +
            "union SELECT pinyinTone3ExampleVoice  FROM EN WHERE pinyinTone3ExampleTransliterate =:doublePinyin " +
            "union SELECT pinyinTone4ExampleVoice  FROM EN WHERE pinyinTone4ExampleTransliterate =:doublePinyin ")
    List<String> findExampleVoicesByTransliteration(String doublePinyin);

    @Query("SELECT  pinyinTone1  FROM EN WHERE pinyinTone1 not  NULL " +
            "union SELECT pinyinTone2  FROM EN WHERE pinyinTone2 not  NULL " +
            "union SELECT pinyinTone3  FROM EN WHERE pinyinTone3 not  NULL " +
            "union SELECT pinyinTone4  FROM EN WHERE pinyinTone4 not  NULL  ")
    List<String> getAllTones();

    /**
     * Each argument is compared only with its own final voice column, and a row is returned if any
     * one of the four comparisons holds.
     */
    @Query("SELECT  *  FROM EN WHERE pinyinFinal1Voice =:finalPinyin1 or pinyinFinal2Voice =:finalPinyin2 or pinyinFinal3Voice =:finalPinyin3 or pinyinFinal4Voice =:finalPinyin4 ")
    List<FullPinyinModel> findByFinalVoices(String finalPinyin1, String finalPinyin2, String finalPinyin3, String finalPinyin4);

    @Query("SELECT * FROM Sheet9 WHERE BCK LIKE '%' ||:character || '%' ")
    List<CharacterEntry> findBckByCharacter(final String character);

    @Query("SELECT * FROM sentences WHERE Catalogue =:catalogueTag")
    List<SentenceEntry> findSentencesByCatalogue(final String catalogueTag);
}
