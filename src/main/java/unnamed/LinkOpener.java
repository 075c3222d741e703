package unnamed;

import androidx.compose.ui.platform.UriHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind selects which fixed link navigator opens; any kind other than 0 or 1 opens the last one,
 * and every branch returns Unit.
 */
public final class LinkOpener implements Function0 {
    public final byte kind;
    public final UriHandler navigator;

    public LinkOpener(UriHandler navigator, byte b) {
        this.kind = b;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        UriHandler navigator = this.navigator;
        switch (b) {
            case 0:
                navigator.openUri("https://code.example/project");
                return unit;
            case 1:
                navigator.openUri("https://f-droid.org/packages/io.horizontalsystems.bankwallet/");
                return unit;
            default:
                navigator.openUri("https://cakewallet.com");
                return unit;
        }
    }
}
