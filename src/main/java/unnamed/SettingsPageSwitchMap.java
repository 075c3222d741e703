/*
 * SettingsPageSwitchMap: the switch map javac makes for RouteContentRenderer's switch over
 * SettingsPage: each page's ordinal gives its case, 1 to 12 in the enum's order.
 */
package unnamed;

public final class SettingsPageSwitchMap {
    public static final int[] $SwitchMap$unnamed$SettingsPage = new int[SettingsPage.values().length];

    static {
        for (SettingsPage page : SettingsPage.values()) {
            $SwitchMap$unnamed$SettingsPage[page.ordinal()] = page.ordinal() + 1;
        }
    }

    private SettingsPageSwitchMap() {
    }
}
