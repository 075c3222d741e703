/*
 * Builds renderers from fixed options: a BasicRenderer unless the options disable it, then a
 * ConfiguredRenderer unless disabled. Each renderer gets the shared event dispatcher, media
 * tracker, log session id and the one audio processor this factory owns. The handler and the four
 * listener arguments are passed to neither renderer, and the array always lists basic before
 * configured.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Handler;

import java.util.ArrayList;

public final class RendererFactory implements RenderersFactory {
    private final LogSessionId logSessionId;
    public final MediaSourceFactory2 eventDispatcher;
    public final MediaTracker mediaTracker;
    public final RendererOptions options;
    /**
     * Created once per factory, so every renderer from every createRenderers call shares this
     * instance.
     */
    public final TrackedExtractorInput audioProcessor = new TrackedExtractorInput((byte) 8);
    public final int rendererMode;

    public RendererFactory(RendererOptions options, MediaSourceFactory2 eventDispatcher, int rendererMode, MediaTracker mediaTracker, LogSessionId logSessionId) {
        this.options = options;
        this.eventDispatcher = eventDispatcher;
        this.rendererMode = rendererMode;
        this.mediaTracker = mediaTracker;
        this.logSessionId = logSessionId;
    }

    @Override
    public final Renderer[] createRenderers(Handler handler, VideoSurfaceListener firstListener, VideoSurfaceListener secondListener, VideoSurfaceListener thirdListener, VideoSurfaceListener fourthListener) {
        ArrayList arrayList = new ArrayList();
        if (!this.options.basicDisabled) {
            arrayList.add(new BasicRenderer(this.eventDispatcher, this.audioProcessor, this.mediaTracker, this.logSessionId));
        }
        if (!this.options.configuredDisabled) {
            arrayList.add(new ConfiguredRenderer(this.eventDispatcher, this.rendererMode, this.audioProcessor, this.mediaTracker, this.logSessionId, this.options.configuredFlags));
        }
        // If both options disable their renderer, an empty array is returned.
        return (Renderer[]) arrayList.toArray(new Renderer[0]);
    }
}
