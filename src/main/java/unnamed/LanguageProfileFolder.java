/*
 * Where the bundled language profiles of the language detector live: a classpath folder whose
 * files are named by their language code (LazyValueProvider case 0 loads them).
 */
package unnamed;

public final class LanguageProfileFolder {
    public static final String a = "languages/";

    private LanguageProfileFolder() {
    }
}
