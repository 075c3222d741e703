/*
 * Builds the GPU input paths that feed frames into a shared output renderer, and switches between
 * them. The constructor puts one PipelineHolder per input type into a SparseArray, and each holder
 * wraps an InputSource. selectInput must only run once renderer is set. It turns off every
 * holder's forwarder and builds a shader program that fits the input's color info and the
 * configured output color. It then wires source to shader to InputForwarder and ShaderInputBridge
 * to renderer, and registers the new stream with the source. release tears each distinct holder
 * down once.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.util.SparseArray;

import com.melneno.app.R;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class InputPipelines {
   public final Context context;
   public final ColorProfile colorInfo;
   public final TextureFactory textures;
   public final TaskQueue scheduler;
   public final Executor executor;
   public final ProcessingListener listener;
   /**
    * Maps input type to PipelineHolder; more than one key can point at the same holder, so code
    * that walks this map must not assume one holder per key.
    */
   public final SparseArray inputs;
   public final boolean hdrEnabled;
   /**
    * Set by selectInput to the source of the pipeline selected last.
    */
   public InputSource currentProcessor;
   /**
    * Not assigned in this class; selectInput dereferences it first, so it must be set before any
    * input is selected.
    */
   public OutputRenderer renderer;

   public InputPipelines(Context context, ColorProfile colorInfo, TextureFactory textures, TaskQueue scheduler, Executor executor, ProcessingListener listener, boolean requiresOpenGlToneMapping, boolean hdrModeEnabled, boolean forceApplyDefaultEffects) throws ResultHolder {
      this.context = context;
      this.colorInfo = colorInfo;
      this.textures = textures;
      this.scheduler = scheduler;
      this.executor = executor;
      this.listener = listener;
      this.inputs = new SparseArray();
      this.hdrEnabled = hdrModeEnabled;
      // Input types 1 and 4 share one pipeline.
      PipelineHolder pipelineHolder = new PipelineHolder(new ExternalTextureInput(textures, scheduler, requiresOpenGlToneMapping, hdrModeEnabled));
      this.inputs.put(1, pipelineHolder);
      this.inputs.put(4, pipelineHolder);
      this.inputs.put(2, new PipelineHolder(new StillImageInput(textures, scheduler, forceApplyDefaultEffects)));
      this.inputs.put(3, new PipelineHolder(new TextureIdInput(textures, scheduler)));
   }

   public void release() {
      // Types 1 and 4 hold the same PipelineHolder, so the released flag keeps that shared source
      // and shader from being released twice in one pass; later calls skip holders already
      // released.
      for (int i = 0; i < this.inputs.size(); ++i) {
         int inputType = this.inputs.keyAt(i);
         PipelineHolder pipelineHolder = (PipelineHolder)this.inputs.get(inputType);
         if (!pipelineHolder.released) {
            pipelineHolder.released = true;
            pipelineHolder.source.release();
            if (pipelineHolder.shader != null) {
               pipelineHolder.shader.release();
            }
         }
      }
   }

   public void selectInput(int inputType, FrameInfo inputFormat) throws ResultHolder {
      // Fails with a NullPointerException when no renderer has been set, before any pipeline state
      // is changed.
      this.renderer.getClass();
      Decoder2.checkArgumentWithValue(inputType, "Input type not registered: %s", this.inputs.indexOfKey(inputType) >= 0);

      int i;
      // Turns off every forwarder so that only the one wired below is active; holders that were
      // never selected have a null forwarder and are skipped.
      for (i = 0; i < this.inputs.size(); ++i) {
         int key = this.inputs.keyAt(i);
         PipelineHolder pipelineHolder = (PipelineHolder)this.inputs.get(key);
         InputForwarder previewingRenderer = pipelineHolder.forwarder;
         if (previewingRenderer != null) {
            previewingRenderer.active = false;
         }
      }

      PipelineHolder selectedPipelineHolder = (PipelineHolder)this.inputs.get(inputType);
      ColorProfile inputColorInfo = inputFormat.format.colorInfo;
      inputColorInfo.getClass();
      int inputColorTransfer = inputColorInfo.colorTransfer;
      int outputColorSpace = this.colorInfo.colorSpace;

      ShaderProgram shaderProgram;
      switch (inputType) {
         case 1:
         case 4: {
            boolean hdr = ColorProfile.isHdr(inputColorInfo);
            // HDR input takes the ES3 shaders that read YUV directly; SDR input takes the ES2
            // external-texture shaders.
            GlProgram program = ShaderProgram.createProgram(this.context, hdr ? R.raw.vertex_shader_transformation_es3 : R.raw.vertex_shader_transformation_es2, hdr ? R.raw.fragment_shader_transformation_external_yuv_es3 : R.raw.fragment_shader_transformation_sdr_external_es2);
            if (hdr) {
               // Reads the GL extension list, using a temporary context when none is current.
               String extensions;
               if (Objects.equals(EGL14.eglGetCurrentContext(), EGL14.EGL_NO_CONTEXT)) {
                  // The temporary context exists only for this query and is destroyed right after;
                  // a GlException while it is set up leaves extensions null, which then fails the
                  // check below.
                  try {
                     EGLDisplay display = CoroutineLauncher.getDefaultDisplay();
                     EGLContext glContext = CoroutineLauncher.createContext(EGL14.EGL_NO_CONTEXT, display, 2, CoroutineLauncher.CONFIG_ATTRIBUTES);
                     CoroutineLauncher.focusPlaceholderSurface(glContext, display);
                     extensions = GLES20.glGetString(7939);
                     CoroutineLauncher.destroyContext(glContext, display);
                  } catch (GlException e) {
                     extensions = null;
                  }
               } else {
                  extensions = GLES20.glGetString(7939);
               }

               // A null extension string and a list without the extension both end in the same
               // ResultHolder.
               if (extensions == null || !extensions.contains("GL_EXT_YUV_target")) {
                  throw new ResultHolder("The EXT_YUV_target extension is required for HDR editing input.");
               }

               // Color range 1 selects the full-range YUV matrix; any other range uses the
               // limited-range one.
               program.setFloatsUniform("uYuvToRgbColorTransform", inputColorInfo.colorRange == 1 ? ShaderProgram.FULL_RANGE_YUV_TO_RGB : ShaderProgram.LIMITED_RANGE_YUV_TO_RGB);
               program.setIntUniform(inputColorTransfer, "uInputColorTransfer");
               // Tone mapping to SDR is turned on unless the output color space is 6.
               program.setIntUniform(outputColorSpace != 6 ? 1 : 0, "uApplyHdrToSdrToneMapping");
            }

            program.hdrMode = this.hdrEnabled;
            shaderProgram = ShaderProgram.create(program, inputColorInfo, this.colorInfo, RegularList.EMPTY);
            break;
         }
         case 2:
         case 3: {
            // Transfer 2 is accepted only for input type 2; type 3 with that transfer fails this
            // state check.
            Decoder2.checkState(inputColorTransfer != 2 || inputType == 2);
            boolean hdr = ColorProfile.isHdr(inputColorInfo);
            // Only type 2 with output color space 6 takes the color-transfer shader; for example,
            // type 3 into the same output still uses the internal HDR or SDR shader.
            boolean enableColorTransfers = inputType == 2 && outputColorSpace == 6;
            GlProgram program = ShaderProgram.createProgram(this.context, !hdr && !enableColorTransfers ? R.raw.vertex_shader_transformation_es2 : R.raw.vertex_shader_transformation_es3, enableColorTransfers ? R.raw.fragment_shader_transformation_ultra_hdr_es3 : (hdr ? R.raw.fragment_shader_transformation_hdr_internal_es3 : R.raw.fragment_shader_transformation_sdr_internal_es2));
            if (!enableColorTransfers) {
               // Without color transfers the input must be HDR or use transfer 2 or 3; any other
               // SDR transfer is rejected.
               Decoder2.checkArgument(hdr || inputColorTransfer == 2 || inputColorTransfer == 3);
               program.setIntUniform(inputColorTransfer, "uInputColorTransfer");
            }

            if (hdr) {
               program.setIntUniform(outputColorSpace != 6 ? 1 : 0, "uApplyHdrToSdrToneMapping");
            }

            // Type 2 adds a BitmapEffect to the program's effect list; type 3 gets an empty list.
            shaderProgram = ShaderProgram.create(program, inputColorInfo, this.colorInfo, inputType == 2 ? jk2.o(new BitmapEffect()) : RegularList.EMPTY);
            break;
         }
         default:
            throw new ResultHolder("Unsupported input type " + inputType);
      }

      shaderProgram.executor = this.executor;
      shaderProgram.listener = this.listener;
      InputSource previousProcessor = selectedPipelineHolder.source;
      // A shader left from an earlier selection of this type is released before it is replaced, so
      // choosing the same type again does not keep the old program alive.
      if (selectedPipelineHolder.shader != null) {
         selectedPipelineHolder.shader.release();
      }

      selectedPipelineHolder.shader = shaderProgram;
      // Source and shader are linked both ways: the source hands frames to the shader, and the
      // shader reports back to the source as its input listener.
      previousProcessor.setConsumer(shaderProgram);
      shaderProgram.setInputListener(previousProcessor);
      ShaderProgram shaderProgramCopy = selectedPipelineHolder.shader;
      shaderProgramCopy.getClass();
      // A new forwarder and bridge are built on every call around the new shader, the renderer and
      // the scheduler, and the shader's output is pointed at that forwarder.
      InputForwarder previewRenderer = new InputForwarder();
      previewRenderer.target = new ShaderInputBridge(this.textures, shaderProgramCopy, this.renderer, this.scheduler);
      selectedPipelineHolder.forwarder = previewRenderer;
      selectedPipelineHolder.shader.outputListener = selectedPipelineHolder.forwarder;
      InputForwarder previewRendererInstance = selectedPipelineHolder.forwarder;
      if (previewRendererInstance != null) {
         previewRendererInstance.active = true;
      }

      OutputRenderer currentRenderer = this.renderer;
      previewRendererInstance.getClass();
      // The renderer gets the forwarder that was just turned on, so frames from this pipeline
      // reach it while the other forwarders stay off.
      currentRenderer.attach(previewRendererInstance);
      previousProcessor = selectedPipelineHolder.source;
      this.currentProcessor = previousProcessor;
      // The stream is registered last, after all the wiring; the flag is true only for type 4,
      // which otherwise shares type 1's pipeline.
      previousProcessor.registerStream(inputFormat, inputType == 4);
   }
}
