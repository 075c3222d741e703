/*
 * When created, the activity points at a file named received in the app cache directory and
 * launches a TaskCoroutine, given the activity and that file, on the activity's coroutine scope.
 */
package com.melneno.app.share;

import android.os.Bundle;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.ShareCompanion;
import unnamed.TaskCoroutine;

public final class ShareActivity extends BaseActivity {
    private static final ShareCompanion Companion = new ShareCompanion();
    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        File file = new File(getCacheDir(), "received");
        Coroutines.launch(AppUtils.getOrCreateScope(this), null, null, new TaskCoroutine(this, file, null, (byte) 26), 3);
    }
}
