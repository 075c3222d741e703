package com.melneno.app

import android.content.ClipboardManager
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.graphics.Color
import android.net.Uri
import com.melneno.stubs.blossom.BlossomServer
import com.melneno.stubs.relay.LoopbackRelay
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.AccountCache
import unnamed.ShareData
import unnamed.SharedItem
import unnamed.SharedStore
import java.io.File
import unnamed.composeUploader
import com.melneno.nostr.model.AddressRef
import rust.nostr.sdk.Tag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.melneno.app.data.DraftStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.ComposePage
import unnamed.NsecInput
import unnamed.SessionLoggedIn
import unnamed.StringResource

/**
 * Jobs 13, 14, 17, 19 and 45 through the program's start: the feed's new-note button and the
 * composer (an empty note refused, a picked @mention's p tag, a quote, a poll), a quoted note
 * fetched from its hinted relay, a note's thread on its first-commit screen with a reply sent from
 * it, the draft kept, a picture uploaded, an article with its comment, a picture opened from a
 * thread, a share into the app.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NoteRoutesTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    /** Job 14's drafts: text written in the composer is stored when the page goes and restored by the next one. */
    @Test
    fun aDraftComesBackAfterLeavingTheComposer() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(Keys.generate().secretKey().toBech32()), null)
        }
        startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        val account = session.currentAccount()
        val drafts = DraftStore(appGraph().binding(AccountSettingsStore::class.java) as AccountSettingsStore)
        val pages = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ComposePage(account, drafts, null, null, null) as T
        }
        val left = ViewModelStore()
        val first = ViewModelProvider(left, pages)[ComposePage::class.java].composer
        runOnApp { first.draftReady.await() }
        first.text = "kept for later"
        left.clear()
        runOnApp { while (drafts.loadDraft(account.pubkey, "note") == null) delay(50) }

        val again = ViewModelProvider(ViewModelStore(), pages)[ComposePage::class.java].composer
        runOnApp { again.draftReady.await() }
        assertEquals("kept for later", again.text)
    }

    /**
     * Jobs 13 and 45: the feed's new-note button opens the composer, which refuses an empty note;
     * an @name typed is looked up among the known profiles, and the profile picked goes into the
     * text as its nostr: reference, so the note reaches the relay with its p tag.
     */
    @Test
    fun aNewNoteFromTheFeedIsRefusedEmptyAndCarriesThePickedMention() = LoopbackRelay().start().use { relay ->
        val me = Keys.generate()
        val bob = Keys.generate()
        publish(relay, bob, EventBuilder(Kind(0u), "{\"name\":\"bob\",\"display_name\":\"Bob Builder\"}"), EventBuilder(Kind(1u), "bob was here"))
        publish(relay, me, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", bob.publicKey().toHex())))))
        val activity = startAccount(relay.url, me)
        shown(activity, 20, "bob was here")

        click(activity, "feed-new-note")
        shown(activity, 10, "#compose-text")
        click(activity, "compose-send")
        shown(activity, 5, "Write something first")

        type(activity, "compose-text", "hello @bo")
        shown(activity, 10, "#mention-" + bob.publicKey().toHex())
        click(activity, "mention-" + bob.publicKey().toHex())
        click(activity, "compose-send")
        settle(20) { relay.events().any { it.content().startsWith("hello nostr:") } }
        val sent = relay.events().single { it.content().startsWith("hello nostr:") }
        assertEquals("hello nostr:" + bob.publicKey().toBech32(), sent.content().trim())
        assertEquals(listOf(bob.publicKey().toHex()), sent.tags().toVec().map { it.asVec() }.filter { it[0] == "p" }.map { it[1] })
    }

    /**
     * Job 14 through the thread screen: a note's thread shows the note and its replies, a note no
     * relay holds gives "Thread not found", and a reply written from the note's reply button goes
     * to the relay tagged to the note and shows in the thread; there its menu (the first commit's,
     * as the feed's card opens it) copies its id and deletes it after the confirmation.
     */
    @Test
    fun aNotesThreadShowsItsRepliesAndAReplyFromItIsPublished() = LoopbackRelay().start().use { relay ->
        val root = publish(relay, Keys.generate(), EventBuilder(Kind(1u), "the thread's root"))
        publish(relay, Keys.generate(), EventBuilder.textNoteReply("a reply on the relay", root))
        val activity = startAccount(relay.url)
        shown(activity, 10, "#feed-list")
        val short = root.id().toHex().take(8)

        navController(activity).navigate("thread/" + "f".repeat(64))
        shown(activity, 20, "Thread not found")
        navController(activity).navigate("thread/" + root.id().toHex())
        shown(activity, 20, "a reply on the relay")
        assertTrue(screenText(activity), "#thread-focus" in screenText(activity) && "the thread's root" in screenText(activity))

        click(activity, "note-reply-$short")
        shown(activity, 10, "#compose-text")
        type(activity, "compose-text", "agreed")
        click(activity, "compose-send")
        settle(20) { relay.events().any { it.content() == "agreed" } }
        val sent = relay.events().single { it.content() == "agreed" }
        assertEquals(listOf(root.id().toHex()), sent.tags().toVec().map { it.asVec() }.filter { it[0] == "e" }.map { it[1] })
        // Back on the thread, the reply just sent is there (below the replies on the relay).
        settle(20) {
            // The list is scrolled to its last row, where the reply goes.
            val list = screenNode(activity, "thread-list")?.config
            val rows = list?.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0
            if (rows > 0) list?.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(rows - 1)
            "\"agreed\"" in screenText(activity)
        }
        assertTrue(screenText(activity), "\"agreed\"" in screenText(activity))

        // The reply's "more" button opens the feed card's menu (the first commit's): its id is
        // copied, and its delete, once confirmed, reaches the relay.
        val reply = sent.id().toHex()
        click(activity, "note-menu-" + reply.take(8))
        click(activity, "note-menu-copy-link")
        assertEquals(sent.id().toBech32(), activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        click(activity, "note-menu-" + reply.take(8))
        click(activity, "note-menu-delete")
        click(activity, "note-delete-confirm-" + reply.take(8))
        val deleted = { relay.events().any { it.kind().asU16().toInt() == 5 && it.tags().toVec().any { tag -> tag.asVec() == listOf("e", reply) } } }
        settle(15) { deleted() }
        assertTrue(relay.events().toString(), deleted())
    }

    /** Job 14's quote and poll through the composer: a quote goes out with its q tag, a poll with its choices. */
    @Test
    fun aQuoteAndAPollGoOutFromTheComposer() = LoopbackRelay().start().use { relay ->
        val quoted = publish(relay, Keys.generate(), EventBuilder(Kind(1u), "worth quoting"))
        val activity = startAccount(relay.url)
        shown(activity, 10, "#feed-list")

        // The quoted note's thread is read first (as a user opens a note before quoting it).
        navController(activity).navigate("thread/" + quoted.id().toHex())
        shown(activity, 20, "worth quoting")
        navController(activity).navigate("compose?quote=" + quoted.id().toHex())
        shown(activity, 20, "#compose-quote")
        type(activity, "compose-text", "worth reading")
        click(activity, "compose-send")
        settle(20) { relay.events().any { it.content().startsWith("worth reading") } }
        assertTrue(screenText(activity), relay.events().any { it.content().startsWith("worth reading") })
        val quoting = relay.events().single { it.content().startsWith("worth reading") }
        assertEquals(listOf(quoted.id().toHex()), quoting.tags().toVec().map { it.asVec() }.filter { it[0] == "q" }.map { it[1] })

        // Back on the feed (the quote went back to the thread it was written from, once the composer
        // closed), a new note with a poll.
        settle(20) { "#compose-text" !in screenText(activity) }
        click(activity, "tab-feed")
        shown(activity, 10, "#feed-new-note")
        click(activity, "feed-new-note")
        click(activity, "compose-poll-tool")
        type(activity, "compose-poll-choice-0", "tea")
        type(activity, "compose-poll-choice-1", "coffee")
        type(activity, "compose-text", "which one?")
        click(activity, "compose-send")
        settle(20) { relay.events().any { it.content() == "which one?" } }
        assertTrue(screenText(activity), relay.events().any { it.content() == "which one?" })
        val poll = relay.events().single { it.content() == "which one?" }
        assertEquals(listOf("tea", "coffee"), poll.tags().toVec().map { it.asVec() }.filter { it[0] == "option" }.map { it[2] })
    }

    /** Job 17's quote card: a quoted note found only on the relay its quote hints at is fetched from there. */
    @Test
    fun aQuotedNoteOnlyOnItsHintedRelayIsShown() = LoopbackRelay().start().use { relay ->
        LoopbackRelay().start().use { elsewhere ->
            val quoted = publish(elsewhere, Keys.generate(), EventBuilder(Kind(1u), "only over there"))
            val quoting = publish(relay, Keys.generate(), EventBuilder(Kind(1u), "look nostr:" + quoted.id().toBech32())
                .tags(listOf(Tag.parse(listOf("q", quoted.id().toHex(), elsewhere.url)))))
            val activity = startAccount(relay.url)
            shown(activity, 10, "#feed-list")
            navController(activity).navigate("thread/" + quoting.id().toHex())
            shown(activity, 20, "only over there")
        }
    }

    /**
     * Job 41: a picture picked in the composer is uploaded to the account's media server (the
     * Blossom stand-in) and the note goes to the relay with its url and imeta, behind a content
     * warning when marked sensitive; an upload that fails holds the note back until it is retried.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPicturePickedInTheComposerIsUploadedAndTheNoteCarriesIt() = LoopbackRelay().start().use { relay ->
        BlossomServer().start().use { blossom ->
            startAccount(relay.url)
            val account = appGraph().stateHolder().currentAccount()
            val settings = appGraph().binding(AccountSettingsStore::class.java) as AccountSettingsStore
            // First a media server nobody answers on: the upload fails and its tile says so.
            runOnApp { settings.invokeInAccount { transform { it[AccountCache.MEDIA_SERVER] = "http://127.0.0.1:1" } } }
            val app = RuntimeEnvironment.getApplication()
            val picked = Uri.parse("content://picked/photo")
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            val bytes = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(bytes) }

            val composer = ComposePage(account, null, null, null, null, composeUploader(appGraph(), account, app)).composer
            composer.addAttachments(arrayListOf(picked.toString()))
            val failed = runOnApp { composer.uiState.first { state -> state.attachments.single().error != null } }.attachments.single()
            composer.text = "a picture"
            composer.send()
            assertEquals(StringResource(R.string.compose_error_uploads, emptyList<Any>()), composer.uiState.value.message)
            runOnApp { settings.invokeInAccount { transform { it[AccountCache.MEDIA_SERVER] = blossom.url } } }
            composer.retry(failed.id)
            val media = runOnApp { composer.uiState.first { state -> state.attachments.all { it.uploaded != null } } }.attachments.single().uploaded!!
            assertEquals("${blossom.url}/${media.sha256}", media.url)
            assertTrue(blossom.blob(media.sha256) != null)

            composer.setSensitive(true)
            composer.send()
            runOnApp { composer.sendJob!!.join() }
            assertTrue(composer.uiState.value.message.toString(), composer.uiState.value.published)
            val note = relay.events().single { it.content().startsWith("a picture") }
            assertTrue(note.content().contains(media.url))
            val imeta = note.tags().toVec().map { it.asVec() }.single { it[0] == "imeta" }
            assertTrue(imeta.contains("url ${media.url}"))
            assertTrue(note.tags().toVec().map { it.asVec() }.contains(listOf("content-warning", "")))
        }
    }

    /**
     * Job 19: an article's address card in the feed opens the article (kind 30023) with the
     * comment under it (kind 1111), and a comment written from it goes to the relay rooted at the
     * article's address and shows under the article at once.
     */
    /** On a phone's height (the host's default screen holds the article and one comment). */
    @Test
    @Config(sdk = [35], qualifiers = "w411dp-h891dp")
    fun anArticlesAddressCardOpensItWithItsCommentAndACommentIsPublished() = LoopbackRelay().start().use { relay ->
        val author = Keys.generate()
        val coordinate = "30023:${author.publicKey().toHex()}:my-article"
        val naddr = AddressRef(30023, author.publicKey().toHex(), "my-article").toBech32()
        val article = publish(
            relay, author, EventBuilder(Kind(0u), """{"name":"Arthur Author"}"""),
            EventBuilder(Kind(30023u), "# Hello\n\nThe article's body.").tags(listOf(Tag.parse(listOf("d", "my-article")), Tag.parse(listOf("title", "Hello")))),
        )
        val comment = publish(
            relay, Keys.generate(), EventBuilder(Kind(0u), """{"name":"Carla Critic"}"""),
            EventBuilder(Kind(1111u), "a comment on the relay").tags(
                listOf(listOf("A", coordinate), listOf("E", article.id().toHex()), listOf("K", "30023"), listOf("a", coordinate), listOf("k", "30023"),
                    listOf("p", author.publicKey().toHex())).map { Tag.parse(it) },
            ),
        )
        publish(relay, author, EventBuilder(Kind(1u), "My article nostr:$naddr"))
        val activity = startAccount(relay.url, author)
        // The card's tag carries the identifier's first eight characters.
        shown(activity, 30, "#address-card-my-artic")
        click(activity, "address-card-my-artic")
        shown(activity, 20, "a comment on the relay")
        // The comment's card names its author, and the article's author its reply line mentions.
        shown(activity, 10, "#note-author-${comment.id().toHex().take(8)} \"Carla Critic\"")
        val screen = screenText(activity)
        assertTrue(screen, "#article-title \"Hello\"" in screen && "The article's body." in screen && "\" @Arthur Author\"" in screen)

        click(activity, "article-comment")
        shown(activity, 10, "#compose-text")
        type(activity, "compose-text", "well written")
        click(activity, "compose-send")
        settle(20) { relay.events().any { it.content() == "well written" } }
        val sent = relay.events().single { it.content() == "well written" }
        assertEquals(1111, sent.kind().asU16().toInt())
        assertTrue(sent.tags().toVec().map { it.asVec() }.contains(listOf("A", coordinate)))
        // Back on the article, the comment shows at once.
        settle(10) { "#compose-text" !in screenText(activity) }
        shown(activity, 20, "well written")
        assertTrue(screenText(activity), "#article-title" in screenText(activity))
    }

    /**
     * Job 45: a tap on a note's second picture in its thread opens the media viewer on that
     * picture ("media/{id}/{index}", the note's media found by its id).
     */
    @Test
    fun aTapOnAPictureInAThreadOpensTheViewerOnIt() = LoopbackRelay().start().use { relay ->
        val note = runOnApp {
            val note = EventBuilder(Kind(1u), "two pictures http://127.0.0.1:1/a.png http://127.0.0.1:1/b.png").sign(NostrSigner.keys(Keys.generate()))
            val client = ClientBuilder().build()
            client.addRelay(relay.url)
            client.connect()
            client.sendEvent(note)
            client.disconnect()
            note
        }
        val activity = startAccount(relay.url)
        shown(activity, 10, "#feed-list")
        navController(activity).navigate("thread/" + note.id().toHex())
        val media = "note-media-" + note.id().toHex().take(8) + "-1"
        shown(activity, 20, "#$media")
        click(activity, media)
        shown(activity, 10, "#media-viewer")
        val screen = screenText(activity)
        assertTrue(screen, "#media-page-1" in screen && "#media-page-0" !in screen)
    }

    /**
     * Job 46: a share into the app (what ShareActivity leaves in SharedStore: its text and the copy
     * of its picture) opens the composer with both; the picture uploads and the note goes out.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShareIntoTheAppOpensTheComposerWithItsTextAndPicture() = LoopbackRelay().start().use { relay ->
        BlossomServer().start().use { blossom ->
            val activity = startAccount(relay.url)
            val settings = appGraph().binding(AccountSettingsStore::class.java) as AccountSettingsStore
            runOnApp { settings.invokeInAccount { transform { it[AccountCache.MEDIA_SERVER] = blossom.url } } }
            shown(activity, 10, "#feed-list")
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            val copy = File(RuntimeEnvironment.getApplication().cacheDir, "shared.jpg")
            copy.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }

            SharedStore.current.value = ShareData("shared from elsewhere", listOf(SharedItem("file://" + copy.absolutePath, false)), false, false)
            shown(activity, 10, "#compose-text")
            shown(activity, 20, blossom.url)
            assertNull(SharedStore.current.value)
            click(activity, "compose-send")
            settle(20) { relay.events().any { it.content().startsWith("shared from elsewhere") } }
            val note = relay.events().single { it.content().startsWith("shared from elsewhere") }
            assertTrue(note.content().contains(blossom.url))
        }
    }
}
