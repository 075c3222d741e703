/*
 * Keeps time ranges sorted by start and answers three questions: which ranges cover a time, when
 * the covered set next changes, and the latest boundary at or before a time. add inserts in start
 * order, and each query relies on that order to stop at the first range starting after the time.
 * -9223372036854775807L marks an unset time, while nextTransition returns Long.MIN_VALUE when no
 * change lies ahead.
 */
package unnamed;

import java.util.ArrayList;

public final class RangeTimeline implements RangeResolver {
  public static final ChainedComparator ORDER;

  public final ArrayList ranges = new ArrayList<>();

  @Override
  public long nextTransition(long presentationTimeUs) {
    // Example with ranges [0,10), [5,20) and [30,40). At 7 the first two give ends 10 and 20, then
    // start 30 stops the loop and 10 is returned. At 25 the first two have ended and 30 is
    // returned.
    long event = -9223372036854775807L;
    for (int i = 0; i < this.ranges.size(); ++i) {
      long start = ((RangeItem)this.ranges.get(i)).start;
      long end = ((RangeItem)this.ranges.get(i)).end;
      if (presentationTimeUs >= start) {
        // A range that has already ended adds no transition.
        if (presentationTimeUs >= end) continue;
        if (event == -9223372036854775807L) {
          event = end;
          continue;
        }
        event = Math.min((long)event, (long)end);
        continue;
      }
      // The first range starting after the time ends the scan, since later ranges start no
      // earlier.
      if (event == -9223372036854775807L) {
        event = start;
        break;
      }
      event = Math.min((long)event, (long)start);
      break;
    }
    return event != -9223372036854775807L ? event : Long.MIN_VALUE;
  }

  @Override
  public boolean add(RangeItem item, long presentationTimeUs) {
    long newRangeStart = item.start;
    // Start and duration must both be set; end itself is not checked.
    ArgumentChecks.checkArgument(newRangeStart != -9223372036854775807L);
    ArgumentChecks.checkArgument(item.duration != -9223372036854775807L);
    // The return value tells whether the new range already covers the given time.
    boolean isActive = newRangeStart <= presentationTimeUs && presentationTimeUs < item.end;
    boolean isInserted = false;
    int index = this.ranges.size() - 1;
    while (index >= 0) {
      // Scanning from the end inserts after the last range whose start is at or before the new
      // one, so equal starts keep insertion order.
      if (newRangeStart >= ((RangeItem)this.ranges.get(index)).start) {
        this.ranges.add(index + 1, item);
        isInserted = true;
        break;
      }
      --index;
    }
    if (!isInserted) {
      this.ranges.add(0, item);
    }
    return isActive;
  }

  @Override
  public FrozenList cuesAt(long presentationTimeUs) {
    // An empty list, or a time before the earliest start, means no range can cover the time.
    if (this.ranges.isEmpty() || presentationTimeUs < ((RangeItem)this.ranges.get((int)0)).start) {
      FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
      return ArrayFrozenList.EMPTY;
    }
    ArrayList active = new ArrayList();
    int i = 0;
    while (i < this.ranges.size()) {
      RangeItem range = (RangeItem)this.ranges.get(i);
      if (presentationTimeUs >= range.start && presentationTimeUs < range.end) {
        active.add(range);
      }
      // Stops at the first range starting after the time.
      if (presentationTimeUs < range.start) break;
      ++i;
    }
    // Covering ranges are reordered by ORDER before their values are taken, so the output does not
    // follow start order.
    ArrayFrozenList sorted = FrozenList.sortedCopyOf(active, ORDER);
    FrozenListBuilder builder = FrozenList.builder();
    i = 0;
    while (i < sorted.count) {
      RangeItem range = (RangeItem)sorted.get(i);
      builder.add(range.value);
      ++i;
    }
    return builder.build();
  }

  @Override
  public void clear() {
    this.ranges.clear();
  }

  @Override
  public long lastEndBefore(long presentationTimeUs) {
    if (this.ranges.isEmpty() || presentationTimeUs < ((RangeItem)this.ranges.get((int)0)).start) {
      return -9223372036854775807L;
    }
    // Begins at the earliest start. For [0,10) and [5,20) at 12, the first range gives end 10 and
    // the still-active second gives start 5, so 10 is returned.
    long maxEnd = ((RangeItem)this.ranges.get(0)).start;
    int i = 0;
    while (i < this.ranges.size()) {
      long start = ((RangeItem)this.ranges.get(i)).start;
      long end = ((RangeItem)this.ranges.get(i)).end;
      if (end <= presentationTimeUs) {
        maxEnd = Math.max((long)maxEnd, (long)end);
      } else {
        if (start > presentationTimeUs) return maxEnd;
        maxEnd = Math.max((long)maxEnd, (long)start);
      }
      ++i;
    }
    return maxEnd;
  }

  @Override
  public void discardBefore(long presentationTimeUs) {
    int i = 0;
    while (i < this.ranges.size()) {
      long start = ((RangeItem)this.ranges.get(i)).start;
      // Drops only ranges that ended strictly before the time; a range ending exactly at the time
      // stays.
      if (presentationTimeUs > start && presentationTimeUs > ((RangeItem)this.ranges.get((int)i)).end) {
        this.ranges.remove(i);
        // Stepping back keeps i on the element that shifted into the removed slot.
        --i;
      } else if (presentationTimeUs < start) {
        return;
      }
      ++i;
    }
  }

  static {
    // ORDER compares by the primary key and falls back to the secondary key on ties.
    ComparisonOrder primaryOrder = ComparisonOrder.PRIMARY;
    RangeKeyFunction primaryKey = new RangeKeyFunction((byte) 22);
    KeyedComparator byPrimary = new KeyedComparator(primaryKey, primaryOrder);
    ComparisonOrder secondaryOrder = ComparisonOrder.SECONDARY;
    RangeKeyFunction secondaryKey = new RangeKeyFunction((byte) 23);
    KeyedComparator bySecondary = new KeyedComparator(secondaryKey, secondaryOrder);
    ORDER = new ChainedComparator(byPrimary, bySecondary);
  }
}
