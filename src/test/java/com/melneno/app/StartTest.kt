package com.melneno.app

import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import unnamed.AndroidKeyStoreStandIn

/**
 * Job 1, through the program's start (MainActivity with MelnenoApp and its graph, StartHost): with
 * no saved account the start shows the login screen.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun withNoSavedAccountTheStartShowsTheLoginScreen() {
        val screen = screenText(startMain())
        assertTrue(screen, "#login-secret-button" in screen)
        assertTrue(screen, "#feed-list" !in screen)
    }
}
