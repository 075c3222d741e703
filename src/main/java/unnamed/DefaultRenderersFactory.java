/*
 * Builds the player's renderer array in a fixed order: one video renderer, one audio renderer over
 * an AudioOutput, one text renderer, four metadata renderers, one camera-motion renderer and one
 * image renderer. Video and audio share the CodecFactory made in the constructor, while the image
 * renderer gets its own. Text and metadata renderers use the handler's looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class DefaultRenderersFactory implements RenderersFactory {
   public final Context context;
   public final CodecFactory mediaSourceFactory;

   public DefaultRenderersFactory(Context context) {
      this.context = context;
      this.mediaSourceFactory = new CodecFactory(context, 0);
   }

   @Override
   public final void prepareRenderer(BaseRenderer renderer) {
      byte kind = renderer.kind;
   }

   @Override
   public final BaseRenderer[] createRenderers(Handler handler, VideoSurfaceListener videoListener, VideoSurfaceListener audioListener, VideoSurfaceListener textListener, VideoSurfaceListener metadataListener) {
      ArrayList list = new ArrayList<>();
      Context context;
      VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context = this.context);
      CodecFactory codecFactory = videoBuilder.codecFactory = this.mediaSourceFactory;
      // These video settings are the same fixed values on every call.
      videoBuilder.delayMs = 5000;
      videoBuilder.handler = handler;
      videoBuilder.listener = videoListener;
      videoBuilder.frameLimit = 50;
      boolean built = videoBuilder.built;
      boolean flag = true;
      // A builder may be built only once. This fresh one passes, and built is set only after the
      // checks.
      Assertions.checkState(!built);
      // With the arguments above, a non-null handler with a null videoListener fails the next
      // check.
      Handler builderHandler = videoBuilder.handler;
      // Handler and listener must be set together or not at all
      Assertions.checkState(builderHandler == null && videoBuilder.listener == null || builderHandler != null && videoBuilder.listener != null);
      videoBuilder.built = true;
      list.add(new VideoRenderer2(videoBuilder));
      ParseTemplate audioBuilder = new ParseTemplate(context);
      Assertions.checkState(!audioBuilder.built);
      audioBuilder.built = true;
      if ((MediaSourceFactory2)audioBuilder.effectsFactory == null) {
         audioBuilder.effectsFactory = new MediaSourceFactory2(new AudioEffect[0]);
      }

      ProcessorChain chain = (ProcessorChain)audioBuilder.processorChain;
      CapabilitiesProvider capabilities = (CapabilitiesProvider)audioBuilder.capabilities;
      // With no preset processor chain, one is assembled from defaulted capabilities and defaults.
      // With a preset chain, both must still be unset.
      if (chain == null) {
         if (capabilities == null) {
            audioBuilder.capabilities = new CapabilitiesProvider(context, (byte)19);
         }

         if ((DefaultsHolder)audioBuilder.defaults == null) {
            audioBuilder.defaults = DefaultsHolder.AUDIO_DEFAULTS;
         }

         FeedLoader loader = new FeedLoader(context, (byte)5);
         // fallback is null whenever context is non-null, and it reaches the loader only if the
         // loader has no context.
         AudioTrackProvider fallback = context != null ? null : (AudioTrackProvider)audioBuilder.fallback;
         Context loaderContext = (Context)loader.context;
         if (loaderContext == null) {
            loader.fallback = fallback;
         }

         CapabilitiesProvider loaderCapabilities = (CapabilitiesProvider)(loader.capabilities = (CapabilitiesProvider)audioBuilder.capabilities);
         loader.defaults = (DefaultsHolder)audioBuilder.defaults;
         // A loader left without capabilities gets one built from its own context.
         if (loaderCapabilities == null) {
            loader.capabilities = new CapabilitiesProvider(loaderContext, (byte)19);
         }

         audioBuilder.processorChain = new ProcessorChain(loader);
      } else {
         Assertions.checkState(capabilities == null);
         Assertions.checkState((DefaultsHolder)audioBuilder.defaults != null ? false : flag);
      }

      AudioOutput audioOutput = new AudioOutput(audioBuilder);
      list.add(new AudioRenderer(this.context, codecFactory, handler, audioListener, audioOutput));
      // The handler must be non-null here: a null one throws, even though the video check above
      // allows it.
      Looper looper = handler.getLooper();
      list.add(new TextRenderer(textListener, looper));
      Looper metadataLooper = handler.getLooper();

      for(int i = 0; i < 4; ++i) {
         list.add(new MetadataRenderer(metadataListener, metadataLooper));
      }

      list.add(new CameraMotionRenderer());
      list.add(new ImageRenderer(new CodecFactory(context, (byte)2)));
      // Passing a zero-length array makes toArray return a new array sized to the list, keeping
      // the order above.
      return (BaseRenderer[])list.toArray(new BaseRenderer[0]);
   }
}
