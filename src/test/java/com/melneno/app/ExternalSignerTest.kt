package com.melneno.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import com.melneno.nostr.nip55.Nip55
import com.melneno.stubs.relay.LoopbackRelay
import com.melneno.stubs.signer.SignerAppStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import unnamed.AndroidKeyStoreStandIn
import unnamed.SessionLoggedIn

/**
 * Job 4, through the program's start: with the signer app (its stand-in) installed, the login
 * screen's signer button asks it for its key through MainActivity's activity launcher and logs in
 * as that key; a note written then is signed by the signer app (its SIGN_EVENT provider) and
 * reaches the relay. The Account page's renew row asks the signer app for its key again; a signer
 * that doesn't answer is said to be out of reach.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExternalSignerTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() {
        stopMain()
        SignerAppStandIn.current = null
    }

    @Test
    fun theSignerButtonLogsInWithTheSignerAppsKeyAndItSignsTheNotes() = LoopbackRelay().start().use { relay ->
        val signer = install()
        val session = appGraph().stateHolder()
        runOnApp { session.applyRelays(listOf(relay.url)) }
        val activity = startMain()
        shown(activity, 5, "#login-amber")
        click(activity, "login-amber")
        settle(5) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("get_public_key", request.intent.getStringExtra("type"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, signer.answer(request.intent))
        settle(30) { session.state.value is SessionLoggedIn }
        assertEquals(signer.keys.publicKey().toHex(), (session.state.value as SessionLoggedIn).session.pubkey)

        shown(activity, 5, "#feed-list")
        navController(activity).navigate("compose")
        shown(activity, 5, "#compose-text")
        type(activity, "compose-text", "Signed by the signer app")
        click(activity, "compose-send")
        val notes = { relay.events().filter { it.kind().asU16().toInt() == 1 && it.content() == "Signed by the signer app" } }
        settle(30) { notes().isNotEmpty() }
        assertTrue(notes().single().let { it.verify() && it.author().toHex() == signer.keys.publicKey().toHex() })

        // The Account page offers the signer's renew row in place of show-key; it asks the signer app again.
        openAccountPage(activity)
        assertFalse(screenText(activity), "#settings-show-key" in screenText(activity))
        click(activity, "settings-amber-renew")
        settle(5) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val renew = shadowOf(activity).nextStartedActivityForResult
        assertEquals("get_public_key", renew.intent.getStringExtra("type"))
        shadowOf(activity).receiveResult(renew.intent, Activity.RESULT_CANCELED, null)
        shown(activity, 10, "The signer app could not be reached")
    }

    /** The signer app as the device has it: an activity answering "nostrsigner:" and its SIGN_EVENT provider. */
    private fun install(): SignerAppStandIn {
        val signer = SignerAppStandIn().also { SignerAppStandIn.current = it }
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = signer.packageName
            applicationInfo = ApplicationInfo().apply { packageName = signer.packageName }
        })
        packages.addResolveInfoForIntent(Nip55.publicKeyRequest(), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = signer.packageName; name = "SignerActivity" }
        })
        val provider = ProviderInfo().apply {
            authority = signer.packageName + ".SIGN_EVENT"
            packageName = signer.packageName
            applicationInfo = ApplicationInfo().apply { packageName = signer.packageName }
            name = SignerAppStandIn.SignEventProvider::class.java.name
        }
        packages.addOrUpdateProvider(provider)
        Robolectric.buildContentProvider(SignerAppStandIn.SignEventProvider::class.java).create(provider)
        return signer
    }
}
