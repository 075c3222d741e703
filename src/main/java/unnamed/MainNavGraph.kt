package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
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
        // part 25: the note cards' translation controls read the shell's translation handle.
        CompositionLocalProvider(TranslateComposablesKt.RelayPoolLocal provides rememberRelayPoolHandle()) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                MainNavGraph(
                    navController as NavHostController, session as Settings2,
                    openNote as (String, String?) -> Unit, openProfile as (String) -> Unit,
                )
            }
            MainBar(navController, goHome)
        }
        }
    }

    /** Called by the composable lambda ProfileScreen remembers around this object. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (graph as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * The shell's bottom bar (CollectionsBuilderKt.MainBottomBar) under the graph: the feed tab is
 * selected on the feed route and goes home; the search tab is selected on the search route and
 * opens it. The other tabs' screens aren't in the build yet (no route of the graph shows them),
 * so their taps open nothing.
 */
@Composable
private fun MainBar(navController: NavController, goHome: Function0<*>) {
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    val none = remember { {} }
    // part 27: the Search tab opens the search route without a query (once: tapping it again on
    // the search screen keeps that screen).
    val openSearch = remember(navController) { { navController.navigate("search") { launchSingleTop = true } } }
    val tab = when {
        route == "feed" -> MainTab.FEED
        route?.startsWith("search") == true -> MainTab.SEARCH
        else -> null
    }
    CollectionsBuilderKt.MainBottomBar(
        tab, 0, 0, goHome, openSearch, none, none, none,
        WindowInsets.navigationBars, currentComposer, 0,
    )
}

/**
 * The routes the app navigates to, each wired to the screen the tree has for it. "feed" is the
 * start (ProfileScreen's feed effect waits for it): the home feed's FeedContent over [session]
 * (FeedRoute), opening notes and profiles through [openNote] and [openProfile]. Not yet: the
 * settings routes ("settings?section=" and "settings/{page}?focus="), which RouteNavigator kind 8
 * registers over RouteContentRenderer's pages; those pages are held nowhere in the first commit, so
 * they join with the settings layer.
 */
@Composable
fun MainNavGraph(
    navController: NavHostController,
    session: Settings2,
    openNote: (String, String?) -> Unit,
    openProfile: (String) -> Unit,
) {
    NavHost(navController, startDestination = "feed") {
        composable("feed") { FeedRoute(session, navController, openNote, openProfile) }
        composable("about") { CollectionsBuilderKt.AboutScreen(0, currentComposer) }
        // part 27: people (search, the Search tab opening it without q; profiles)
        composable("search?q={q}", listOf(navArgument("q") { type = NavType.StringType; nullable = true })) {
            SearchScreen(openNote, openProfile)
        }
        composable("profile/{npub}") { entry -> ProfilePage(entry.arguments?.getString("npub").orEmpty()) }
    }
}
