/*
 * Action that opens one fixed web address through a Launcher, chosen by its byte id. run returns
 * Unit whenever opening does not throw.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkAction implements Function0 {
    public final byte id;
    public final Launcher launcher;

    /**
     * linkSource is ignored; this constructor always uses id 0.
     */
    public LinkAction(LinkSource linkSource, Launcher launcher) {
        this.id = 0;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        byte id = this.id;
        Unit unit = Unit.INSTANCE;
        Launcher launcher = this.launcher;
        switch (id) {
            case 0:
                // Only id 0 swallows failures from openUri; every other case lets them reach the
                // caller.
                try {
                    launcher.openUri("https://repo.example/app");
                } catch (Throwable unused) {
                }
                return unit;
            // Opens the same address as case 0 but lets any failure propagate.
            case 1:
                launcher.openUri("https://repo.example/app");
                return unit;
            case 2:
                launcher.openUri("https://f-droid.org/packages/io.horizontalsystems.bankwallet/");
                return unit;
            case 3:
                launcher.openUri("https://cakewallet.com");
                return unit;
            // Any id other than 0 to 3 lands here.
            default:
                launcher.openUri("https://torproject.org");
                return unit;
        }
    }

    public LinkAction(Launcher launcher, byte b) {
        this.id = b;
        this.launcher = launcher;
    }
}
