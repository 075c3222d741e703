/*
 * Checks editing the logged-in account's own profile against a loopback relay. Each test publishes
 * a kind 0 profile and a kind 1 note for fresh keys, starts the app as those keys, opens the
 * profile from the note's avatar and then its editor, and replaces the name through the field's
 * SetText action. The first test waits until the relay holds the new kind 0 and checks it keeps
 * the other fields. The second stops the relay before saving and expects the editor to stay open
 * with a failure toast.
 */
package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import unnamed.AndroidKeyStoreStandIn

/**
 * Job 23, through the program's start: the account's own profile (from its note's avatar) opens its
 * editor over the published metadata; a changed name goes out as kind 0 keeping the other fields,
 * and the profile shows it.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class EditProfileTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun theOwnProfilesNameIsEditedAndPublished() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val note = publish(
            relay, keys,
            EventBuilder(Kind(0u), """{"name":"Old Name","about":"Gardener","lud16":"kept@example.org"}"""),
            EventBuilder(Kind(1u), "Notes from the garden"),
        )
        // The note's screen tags end in the first 8 hex characters of its id, as in
        // note-avatar-<short>.
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }
        click(activity, "note-avatar-$short")
        settle(20) { "#profile-edit" in screenText(activity) }
        click(activity, "profile-edit")
        // Seeing "Gardener" shows the editor was filled from the published metadata.
        settle(20) { "#profile-edit-name" in screenText(activity) && "Gardener" in screenText(activity) }

        // Sets the field's whole text through its semantics action; settle(1) lets that recompose
        // before save is tapped.
        screenNode(activity, "profile-edit-name")!!.config[SemanticsActions.SetText].action!!(AnnotatedString("New Name"))
        settle(1)
        click(activity, "profile-edit-save")
        // Publishing is asynchronous, so this waits on the relay's copy rather than the screen.
        settle(20) { metadata(relay, keys).contains("New Name") }
        val published = metadata(relay, keys)
        // The lud16 value exists only in the seeded metadata, so finding it shows the save kept
        // the untouched fields.
        assertTrue(published, "\"name\":\"New Name\"" in published && "Gardener" in published && "kept@example.org" in published)
        settle(20) { "#profile-editor" !in screenText(activity) && "New Name" in screenText(activity) }
        assertTrue(screenText(activity), "New Name" in screenText(activity))
    }

    /** A save that reaches no relay keeps the editor open and says so. */
    @Test
    fun aSaveThatReachesNoRelayKeepsTheEditorOpen() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val note = publish(
            relay, keys,
            EventBuilder(Kind(0u), """{"name":"Old Name","about":"Gardener"}"""),
            EventBuilder(Kind(1u), "Notes from the garden"),
        )
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }
        click(activity, "note-avatar-$short")
        settle(20) { "#profile-edit" in screenText(activity) }
        click(activity, "profile-edit")
        settle(20) { "#profile-edit-name" in screenText(activity) && "Gardener" in screenText(activity) }

        // Stopped only after the editor has loaded, so only the save fails to reach a relay.
        relay.stop()
        screenNode(activity, "profile-edit-name")!!.config[SemanticsActions.SetText].action!!(AnnotatedString("New Name"))
        settle(1)
        click(activity, "profile-edit-save")
        // Ends on a toast or a closed editor; settle(2) then gives a late close time to show.
        settle(30) { ShadowToast.getTextOfLatestToast() != null || "#profile-editor" !in screenText(activity) }
        settle(2)
        val screen = screenText(activity)
        assertTrue(screen, "#profile-editor" in screen)
        assertEquals("Sending failed", ShadowToast.getTextOfLatestToast())
    }

    /** The content of [keys]'s newest metadata (kind 0) on [relay]. */
    private fun metadata(relay: LoopbackRelay, keys: Keys): String =
        relay.events().filter { it.kind().asU16().toInt() == 0 && it.author().toHex() == keys.publicKey().toHex() }
            .maxByOrNull { it.createdAt().asSecs() }?.content().orEmpty()
}
