/*
 * One class implements several unrelated factory and callback interfaces, and the `kind` byte
 * picks the behaviour where methods differ. `createLoader`, `onInstallerResult` and `toString`
 * switch on `kind`. The remaining interface methods return fixed values, do nothing, or always
 * throw. Static helpers build `Typeface` objects and `MediaCodec` instances. `createCodecWrapper`
 * runs the full codec life-cycle of create, configure and start, and hands the running codec to a
 * wrapper.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import java.io.IOException;

public class FactoryHandler implements ResourceLoader2, MediaListener, ExtractorFactory, CoroutineContext, DecoderHandler, CodecCallback, ResourceLoader {
  public final byte kind;

  public FactoryHandler(ImageRequestBuilderDsl builder) {
    // The builder argument is ignored, and this constructor always yields kind 29.
    this.kind = 29;
  }
  private final void onResult(int i, Object obj) {
  }
  public static Typeface createTypefaceWithWeight(String familyName, FontWeight fontWeight, int style) {
    // An empty family name counts the same as null. Regular weight with style 0 returns the shared
    // default typeface without creating a new one.
    if (style == 0 && Objects2.equal(fontWeight, FontWeight.NORMAL) && (familyName == null || familyName.length() == 0)) {
      return Typeface.DEFAULT;
    }
    if (style == 0 && Objects2.equal(fontWeight, FontWeight.BOLD) && (familyName == null || familyName.length() == 0)) {
      return Typeface.DEFAULT_BOLD;
    }
    // Uses the numeric weight, and italic only when style is 1. For example, family "serif",
    // weight 700 and style 1 becomes `Typeface.create(Typeface.create("serif", 0), 700, true)`.
    return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), fontWeight.weight, style == 1);
  }

  public static Typeface createTypefaceWithStyle(String familyName, FontWeight fontWeight, int style) {
    if (style == 0 && Objects2.equal(fontWeight, FontWeight.NORMAL) && (familyName == null || familyName.length() == 0)) {
      return Typeface.DEFAULT;
    }
    // Unlike the method above, the weight is folded into one style flag value by
    // `Closer.styleFor`, so this path cannot express arbitrary numeric weights.
    int typefaceStyle = Closer.styleFor(style, fontWeight);
    if (familyName != null && familyName.length() != 0) {
      return Typeface.create(familyName, typefaceStyle);
    }
    // A null or empty family takes the system default for that style.
    return Typeface.defaultFromStyle(typefaceStyle);
  }

  @Override
  public ProcessorHolder createLoader(StateFlowImpl stateFlowImpl) {
    byte b = this.kind;
    ProcessorHolder holder;
    switch (b) {
      // Kind 16 ignores the state flow and wraps the fixed start command. Every other kind wraps
      // the flow in a new `MediaSource`.
      case 16:
        holder = new ExtractorWrapper(SharingCommand.START, (byte) 1);
        break;
      default:
        MediaSource mediaSource = new MediaSource(stateFlowImpl, null, (byte) 0);
        holder = new ExtractorWrapper(mediaSource, (byte) 5);
        break;
      }
    return holder;
  }

  
  @Override
  public long getDurationUs(MediaPeriod mediaPeriod) {
    return -1L;
  }

  @Override
  public boolean supportsFormat(MediaFormatInfo mediaFormatInfo) {
    return false;
  }

  @Override
  public void onInstallerResult(int resultCode, Object error) {
    byte b = this.kind;
    switch (b) {
      // Kind 3 drops installer results entirely, with no name lookup and no logging.
      case 3:
        break;
      default:
        String resultName;
        // Code 9 and any unlisted code map to an empty name.
        switch (resultCode) {
          case 1:
            resultName = "RESULT_INSTALL_SUCCESS";
            break;
          case 2:
            resultName = "RESULT_ALREADY_INSTALLED";
            break;
          case 3:
            resultName = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
          case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
          case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
          case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
          case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
          case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
          case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
          case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
          default:
                resultName = "";
                break;
            }
        // Only the three failure codes 6, 7 and 8 are logged, and for them `error` must be a
        // `Throwable` or the cast fails. Success and other codes are named but never used.
        switch (resultCode) {
          case 6:
          case 7:
          case 8:
            Log.e("ProfileInstaller", resultName, (Throwable) error);
            break;
          default:
            break;
        
        }

        break;

    }

  }

  @Override
  public SubtitleParser createParser(MediaFormatInfo mediaFormatInfo) {
    // This factory reports no supported formats, so asking it for a parser is always an error.
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  @Override
  public String toString() {
    byte b = this.kind;
    String format;
    switch (b) {
      case 9:
        // Kinds 9, 10 and 11 print the hex hash code followed by a class name in angle brackets,
        // for example hash 255 gives "CreationExtras.Key@ff<...>". A negative hash keeps its minus
        // sign, because `Integer.toString` with radix 16 is signed.
        int hash = hashCode();
        LambdaFactory.checkRadix(16);
        String hex = Integer.toString(hash, 16);
        format = StringConcat.concat("CreationExtras.Key@", hex, "<", ClassReference.of(RegistryOwner.class).getName(), ">");
        break;
      case 10:
        int hash2 = hashCode();
        LambdaFactory.checkRadix(16);
        String hex2 = Integer.toString(hash2, 16);
        format = StringConcat.concat("CreationExtras.Key@", hex2, "<", ClassReference.of(ProviderHolder.class).getName(), ">");
        break;
      case 11:
        int hash3 = hashCode();
        LambdaFactory.checkRadix(16);
        String hex3 = Integer.toString(hash3, 16);
        format = StringConcat.concat("CreationExtras.Key@", hex3, "<", ClassReference.of(Bundle.class).getName(), ">");
        break;
      case 16:
        format = "SharingStarted.Eagerly";
        break;
      case 17:
        format = "SharingStarted.Lazily";
        break;
      case 21:
        format = "ReusedSlotId";
        break;
      default:
        format = super.toString();
        break;

    }
    return format;
    
  }

  @Override
  public Clock createClock() {
    // The constant equals `Long.MIN_VALUE + 1`.
    return new FixedClock(-9223372036854775807L);
  }

  @Override
  public CodecWrapper createCodecWrapper(AdaptiveMediaSourceFactory context) throws IOException {
    MediaCodec mediaCodec = null;
    try {
      mediaCodec = createMediaCodec(context);
      Trace.beginSection("configureCodec");
      Surface surface = (Surface) context.logSessionId;
      // Flag 8 is passed only when all three hold: no output surface, a secure codec, and Android
      // API 35 or newer. Otherwise the flags are 0.
      int flags = (surface == null && ((CodecInfo) context.appContext).isSecure && Build.VERSION.SDK_INT >= 35) ? 8 : 0;
      mediaCodec.configure((MediaFormat) context.mediaItemConfig, surface, (MediaCrypto) context.cachedSource, flags);
      Trace.endSection();
      Trace.beginSection("startCodec");
      mediaCodec.start();
      Trace.endSection();
      // The wrapper takes the codec already started, so the caller receives it running.
      return new Char(mediaCodec, (LinkPreviewEntry) context.fallbackSource);
    } catch (IOException | RuntimeException e) {
      // A failure after creation releases the codec before rethrowing, so a failed configure or
      // start leaves no codec open. A failure inside creation leaves `mediaCodec` null, and
      // nothing is released.
      if (mediaCodec != null) {
        mediaCodec.release();
      }
      throw e;
    }
  }

  public static MediaCodec createMediaCodec(AdaptiveMediaSourceFactory context) throws IOException {
    String name = ((CodecInfo) context.appContext).name;
    // The trace section label includes the codec name, so each creation shows up separately in a
    // trace.
    Trace.beginSection("createCodec:" + name);
    MediaCodec createByCodecName = MediaCodec.createByCodecName(name);
    Trace.endSection();
    return createByCodecName;
  }

  @Override
  public int getSupportLevel(MediaFormatInfo mediaFormatInfo) {
    return 1;
  }

  @Override
  public Object onConfigure(Continuation2 continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public void onMessage(String message) {
  }

  @Override
  public void onSeek(long j) {
  }

  public void getDisplayBounds(View view, Rect rect) {
    DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
    // The rectangle always starts at (0, 0) and covers the full display size from the view's
    // resource metrics, whatever the view's own position or size.
    rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
  }

  public void onSizeChanged(Sizes sizes, int i, int i2) {
  }

  public FactoryHandler(byte kind) {
    this.kind = kind;
  }

}
