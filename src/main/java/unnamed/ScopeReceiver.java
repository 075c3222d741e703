/*
 * The receiver a disposable effect body is given (Compose's DisposableEffectScope). The merged
 * effect bodies take it only to check it is there and build their dispose result themselves.
 */
package unnamed;

public interface ScopeReceiver {
}
