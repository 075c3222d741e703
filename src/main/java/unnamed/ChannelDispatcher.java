/*
 * Turns events into calls on one player callback, chosen by the kind byte fixed at construction:
 * kind 0 reports a Velocity's value as progress, and every other kind reports a Session's position
 * as a seek.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ChannelDispatcher implements Function1 {

    public final byte kind;
    public final PlayerCallback sink;

    public ChannelDispatcher(PlayerCallback sink, byte kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object event) {
        byte kind = this.kind;
        VoidResult result = VoidResult.INSTANCE;

        switch (kind) {
            case 0 -> { // Velocity -> onProgress
                sink.onProgress(((Velocity) event).value, Tag2.DEFAULT);
                return result;
            }
            case 1 -> { // Session -> onSeek
                Session p0 = (Session) event;
                sink.onSeek(SessionUtil.getPosition(p0, false));
                // The session is released only after its position has been read and delivered to
                // the callback.
                p0.release();
                return result;
            }
            default -> { // Session -> onSeek
                Session p0 = (Session) event;
                sink.onSeek(SessionUtil.getPosition(p0, false));
                p0.release();
                return result;
            }
        }
    }
}
