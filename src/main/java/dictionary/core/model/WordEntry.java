/*
 * Holds one dictionary entry's English, Arabic and Urdu text, set once in the constructor and read
 * only through the getters, with no way to change them afterwards.
 */
package dictionary.core.model;

public class WordEntry {
    private final String englishWord;
    private final String arabicWord;
    private final String urduWord;

    public WordEntry(String englishWord, String arabicWord, String urduWord) {
        this.englishWord = englishWord;
        this.arabicWord = arabicWord;
        this.urduWord = urduWord;
    }

    public String getEnglishWord() {
        return englishWord;
    }

    public String getArabicWord() {
        return arabicWord;
    }

    public String getUrduWord() {
        return urduWord;
    }
}
