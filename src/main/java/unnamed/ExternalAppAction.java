/*
 * Runs one of eight context-bound actions, chosen by classId, when perform is called: opening a
 * store page, restarting MainActivity, opening per-app language settings, checking for a
 * translator app and its service, reporting half the available memory, and three delegated calls.
 * Intent failures are caught, and each action returns Unit or its computed value.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.melneno.app.MainActivity;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

public final class ExternalAppAction implements Action {
    public final byte classId;
    public final Context context;

    /**
     * The tag is never read; this constructor always selects case 6.
     */
    public ExternalAppAction(Context context, DefaultConstructorMarker tag) {
        this.classId = 6;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
                // context is not an activity.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.signerapp")).addFlags(268435456);
                try {
                    this.context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // Only a missing handler for the first intent leads here; a web page is then
                    // tried, and any error from that attempt is ignored.
                    try {
                        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://downloads.example/signer/releases")).addFlags(268435456));
                    } catch (Throwable unused2) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                // makeRestartActivityTask starts MainActivity as the root of a fresh task.
                this.context.startActivity(Intent.makeRestartActivityTask(new ComponentName(this.context, (Class<?>) MainActivity.class)));
                return Unit.INSTANCE;
            case 2:
                // The per-app language settings screen exists only from API 33; on older devices,
                // or when nothing handles the intent, this does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        this.context.startActivity(new Intent("android.settings.APP_LOCALE_SETTINGS", Uri.fromParts("package", this.context.getPackageName(), null)));
                    } catch (ActivityNotFoundException unused3) {
                    }
                }
                return Unit.INSTANCE;
            case 3: {
                Object missing = TranslateMode.MISSING;
                TagCollector.Companion companion = TagCollector.Companion;
                Context applicationContext = this.context.getApplicationContext();
                companion.getClass();
                Object status;
                try {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    // Gives MISSING when the package is not installed, READY when it is installed
                    // with a resolvable service, and TOO_OLD when it is installed without that
                    // service.
                    if (!PackageUtils.isInstalled(applicationContext, "dev.example.translator")) {
                        status = missing;
                    } else {
                        Intent serviceIntent = new Intent("dev.example.translator.ITranslationService").setPackage("dev.example.translator");
                        if (packageManager.resolveService(serviceIntent, 0) != null) {
                            status = TranslateMode.READY;
                        } else {
                            // Installed but without the service: throws if the package is gone.
                            packageManager.getPackageInfo("dev.example.translator", 0);
                            status = TranslateMode.TOO_OLD;
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable is wrapped in ResultFailure and then reported as MISSING
                    // below.
                    status = new Result.Failure(e);
                }
                return (TranslateMode) (!(status instanceof Result.Failure) ? status : missing);
            }
            case 4:
                Context context = this.context;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(ActivityManager.class);
                if (activityManager != null) {
                    activityManager.getMemoryInfo(memoryInfo);
                }
                long j = memoryInfo.availMem;
                // Half of availMem is returned, so 800 bytes gives 400; if no ActivityManager was
                // obtained, availMem stays 0 and Long.MAX_VALUE is returned instead.
                return j > 0 ? Long.valueOf(j / 2) : Long.MAX_VALUE;
            case 5:
                return ActionHelperAlt.checkStatus(this.context);
            case 6:
                return CoroutineBuilders.launchApp(this.context, "melneno");
            default:
                TranslateComposablesKt.openTranslatorStore(this.context);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any byte above 6 or below 0 reaches the default branch, which opens the translator store.
     */
    public ExternalAppAction(Context context, byte b) {
        this.classId = b;
        this.context = context;
    }
}
