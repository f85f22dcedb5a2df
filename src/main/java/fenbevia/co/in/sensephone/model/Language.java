/*
 * Describes one language choice: a key, a display name, an English name and a selection flag. All
 * four are package-private and reached through plain getters and setters, and they start as null
 * or false.
 */
package fenbevia.co.in.sensephone.model;

public class Language {

    String langKey;
    String langName;
    String langNameEnglish;
    boolean isSelected;

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getLangNameEnglish() {
        return langNameEnglish;
    }

    public void setLangNameEnglish(String langNameEnglish) {
        this.langNameEnglish = langNameEnglish;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
