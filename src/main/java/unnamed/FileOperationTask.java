/*
 * Performs one of three operations on an sz1 target, chosen by kind, each time a is called. Kinds
 * 0 and 2 forward startIndex and count to J.o (with true) or to J.q. Any IOException from those
 * calls goes to target.a(2, 2, e) instead of propagating. Kind 1 removes the startIndex entry from
 * target.L.
 */
package unnamed;

import java.io.IOException;

public final class FileOperationTask extends tn5 {
    /**
     * Kind 0 calls J.o, kind 1 removes from L, and any other value calls J.q.
     */
    public final byte kind;
    public final sz1 target;
    public final int startIndex;
    public final int count;

    public FileOperationTask(String str, sz1 target, int startIndex, int count, byte kind) {
        // The name string and true are passed to the tn5 constructor unchanged.
        super(str, true);
        this.kind = kind;
        this.target = target;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                sz1 connection = this.target;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.J.o(this.startIndex, this.count, true);
                } catch (IOException e) {
                    connection.a(2, 2, e);
                }
                break;
            case 1:
                Tag2 observer = this.target.x;
                int code = this.count;
                observer.getClass();
                if (code == 0) {
                    throw null;
                }
                // The removal holds the target's monitor, the same lock used by any other code
                // that synchronizes on target.
                synchronized (this.target) {
                    this.target.L.remove(this.startIndex);
                }
                break;
            default:
                sz1 connection2 = this.target;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    int index = this.startIndex;
                    int errorCode = this.count;
                    if (errorCode == 0) {
                        throw null;
                    }
                    connection2.J.q(index, errorCode);
                } catch (IOException e2) {
                    connection2.a(2, 2, e2);
                }
                break;
        }
        return -1L;
    }
}
