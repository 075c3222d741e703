/*
 * Where a screen's session is in its loading: LoadedState once it has loaded.
 */
package unnamed;

public abstract class LoadState {
}
