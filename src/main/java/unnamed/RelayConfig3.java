/*
 * Supplies relay settings. Class loading builds a fixed list of default relay URLs and a set of
 * host strings derived from them. Each instance wraps the settings store in two RelayStore views,
 * and getState exposes the relay list store as the provider's Flow.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import rust.nostr.sdk.RelayUrl;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;
import kotlin.Result;

public final class RelayConfig3 implements Provider {
    public static final RelayConfigCompanion Companion;
    public static final List defaultRelayUrls;
    public static final HashSet relayHosts;
    public static final Preferences.Key searchRelaysKey;
    public final RelayStore relayListStore;
    public final AccountSettingsStore settings;
    public final RelayStore searchStore;

    static {
        Object result;
        Companion = new RelayConfigCompanion();
        List<String> listOf = CollectionsKt.listOf(new String[]{"wss://search.relay.example", "wss://search.nos.today"});
        defaultRelayUrls = listOf;
        final HashSet hashSet = new HashSet();
        for (String str : listOf) {
            // A null entry throws here, outside the try, so it would fail class initialization
            // instead of being skipped.
            str.getClass();
            try {
                RelayUrl.Companion relayUrlCompanion = RelayUrl.Companion;

                String string = StringsKt.trim(str).toString();
                RelayUrl parse = relayUrlCompanion.parse(string);
                String rawUrl = parse.toString();

                // Each parsed URL's host; a failure to parse is caught as a ResultFailure.
                result = java.net.URI.create(rawUrl).getHost();
            } catch (Throwable th) {
                result = new Result.Failure(th);
            }

            // Relay URLs that fail to parse are skipped.
            if (result instanceof Result.Failure) {
                result = null;
            }
            String str2 = (String) result;

            if (str2 != null) {
                hashSet.add(str2);
            }
        }
        relayHosts = hashSet;
        searchRelaysKey = new Preferences.Key("search_relays");
    }

    public RelayConfig3(AccountSettingsStore settingsRepo) {
        this.settings = settingsRepo;
        Flow coroutineScope = settingsRepo.getSettings();
        // Both stores share the settings map and differ only by tag, 16 for the relay list and 17
        // for search.
        this.relayListStore = new RelayStore(coroutineScope, (byte) 16);
        this.searchStore = new RelayStore(coroutineScope, (byte) 17);
    }

    /** The search relays, as the search screen's view model reads them (FeedViewModel2). */
    public final SearchRelaySource relays = new SearchRelaySource() {
        @Override
        public Flow getSearchRelays() {
            return searchStore;
        }
    };

    @Override
    public final Flow getState() {
        return this.relayListStore;
    }
}
