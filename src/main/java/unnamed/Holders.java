/*
 * Creates two LocalValue holders once, when the class is first initialized: the first backed by a
 * ProviderFactory, the second by the Defaults singleton.
 */
package unnamed;

public abstract class Holders {
    public static final LocalValue firstHolder;
    public static final LocalValue secondHolder;

    static {
        ProviderFactory provideDefault = new ProviderFactory((byte) 18);
        LocalValue firstHolderValue = new LocalValue(provideDefault, (byte) 0);
        firstHolder = firstHolderValue;
        Defaults defaults = Defaults.INSTANCE;
        LocalValue secondHolderValue = new LocalValue(defaults, (byte) 0);
        secondHolder = secondHolderValue;
    }
}
