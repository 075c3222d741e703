/*
 * R8's merged class VariantDispatcher as the decompiled files use it: NINE is the marker a lazy value
 * holds before its initializer ran (Kotlin's UNINITIALIZED_VALUE, which SynchronizedLazy compares
 * by identity), and an instance is one of the merged small callbacks, its kind fixed at
 * construction (kind 21 is built by CoroutineErrors for media3's audio event dispatch).
 */
package unnamed;

public final class VariantDispatcher {

    /** A lazy value not yet computed. */
    public static final Object NINE = new Object() {
        @Override
        public String toString() {
            return "UNINITIALIZED_VALUE";
        }
    };

    public final byte kind;

    public VariantDispatcher(byte kind) {
        this.kind = kind;
    }
}
