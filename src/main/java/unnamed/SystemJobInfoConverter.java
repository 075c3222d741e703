/*
 * Builds and keeps the ComponentName for SystemJobService, created from the application context of
 * whatever Context is passed in, so an activity or a service context gives the same component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public final ComponentName jobComponent;

    static {
        Logs.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context appContext, FactoryHandler accessor) {
        Context applicationContext = appContext.getApplicationContext();
        this.jobComponent = new ComponentName(applicationContext, (Class<?>) SystemJobService.class);
    }
}
