package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import unnamed.AndroidKeyStoreStandIn

/**
 * Jobs 20 and 21, through the program's start: the bottom bar's Search tab opens the first
 * commit's search list in its idle state (the recent searches, the discover sections); a hashtag
 * typed into the search field shows the notes carrying it, words the notes holding them (the
 * search relays, which the start points at its relay), a name the person who goes by it, and a
 * search that finds nothing says so, without an error; a discover section follows all its members
 * once confirmed.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun theSearchTabFindsNotesByHashtagAndByTextAndAPersonByName() = LoopbackRelay().start().use { relay ->
        val alice = Keys.generate()
        publish(
            relay, alice,
            EventBuilder(Kind(0u), """{"name":"alicewonder","display_name":"Alice Wonder","about":"Tea parties"}"""),
            EventBuilder(Kind(1u), "Tea at four #melnenotea").tags(listOf(Tag.parse(listOf("t", "melnenotea")))),
        )
        publish(relay, Keys.generate(), EventBuilder(Kind(1u), "Green tea at noon"))
        val activity = startAccount(relay.url)
        settle(10) { "#tab-search" in screenText(activity) }

        screenNode(activity, "tab-search")!!.config[SemanticsActions.OnClick].action!!()
        settle(10) { "#search-field" in screenText(activity) && "Suggested accounts" in screenText(activity) }
        val idle = screenText(activity)
        assertTrue(idle, "#search-list" in idle && "Suggested accounts" in idle)

        // A hashtag opens its page: the tag's title over the notes carrying it.
        type(activity, "#melnenotea")
        settle(20) { screenText(activity).let { "Tea at four #melnenotea" in it && "\"#melnenotea\"" in it } }
        val tagPage = screenText(activity)
        assertTrue(tagPage, "\"#melnenotea\"" in tagPage && "Tea at four #melnenotea" in tagPage)

        // Words find the notes holding them all (NIP-50, on the search relays).
        type(activity, "green tea")
        settle(20) { "Green tea at noon" in screenText(activity) }
        val text = screenText(activity)
        assertTrue(text, "Green tea at noon" in text && "Tea at four" !in text && "Something went wrong" !in text)

        // A name finds the person who goes by it (the account has seen the profile by now).
        type(activity, "alice")
        settle(20) { "Alice Wonder" in screenText(activity) }
        val people = screenText(activity)
        assertTrue(people, "People" in people && "Alice Wonder" in people)
    }

    /**
     * Job 20's idle state: a search goes under "Recent searches", whose "Clear" empties it; words
     * no note holds say "Nothing found", and nothing else. With no follow pack the feed suggests
     * nobody.
     */
    @Test
    fun aSearchThatFindsNothingSaysSoAndGoesUnderRecentSearchesTillCleared() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        publish(relay, keys, EventBuilder(Kind(3u), ""))
        val activity = startAccount(relay.url, keys)
        // No follow pack on the relay: nothing to suggest, so the feed's top doesn't offer any.
        settle(10) { "#feed-empty" in screenText(activity) }
        settle(3)
        assertTrue(screenText(activity), "Suggested accounts" !in screenText(activity))
        click(activity, "tab-search")
        settle(10) { "#search-field" in screenText(activity) }

        type(activity, "zzzz")
        settle(20) { "#search-empty" in screenText(activity) }
        settle(2)
        assertTrue(screenText(activity), "\"Nothing found\"" in screenText(activity) && "Something went wrong" !in screenText(activity))

        type(activity, "")
        settle(10) { "#search-recent-clear" in screenText(activity) }
        val idle = screenText(activity)
        assertTrue(idle, "Recent searches" in idle && "\"zzzz\"" in idle)
        click(activity, "search-recent-clear")
        settle(10) { "Recent searches" !in screenText(activity) }
        assertTrue(screenText(activity), "zzzz" !in screenText(activity))
    }

    /**
     * Job 21: a follow pack on the account's relays shows as a discover section, which the feed's
     * "Suggested accounts" opens; "Follow all" asks
     * first, cancelling sends nothing, and confirming sends a contact list (kind 3) with every member.
     */
    @Test
    fun followAllFromDiscoverAfterItsConfirmationReachesTheRelay() = LoopbackRelay().start().use { relay ->
        val alice = Keys.generate()
        val bob = Keys.generate()
        publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Wonder"}"""))
        publish(
            relay, Keys.generate(),
            EventBuilder(Kind(39089u), "").tags(
                listOf(listOf("d", "tea-people"), listOf("title", "Tea people"), listOf("p", alice.publicKey().toHex()), listOf("p", bob.publicKey().toHex()))
                    .map { Tag.parse(it) },
            ),
        )
        // The account follows nobody yet (its contact list is empty; the feed offers the link only once it knows the count).
        val keys = Keys.generate()
        publish(relay, keys, EventBuilder(Kind(3u), ""))
        val activity = startAccount(relay.url, keys)
        // The feed's top links to the suggestions while a pack offers some.
        settle(20) { "\"Suggested accounts\"" in screenText(activity) }
        screenNodeByTagOrText(activity, "Suggested accounts")!!.config[SemanticsActions.OnClick].action!!()
        settle(20) { "#discover-follow-all-tea-people" in screenText(activity) && "Alice Wonder" in screenText(activity) }
        assertTrue(screenText(activity), "Tea people" in screenText(activity))

        click(activity, "discover-follow-all-tea-people")
        settle(5) { "#follow-all-confirm" in screenText(activity) }
        click(activity, "follow-all-confirm-no")
        settle(3)
        assertTrue(relay.events().toString(), followed(relay).isEmpty())

        click(activity, "discover-follow-all-tea-people")
        settle(5) { "#follow-all-confirm-yes" in screenText(activity) }
        click(activity, "follow-all-confirm-yes")
        settle(20) { followed(relay).size == 2 }
        assertTrue(relay.events().toString(), followed(relay).toSet() == setOf(alice.publicKey().toHex(), bob.publicKey().toHex()))
        settle(5) { "#discover-follow-all-tea-people \"All followed\"" in screenText(activity) }
    }

    /** Job 22: a person found opens their profile, whose follow and unfollow reach the relay. */
    @Test
    fun aProfileOpensFromSearchAndItsFollowAndUnfollowReachTheRelay() = LoopbackRelay().start().use { relay ->
        val alice = Keys.generate()
        publish(
            relay, alice,
            EventBuilder(Kind(0u), """{"name":"alicewonder","display_name":"Alice Wonder","about":"Tea parties"}"""),
            EventBuilder(Kind(1u), "Tea at four #melnenotea").tags(listOf(Tag.parse(listOf("t", "melnenotea")))),
        )
        val activity = startAccount(relay.url)
        settle(10) { "#tab-search" in screenText(activity) }
        screenNode(activity, "tab-search")!!.config[SemanticsActions.OnClick].action!!()
        settle(10) { "#search-field" in screenText(activity) }
        // The hashtag page shows Alice's note, so the account has seen her profile.
        type(activity, "#melnenotea")
        settle(20) { "Tea at four #melnenotea" in screenText(activity) }
        type(activity, "alice")
        settle(20) { "Alice Wonder" in screenText(activity) }

        screenNodeByTagOrText(activity, "Alice Wonder")!!.config[SemanticsActions.OnClick].action!!()
        // The follow button is enabled once the account's contact list was read.
        settle(20) { screenNode(activity, "profile-follow")?.config?.contains(SemanticsProperties.Disabled) == false && "Tea parties" in screenText(activity) }
        val profile = screenText(activity)
        assertTrue(profile, "\"Follow\"" in profile && "Tea parties" in profile)

        screenNode(activity, "profile-follow")!!.config[SemanticsActions.OnClick].action!!()
        settle(20) { "#profile-follow \"Following\"" in screenText(activity) }
        assertTrue(screenText(activity), alice.publicKey().toHex() in followed(relay))

        screenNode(activity, "profile-follow")!!.config[SemanticsActions.OnClick].action!!()
        settle(5) { "#profile-unfollow-confirm" in screenText(activity) }
        screenNode(activity, "profile-unfollow-confirm")!!.config[SemanticsActions.OnClick].action!!()
        settle(20) { "#profile-follow \"Follow\"" in screenText(activity) }
        assertTrue(screenText(activity), alice.publicKey().toHex() !in followed(relay))
    }

    /** The pubkeys the newest contact list (kind 3) on [relay] follows. */
    private fun followed(relay: LoopbackRelay): List<String> =
        relay.events().filter { it.kind().asU16().toInt() == 3 }.maxByOrNull { it.createdAt().asSecs() }
            ?.tags()?.toVec()?.map { it.asVec() }?.filter { it.size > 1 && it[0] == "p" }?.map { it[1] }.orEmpty()

    private fun type(activity: MainActivity, text: String) {
        screenNode(activity, "search-field")!!.config[SemanticsActions.RequestFocus].action!!()
        settle(1)
        screenNode(activity, "search-field")!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(1)
    }
}
