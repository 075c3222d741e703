/*
 * Routes raw Tor control events by a one-byte kind: kind 0 passes only STATUS_CLIENT bodies to a
 * StatusListener; other kinds do nothing.
 */
package unnamed;

import net.freehaven.tor.control.RawEventListener;

public final class TorEventForwarder implements RawEventListener {
    public final byte kind;
    public final Object target;

    public TorEventForwarder(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(String event, String body) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                StatusListener listener = (StatusListener) target;
                if (java.util.Objects.equals(event, "STATUS_CLIENT")) {
                    // A null body throws NullPointerException here, before the listener is called.
                    body.getClass();
                    listener.onStatus(body);
                    return;
                }
                return;
        }
    }
}
