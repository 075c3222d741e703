package com.melneno.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys
import unnamed.AndroidKeyStoreStandIn
import unnamed.SessionLoggedIn
import unnamed.SessionLoggedOut

/**
 * Job 7, through the program's start: the shell's "show-key" route shows the account's nsec and
 * exports it as an ncryptsec with a password; that ncryptsec logs in again on the login screen
 * with the password, and a wrong password is refused there.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShowKeyTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun showKeyShowsTheNsecAndExportsAnNcryptsecThatLogsInAgainWithItsPasswordOnly() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        val session = appGraph().stateHolder()
        val pubkey = (session.state.value as SessionLoggedIn).session.pubkey
        shown(activity, 5, "#feed-list")
        navController(activity).navigate("show-key")
        shown(activity, 5, "#show-key-nsec")
        val nsec = text(activity, "show-key-nsec")
        assertEquals(pubkey, Keys.parse(nsec).publicKey().toHex())

        type(activity, "show-key-backup-password", "correct horse")
        // A repetition that differs is marked as an error.
        type(activity, "show-key-backup-confirm", "wrong horse")
        assertTrue(screenNode(activity, "show-key-backup-confirm")!!.config.contains(SemanticsProperties.Error))
        type(activity, "show-key-backup-confirm", "correct horse")
        assertTrue(!screenNode(activity, "show-key-backup-confirm")!!.config.contains(SemanticsProperties.Error))
        click(activity, "show-key-backup")
        shown(activity, 30, "#show-key-ncryptsec")
        val ncryptsec = text(activity, "show-key-ncryptsec")
        assertTrue(ncryptsec, ncryptsec.startsWith("ncryptsec1"))

        runOnApp { session.signOut() }
        shown(activity, 10, "#login-secret-button")
        type(activity, "login-secret", ncryptsec)
        type(activity, "login-password", "wrong horse")
        click(activity, "login-secret-button")
        shown(activity, 30, "Wrong password")
        assertTrue(session.state.value is SessionLoggedOut)

        type(activity, "login-password", "correct horse")
        click(activity, "login-secret-button")
        settle(30) { session.state.value is SessionLoggedIn }
        assertEquals(pubkey, (session.state.value as SessionLoggedIn).session.pubkey)
    }
}

/**
 * Settles until [what] is on [activity]'s screen (failing with the screen when it isn't), laying
 * the screen out first each time: subcomposed content (a scaffold's bars and body) is composed by
 * the layout pass, which Robolectric's frames don't run on their own.
 */
internal fun shown(activity: MainActivity, seconds: Int, what: String) {
    settle(seconds) { layOut(activity); what in screenText(activity) }
    layOut(activity)
    assertTrue(screenText(activity), what in screenText(activity))
}

private fun layOut(activity: MainActivity) {
    val decor = activity.window.decorView
    fun root(v: View): View? =
        v.takeIf { it is RootForTest } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    root(decor)?.requestLayout()
    // A sheet's view that isn't attached to its window yet can't be measured; it is next time.
    runCatching {
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(decor.left, decor.top, decor.right, decor.bottom)
    }
}

internal fun text(activity: MainActivity, tag: String): String =
    screenNode(activity, tag)!!.config[SemanticsProperties.Text].joinToString("") { it.text }

internal fun type(activity: MainActivity, tag: String, value: String) {
    screenNode(activity, tag)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    settle(1)
    layOut(activity)
}

internal fun click(activity: MainActivity, tag: String) {
    screenNode(activity, tag)!!.config[SemanticsActions.OnClick].action!!()
    settle(1)
    layOut(activity)
}

/**
 * The shell's navigation controller, for opening a route whose opener isn't on the shell yet: the
 * controller observes the activity's lifecycle (NavHost hands it the activity as its lifecycle
 * owner), so it is found among the lifecycle's observers.
 */
internal fun navController(activity: MainActivity): NavController {
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(activity.lifecycle) as Iterable<*>
    for (entry in observers) {
        val observer = (entry as Map.Entry<*, *>).key ?: continue
        for (field in observer.javaClass.declaredFields) {
            val value = runCatching { field.isAccessible = true; field.get(observer) }.getOrNull()
            if (value is NavController) return value
        }
    }
    error("no navigation controller observes the activity")
}
