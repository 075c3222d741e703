package unnamed;

/**
 * kind selects which fixed link navigator opens; any kind other than 0 or 1 opens the last one,
 * and every branch returns EmptyResult.
 */
public final class LinkOpener implements Clock {
    public final byte kind;
    public final UrlHandler navigator;

    public LinkOpener(UrlHandler navigator, byte b) {
        this.kind = b;
        this.navigator = navigator;
    }

    @Override // unnamed.Clock
    public final Object getValue2() {
        byte b = this.kind;
        EmptyResult unit = EmptyResult.INSTANCE;
        UrlHandler navigator = this.navigator;
        switch (b) {
            case 0:
                navigator.open("https://code.example/project");
                return unit;
            case 1:
                navigator.open("https://f-droid.org/packages/io.horizontalsystems.bankwallet/");
                return unit;
            default:
                navigator.open("https://cakewallet.com");
                return unit;
        }
    }
}
