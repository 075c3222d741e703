/*
 * The application's no-argument lambdas for its image loader, one per kind: 0 builds the
 * process-wide set of image URLs the server reported gone (MelnenoApp.sharedCache holds it
 * lazily), 1 hands that set out, 2 the content resolver media models are read through, 3 the
 * application context video frames are extracted with.
 */
package unnamed;

import com.melneno.app.MelnenoApp;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class AppProvider implements Function0<Object> {
    public final MelnenoApp app;
    public final byte kind;

    public AppProvider(MelnenoApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
            case 1:
                return app.sharedCache.getValue();
            case 2:
                return app.getContentResolver();
            default:
                return app.getApplicationContext();
        }
    }
}
