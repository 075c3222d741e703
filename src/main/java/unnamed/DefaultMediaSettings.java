/*
 * R8's name of the default media display settings (LazyValueProvider kind 21, the default of
 * SpringDefaults.defaultSpring where no screen provides one): a DefaultSettings with its defaults,
 * sensitive media covered and other media shown.
 */
package unnamed;

public final class DefaultMediaSettings extends DefaultSettings {
    public DefaultMediaSettings() {
        super();
    }
}
