package com.melneno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

/** The :tor service where tor can't run: its own control thread runs and ends, the service stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // MelnenoApp is not in the build yet
@ConscryptMode(ConscryptMode.Mode.OFF) // plain tests in this JVM load android.os.Build outside the sandbox
public class TorProcessServiceTest {
    @Test
    public void swappedControlThreadEndsWhenTorCannotStart() throws Exception {
        // TorService has no "destroyed" field (as in tor-android 0.4.8.19): the swap goes ahead without it.
        ServiceController<TorProcessService> controller = Robolectric.buildService(TorProcessService.class).create();
        Field field = TorService.class.getDeclaredField("controlPortThread");
        field.setAccessible(true);
        Thread control = (Thread) field.get(controller.get());
        assertEquals("TorControlSwap", control.getName());
        assertTrue(control.isDaemon());
        control.join(5000);
        assertFalse(control.isAlive());
        Field torField = TorService.class.getDeclaredField("torThread");
        torField.setAccessible(true);
        Thread tor = (Thread) torField.get(controller.get());
        tor.join(5000);
        assertFalse(tor.isAlive());

        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent.add(intent.getAction().equals(TorService.ACTION_STATUS) ? intent.getStringExtra(TorService.EXTRA_STATUS) : "ERROR");
        }
        assertEquals(List.of("STARTING", "ERROR", "STOPPING"), sent);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // After destroy the service ends its own process.
        controller.destroy();
        for (int i = 0; i < 50 && !ShadowProcess.wasKilled(Process.myPid()); i++) Thread.sleep(100);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
