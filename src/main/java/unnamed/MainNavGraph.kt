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
 * screen's controller. ProfileScreen builds it with kind 0 and its navigation callbacks; none of
 * the graph's present entries takes them yet.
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
    private val graph: @Composable () -> Unit = { MainNavGraph(navController as NavHostController) }

    /** Called by the composable lambda ProfileScreen remembers around this object. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (graph as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * The routes the app navigates to, each wired to the screen the tree has for it. "feed" is the
 * start (ProfileScreen's feed effect waits for it); the settings routes ("settings?section=" and
 * "settings/{page}?focus=") are registered by RouteNavigator kind 8.
 */
@Composable
fun MainNavGraph(navController: NavHostController) {
    NavHost(navController, startDestination = "feed") {
        composable("about") { CollectionsBuilderKt.AboutScreen(0, currentComposer) }
        RouteNavigator(navController, 8).invoke(this)
    }
}
