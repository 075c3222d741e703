/*
 * JUnit test that drives TipRepository's suspend functions and flows from Java, over a DataStore
 * file in a temporary folder. await wraps each call in runBlocking. The lambda gets the scope and
 * the continuation and passes the continuation as the suspend call's last argument, so each call
 * finishes before the next line runs. The test reads the default last-notified time and saves a
 * MoneroAccount. It then reads back the address, network and watcher URL, resets, and expects the
 * address gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import java.io.File;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 37: the Monero pay-to account is kept in one edit, read back and cleared with the other tip settings. */
public class TipRepositoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs one suspend call to its end. */
    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking returns the call's result, typed as T by the caller; for example, <Long> for
        // the notified time.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void accountIsSavedReadAndReset() throws Exception {
        File file = new File(folder.getRoot(), "tips.preferences_pb");
        // No migrations and a file in a new folder, so every key starts unset.
        DataStore<Preferences> store = PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), () -> file);
        TipRepository repository = new TipRepository(store);
        // The network and watcher URL set here are read back below as separate preference keys,
        // showing that one save writes several fields.
        MoneroAccount account = new MoneroAccount("4address", "https://watcher.test", "ab".repeat(32), "stagenet", 1700000000L, List.of(), false);

        // Before any save, the last-notified time reads as zero rather than null, so the unboxing
        // cast is safe to assert on.
        assertEquals(0L, (long) TipRepositoryTest.<Long>await((scope, cont) -> repository.getLastTipNotifiedAt(cont)));
        await((scope, cont) -> repository.saveSettings(account, cont));
        assertEquals("4address", await((scope, cont) -> FlowKt.first(repository.getMoneroAddress(), cont)));
        Preferences prefs = await((scope, cont) -> FlowKt.first(repository.getPreferences(), cont));
        assertEquals("stagenet", prefs.get(TipRepository.Companion.getMONERO_NETWORK()));
        assertEquals("https://watcher.test", prefs.get(TipRepository.Companion.getMONERO_WATCHER_URL()));
        await((scope, cont) -> repository.resetSettings(cont));
        assertNull(await((scope, cont) -> FlowKt.first(repository.getMoneroAddress(), cont)));
    }
}
