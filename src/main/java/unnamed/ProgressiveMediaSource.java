/*
 * Media source that plays a single item from one URI: createPeriod builds a period that reads
 * through a fresh data source using the configured extractors. prepareSourceInternal keeps the
 * transfer listener and publishes a first timeline. updateTimeline takes duration, seekability and
 * liveness, and republishes the timeline only when something has changed. Until the first real
 * update, the published timeline is wrapped as a placeholder.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressiveMediaSource extends BaseMediaSource {
   public PositionInfo mediaItem;
   public TransferListener transferListener;
   public final DataSourceFactory dataSourceFactory;
   public final EventSourceBase eventSource;
   public final ByteStrings byteStrings;
   public final MediaFormatHolder formatHolder;
   public final ExtractorsFactory extractorsFactory;
   public boolean placeholder;
   public long duration;
   public boolean live;
   public boolean flag;
   public boolean notSeekable;

   public ProgressiveMediaSource(PositionInfo mediaItem, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory, EventSourceBase eventSource, ByteStrings byteStrings, MediaFormatHolder formatHolder) {
      this.mediaItem = mediaItem;
      this.dataSourceFactory = dataSourceFactory;
      this.extractorsFactory = extractorsFactory;
      this.eventSource = eventSource;
      this.byteStrings = byteStrings;
      this.formatHolder = formatHolder;
      // Starts as a placeholder with an unset duration, so the first timeline is wrapped and the
      // first accepted updateTimeline call always republishes.
      this.placeholder = true;
      this.duration = -9223372036854775807L;
   }

   public final void refreshTimeline() {
      TimelineState timeline = new SinglePeriodTimeline(this.duration, this.live, this.flag, this.getMediaItem());
      TimelineState published = timeline;
      // The timeline is wrapped in ForwardingTimeline while placeholder is true; after a real
      // update it is published unwrapped.
      if (this.placeholder) {
         published = new ForwardingTimeline(timeline);
      }

      this.refreshSourceInfo(published);
   }

   @Override
   public final MediaPeriod createPeriod(ItemKey key, MediaSourceFactory2 allocator, long position) {
      DataSource2 dataSource = this.dataSourceFactory.createDataSource();
      // The listener is only set once prepareSourceInternal has run, so data sources created
      // before that get no listener.
      TransferListener listener = this.transferListener;
      if (listener != null) {
         dataSource.addTransferListener(listener);
      }

      PlaybackProperties properties = this.getMediaItem().localConfiguration;
      properties.getClass();
      Object periodDefaults = ProgressiveMediaPeriod.DEFAULTS;
      Uri uri = properties.uri;
      playerId.getClass();
      ExtractorSet extractors = (ExtractorSet)this.extractorsFactory.extractors;
      MediaSourceFactory2 extractorHolder = new MediaSourceFactory2(extractors, (byte) 9);
      CopyOnWriteArrayList listeners = eventDispatcher.listeners;
      EventDispatcherEntry eventEntry = new EventDispatcherEntry(listeners, 0, key);
      CopyOnWriteArrayList drmListeners = this.drmEventDispatcher.listeners;
      EventDispatcherEntry drmEntry = new EventDispatcherEntry(drmListeners, 0, key);
      // The item's start position is converted from milliseconds to microseconds for the period.
      long startPosition = Util.msToUs(properties.startPositionMs);
      return new ProgressiveMediaPeriod(uri, dataSource, extractorHolder, this.eventSource, eventEntry, this.byteStrings, drmEntry, this, allocator, this.formatHolder, startPosition, null);
   }

   @Override
   public final void releaseSourceInternal() {
   }

   @Override
   public final synchronized PositionInfo getMediaItem() {
      return this.mediaItem;
   }

   @Override
   public final void prepareSourceInternal(TransferListener listener) {
      this.transferListener = listener;
      // Requires a Looper on the calling thread; getClass throws NullPointerException when there
      // is none.
      Looper.myLooper().getClass();
      playerId.getClass();
      this.refreshTimeline();
   }

   @Override
   public final synchronized void updateMediaItem(PositionInfo mediaItem) {
      this.mediaItem = mediaItem;
   }

   public final void updateTimeline(long duration, TimelineInfo info, boolean flag) {
      // Once the source is marked not seekable, updates that report seekable are ignored;
      // otherwise notSeekable takes the inverse of the new value. A duration equal to the unset
      // sentinel keeps the stored duration.
      if (!this.notSeekable || !info.isSeekable()) {
         this.notSeekable = info.isSeekable() ^ true;
         if (duration == -9223372036854775807L) {
            duration = this.duration;
         }

         boolean live = info.isLive();
         // The timeline is rebuilt only while still a placeholder or when duration, live or flag
         // differs. For example, a second call with the same duration of 5000000 and unchanged
         // flags does nothing.
         if (this.placeholder || this.duration != duration || this.live != live || this.flag != flag) {
            this.duration = duration;
            this.live = live;
            this.flag = flag;
            this.placeholder = false;
            this.refreshTimeline();
         }

      }
   }
}
