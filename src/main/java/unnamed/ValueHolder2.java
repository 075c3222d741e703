/*
 * Wraps one non-null Source2; the constructor's getClass() call rejects null with
 * NullPointerException.
 */
package unnamed;

public final class ValueHolder2 {
    public final Source2 source;

    public ValueHolder2(Source2 source) {
        source.getClass();
        this.source = source;
    }
}
