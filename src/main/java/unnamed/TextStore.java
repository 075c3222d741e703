/*
 * Declares readiness and in-progress queries, plus setters for the language and the source
 * language.
 */
package unnamed;

public interface TextStore {
    boolean isReady();

    boolean getIsTranslating();

    void setLanguage(String str);

    void setSourceLanguage(String str);
}
