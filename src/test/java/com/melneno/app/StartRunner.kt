package com.melneno.app

import android.graphics.Bitmap
import android.graphics.Canvas
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import unnamed.AndroidKeyStoreStandIn
import unnamed.NsecInput

/**
 * README's start command: MainActivity under Robolectric with MelnenoApp and the app graph
 * (StartHost). It prints what is on screen (the Compose semantics tree as text) and saves a
 * screenshot (app/target/start.png). -Dstart.nsec logs in first, the way the login screen does
 * (SessionManager.loginWithNsec); -Dstart.extras=key=value,... are the launch intent's extras.
 * The app's relay list points at a LoopbackRelay from stubs/ on this machine.
 */
@RunWith(StartHost::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartRunner {
    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        LoopbackRelay().start().use { relay ->
            val session = appGraph().stateHolder()
            runOnApp {
                session.applyRelays(listOf(relay.url))
                System.getProperty("start.nsec")?.takeIf { it.isNotBlank() }?.let { session.loginWithNsec(NsecInput(it), null) }
            }
            val extras = System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.associate {
                val (key, value) = it.split('=', limit = 2)
                key to (value.toBooleanStrictOrNull() ?: value)
            }
            val activity = startMain(extras)
            println(screenText(activity))
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: app/target/start.png")
        }
    }
}
