/*
 * One searchable setting: its id (also the row's focus key), the page it sits on, title and
 * optional hint resources, search keywords (English and German) and a predicate over
 * SettingsAvailability that says whether the row exists for the current account. Written from
 * SettingsCatalog's constructor calls.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class SettingEntry {
    public final String id;
    public final SettingsPage page;
    public final int titleRes;
    public final Integer hintRes;
    public final List<String> keywords;
    public final Function1<SettingsAvailability, Boolean> isAvailable;
    /** page under R8's field name, which the settings search results read. */
    public final SettingsPage r;

    public SettingEntry(String id, SettingsPage page, int titleRes, Integer hintRes, List<String> keywords, Function1<SettingsAvailability, Boolean> isAvailable) {
        this.id = id;
        this.page = page;
        this.titleRes = titleRes;
        this.hintRes = hintRes;
        this.keywords = keywords;
        this.isAvailable = isAvailable;
        this.r = page;
    }
}
