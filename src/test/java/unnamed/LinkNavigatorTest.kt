/*
 * Builds a NavHostController over a small graph of string routes and checks that LinkNavigator,
 * OpenEventLinkAction and KeyWriteAction move it to the expected route with the expected
 * arguments. Links come from RichTextParser.parseCached on text holding nostr: references, so the
 * parsed segment values are exactly what the navigators receive. Each test pairs the byte given to
 * LinkNavigator with the route it expects. Tests that pop screens or depend on lifecycle state
 * first attach the controller to a resumed lifecycle owner.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.ListAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 12: a tapped nostr: mention, note reference or hashtag in a note opens its app route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LinkNavigatorTest {
    /** Keeps each destination on the back stack, as the app's screens do. */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * The base Navigator.navigate returns the destination, which is what keeps each one on the
         * back stack.
         */
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Each test instance gets a fresh controller that starts at feed; the navigator is registered
     * before the graph is set because the builders look it up by the name screen.
     */
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        graph = createGraph(startDestination = "feed") {
            // Placeholders in both path and query are filled on navigation and read back from the
            // entry's arguments by the same names.
            for (route in listOf("feed", "thread/{id}", "profile/{npub}", "search?q={q}", "list/{address}", "list-edit?address={address}", "article/{naddr}?foreign={foreign}", "muted")) {
                destination(NavDestinationBuilder(provider.getNavigator<ScreenNavigator>("screen"), route))
            }
        }
    }

    @Test
    fun mentionNoteAndHashtagOpenProfileThreadAndSearch() {
        val key = rust.nostr.sdk.Keys.generate().publicKey()
        // Sixty-four a's parse as a hex event id, so the thread argument can be compared against
        // the same string.
        val note = rust.nostr.sdk.EventId.parse("a".repeat(64))
        val segments = RichTextParser.parseCached("gm nostr:${key.toBech32()} see nostr:${note.toBech32()} #Nostr")
        val profile = segments.filterIsInstance<ProfileSegment>().single()
        val event = segments.filterIsInstance<EventSegment>().single()
        val hashtag = segments.filterIsInstance<HashtagSegment>().single()

        LinkNavigator(nav, 5.toByte()).invoke(profile.pubkey)
        assertEquals("profile/{npub}", nav.currentDestination?.route)
        // The profile route receives the key as hex, not as the npub text that was parsed.
        assertEquals(key.toHex(), nav.currentBackStackEntry?.arguments?.getString("npub"))

        LinkNavigator(nav, 4.toByte()).invoke(event.eventId)
        assertEquals("thread/{id}", nav.currentDestination?.route)
        assertEquals("a".repeat(64), nav.currentBackStackEntry?.arguments?.getString("id"))

        LinkNavigator(nav, 1.toByte()).invoke(hashtag.key)
        assertEquals("search?q={q}", nav.currentDestination?.route)
        // #Nostr reaches the search route as #nostr, with the # kept and the text lowercased.
        assertEquals("#nostr", nav.currentBackStackEntry?.arguments?.getString("q"))
    }

    @Test
    fun addressLinkOpensArticleListOrWebPage() {
        val author = rust.nostr.sdk.Keys.generate().publicKey().toHex()
        val opened = mutableListOf<String>()
        // Records opened URIs instead of launching a browser, so the web fallbacks can be
        // asserted.
        val uriHandler = object : UriHandler {
            override fun openUri(uri: String) { opened += uri }
        }
        fun click(kind: Int, id: String) {
            val naddr = AddressRef(kind, author, id).toBech32()
            val segment = RichTextParser.parseCached("see nostr:$naddr").filterIsInstance<AddressSegment>().single()
            // OpenEventLinkAction reads its route navigator, link navigator and URI handler from
            // state holders; a click sends the address either to an in-app route or to the URI
            // handler depending on the event kind.
            OpenEventLinkAction(segment, null, mutableStateOf<Any>(RouteNavigationLambda(nav, 4.toByte())),
                mutableStateOf<Any>(LinkNavigator(nav, 27.toByte())), mutableStateOf<Any>(uriHandler))
                .onClick(LinkAnnotation.Clickable("naddr", null, null))
        }

        click(30000, "friends")
        assertEquals("list/{address}", nav.currentDestination?.route)
        // Kind 30000 opens the list screen with the address as kind:author:identifier.
        assertEquals("30000:$author:friends", nav.currentBackStackEntry?.arguments?.getString("address"))

        click(30023, "essay")
        assertEquals("article/{naddr}?foreign={foreign}", nav.currentDestination?.route)
        // Kind 30023 opens the article route with the naddr and foreign set to true.
        assertEquals(listOf(AddressRef(30023, author, "essay").toBech32(), "true"),
            nav.currentBackStackEntry?.arguments?.let { listOf(it.getString("naddr"), it.getString("foreign")) })

        click(30311, "live")
        click(31922, "meetup")
        // Kinds 30311 and 31922 have no in-app screen and go to web pages, each to a different
        // site plus the naddr, recorded in click order.
        assertEquals(listOf("https://zap.stream/" + AddressRef(30311, author, "live").toBech32(),
            "https://njump.me/" + AddressRef(31922, author, "meetup").toBech32()), opened)
    }

    private val host = object : LifecycleOwner {
        // createUnsafe skips the main-thread check so the test thread can set the state; starting
        // at RESUMED lets back-stack entries reach RESUMED too.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun listEditorClosesToTheListOrPastADeletedList() {
        // Popping and lifecycle checks need the controller attached to a lifecycle owner.
        nav.setLifecycleOwner(host)
        val list = "30000:${"b".repeat(64)}:friends"
        LinkNavigator(nav, 27.toByte()).invoke(ListAddress.parse(list)!!)
        // The list and then its editor are opened, so list-edit sits above list with the same
        // address.
        LinkNavigator(nav, 8.toByte()).invoke(ListAddress.parse(list)!!)
        assertEquals(list, nav.currentBackStackEntry?.arguments?.getString("address"))
        // Saved: back to the list. Deleted: the list's own screen goes too.
        LinkNavigator(nav, 18.toByte()).invoke(false)
        assertEquals("list/{address}", nav.currentDestination?.route)
        // The first editor was closed, so a second one is opened over the list, which is still on
        // the stack, before testing the deleted case.
        LinkNavigator(nav, 8.toByte()).invoke(ListAddress.parse(list)!!)
        LinkNavigator(nav, 18.toByte()).invoke(true)
        assertEquals("feed", nav.currentDestination?.route)
    }

    @Test
    fun settingsStepRunsOnlyFromTheResumedScreen() {
        nav.setLifecycleOwner(host)
        val feed = nav.currentBackStackEntry!!
        // STARTED is below RESUMED, so the feed entry is not resumed and the action must do
        // nothing; once the host is RESUMED again, the same call navigates to muted.
        host.lifecycle.currentState = Lifecycle.State.STARTED
        KeyWriteAction(feed, nav, 2.toByte()).invoke()
        assertEquals("feed", nav.currentDestination?.route)
        host.lifecycle.currentState = Lifecycle.State.RESUMED
        KeyWriteAction(feed, nav, 2.toByte()).invoke()
        assertEquals("muted", nav.currentDestination?.route)
    }
}
