/*
 * Tracks whether an instance is registered for timeout watching, with all state changes guarded by
 * the shared static lock j. h moves the state from 0 to 1 and hands the instance to af.z. i resets
 * the state to 0, takes the instance out of queue h if it is still queued, and reports whether it
 * had reached state 2. Calls must alternate h then i.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ku extends xy6 {
    public static ku i;
    public static final b40 h;
    public static final ReentrantLock j;
    public static final Condition k;
    // Idle timeout in milliseconds (60000).
    public static final char l;
    // Idle timeout in nanoseconds.
    public static final long m;
    // 0 = idle, 1 = queued, 2 = timed out.
    public byte e;
    public long g;
    public int f = -1;

    static {
        b40 queue = new b40((byte) 9, false);
        // The queue's backing array starts with room for 8 entries.
        queue.q = new ku[8];
        h = queue;
        j = new ReentrantLock();
        k = j.newCondition();
        l = '\uea60';
        m = 60000000000L;
    }

    public final void h() {
        long timeout = this.c;
        boolean hasDeadline = this.a;
        // With a zero c and a false a, h leaves the state at 0, so a later i returns false.
        if (timeout == 0L && !hasDeadline) {
            return;
        }
        ReentrantLock lock = ku.j;
        lock.lock();
        try {
            if (e != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            e = 1;
            af.z(this);
        } finally {
            lock.unlock();
        }
    }

    public final boolean i() {
        ReentrantLock lock = ku.j;
        lock.lock();
        try {
            byte oldState = this.e;
            this.e = 0;
            if (oldState == 1) {
                h.v(this);
                // Still queued means the timeout never fired, so the result is false.
                return false;
            }
            return oldState == 2;
        } finally {
            lock.unlock();
        }
    }

    public void j() {}
}
