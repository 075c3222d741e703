/*
 * Holds one shared mk1, built at class load from DefaultFactories.THEME.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final mk1 DEFAULT_THEME = new mk1(DefaultFactories.THEME, (byte) 0);
}
