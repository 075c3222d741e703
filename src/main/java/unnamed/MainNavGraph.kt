package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/**
 * The content AppUtils.ProfileScreen draws inside its locals: the app's navigation graph on the
 * screen's controller, for ProfileScreen's session. ProfileScreen builds it with kind 0 and its
 * navigation callbacks; the feed takes the session and the note and profile callbacks.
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
        MainNavGraph(
            navController as NavHostController, session as Settings2,
            openNote as (String, String?) -> Unit, openProfile as (String) -> Unit,
        )
    }

    /** Called by the composable lambda ProfileScreen remembers around this object. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (graph as (Composer, Int) -> Unit)(composer, changed)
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
    }
}
