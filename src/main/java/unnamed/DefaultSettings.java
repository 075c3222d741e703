/*
 * How media in cards is shown, the value of SpringDefaults.defaultSpring. autoHideSensitive covers
 * media of a card marked sensitive until the user reveals it; autoBlur covers all other media the
 * same way. By default sensitive media are covered and other media shown.
 */
package unnamed;

public final class DefaultSettings {
    public final boolean autoHideSensitive;
    public final boolean autoBlur;

    public DefaultSettings(boolean autoHideSensitive, boolean autoBlur) {
        this.autoHideSensitive = autoHideSensitive;
        this.autoBlur = autoBlur;
    }

    public DefaultSettings() {
        this(true, false);
    }
}
