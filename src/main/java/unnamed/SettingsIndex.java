/*
 * The settings catalogue as the settings search reads it (ProfileScreenLambda's settings screen
 * imports SettingsEntry from here): each catalogue setting with its title, its hint as the
 * summary, its page as the category, its keywords as aliases, and whether it applies to the
 * account's current settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class SettingsIndex {
    private SettingsIndex() {
    }

    /** Every setting of SettingsCatalog.settings, in catalogue order. */
    public static List<SettingsEntry> entries() {
        ArrayList<SettingsEntry> entries = new ArrayList<>(SettingsCatalog.settings.size());
        for (SettingEntry setting : SettingsCatalog.settings) {
            entries.add(new SettingsEntry(setting));
        }
        return entries;
    }

    public static final class SettingsEntry {
        public final SettingEntry setting;
        public final int titleRes;
        public final Integer summaryRes;
        public final Category category;
        public final List<String> aliases;
        public final Function1<SettingsAvailability, Boolean> isAvailable;

        public SettingsEntry(SettingEntry setting) {
            this.setting = setting;
            this.titleRes = setting.titleRes;
            this.summaryRes = setting.hintRes;
            this.category = new Category(setting.page);
            this.aliases = setting.keywords;
            this.isAvailable = setting.isAvailable;
        }
    }

    /** A setting's page, with its title as the category label. */
    public static final class Category {
        public final SettingsPage page;
        public final int labelRes;

        public Category(SettingsPage page) {
            this.page = page;
            this.labelRes = page.titleRes;
        }
    }
}
