/*
 * Builds a DraftStore over an AccountSettingsStore whose default settings and per-account settings
 * each sit in their own preferences DataStore file in one temp directory. The test saves three
 * drafts under two accounts and two targets and reads back one draft and then one account's full
 * list. It then saves a whitespace-only draft over an existing one and checks that the draft is
 * removed while the other account's draft remains.
 */
package com.melneno.app.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.AccountFactory
import unnamed.AccountSettingsStore
import unnamed.SettingsApi

/** Job 45: drafts are kept per account and target, restored, and a blank draft is dropped. */
class DraftStoreTest {
    private val dir: File = Files.createTempDirectory("drafts").toFile()
    /**
     * Both DataStores share this scope; with SupervisorJob, one failing child coroutine does not
     * cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The AccountFactory makes one SettingsApi per account id, backed by a file named after that
     * id.
     */
    private val drafts = DraftStore(AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) {})

    @Test
    fun draftsArePerAccountAndTargetAndBlankOnesAreRemoved() = runBlocking {
        val reply = Draft("a reply", false, ArrayList<Any>(), 1L)
        // The ids "ab" and "abc" are chosen so one is a prefix of the other, so keys matched by
        // prefix would mix the two accounts.
        drafts.saveDraft("ab", "reply:1", reply)
        drafts.saveDraft("ab", "new", Draft("a note", true, ArrayList<Any>(), 2L))
        drafts.saveDraft("abc", "reply:1", Draft("other account", false, ArrayList<Any>(), 3L))

        assertEquals(reply, drafts.loadDraft("ab", "reply:1"))
        // "ab" must not see the drafts of account "abc".
        assertEquals(setOf("a reply", "a note"), drafts.loadDrafts("ab").map { it.text }.toSet())

        // Two spaces count as blank, so this save deletes the stored draft instead of keeping an
        // empty one.
        drafts.saveDraft("ab", "reply:1", Draft("  ", false, ArrayList<Any>(), 4L))
        assertNull(drafts.loadDraft("ab", "reply:1"))
        // Removing "ab"'s reply leaves the same target under "abc" untouched.
        assertEquals(listOf("other account"), drafts.loadDrafts("abc").map { it.text })
    }
}
