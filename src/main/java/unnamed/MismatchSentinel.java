/*
 * Uses a single shared INSTANCE created in the static initializer; every MismatchSentinel equals
 * any other, hashes to one fixed constant and prints as "Mismatch".
 */
package unnamed;

public final class MismatchSentinel extends t42 {
    public static final MismatchSentinel INSTANCE;
    
    @Override
    public final int hashCode() {
        return 1512420311;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof MismatchSentinel;
    }
    
    @Override
    public final String toString() {
        return "Mismatch";
    }
    
    static {
        INSTANCE = new MismatchSentinel();
    }
}
