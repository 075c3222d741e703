/*
 * A zero-argument function whose result depends on a kind byte chosen at construction. Kind 0
 * builds a false state, kind 1 calls ReplaceGroup.h with 1000, and kind 2 returns a new mp.
 */
package unnamed;

import androidx.work.Worker;

import com.melneno.tips.watcher.WatcherInfo;

public final class ExpeditedWorkProvider implements Clock2 {
    public final byte kind;

    /**
     * This constructor always sets kind 3, so invoke on such an instance always throws.
     */
    public ExpeditedWorkProvider(Worker worker){
        this.kind = 3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StateFactory.S((Object)false);
            case 1:
                return ReplaceGroup.h(1000L);
            case 2: {
                WatcherInfo.Companion companion = WatcherInfo.Companion;
                return new mp(ei6.a);
            }
            default:
                // Any kind other than 0, 1 or 2 ends here, including every instance built from a
                // Worker.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    public ExpeditedWorkProvider(byte kind){
        this.kind = kind;
    }
}
