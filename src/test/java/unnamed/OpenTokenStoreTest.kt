package unnamed

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 2: notifications carry one token that MainActivity compares; it must be stable and kept on disk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OpenTokenStoreTest {
    @Test
    fun tokenIsCreatedOnceStoredAndGivenBack() {
        val context = RuntimeEnvironment.getApplication()
        // Another test in this JVM may have filled the process-wide cache: start as a new process does.
        OpenTokenStore::class.java.getDeclaredField("cachedToken").apply { isAccessible = true }.set(null, null)
        val token = OpenTokenStore.token(context)
        assertTrue(token, token.matches(Regex("[0-9a-f]{32}")))
        // The object's cache lives as long as the process; a new process reads this stored value back.
        assertEquals(token, context.getSharedPreferences("open_token", 0).getString("token", null))
        assertEquals(token, OpenTokenStore.token(context))
    }
}
