/*
 * A holder whose fields take different roles by use. The byte constructor sets them up either as
 * two histograms or as an empty timeline state; addSample feeds the histograms, build checks the
 * timeline state, and put treats timeline as a weighted bounded cache with a delegate in buffer.
 * Each method casts the fields to its own types, so it must only be called on an instance set up
 * for it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WeightedCache {
  public long bucketCount;
  public Object buffer;
  public Object timeline;

  /**
   * Byte 1 makes buffer and timeline histograms for addSample; any other byte gives an empty
   * TimelineState with no timeline selected, which build accepts.
   */
  public WeightedCache(byte num) {
    switch (num) {
      case 1:{
          this.buffer = new Histogram();
          this.timeline = new Histogram();
          break;
        }
      default:{
          this.bucketCount = 0;
          this.buffer = TimelineState.EMPTY;
          this.timeline = null;
          break;
        }
    }
  }

  // The packed value holds two floats: the high 32 bits and the low 32 bits.
  public void addSample(long time, long timelines) {
    ((Histogram) buffer).add(time, Float.intBitsToFloat((int) (timelines >> 32)));
    ((Histogram) timeline).add(time, Float.intBitsToFloat((int) (timelines & 0xffffffffL)));
  }

  public CacheSnapshot build() {
    // When entries exist and one is selected, the selection must be among them, or require fails.
    if (!((TimelineState) buffer).isEmpty() && timeline != null) {
      Decoder2.require(((TimelineState) buffer).indexOf(timeline) != -1);
    }

    return new CacheSnapshot(this);
  }

  public void put(CacheKey key, Payload payload, Map metadata, long size) {
    BoundedCache cache = (BoundedCache) timeline;
    long maxWeight = cache.maxWeight;
    Map entries = (LinkedHashMap) cache.entries;
    // An entry no heavier than maxWeight stays here. The new weight is added first, then any
    // replaced entry's weight is subtracted and the replacement reported, and the trim runs last,
    // so only the net change decides eviction.
    if (size <= maxWeight) {
      CacheEntry entry = new CacheEntry(payload, metadata, size);
      Object previous = entries.put(key, entry);
      cache.weight = cache.totalWeight() + cache.weightOf(key, entry);
      if (previous != null) {
        cache.weight = cache.totalWeight() - cache.weightOf(key, previous);
        cache.onEntryRemoved(key, previous, entry);
      }
      cache.trimTo(cache.maxWeight);
      return;
    }
    // Too large for this cache: drop any old entry and hand the value to the delegate.
    Object previous = entries.remove(key);
    // A previous value under the key is removed and reported with a null replacement before the
    // payload goes to the delegate.
    if (previous != null) {
      cache.weight = cache.totalWeight() - cache.weightOf(key, previous);
      cache.onEntryRemoved(key, previous, null);
    }
    ((DelegateCache) buffer).put(key, payload, metadata, size);
  }

  /**
   * Leaves buffer and timeline null, so build and put fail until the fields are set.
   */
  public WeightedCache() {}
}
