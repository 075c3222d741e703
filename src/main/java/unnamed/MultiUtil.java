/*
 * Bundles unrelated helpers. Static utilities encode protocol names, build back stack entries,
 * pick Android typefaces and parse paths. The class also implements many small interfaces whose
 * behaviour depends on the type byte fixed at construction. Most interface methods give fixed
 * answers or do nothing, while createSegment, logResult and toString switch on type. Because one
 * object answers every interface, callers must construct it with the type each use expects.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultiUtil implements gs1, MediaSink, ResultListener, IndexTransform, TrackFactory, BoundsProvider, SharingStrategy, SlotPolicy {
   /**
    * Selects behaviour in createSegment, logResult and toString; every other method ignores it.
    */
   public final byte type;

   public MultiUtil(byte type) {
      this.type = type;
   }

   /**
    * Drops every HTTP_1_0 entry, then maps the rest to their protocol strings in their original
    * order. An empty input yields an empty list.
    */
   public static ArrayList filterProtocols(List protocols) {
      ArrayList filtered = new ArrayList();
      for (Object obj : protocols) {
         if (((Protocol) obj) != Protocol.HTTP_1_0) {
            filtered.add(obj);
         }
      }
      ArrayList result = new ArrayList(CollectionUtil.sizeOrDefault(filtered, 10));
      for (Object obj : filtered) {
         result.add(((Protocol) obj).protocol);
      }
      return result;
   }

   /**
    * Writes each remaining protocol string as one length byte followed by its UTF-8 text, so a
    * string ab becomes 2, a, b. The length is the char count, which equals the byte count only for
    * ASCII text.
    */
   public static byte[] encodeProtocols(List protocols) throws EOFException {
      Buffer3 buffer3 = new Buffer3();
      ArrayList filtered = filterProtocols(protocols);
      int size = filtered.size();
      int i = 0;
      while (i < size) {
         Object obj = filtered.get(i);
         i++;
         String str = (String) obj;
         buffer3.writeByte(str.length());
         buffer3.writeUtf8(str);
      }
      // Drains the whole buffer into the returned array.
      return buffer3.readByteArray(buffer3.size);
   }

   /**
    * Gives every new entry a freshly generated random UUID as its id.
    */
   public static BackStackEntry newSession(ContextHolder context, Destination destination, Bundle bundle, LifecycleState lifecycleState, RequestInterceptor requestInterceptor) {
      String uuid = UUID.randomUUID().toString();
      return new BackStackEntry(context, destination, bundle, lifecycleState, requestInterceptor, uuid, null);
   }

   /**
    * Style 0 with NORMAL or BOLD weight and no family returns the platform default typefaces
    * directly. Otherwise the named family, or the default family for null, is re-created with the
    * exact weight, italic only when i is 1. For example, (null, BOLD, 1) yields
    * Typeface.create(DEFAULT, bold weight, true).
    */
   public static Typeface createTypeface(String str, FontWeight fontWeight, int i) {
      Typeface typeface;
      if (i == 0 && NullSafeStrings.areEqual(fontWeight, FontWeight.NORMAL) && (str == null || str.length() == 0)) {
         return Typeface.DEFAULT;
      }
      if (i == 0 && NullSafeStrings.areEqual(fontWeight, FontWeight.BOLD) && (str == null || str.length() == 0)) {
         return Typeface.DEFAULT_BOLD;
      }
      if (str == null) {
         typeface = Typeface.DEFAULT;
      } else {
         typeface = Typeface.create(str, 0);
      }
      return Typeface.create(typeface, fontWeight.weight, i == 1);
   }

   /**
    * Apart from the NORMAL fast path, FontStyles.toTypefaceStyle folds weight and style into one
    * style int. That style is applied to the named family, or to the default family when no family
    * is given.
    */
   public static Typeface createTypefaceFromStyle(String str, FontWeight fontWeight, int i) {
      Typeface defaultFromStyle;
      if (i == 0 && NullSafeStrings.areEqual(fontWeight, FontWeight.NORMAL) && (str == null || str.length() == 0)) {
         return Typeface.DEFAULT;
      }
      int style = FontStyles.toTypefaceStyle(fontWeight, i);
      if (str != null && str.length() != 0) {
         defaultFromStyle = Typeface.create(str, style);
      } else {
         defaultFromStyle = Typeface.defaultFromStyle(style);
      }
      return defaultFromStyle;
   }

   /**
    * Converts the file through its toString text, so the result follows parseString.
    */
   public static FilePath parseFile(File file) {
      String separator = FilePath.DIRECTORY_SEPARATOR;
      String path = file.toString();
      return parseString(path);
   }

   /**
    * Copies the string into a buffer as UTF-8 and lets PathCodec parse it, passing false as the
    * flag.
    */
   public static FilePath parseString(String str) {
      ByteSequence slash = PathCodec.SLASH;
      Buffer3 buffer = new Buffer3();
      buffer.writeUtf8(str);
      return PathCodec.toPath(buffer, false);
   }

   /**
    * True only when the java.vm.name property is exactly Dalvik; a missing property gives false.
    */
   public static boolean isDalvik() {
      return "Dalvik".equals(System.getProperty("java.vm.name"));
   }

   private final void logState(int event, Object payload) {
   }


   public void onChanged(ObservedList list, int i, int i2) {
   }

   @Override
   public az1 createSegment(SubscriptionCount subscriptionCount) {
      // Type 25 returns a flow that emits START at once, matching its SharingStarted.Eagerly name.
      // Every other type waits for the first subscriber, using StartOnFirstSubscriber over the
      // subscription count.
      switch (this.type) {
         case 25:
            return new KindedFlow(SharingCommand.START, (byte) 3);
         default: {
            StartOnFirstSubscriber block = new StartOnFirstSubscriber(subscriptionCount, null, (byte) 23);
            return new KindedFlow(block, (byte) 7);
         }
      }
   }

   @Override
   public boolean canHandle(uj3 node) {
      return false;
   }

   @Override
   public int count() {
      return 8;
   }

   @Override
   public boolean accepts(uj3 node) {
      // Accepts a node only when SemanticsLookup.find on its layout node, called with false, gives
      // a present result.
      return ComposeUtils2.isPresent(SemanticsLookup.find(Extensions.requireLayoutNode(node), false));
   }

   @Override
   public long getLength(fs1 input) {
      return -1L;
   }

   @Override
   public void write(ComposeNode composeNode, long j, ReadOnlyList readOnlyList, int i, boolean z) {
      CoordinatorChain nodes = composeNode.nodes;
      Coordinator outer = (Coordinator) nodes.outer;
      CoordinatorCompanion companion = Coordinator.COMPANION;
      // The hit position arrives in the parent's space and is converted into the outer
      // coordinator's space before the test.
      long position = outer.fromParentPosition(j);
      ((Coordinator) nodes.outer).hitTest(Coordinator.SEMANTICS_SOURCE, position, readOnlyList, 1, z);
   }

   @Override
   public boolean matches(ReadOnlyList readOnlyList, ComposeNode composeNode) {
      return false;
   }

   @Override
   public void logResult(int i, Object obj) {
      // Type 12 logs nothing at all.
      switch (this.type) {
         case 12:
            break;
         default: {
            String message;
            switch (i) {
               case 1:
                  message = "RESULT_INSTALL_SUCCESS";
                  break;
               case 2:
                  message = "RESULT_ALREADY_INSTALLED";
                  break;
               case 3:
                  message = "RESULT_UNSUPPORTED_ART_VERSION";
                  break;
               case 4:
                  message = "RESULT_NOT_WRITABLE";
                  break;
               case 5:
                  message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                  break;
               case 6:
                  message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                  break;
               case 7:
                  message = "RESULT_IO_EXCEPTION";
                  break;
               case 8:
                  message = "RESULT_PARSE_EXCEPTION";
                  break;
               case 10:
                  message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                  break;
               case 11:
                  message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                  break;
               default:
                  message = "";
                  break;
            }
            // Only failures are logged.
            if (i != 6 && i != 7 && i != 8) {
               break;
            }
            // For codes 6 to 8, obj is cast to Throwable, so callers must pass a Throwable or null
            // with those codes.
            Log.e("ProfileInstaller", message, (Throwable) obj);
            break;
         }
      }
   }

   @Override
   public boolean remove(ComposeNode composeNode) {
      SemanticsConfig config = composeNode.semanticsConfig();
      // Returns true unless the node has a semantics configuration that clears semantics.
      return !(config != null && config.isClearingSemantics);
   }

   @Override
   public SeekTable getInitialState() {
      return new FixedSeekTable(-9223372036854775807L);
   }

   @Override
   public void onSeek(long j) {
   }

   @Override
   public void reset() {
   }

   /**
    * Identity mapping, the same as mapIndex.
    */
   @Override
   public int transform(int i) {
      return i;
   }

   @Override
   public String toString() {
      String name;
      switch (this.type) {
         case 18: {
            // Types 18 to 20 render as CreationExtras.Key@ plus the hash code in lowercase hex,
            // then the key's value class in angle brackets. For example, hash 255 with Bundle
            // gives CreationExtras.Key@ff<Bundle>, and a negative hash gets a minus sign.
            int hashCode = hashCode();
            RadixChecks.checkRadix(16);
            String num = Integer.toString(hashCode, 16);
            return CommonUtil.concat("CreationExtras.Key@", num, "<", ClassRefs.of(SavedStateOwner.class).simpleName(), ">");
         }
         case 19: {
            int hashCode = hashCode();
            RadixChecks.checkRadix(16);
            String num = Integer.toString(hashCode, 16);
            return CommonUtil.concat("CreationExtras.Key@", num, "<", ClassRefs.of(SessionStateHolder.class).simpleName(), ">");
         }
         case 20: {
            int hashCode = hashCode();
            RadixChecks.checkRadix(16);
            String num = Integer.toString(hashCode, 16);
            return CommonUtil.concat("CreationExtras.Key@", num, "<", ClassRefs.of(Bundle.class).simpleName(), ">");
         }
         case 25: {
            name = "SharingStarted.Eagerly";
            break;
         }
         case 26:
            return "SharingStarted.Lazily";
         case 29:
            return "ReusedSlotId";
         default: {
            // Any other type falls back to the default Object string.
            name = super.toString();
            break;
         }
      }
      return name;
   }

   public void getDisplayBounds(View view, Rect rect) {
      DisplayMetrics metrics = view.getResources().getDisplayMetrics();
      // Covers the full display in pixels from the origin, regardless of where the view itself
      // sits.
      rect.set(0, 0, metrics.widthPixels, metrics.heightPixels);
   }

   @Override
   public n47 createExtras(int i, int i2) {
      // Every call returns a new DiscardingExtractorOutput and ignores both arguments.
      return new DiscardingExtractorOutput();
   }

   @Override
   public int mapIndex(int i) {
      return i;
   }

   public void onConfigured(SeekTable config) {
   }
}
