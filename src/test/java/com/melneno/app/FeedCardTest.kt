package com.melneno.app

import android.content.ClipboardManager
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import com.melneno.nostr.model.AddressRef
import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import unnamed.AndroidKeyStoreStandIn

/**
 * The screen after a measure and layout pass of the activity's views, as a drawn frame would run
 * it: the looper's paused frames recompose, but a lazy list composes the items that came in only
 * when it is measured.
 */
private fun laidOut(activity: MainActivity): String {
    fun composeView(view: View): View? =
        view.takeIf { it is RootForTest } ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }
    composeView(activity.window.decorView)?.takeIf { it.isAttachedToWindow && it.width > 0 }?.let { view ->
        view.requestLayout()
        view.measure(MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
    }
    return screenText(activity)
}

/**
 * Jobs 10, 12, 15, 16, 17 and 42, through the program's start: the feed draws the account's note with the
 * first commit's card (its author's name from the profile, the text, the first commit's action
 * row); the row's like and its repost sheet's repost reach the relay (without the proof of work
 * notes carry) and a second time takes them back (a kind 5 naming the reaction or repost), the row counts other accounts' replies, reposts
 * and reactions, an emoji picked in its reaction sheet goes out as a kind 7 with that emoji, the
 * "more" button's note menu (the first commit's) copies the note's id and its confirmed delete
 * reaches the relay; a poll takes a vote (kind 1018); a note published while the feed is open waits behind the new-notes pill; a hashtag
 * in the text (shown as written) opens its search, and a link asks before it opens; a picture's link
 * shows as the note's media under the card, and an article's naddr as its address card, found
 * through the shell's address lookup; a Lightning invoice's card copies it and opens it in a wallet.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FeedCardTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    /** The relay, the note's id and the running feed showing the note's card, for [test]. */
    private class Card(val relay: LoopbackRelay, val activity: MainActivity, val id: String) {
        val short = id.take(8)

        fun click(tag: String) {
            laidOut(activity)
            screenNode(activity, tag)!!.config[SemanticsActions.OnClick].action!!()
            settle(1)
        }

        /** The events of [kind] on the relay whose e-tag names [target]. */
        fun sent(kind: Int, target: String = id) = relay.events().filter { event ->
            event.kind().asU16().toInt() == kind && event.tags().toVec().any { it.asVec().let { tag -> tag[0] == "e" && tag[1] == target } }
        }
    }

    private fun test(
        text: String = "Hello from the card test #nostr", keys: Keys = Keys.generate(), others: (LoopbackRelay, Event) -> Unit = { _, _ -> },
        body: Card.() -> Unit,
    ) = LoopbackRelay().start().use { relay ->
        val note = runOnApp {
            val writer = ClientBuilder().build()
            writer.addRelay(relay.url)
            writer.connect()
            writer.sendEvent(EventBuilder(Kind(0u), """{"name":"Alice Card"}""").sign(NostrSigner.keys(keys)))
            writer.sendEvent(EventBuilder(Kind(30023u), "Leaves, water, time.").tags(listOf(Tag.parse(listOf("d", "teanotes")), Tag.parse(listOf("title", "Tea notes")))).sign(NostrSigner.keys(keys)))
            EventBuilder(Kind(1u), text).sign(NostrSigner.keys(keys)).also {
                writer.sendEvent(it)
                writer.shutdown()
            }
        }
        others(relay, note)
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-like-$short" in laidOut(activity) && "Alice Card" in laidOut(activity) }
        val screen = laidOut(activity)
        assertTrue(screen, "#note-row-$short" in screen && text.substringBefore(" #").substringBefore(" http").substringBefore(" nostr:") in screen && "Alice Card" in screen)
        Card(relay, activity, note.id().toHex()).body()
    }

    /**
     * Taps [button] of the card (and then [choice] in the sheet it opens, where given): its event of
     * [kind] reaches the relay, and a second time deletes it.
     */
    private fun Card.sentAndTakenBack(button: String, kind: Int, choice: String? = null) {
        click("$button$short")
        choice?.let { click(it) }
        settle(15) { sent(kind).isNotEmpty() }
        val event = sent(kind).singleOrNull()
        assertTrue("kind $kind", event != null)
        // Without proof of work (the publisher mines it into notes only: 8 bits while none is set).
        assertTrue(event!!.asJson(), "\"nonce\"" !in event.asJson())
        click("$button$short")
        choice?.let { click(it) }
        val eventId = event!!.id().toHex()
        settle(15) { sent(5, eventId).isNotEmpty() }
        assertTrue("kind $kind taken back", sent(5, eventId).isNotEmpty())
    }

    @Test
    fun theCardsLikeReachesTheRelayAndASecondTapTakesItBack() = test { sentAndTakenBack("note-like-", 7) }

    @Test
    fun theCardsRepostReachesTheRelayAndASecondTapTakesItBack() = test { sentAndTakenBack("note-repost-", 6, "repost-sheet-repost") }

    /** On a phone's width (the row shows its counts from 300 dp; the host's default screen is narrower). */
    @Test
    @Config(sdk = [35], qualifiers = "w411dp-h891dp")
    fun theRowShowsTheCountsOfRepliesRepostsAndReactions() = test(others = { relay, note ->
        val other = Keys.generate()
        val target = listOf(Tag.parse(listOf("e", note.id().toHex())), Tag.parse(listOf("p", note.author().toHex())))
        publish(
            relay, other, EventBuilder(Kind(1u), "A reply").tags(target), EventBuilder(Kind(6u), note.asJson()).tags(target),
            EventBuilder(Kind(7u), "+").tags(target),
        )
        publish(relay, Keys.generate(), EventBuilder(Kind(7u), "\uD83D\uDD25").tags(target))
    }) {
        // Each button's count is merged into the button's node (its text), under the button's tag.
        settle(20) { "#note-like-$short \"2\"" in laidOut(activity) }
        val screen = laidOut(activity)
        for ((button, count) in listOf("note-reply-" to "1", "note-repost-" to "1", "note-like-" to "2")) {
            assertTrue(screen, "#$button$short \"$count\"" in screen)
        }
    }

    @Test
    fun anEmojiPickedInTheReactionSheetReachesTheRelay() = test {
        laidOut(activity)
        screenNode(activity, "note-like-$short")!!.config[SemanticsActions.OnLongClick].action!!()
        settle(2) { "#reaction-sheet" in laidOut(activity) }
        click("reaction-option-3")
        settle(15) { sent(7).isNotEmpty() }
        assertTrue(relay.events().toString(), sent(7).singleOrNull()?.content() == "\uD83D\uDD25")
        settle(5) { "#note-like-$short \"\uD83D\uDD25\"" in laidOut(activity) }
        assertTrue(laidOut(activity), "#note-like-$short \"\uD83D\uDD25\"" in laidOut(activity))
    }

    @Test
    fun theNotesMenuCopiesItsId() = test {
        click("note-menu-$short")
        click("note-menu-copy-link")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clipboard, clipboard == EventId.parse(id).toBech32())
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast() == "Copied")
        assertTrue(laidOut(activity), "#note-menu-copy-link" !in laidOut(activity))
    }

    @Test
    fun aLinkAsksBeforeItOpensAndCancelStaysOnTheFeed() = test("Read this https://example.org/tea") {
        laidOut(activity)
        val text = screenNode(activity, "note-text-$short")!!
        val link = generateSequence(text.children) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { SemanticsActions.OnClick in it.config }
        link.config[SemanticsActions.OnClick].action!!()
        settle(3) { "#link-prompt" in laidOut(activity) }
        val prompt = laidOut(activity)
        assertTrue(prompt, "\"https://example.org/tea\"" in prompt && "#link-copy" in prompt && "#link-open" in prompt && "#link-always" in prompt)
        click("link-cancel")
        settle(2)
        val screen = laidOut(activity)
        assertTrue(screen, "#link-prompt" !in screen && "#note-row-$short" in screen)
    }

    /**
     * A Lightning invoice in the text shows as the first commit's invoice card: its tap copies the
     * invoice (with its notice), and on the thread's card its open button hands it to a wallet.
     */
    @Test
    fun theInvoiceCardCopiesTheInvoiceAndOpensItInAWallet() = test("Coffee money #tips lightning:$INVOICE") {
        click("invoice-card")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clipboard, clipboard == INVOICE && ShadowToast.getTextOfLatestToast() == "Invoice copied")
        navController(activity).navigate("thread/$id")
        settle(20) { laidOut(activity).let { "#thread-focus" in it && "#invoice-open" in it && "#feed-list" !in it } }
        click("invoice-open")
        val started = shadowOf(activity.application).nextStartedActivity
        assertTrue("$started", started?.data.toString() == "lightning:$INVOICE")
    }

    @Test
    fun theFeedsCardShowsTheNoteAndItsMenusDeleteReachesTheRelay() = test {
        click("note-menu-$short")
        click("note-menu-delete")
        click("note-delete-confirm-$short")
        settle(15) { sent(5).isNotEmpty() }
        assertTrue("delete", sent(5).isNotEmpty())
    }

    @Test
    fun aNoteTheFollowedAccountPublishesWaitsBehindThePillAndItsTapShowsIt() = LoopbackRelay().start().use { relay ->
        val me = Keys.generate()
        val friend = Keys.generate()
        val minuteAgo = Timestamp.fromSecs((System.currentTimeMillis() / 1000 - 60).toULong())
        publish(relay, friend, EventBuilder(Kind(0u), """{"name":"Bob Pill"}"""), EventBuilder(Kind(1u), "First from Bob").customCreatedAt(minuteAgo))
        publish(relay, me, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", friend.publicKey().toHex())))))
        val activity = startAccount(relay.url, me)
        settle(30) { "First from Bob" in laidOut(activity) }
        val later = publish(relay, friend, EventBuilder(Kind(1u), "Second from Bob"))
        settle(30) { "#feed-new-notes" in laidOut(activity) }
        val waiting = laidOut(activity)
        assertTrue(waiting, "#feed-new-notes" in waiting && "Second from Bob" !in waiting)
        laidOut(activity)
        screenNode(activity, "feed-new-notes")!!.config[SemanticsActions.OnClick].action!!()
        settle(3) { "Second from Bob" in laidOut(activity) }
        val shown = laidOut(activity)
        assertTrue(shown, "#note-row-${later.id().toHex().take(8)}" in shown && "#feed-new-notes" !in shown)
    }

    /** A repost's card names the reposted note's author and its time, under "Reposted by" the reposter. */
    @Test
    fun aRepostShowsTheNotesAuthorAndTimeUnderItsReposter() = LoopbackRelay().start().use { relay ->
        val me = Keys.generate()
        val author = Keys.generate()
        val hourAgo = Timestamp.fromSecs((System.currentTimeMillis() / 1000 - 3700).toULong())
        val note = publish(relay, author, EventBuilder(Kind(0u), """{"name":"Bob Repost"}"""), EventBuilder(Kind(1u), "Bob's note").customCreatedAt(hourAgo))
        val target = listOf(Tag.parse(listOf("e", note.id().toHex())), Tag.parse(listOf("p", author.publicKey().toHex())))
        publish(relay, me, EventBuilder(Kind(0u), """{"name":"Alice Repost"}"""), EventBuilder(Kind(6u), note.asJson()).tags(target))
        val activity = startAccount(relay.url, me)
        val short = note.id().toHex().take(8)
        settle(30) { laidOut(activity).let { "#note-author-$short \"Bob Repost\"" in it && "Alice Repost" in it } }
        val screen = laidOut(activity)
        assertTrue(screen, "Reposted by Alice Repost" in screen && "#note-author-$short \"Bob Repost\"" in screen && "#note-time-$short \"1h\"" in screen)
    }

    @Test
    fun aPollInTheFeedTakesAVote() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val options = listOf(listOf("option", "a", "Green"), listOf("option", "b", "Black"), listOf("polltype", "singlechoice"))
        val poll = publish(relay, keys, EventBuilder(Kind(1068u), "Green or black?").tags(options.map { Tag.parse(it) }))
        val card = Card(relay, startAccount(relay.url, keys), poll.id().toHex())
        settle(30) { "#poll-option-${card.short}-a" in laidOut(card.activity) }
        card.click("poll-option-${card.short}-a")
        card.click("poll-first-vote-confirm")
        settle(15) { card.sent(1018).isNotEmpty() }
        assertTrue(relay.events().toString(), card.sent(1018).singleOrNull()?.tags()?.toVec()?.any { it.asVec() == listOf("response", "a") } == true)
    }

    @Test
    fun aHashtagInTheCardsTextOpensItsSearch() = test {
        laidOut(activity)
        val text = screenNode(activity, "note-text-$short")!!
        assertTrue(screenText(activity), "Hello from the card test #nostr" in screenText(activity))
        val link = generateSequence(text.children) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { SemanticsActions.OnClick in it.config }
        link.config[SemanticsActions.OnClick].action!!()
        settle(10) { "#search-field" in laidOut(activity) }
        val search = laidOut(activity)
        assertTrue(search, "#search-field" in search && "\"#nostr\"" in search)
    }

    @Test
    fun aPicturesLinkShowsAsTheCardsMedia() = test("A picture http://127.0.0.1:9/cat.png") {
        settle(5) { "note-media-" in laidOut(activity) }
        val screen = laidOut(activity)
        assertTrue(screen, "#note-media-$short-0" in screen || "#note-media-load-$short" in screen)
        assertTrue(screen, "cat.png" !in screen)
    }

    @Test
    fun anArticlesAddressShowsAsItsCard() = Keys.generate().let { keys ->
        val naddr = AddressRef(30023, keys.publicKey().toHex(), "teanotes").toBech32OrNull()
        test("An article nostr:$naddr", keys) {
            settle(10) { "Tea notes" in laidOut(activity) }
            val screen = laidOut(activity)
            assertTrue(screen, "#address-card-teanotes" in screen && "Tea notes" in screen && "#address-card-missing" !in screen)
        }
    }
}

/** A BOLT11 invoice of 10 uBTC whose expiry (2^50 s) keeps its open button (checksum valid, signature zero). */
private const val INVOICE = "lnbc10u1pvjluezxq2llllllllllqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq2lar8p"
