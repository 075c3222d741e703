/*
 * Checks that a PendingTip added inside TipsPendingStore's transaction is read back both by the
 * pending flow and by the count, and that a malformed stored list reads as an empty list instead
 * of failing. The store sits on an AccountSettingsStore over a Preferences DataStore in a
 * TemporaryFolder, so each run starts with no file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.melneno.app.data.PendingTip;

import java.io.File;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 34: a sent tip is kept in the account's pending list and read back; a corrupt list reads as empty. */
public class TipsPendingStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pendingTipRoundTrip() throws Exception {
        File file = new File(folder.getRoot(), "app.preferences_pb");
        DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), () -> file);
        // The account factory throws with the requested id, so with setActiveAccount(null) every
        // read and write here has to go to the default SettingsApi; asking for any per-account
        // store would fail the test.
        AccountSettingsStore settings = new AccountSettingsStore(new SettingsApi(dataStore), (id, scope) -> { throw new AssertionError(id); }, id -> Unit.INSTANCE);
        settings.setActiveAccount(null);
        TipsPendingStore store = new TipsPendingStore(settings);
        PendingTip tip = new PendingTip("e1", "ab".repeat(32), 250000000000L, 1700000000L, null, null, List.of(), false, List.of("ws://127.0.0.1:1"), true, false);

        // The tip is added to the builder's list inside withTransaction. The flow's first value
        // and countPending must then agree: one entry, equal to the tip.
        TipRepositoryTest.await((scope, cont) -> store.withTransaction(builder -> { builder.tips.add(tip); return Unit.INSTANCE; }, cont));
        assertEquals(List.of(tip), TipRepositoryTest.await((scope, cont) -> FlowKt.first(store.getTipsPending(), cont)));
        assertEquals(1, (int) TipRepositoryTest.<Integer>await((scope, cont) -> store.countPending(cont)));

        TipRepositoryTest.await((scope, cont) -> settings.invokeInAccount((tx, c) -> {
            // Writes the unfinished JSON "[{" straight under the "tips.pending" key, bypassing the
            // store, so the next read has to cope with a list it can't parse.
            tx.transform(prefs -> { prefs.set(PreferencesKeys.stringKey("tips.pending"), "[{"); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        }, cont));
        assertEquals(List.of(), TipRepositoryTest.await((scope, cont) -> FlowKt.first(store.getTipsPending(), cont)));
    }
}
