package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The shell MainActivity draws: the theme around Tor's setup layer, which supplies the shared Tor
 * state to everything below it, and inside it ThreadScreen, which shows the session's state:
 * loading, then the start and login screens, then the account's profile screen with its
 * navigation and bottom bar. Both view models come from the activity's view-model factory.
 */
class MainShell {
    @Composable
    fun Content() {
        MaterialTheme {
            val tor: DeferredState = viewModel()
            val session: ThreadSession = viewModel()
            val content = remember(session) {
                composableLambdaInstance(CONTENT_KEY, true) { composer: Composer, _: Int ->
                    AppUtils.ThreadScreen(session, composer, 0)
                }
            }
            TorUiKt.TorSetupContent(tor, content, currentComposer, 0)
        }
    }

    private companion object {
        const val CONTENT_KEY = 0x6d61696e
    }
}
