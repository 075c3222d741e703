/*
 * String key/value pair; key must be non-null, value may be null.
 */
package unnamed;

public final class StringPair2 {
    public final String key;
    public final String value;

    public StringPair2(String key, String value) {
        key.getClass();
        this.key = key;
        this.value = value;
    }
}
