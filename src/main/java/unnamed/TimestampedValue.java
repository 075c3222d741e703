/*
 * Pairs a LinkPreview with a long timestamp; both fields are final.
 */
package unnamed;

public final class TimestampedValue {
    public final LinkPreview item;
    public final long timestamp;

    public TimestampedValue(LinkPreview item, long timestamp) {
        this.item = item;
        this.timestamp = timestamp;
    }
}
