/*
 * Checks that SessionPrefs turns a pubkey, signer name and package stored under its three legacy
 * keys into the active account. It then checks that adding a second account with edit and
 * switching to it with setActive keeps both accounts in order, and that the first legacy key is
 * gone afterwards. The test runs on a DataStore file in a fresh temp directory.
 */
package com.melneno.app.session

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.SessionInfo
import unnamed.SessionPrefs
import unnamed.SignerType

/** Job 8: the saved accounts, from a single-session store to adding and switching. */
class SessionPrefsTest {
    @Test
    fun legacySessionBecomesAnAccountAndSwitches() = runBlocking {
        val dir = Files.createTempDirectory("accounts").toFile()
        // A new temp file means no earlier run's preferences can show up in the assertions.
        val dataStore = PreferenceDataStoreFactory.create { File(dir, "app.preferences_pb") }
        // 64 characters is the length of a hex public key.
        val alice = "a".repeat(64)
        val bob = "b".repeat(64)
        dataStore.edit {
            it[SessionPrefs.KEY_CLEARED_FIRST] = alice
            it[SessionPrefs.KEY_CLEARED_SECOND] = "amber"
            it[SessionPrefs.KEY_CLEARED_THIRD] = "org.example.signer"
        }
        val store = SessionPrefs(dataStore)
        assertEquals(SessionInfo(alice, SignerType.AMBER, "org.example.signer"), store.activeAccount.first())

        // The name holds a newline to check that it comes back unchanged.
        store.edit { it + SessionInfo(bob, SignerType.LOCAL, null, "Bob\nB.", null) }
        store.setActive(bob)
        assertEquals(listOf(alice, bob), store.accounts.first().map { it.pubkey })
        assertEquals("Bob\nB.", store.activeAccount.first()?.name)
        assertNull(dataStore.data.first()[SessionPrefs.KEY_CLEARED_FIRST])
        dir.deleteRecursively()
        // Without this, runBlocking would return the Boolean from deleteRecursively, and JUnit
        // requires test methods to return void.
        Unit
    }
}
