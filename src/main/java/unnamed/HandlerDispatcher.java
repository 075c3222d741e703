/*
 * Posts work to an Android Handler on behalf of a VideoSurfaceListener, wrapping each event in a
 * runnable that carries this dispatcher. With kind 1 a null callback leaves no handler, which
 * silently turns both post methods into no-ops; any other kind keeps the handler as given.
 */
package unnamed;

import android.os.Handler;

public final class HandlerDispatcher {

    public final Handler handler;
    public final VideoSurfaceListener callback;

    public HandlerDispatcher(Handler handler, VideoSurfaceListener callback, byte kind) {
        switch (kind) {
            case 1:
                // Without a callback there is nothing to post to, so the handler is dropped.
                Handler handler2;
                if (callback != null) {
                    // getClass throws NullPointerException for a null handler, so kind 1 requires
                    // a handler whenever a callback is given.
                    handler.getClass();
                    handler2 = handler;
                } else {
                    handler2 = null;
                }
                this.handler = handler2;
                this.callback = callback;
                return;
            default:
                this.handler = handler;
                this.callback = callback;
                return;
        }
    }

    public void postEvent(PlaybackCounters event) {
        synchronized (event) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new EventRunnable(this, event, (byte) 3));
        }
    }

    public void postUpdate(TrackGroups groups) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new UpdateRunnable(this, groups, (byte) 12));
        }
    }
}
