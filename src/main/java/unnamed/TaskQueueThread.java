/*
 * A thread whose role depends on the constructor. Without a Runnable it serves the timeout queue:
 * under TimeoutNode.lock it waits for the next due node, calls timedOut on it after releasing the
 * lock, and exits once the queue hands back its head node. With a Runnable it sets Android thread
 * priority 10 and runs that Runnable.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class TaskQueueThread extends Thread {
    public final byte kind;

    public TaskQueueThread(String str) {
        super(str);
        this.kind = (byte) 0;
    }

    public TaskQueueThread(Runnable runnable, String str) {
        super(runnable, str);
        this.kind = (byte) 1;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Handles due nodes until the queue hands back its head, then stops.
                while (true) {
                    // An InterruptedException from awaitNext is swallowed and waiting resumes, so
                    // interruption never ends the loop.
                    try {
                        while (true) {
                            ReentrantLock reentrantLock = TimeoutNode.lock;
                            reentrantLock.lock();
                            TimeoutNode next;
                            try {
                                next = TimeoutQueue.awaitNext();
                                if (next == TimeoutNode.head) {
                                    TimeoutNode.head = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            // timedOut runs outside the lock, and a null result just loops back to
                            // wait again.
                            if (next != null) {
                                next.timedOut();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            default:
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
        }
    }
}
