/*
 * SettingsPageCompanion: the settings page a route's "page" argument names (SettingsPage.o), as
 * RouteContentRenderer's settings pages look it up; null for a missing or unknown one.
 */
package unnamed;

public final class SettingsPageCompanion {
    private SettingsPageCompanion() {
    }

    public static SettingsPage fromRoute(String route) {
        for (SettingsPage page : SettingsPage.values()) {
            if (page.o.equals(route)) {
                return page;
            }
        }
        return null;
    }
}
