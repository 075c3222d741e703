/*
 * Indexes SpanItems by key. Each item gets a SpanSegment holding its list index, running offset
 * and size, and each segment starts where the previous one ends, so widths 3, 5 and 2 give offsets
 * 0, 3 and 8. resizeSpan changes one segment's size and shifts the segments at or after its
 * offset. lazyView is produced on first use through a ValueProducer.
 */
package unnamed;

import java.util.ArrayList;

public final class SpanIndex {
    public final ArrayList items;
    public final int startIndex;
    public final ArrayList segments;
    public final MutableIntMap offsetMap;
    public final SynchronizedLazy lazyView;
    public int totalLength;

    public SpanIndex(int startIndex, ArrayList items) {
        this.items = items;
        this.startIndex = startIndex;
        // A negative startIndex is passed to InputChecks.fail; the constructor does not store a
        // corrected value.
        if (startIndex < 0) {
            InputChecks.fail("Invalid start index");
        }
        this.segments = new ArrayList();
        MutableIntMap map = new MutableIntMap();
        int currentOffset = 0;
        int length = items.size();
        for (int i = 0; i < length; i++) {
            SpanItem item = (SpanItem) this.items.get(i);
            int startX = item.key;
            int width = item.size;
            // The map is keyed by item key, while the offset accumulates in list order.
            map.set(startX, new SpanSegment(i, currentOffset, width));
            currentOffset += width;
        }
        this.offsetMap = map;
        ValueProducer producer = new ValueProducer(this, (byte) 1);
        this.lazyView = new SynchronizedLazy(producer);
    }

    /**
     * Returns false and changes nothing when no segment has that key.
     */
    public final boolean resizeSpan(int key, int newWidth) {
        SpanSegment targetSegment = (SpanSegment) this.offsetMap.get(key);
        if (targetSegment != null) {
            int targetStartX = targetSegment.offset;
            // Growing a segment from 5 to 8 gives delta 3, so a later segment at offset 8 moves to
            // 11; shrinking gives a negative delta.
            int deltaWidth = newWidth - targetSegment.size;
            targetSegment.size = newWidth;
            // A zero delta skips the scan because no offset would change.
            if (deltaWidth != 0) {
                Object[] values = this.offsetMap.values;
                long[] metadata = this.offsetMap.metadata;
                // metadata holds one control byte per slot, packed 8 to a long. A byte below 128
                // marks an occupied slot whose value sits at values[group * 8 + slot].
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // Skip groups in which no slot holds an entry
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // Every group before lastGroup scans 8 slots. For lastGroup, group -
                            // lastGroup is 0, ~0 >>> 31 is 1, and only 7 are scanned, which also
                            // ends the loop through the check below.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                int control = 255 & ((int) word);
                                if (control < 128) {
                                    SpanSegment segment = (SpanSegment) values[(group << 3) + slot];
                                    int startX = segment.offset;
                                    // Segments starting at or after the target's old offset shift,
                                    // including ones at the same offset, but the target itself
                                    // never does.
                                    if (startX >= targetStartX && segment != targetSegment) {
                                        int maxWidth = startX + deltaWidth;
                                        // A shrink that would push an offset below zero leaves
                                        // that segment's offset unchanged.
                                        if (maxWidth >= 0) {
                                            segment.offset = maxWidth;
                                        }
                                    }
                                }
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
