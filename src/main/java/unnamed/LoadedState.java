/*
 * A session that has finished loading.
 */
package unnamed;

public final class LoadedState extends LoadState {
    public static final LoadedState INSTANCE = new LoadedState();
}
