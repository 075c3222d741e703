/*
 * Exposes recent search queries as a flow derived from the account's settings, and parses the
 * packed string form into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.Flow;
import androidx.datastore.preferences.core.Preferences;

// Recent search queries, kept under the `search.recent` settings key.
public final class RecentSearches {
    public final AccountSettingsStore accountStore;

    public final SearchFlow recentSearches;

    public static final Preferences.Key RECENT_KEY = new Preferences.Key("search.recent");

    private static final Companion companion = new Companion();

    public RecentSearches(AccountSettingsStore accountStore) {
        this.accountStore = accountStore;
        Flow settings = accountStore.getSettings();
        // The settings flow is wrapped twice: first with a `Mapper`, then with this object as the
        // handle. `recentSearches` is the outer of the two.
        Mapper mapper = new Mapper(3, null, (byte) 4);
        SearchFlow settingsFlow = new SearchFlow(settings, mapper, (byte) 3);
        this.recentSearches = new SearchFlow(settingsFlow, this, (byte) 13);
    }

    public static final Companion getCompanion() {
        return companion;
    }

    // Splits a packed search string on 0x1F (Unit Separator), dropping
    // empty entries.
    public static List splitSearches(String packed) {
        // A null input returns the shared empty list. Input such as "a", separator, separator, "b"
        // yields ["a", "b"], and input made only of separators yields an empty list.
        if (packed != null) {
            Iterable tokens = StringsKt.split(packed, new char[]{'\u001F'}, false, 0);

            ArrayList destination = new ArrayList<>();

            for (Object element : tokens) {
                if (((String) element).length() > 0) {
                    destination.add(element);
                }
            }

            return destination;
        }
        return EmptyList.INSTANCE;
    }

    public static final class Companion {
    }

}
