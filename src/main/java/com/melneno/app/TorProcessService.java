/*
 * Runs the Tor service from the org.torproject.jni library, but first swaps in its own control
 * port thread. Before the library's start-up, it looks up the base class's private fields for the
 * control port thread, its start latch, the Tor thread, the control connection and, if present, a
 * destroyed flag. It then stores a daemon thread named TorControlSwap in the control port thread
 * field, handing that thread the fields, the service and the control socket path. If a required
 * field is missing or the write fails, it logs a warning and the library's own thread runs. After
 * the library has shut down, onDestroy starts one more daemon thread.
 */
package com.melneno.app;

import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import net.freehaven.tor.control.TorControlConnection;

import org.torproject.jni.TorService;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import unnamed.FieldLookup;
import unnamed.SwapAction;
import unnamed.TorServiceFields;

public final class TorProcessService extends TorService {

    @Override
    public final void onCreate() {
        // The socket path sits under the service's private "TorService" directory, opened in mode
        // 0, and is passed to the replacement thread.
        File controlRef = new File(this.getDir("TorService", 0), "data/ControlSocket");
        String controlSocket = controlRef.getAbsolutePath();
        controlSocket.getClass();
        boolean swapped = false;
        // replace the library's control port thread through reflection
        Class serviceClass = TorProcessService.class.getSuperclass();
        if (serviceClass != null) {
            Object fieldsRaw;
            try {
                Field controlPortThread = FieldLookup.find(serviceClass, "controlPortThread", Thread.class);
                Field controlPortThreadStarted = FieldLookup.find(serviceClass, "controlPortThreadStarted", CountDownLatch.class);
                Field torThread = FieldLookup.find(serviceClass, "torThread", Thread.class);
                Field torControlConnection = FieldLookup.find(serviceClass, "torControlConnection", TorControlConnection.class);

                // The destroyed flag is optional: if its lookup fails, the field becomes null
                // instead of aborting, so the bundle still forms from the four required fields.
                Object destroyedRaw;
                try {
                    Class booleanClass = Boolean.TYPE;
                    booleanClass.getClass();
                    destroyedRaw = FieldLookup.find(serviceClass, "destroyed", booleanClass);
                } catch (Throwable error) {
                    destroyedRaw = ResultKt.createFailure(error);
                }
                Field destroyedField = (Field) (destroyedRaw instanceof Result.Failure ? null : destroyedRaw);
                fieldsRaw = new TorServiceFields(controlPortThread, controlPortThreadStarted, torThread, torControlConnection, destroyedField);
            } catch (Throwable error) {
                fieldsRaw = ResultKt.createFailure(error);
            }
            TorServiceFields fields = (TorServiceFields) (fieldsRaw instanceof Result.Failure ? null : fieldsRaw);
            if (fields != null) {
                Object swapResult;
                try {
                    Field controlThreadField = fields.controlPortThread;
                    // The write happens before super.onCreate at the end of this method, so by
                    // then the field already holds this thread; as a daemon thread it does not
                    // keep the JVM alive.
                    Thread control = new Thread(new SwapAction(fields, this, controlSocket, (byte) 10), "TorControlSwap");
                    control.setDaemon(true);
                    controlThreadField.set(this, control);
                    swapResult = Unit.INSTANCE;
                } catch (Throwable error) {
                    swapResult = ResultKt.createFailure(error);
                }
                // swapped becomes true only when the thread was built and the field write
                // succeeded.
                swapped = !(swapResult instanceof Result.Failure);
            }
        }
        if (!swapped) Log.w((String) "TorControlSwap", (String) "not swapped, the library's control thread runs");
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This thread starts only after super.onDestroy has returned, and as a daemon thread it
        // does not hold the process open. It waits 300 ms, then ends this :tor process.
        Runnable task = () -> { android.os.SystemClock.sleep(300); android.os.Process.killProcess(android.os.Process.myPid()); };
        Thread reaper = new Thread(task);
        reaper.setDaemon(true);
        reaper.start();
    }

    public static final int NO_FLAGS = 0;
}
