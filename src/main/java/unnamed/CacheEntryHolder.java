/*
 * Pairs a Translator with its TranslationCache; both references are final.
 */
package unnamed;

public final class CacheEntryHolder {
    public final Translator translator;
    public final TranslationCache cache;

    public CacheEntryHolder(Translator translator, TranslationCache cache) {
        this.translator = translator;
        this.cache = cache;
    }
}
