/*
 * When created, the activity points at a file named received in the app cache directory and
 * launches a TaskCoroutine, given the activity and that file, on the activity's coroutine scope.
 */
package com.melneno.app.share;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.TaskCoroutine;

public final class ShareActivity extends ComponentActivity {
    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        File file = new File(getCacheDir(), "received");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine(this, file, null, (byte) 26));
    }
}
