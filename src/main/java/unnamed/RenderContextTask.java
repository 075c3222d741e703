/*
 * Builds a GlFrameProcessor. It gets the default EGL display, creates an EGL context and surface,
 * and then builds a FrameFactory and an OutputRenderer. Both share the listener, the executor and
 * the output sink, and the returned processor wraps them. Flags such as clock handling, BT.2020
 * clamping and the debug texture come from the factory, not from this task.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Pair;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RenderContextTask implements Callable {
    public final ProcessorFactory factory;
    public final Context context;
    public final ColorFormat format;
    public final boolean useHdr;
    public final ProcessorListener listener;
    public final Executor executor;
    public final OutputSink surfaceProvider;
    public final GlHelper eglHelper;
    public final boolean preserveBuffer;

    public RenderContextTask(ProcessorFactory factory, Context context, ColorFormat videoEffects, boolean debugViewRequested, ProcessorListener listener, Executor executor, OutputSink surfaceProvider, GlHelper eglHelper, boolean preserveBuffer) {
        this.factory = factory;
        this.context = context;
        this.format = videoEffects;
        this.useHdr = debugViewRequested;
        this.listener = listener;
        this.executor = executor;
        this.surfaceProvider = surfaceProvider;
        this.eglHelper = eglHelper;
        this.preserveBuffer = preserveBuffer;
    }

    @Override

    public final Object call() throws FrameProcessingException, GlException {
        GlHelper eglHelper = this.eglHelper;
        ProcessorFactory factory = this.factory;
        EglContextProvider eglContextProvider = factory.contextProvider;
        byte inputType = factory.inputType;

        boolean clockHandling = factory.clockHandling;
        boolean clampBt2020 = factory.clampBt2020;
        boolean addDebugTexture = factory.addDebugTexture;

        int mode = GlFrameProcessor.MODE;

        // Platform EGL display acquisition
        EGLDisplay eglDisplay = ThreadContext.defaultDisplay();

        ColorFormat videoEffects = this.format;
        boolean containsHdrTransfer = ColorFormat.isHdr(videoEffects);
        // An HDR input format selects the HDR config attributes; anything else uses the SDR set.
        int[] configAttribs = containsHdrTransfer ? ThreadContext.HDR_ATTRIBUTES : ThreadContext.SDR_ATTRIBUTES;

        Pair eglPair;
        // A version 3 context is tried first. A GlException from creating it or its surface falls
        // back to version 2, and a GlException from the fallback propagates out of call.
        try {
            EGLContext context3 = eglHelper.createContext(eglDisplay, 3, configAttribs);
            eglPair = Pair.create(context3, eglHelper.createSurface(context3, eglDisplay));
        } catch (GlException e) {
            EGLContext context2 = eglHelper.createContext(eglDisplay, 2, configAttribs);
            eglPair = Pair.create(context2, eglHelper.createSurface(context2, eglDisplay));
        }

        // A copy of the format with transfer 1 and no HDR info is built.
        ColorFormatBuilder builder = videoEffects.buildUpon();
        builder.transfer = 1;
        builder.hdrInfo = null;
        ColorFormat newVideoEffects = builder.build();

        // The FrameFactory gets the modified copy only for HDR input. The OutputRenderer and the
        // processor always receive the original format.
        ColorFormat formatForRenderer = containsHdrTransfer ? newVideoEffects : videoEffects;

        SinkAdapter surfaceWrapper = new SinkAdapter(this.surfaceProvider, (byte) 0);
        Context context = this.context;
        ProcessorListener listener = this.listener;
        Executor executor = this.executor;

        FrameFactory frameFactory = new FrameFactory(context, formatForRenderer, eglHelper, listener, executor, surfaceWrapper, clockHandling, clampBt2020, addDebugTexture);

        EGLContext eglContext = (EGLContext) eglPair.first;
        EGLSurface persist = (EGLSurface) eglPair.second;
        boolean useHdr = this.useHdr;

        // The renderer gets the context and surface from the pair, together with the factory's
        // context provider and input type.
        Object surfaceOrEmpty = new OutputRenderer(context, eglDisplay, eglContext, persist, videoEffects, this.listener, this.executor, this.surfaceProvider, eglContextProvider, inputType, useHdr);

        boolean preserveBuffer = this.preserveBuffer;

        return new GlFrameProcessor(this.context, this.eglHelper, preserveBuffer, eglDisplay, frameFactory, this.listener, this.surfaceProvider, this.executor, (OutputRenderer) surfaceOrEmpty, this.useHdr, videoEffects, null);
    }
}
