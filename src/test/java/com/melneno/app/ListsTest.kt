package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import unnamed.AndroidKeyStoreStandIn

/**
 * Job 25, through the program's start: the account's own list opens from its profile (reached
 * from its note's sheet) with its members, and a member added in the list's editor reaches the
 * relay in the list (kind 30000).
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ListsTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun anOwnListOpensAndAMemberIsAdded() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Member"}"""))
        publish(relay, bob, EventBuilder(Kind(0u), """{"name":"Bob Newcomer"}"""))
        val note = publish(
            relay, keys,
            EventBuilder(Kind(30000u), "").tags(listOf(listOf("d", "friends"), listOf("title", "Tea friends"), listOf("p", alice.publicKey().toHex())).map { Tag.parse(it) }),
            EventBuilder(Kind(1u), "My own words"),
        )
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-menu-$short" in screenText(activity) }

        click(activity, "note-menu-$short")
        click(activity, "note-sheet-profile-$short")
        settle(20) { "#profile-list-friends" in screenText(activity) }
        click(activity, "profile-list-friends")
        settle(20) { "Alice Member" in screenText(activity) }
        val list = screenText(activity)
        assertTrue(list, "#list-screen" in list && "Tea friends" in list && "Alice Member" in list)

        click(activity, "list-edit")
        settle(20) { "#list-edit-member" in screenText(activity) }
        screenNode(activity, "list-edit-member")!!.config[SemanticsActions.SetText].action!!(AnnotatedString(bob.publicKey().toBech32()))
        settle(1)
        click(activity, "list-save")
        settle(20) { members(relay, keys).contains(bob.publicKey().toHex()) }
        assertTrue(relay.events().toString(), members(relay, keys).containsAll(listOf(alice.publicKey().toHex(), bob.publicKey().toHex())))
    }

    /** The members ("p" tags) of [keys]'s newest list "friends" on [relay]. */
    private fun members(relay: LoopbackRelay, keys: Keys): List<String> =
        relay.events().filter { it.kind().asU16().toInt() == 30000 && it.author().toHex() == keys.publicKey().toHex() }
            .maxByOrNull { it.createdAt().asSecs() }
            ?.tags()?.toVec()?.map { it.asVec() }?.filter { it.size > 1 && it[0] == "p" }?.map { it[1] }.orEmpty()
}
