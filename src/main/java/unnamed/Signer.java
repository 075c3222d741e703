/*
 * A translation engine the translation settings and TranslationManager choose between (a
 * translate server such as TranslateServer, or the on-device translator app); the name under
 * which settings show it.
 */
package unnamed;

public interface Signer {
    String displayName();
}
