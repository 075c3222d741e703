package com.melneno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.freehaven.tor.control.TorControlConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowProcess;
import org.torproject.jni.TorService;

/**
 * The :tor service over the Tor stand-in: its own control thread (TorControlSwap) reaches tor's
 * control socket and keeps the authenticated connection where the library keeps it; destroying
 * the service ends tor and, after it, the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = HostLocalSocket.class) // MelnenoApp is not needed here
@ConscryptMode(ConscryptMode.Mode.OFF) // plain tests in this JVM load android.os.Build outside the sandbox
public class TorProcessServiceTest {
    @Test
    public void swappedControlThreadConnectsToTorAndDestroyEndsIt() throws Exception {
        // TorService has no "destroyed" field (as in tor-android 0.4.8.19): the swap goes ahead without it.
        ServiceController<TorProcessService> controller = Robolectric.buildService(TorProcessService.class).create();
        Field field = TorService.class.getDeclaredField("controlPortThread");
        field.setAccessible(true);
        Thread control = (Thread) field.get(controller.get());
        assertEquals("TorControlSwap", control.getName());
        assertTrue(control.isDaemon());
        // The tor thread starts this thread later: wait for the connection it keeps, not for its end.
        Field connection = TorService.class.getDeclaredField("torControlConnection");
        connection.setAccessible(true);
        within(20, () -> connection.get(controller.get()) != null);
        TorControlConnection tor = (TorControlConnection) connection.get(controller.get());
        assertNotNull(tor);
        assertTrue(tor.getInfo("status/bootstrap-phase").contains("BOOTSTRAP"));

        // After destroy tor ends (its thread returns, STOPPING) and the service ends its own process.
        controller.destroy();
        Field torField = TorService.class.getDeclaredField("torThread");
        torField.setAccessible(true);
        Thread torThread = (Thread) torField.get(controller.get());
        within(20, () -> !torThread.isAlive());
        assertFalse(torThread.isAlive());
        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent.add(intent.getAction().equals(TorService.ACTION_STATUS) ? intent.getStringExtra(TorService.EXTRA_STATUS) : "ERROR");
        }
        assertEquals("STARTING", sent.get(0));
        assertEquals(Set.of("STARTING", "OFF", "STOPPING"), new HashSet<>(sent));
        within(20, () -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Polls [done], which other threads make true, every 20 ms until it holds or [seconds] have passed. */
    private static void within(int seconds, Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (!done.call() && System.nanoTime() < end) Thread.sleep(20);
    }
}
