/*
 * Plain JUnit checks on the static settings catalogue. idsMatching normalizes the trimmed query
 * once and walks entries in catalogue order, adding each entry at most once. The tests check three
 * things: a German query reaches the account page first, the groups hold eight pages with a page
 * entry for every SettingsPage, and the key-backup row is hidden when the first availability flag
 * is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SettingsCatalogTest {
    // The hub's search compares the normalized query with each entry's normalized keywords.
    private static List<String> idsMatching(String query) {
        String q = TextNormalizer.normalizeForSearch(query.trim());
        List<String> ids = new ArrayList<>();
        for (SettingEntry entry : SettingsCatalog.settings) {
            for (String keyword : entry.keywords) {
                if (TextNormalizer.normalizeForSearch(keyword).contains(q)) {
                    ids.add(entry.id);
                    // Stops at the first matching keyword, so an entry with several matches is
                    // listed once.
                    break;
                }
            }
        }
        return ids;
    }

    @Test
    public void germanKeywordFindsTheAccountPage() {
        List<String> ids = idsMatching("Schlüssel");
        assertEquals("page-account", ids.get(0));
        assertTrue(ids.contains("settings-show-key"));
        // The account page is also the catalogue's first entry, which is why it leads the results.
        assertEquals(SettingsPage.ACCOUNT, SettingsCatalog.settings.get(0).page);
    }

    @Test
    public void groupsHoldEightPagesAndEveryPageHasItsPageEntry() {
        int pages = 0;
        // Each group is a list of pages, so summing the list sizes counts pages across all groups.
        for (Object group : SettingsCatalog.groups) pages += ((List<?>) group).size();
        assertEquals(8, pages);
        for (SettingsPage page : SettingsPage.values()) {
            assertTrue(page.name(), SettingsCatalog.settings.stream().anyMatch(e -> e.id.equals("page-" + page.id) && e.page == page));
        }
    }

    @Test
    public void keyBackupRowIsHiddenForSignerAccounts() {
        SettingEntry showKey = SettingsCatalog.settings.get(1);
        assertEquals("settings-show-key", showKey.id);
        // Only the first flag differs between the two calls; it is the one that marks a signer
        // account here.
        assertFalse(showKey.isAvailable.invoke(new SettingsAvailability(true, false, false, false, false)));
        assertTrue(showKey.isAvailable.invoke(new SettingsAvailability(false, false, false, false, false)));
    }
}
