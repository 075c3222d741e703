/*
 * How media in cards is shown, the value of SpringDefaults.defaultSpring. autoHideSensitive covers
 * media of a card marked sensitive until the user reveals it; autoBlur covers all other media the
 * same way. By default sensitive media are covered and other media shown.
 */
package unnamed;

public class DefaultSettings {
    public final boolean autoHideSensitive;
    public final boolean autoBlur;
    /**
     * The same two values under the field letters the decompiled media composables read
     * (NoteMediaComposables.computeMediaVisibility): a = autoHideSensitive, b = autoBlur.
     */
    public final boolean a;
    public final boolean b;

    public DefaultSettings(boolean autoHideSensitive, boolean autoBlur) {
        this.autoHideSensitive = autoHideSensitive;
        this.autoBlur = autoBlur;
        this.a = autoHideSensitive;
        this.b = autoBlur;
    }

    public DefaultSettings() {
        this(true, false);
    }
}
