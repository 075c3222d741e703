/*
 * Saves a tabs snapshot for one 64-character account key, reads it back, and checks that another
 * key sees nothing. It then writes incomplete JSON directly under that account's key and expects
 * loadTabs to return null rather than throw.
 */
package com.melneno.app.feed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.FeedTabsStore
import unnamed.TabsSnapshot

/** Job 11: the pinned feed tabs kept per account. */
class FeedTabsStoreTest {
    @Test
    fun tabsRoundTripPerAccountAndBadJsonReadsAsNone() = runBlocking {
        val dir = Files.createTempDirectory("tabs").toFile()
        val dataStore = PreferenceDataStoreFactory.create { File(dir, "tabs.preferences_pb") }
        val store = FeedTabsStore(dataStore)
        val alice = "a".repeat(64)
        // Before anything is saved, the account has no tabs.
        assertNull(store.loadTabs(alice))

        store.saveTabs(alice, TabsSnapshot(listOf("follows", "list:1"), 1700000000L, emptyList()))
        assertEquals(TabsSnapshot(listOf("follows", "list:1"), 1700000000L, emptyList()), store.loadTabs(alice))
        assertNull(store.loadTabs("b".repeat(64)))

        // The raw write bypasses saveTabs and uses the same key that FeedTabsStore.keyFor derives
        // for the account.
        dataStore.edit { it[FeedTabsStore.keyFor(alice)] = "{\"tabs\":[]}" }
        assertNull(store.loadTabs(alice))
        dir.deleteRecursively()
        // deleteRecursively returns a Boolean, so this trailing Unit keeps the runBlocking body,
        // and with it the test, returning Unit as JUnit needs.
        Unit
    }
}
