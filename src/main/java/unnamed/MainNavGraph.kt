package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.navigation

/**
 * The content AppUtils.ProfileScreen draws inside its locals: the app's navigation graph on the
 * screen's controller, for ProfileScreen's session, above the shell's bottom bar. ProfileScreen
 * builds it with kind 0 and its navigation callbacks; the feed takes the session and the note and
 * profile callbacks, the bar's feed tab goHome.
 */
@Suppress("ClassName")
class rm3(
    @JvmField val navController: NavController,
    @JvmField val session: Any?,
    @JvmField val goBack: Function0<*>,
    @JvmField val goHome: Function0<*>,
    @JvmField val openNote: Function2<*, *, *>,
    @JvmField val openProfile: Function1<*, *>,
    @JvmField val openAddress: Function2<*, *, *>,
    @JvmField val kind: Byte,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val graph: @Composable () -> Unit = {
        // The note cards' translation controls read the shell's translation handle; an
        // address card's click opens an article (RouteNavigationLambda 4), else the address's
        // route as the shell resolves it for naddr links (HeaderAssets' opener and resolver).
        val openAddress = HeaderAssets.LocalOpenAddress.current as Function2<Any?, Any?, Any?>?
        val resolveAddress = HeaderAssets.LocalResolveAddress.current as Function1<Any?, Any?>?
        CompositionLocalProvider(
            TranslateComposablesKt.RelayPoolLocal provides rememberRelayPoolHandle(),
            (AddressCardKt.AddressClickLocal as androidx.compose.runtime.ProvidableCompositionLocal<Any?>) provides remember(navController) { RouteNavigationLambda(navController, 4) },
            (AddressCardKt.AddressRefLocal as androidx.compose.runtime.ProvidableCompositionLocal<Any?>) provides
                remember(openAddress, resolveAddress) {
                    { ref: com.melneno.nostr.model.AddressRef -> (resolveAddress?.invoke(ref) as String?)?.let { openAddress?.invoke(ref, it) }; Unit }
                },
        ) {
        val messages = rememberMessages(session as Settings2)
        val notifications = rememberNotifications(session)
        // The notifications are no route of the app: the tab shows them over the graph until another tab or back.
        val notificationsOpen = remember { mutableStateOf(false) }
        NotificationBadgeEffect(messages.config)
        BackHandler(notificationsOpen.value) { notificationsOpen.value = false }
        // A row's thread or profile leaves the list over the entry it was shown on; back to
        // that entry shows it again, as back from a tab's thread returns to that tab (the feed tab drops it).
        val listUnder = remember { mutableStateOf<String?>(null) }
        val entryId = (navController as NavHostController).currentBackStackEntryAsState().value?.id
        LaunchedEffect(entryId) { if (entryId != null && entryId == listUnder.value) { listUnder.value = null; notificationsOpen.value = true } }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                MainNavGraph(
                    navController as NavHostController, session,
                    openNote as (String, String?) -> Unit, openProfile as (String) -> Unit,
                    messages,
                )
                if (notificationsOpen.value) {
                    // A row opens its note's thread or its author's profile over the graph, which the list leaves.
                    NotificationsScreen(
                        notifications, messages.config,
                        { id -> listUnder.value = navController.currentBackStackEntry?.id; notificationsOpen.value = false; (openNote as (String, String?) -> Unit)(id, null) },
                        { pubkey -> listUnder.value = navController.currentBackStackEntry?.id; notificationsOpen.value = false; (openProfile as (String) -> Unit)(pubkey) },
                    )
                }
                OpenPendingRoute(navController)
            }
            MainBar(navController, remember(goHome) { { listUnder.value = null; goHome.invoke() } }, messages, notifications, notificationsOpen)
        }
        }
    }

    /** Called by the composable lambda ProfileScreen remembers around this object. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (graph as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * The shell's bottom bar (CollectionsBuilderKt.MainBottomBar) under the graph: the feed tab is
 * selected on the feed route and goes home; each other tab is selected on its route and opens it.
 * On the Bookmarks, Messages, Notifications and Search screens the first commit's tab bar draws it
 * (ComposableContent over the bars state [bars]: the four other tabs, the screen's own tab brings
 * the bars back, and the unread messages).
 */
@Composable
private fun MainBar(
    navController: NavController, goHome: Function0<*>, messages: SessionController, notifications: NotificationsViewModel,
    notificationsOpen: MutableState<Boolean>,
) {
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // The Search tab opens the search route without a query (once: tapping it again on
    // the search screen keeps that screen).
    val openSearch = remember(navController) {
        { notificationsOpen.value = false; navController.navigate("search") { launchSingleTop = true } }
    }
    // The Bookmarks tab opens the account's bookmarks.
    val openBookmarks = remember(navController) {
        { notificationsOpen.value = false; navController.navigate("bookmarks") { launchSingleTop = true } }
    }
    // The Messages and Notifications tabs open their lists; their badges count what is unread.
    val openMessages = remember(navController) {
        { notificationsOpen.value = false; navController.navigate("messages") { launchSingleTop = true } }
    }
    val home = remember(goHome) { { notificationsOpen.value = false; goHome.invoke() } }
    val unreadMessages by messages.sessionManager.unread.collectAsState()
    val openNotifications = remember { { notificationsOpen.value = true } }
    val notificationCount by notifications.notificationsState.collectAsState()
    val tab = when {
        notificationsOpen.value -> MainTab.NOTIFICATIONS
        route == "feed" -> MainTab.FEED
        route?.startsWith("search") == true -> MainTab.SEARCH
        route == "bookmarks" -> MainTab.BOOKMARKS
        route == "messages" || route?.startsWith("dm/") == true -> MainTab.MESSAGES
        else -> null
    }
    val bars = remember { FeedScreenTypes.de2() }
    val unread = remember { mutableStateOf(0) }
    unread.value = unreadMessages
    // ComposableContent's kinds: 0 Bookmarks, 3 Messages, 4 Notifications, 6 Search; its four actions
    // are the other tabs in the bar's order.
    val tabBar = when (tab) {
        MainTab.BOOKMARKS -> ComposableContent(bars, home, openSearch, openMessages, openNotifications, unread, 0)
        MainTab.MESSAGES -> ComposableContent(bars, home, openSearch, openBookmarks, openNotifications, unread, 3)
        MainTab.NOTIFICATIONS -> ComposableContent(bars, home, openSearch, openBookmarks, openMessages, unread, 4)
        MainTab.SEARCH -> ComposableContent(bars, home, openBookmarks, openMessages, openNotifications, unread, 6)
        else -> null
    }
    key(tab) {
        if (tabBar != null) {
            tabBar.invoke(currentComposer, 0)
        } else {
            CollectionsBuilderKt.MainBottomBar(
                tab, notificationCount as Int, unreadMessages, home, openSearch, openBookmarks, openMessages, openNotifications,
                WindowInsets.navigationBars, currentComposer, 0,
            )
        }
    }
}

/**
 * The routes the app navigates to, each wired to the screen the tree has for it. "feed" is the
 * start (ProfileScreen's feed effect waits for it): the home feed's FeedContent over [session]
 * (FeedRoute), opening notes and profiles through [openNote] and [openProfile]. The settings
 * routes ("settings?section=" and "settings/{page}?focus=") stand in "settings-graph", which
 * RouteNavigator kind 8 fills.
 */
@Composable
fun MainNavGraph(
    navController: NavHostController,
    session: Settings2,
    openNote: (String, String?) -> Unit,
    openProfile: (String) -> Unit,
    messages: SessionController,
) {
    OpenSharedCompose(navController) // A share into the app opens the composer
    NavHost(navController, startDestination = "feed") {
        composable("feed") { FeedRoute(session, navController, openNote, openProfile) }
        composable("about") { CollectionsBuilderKt.AboutScreen(0, currentComposer) }
        // Monero tips (the wallet and watcher setup)
        composable(
            "monero-setup?intro={intro}&upgrade={upgrade}",
            listOf(
                navArgument("intro") { type = NavType.BoolType; defaultValue = false },
                navArgument("upgrade") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            val args = entry.arguments
            MoneroSetupRoute(session, args?.getBoolean("intro") == true, args?.getBoolean("upgrade") == true) { navController.popBackStack() }
        }
        // Account (show-key)
        composable("show-key") { ShowKeyRoute(session, navController) }
        // The note routes (NoteRoutes.kt): a note's thread, the composer and an article.
        composable("thread/{id}") { entry ->
            ThreadRoute(entry.arguments?.getString("id").orEmpty(), navController, openNote, openProfile)
        }
        composable(
            "compose?replyTo={replyTo}&quote={quote}&text={text}&article={article}&parent={parent}",
            listOf("replyTo", "quote", "text", "article", "parent").map { name ->
                navArgument(name) { type = NavType.StringType; nullable = true; defaultValue = null }
            },
        ) { entry ->
            val args = entry.arguments
            ComposeRoute(
                args?.getString("replyTo"), args?.getString("quote"), args?.getString("text"), navController,
                args?.getString("article"), args?.getString("parent"),
            )
        }
        composable(
            "article/{naddr}?foreign={foreign}",
            listOf(navArgument("foreign") { type = NavType.BoolType; defaultValue = true }),
        ) { entry -> ArticleRoute(entry.arguments?.getString("naddr").orEmpty(), navController, openNote, openProfile) }
        // The media viewer (MediaViewer.kt): a note's or a link's pictures, a video.
        composable(
            "media-urls?u={u}&i={i}",
            listOf(navArgument("u") { type = NavType.StringType; defaultValue = "" }, navArgument("i") { type = NavType.IntType; defaultValue = 0 }),
        ) { entry -> MediaViewerRoute(entry.arguments?.getString("u").orEmpty(), entry.arguments?.getInt("i") ?: 0, navController) }
        composable("media/{id}/{index}", listOf(navArgument("index") { type = NavType.IntType })) { entry ->
            NoteMediaRoute(entry.arguments?.getString("id").orEmpty(), entry.arguments?.getInt("index") ?: 0, navController)
        }
        composable("video?url={url}", listOf(navArgument("url") { type = NavType.StringType; defaultValue = "" })) { entry ->
            VideoRoute(entry.arguments?.getString("url").orEmpty())
        }
        // People (search, the Search tab opening it without q; profiles)
        composable("search?q={q}", listOf(navArgument("q") { type = NavType.StringType; nullable = true })) {
            SearchScreen(openNote, openProfile, navController)
        }
        // The first commit's profile screen (ProfileRoute.kt)
        composable("profile/{npub}") { ProfileRoute(navController, openNote, openProfile) }
        composable("list/{address}") { ListRoute(navController, openNote, openProfile) }
        composable(
            "list-edit?address={address}&add={add}",
            listOf("address", "add").map { name -> navArgument(name) { type = NavType.StringType; nullable = true; defaultValue = null } },
        ) { entry ->
            ListEditPage(entry.arguments?.getString("address"), entry.arguments?.getString("add"), navController)
        }
        composable(
            "follows/{npub}?followers={followers}",
            listOf(navArgument("followers") { type = NavType.BoolType; defaultValue = false }),
        ) { entry -> FollowsPage(entry.arguments?.getString("npub").orEmpty(), entry.arguments?.getBoolean("followers") == true, openProfile) }
        // (the Bookmarks tab, the muted accounts and threads)
        composable("bookmarks") { BookmarksScreen(openNote, openProfile, navController) }
        composable("muted") { MutedPage() }
        composable("muted-threads") { MutedThreadsPage() }
        // The settings graph the feed header's gear opens: RouteNavigator kind 8 registers
        // its destinations, the settings hub and search ("settings?section=") and one page each
        // ("settings/{page}?focus="), over one settings view model the graph's entry holds.
        navigation(startDestination = "settings?section={section}", route = "settings-graph") {
            RouteNavigator(navController, 8).invoke(this)
        }
        // The conversation list and the chat with one peer, over the account's SessionController.
        composable("messages") { MessagesScreen(messages) { peer -> navController.navigate("dm/" + KeyEncoder.encode(peer)) } }
        composable("dm/{peer}") { entry -> ChatScreen(messages, entry.arguments?.getString("peer").orEmpty()) }
    }
}
