/*
 * A singleton marker whose equals accepts any object of exactly this class and whose hash is a
 * fixed constant, so all instances compare and hash alike. Loading the class also calls
 * Encodings.of for 1, 2 and 3.
 */
package unnamed;

public final class EqualityMarker {
    public static final EqualityMarker INSTANCE = new EqualityMarker();

    static {
        Encodings.of(1);
        Encodings.of(2);
        Encodings.of(3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && EqualityMarker.class == obj.getClass()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
