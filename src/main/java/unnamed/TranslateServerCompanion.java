/*
 * TranslateServer's companion object: it holds no members of its own.
 */
package unnamed;

public final class TranslateServerCompanion {
}
