package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.SizeModifier;
import androidx.window.layout.WindowMetrics;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.window.core.Bounds;
import okhttp3.internal.platform.android.SocketAdapter;
import okio.ByteString;
import kotlin.text.Charsets;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextUndoManager;
import androidx.compose.foundation.text.input.internal.undo.TextUndoOperation;
import androidx.compose.foundation.text.input.internal.undo.UndoManager;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.window.layout.WindowMetricsCalculatorCompat;
import androidx.window.layout.util.DensityCompatHelper;

/**
 * A single class that serves many interfaces, with the variant byte chosen per constant. Several
 * methods ignore the variant. toString names variants 0, 4, 19 and 20.
 */
public final class SharedStrategies implements SnapshotMutationPolicy, TextFieldLineLimits, fw4, kk0, ng6, xo1, xv0, Arrangement.HorizontalOrVertical, Arrangement.Vertical, ju1, ku1, bt {
   public static final SharedStrategies STRUCTURAL_EQUALITY_POLICY = new SharedStrategies((byte)0);
   public static final SharedStrategies VARIANT_1 = new SharedStrategies((byte)1);
   public static final SharedStrategies VARIANT_2 = new SharedStrategies((byte)2);
   public static final SharedStrategies VARIANT_3 = new SharedStrategies((byte)3);
   public static final TextFieldLineLimits.MultiLine DEFAULT_POLICY = new TextFieldLineLimits.MultiLine();
   public static final SharedStrategies SINGLE_LINE = new SharedStrategies((byte)4);
   public static final SharedStrategies VARIANT_5 = new SharedStrategies((byte)5);
   public static final SharedObjects OBJECT_26 = new SharedObjects((byte)26);
   public static final SharedObjects OBJECT_27 = new SharedObjects((byte)27);
   public static final SharedStrategies VARIANT_8 = new SharedStrategies((byte)8);
   public static final SharedStrategies VARIANT_9 = new SharedStrategies((byte)9);
   public static final SharedStrategies VARIANT_10 = new SharedStrategies((byte)10);
   public static final SharedStrategies VARIANT_11 = new SharedStrategies((byte)11);
   public static final SharedDefaults DEFAULT_7 = new SharedDefaults((byte)7);
   public static final SharedStrategies VARIANT_13 = new SharedStrategies((byte)13);
   public static final WindowMetricsCalculatorCompat WINDOW_CALCULATOR = new WindowMetricsCalculatorCompat(DensityCompatHelper.Companion.getInstance());
   public final byte variant;

   public SharedStrategies(final byte variant) {
      super();
      this.variant = variant;
   }

   /**
    * Decodes pairs of hex characters, so "a0ff" yields 2 bytes. An odd length goes to pp0.g
    * instead of decoding.
    */
   public static final ByteString hexToBytes(final String hex) {
      if (hex.length() % 2 == 0) {
         int size = hex.length() / 2;
         byte[] bytes = new byte[size];
         int index = 0;

         // Two hex digits per byte, high nibble first.
         do {
            if (index >= size) {
               return new ByteString(bytes);
            }

            // The sum is narrowed to byte, so pair values from 128 to 255 come out negative.
            byte value = (byte)((xl4.s(hex.charAt(index * 2)) << 4) + xl4.s(hex.charAt(index * 2 + 1)));
            bytes[index] = value;
            ++index;
         } while (true);
      } else {
         throw new IllegalArgumentException("Unexpected hex string: ".concat(hex));
      }
   }

   /**
    * Keeps the source string on the result so it need not be decoded again. A null text fails at
    * getClass.
    */
   public static final ByteString utf8Bytes(final String text) {
      text.getClass();
      ByteString bytes = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
      bytes.setUtf8$okio(text);
      return bytes;
   }

   /**
    * Builds a tip and its unsigned event. Invalid input goes to pp0.h and returns null. Every call
    * draws a fresh 8-byte payment id from SecureRandom, so two calls with equal arguments give
    * different URIs and pid tags.
    */
   public static final TipResult buildMoneroTip(final Keys keys, final String recipient, final String noteId, long amount, long createdAt, boolean anonymous) {
      try {
         Nonce.Companion.getClass();
         SecureRandom random = new SecureRandom();
         byte[] paymentId = new byte[8];
         random.nextBytes(paymentId);
         Nonce nonce = new Nonce(paymentId);
         keys.getClass();
         recipient.getClass();
         Tip.Companion.getClass();
         boolean privateAmount = keys.privateAmount;
         // noteId is optional and skips the check when null. recipient is always checked.
         if (noteId != null && !CoroutineUtils2.isLowerHex64(noteId)) {
            throw new IllegalArgumentException("note id must be 64 lowercase hex chars");
         } else if (!CoroutineUtils2.isLowerHex64(recipient)) {
            throw new IllegalArgumentException("recipient pubkey must be 64 lowercase hex chars");
         } else if (amount <= 0L) {
            throw new IllegalArgumentException("amount must be positive");
         } else {
            // The tip expires 86400 later than createdAt, which is one day when createdAt is in
            // seconds.
            long expiration = 86400L + createdAt;
            TipKind kind = TipKind.TIP;
            Tip tip = new Tip(noteId, recipient, amount, nonce, kind, "", createdAt, expiration, anonymous, privateAmount);
            Address address = keys.address;
            if (paymentId.length != 8) {
               throw new IllegalArgumentException("payment id must be 8 bytes");
            } else {
               String integrated = address.withPaymentId(address.account.primaryAddress, paymentId);
               int ignoredFlag = p03.a;
               String target;
               // The description names the note when there is one, otherwise the recipient.
               if (noteId == null) {
                  target = recipient;
               } else {
                  target = noteId;
               }

               String description = "Melneno tip ".concat(StringsKt.take(target, 8));
               if (amount <= 0L) {
                  throw new IllegalArgumentException("amount must be positive");
               } else {
                  StringBuilder uri = new StringBuilder("monero:");
                  uri.append(integrated);
                  uri.append("?tx_amount=");
                  if (amount < 0L) {
                     throw new IllegalArgumentException("amount must not be negative");
                  } else {
                     // Atomic units to XMR (12 decimal places).
                     BigDecimal xmr = BigDecimal.valueOf(amount).movePointLeft(12);
                     BigDecimal normalized;
                     if (xmr.signum() == 0) {
                        normalized = new BigDecimal(BigInteger.ZERO, 0);
                     } else {
                        // Trailing zeros are dropped and toPlainString avoids exponent form. For
                        // example, 1500000000000 becomes "1.5" and 1 becomes "0.000000000001"
                        // rather than "1E-12".
                        normalized = xmr.stripTrailingZeros();
                     }

                     String amountText = normalized.toPlainString();
                     amountText.getClass();
                     uri.append(amountText);
                     if (description.length() != 0) {
                        uri.append("&tx_description=");
                        // URLEncoder writes spaces as '+' and a literal '+' as %2B. Swapping '+'
                        // for %20 therefore changes only the spaces.
                        String encoded = URLEncoder.encode(description, "UTF-8");
                        encoded.getClass();
                        uri.append(StringsKt.replace(encoded, "+", "%20", false));
                     }

                     String paymentUri = uri.toString();
                     // Tag order is e (only with a note), p, amount (omitted when the amount is
                     // private), pid, type, expiration, then anon when anonymous. The event
                     // content is empty, so all the data lives in these tags.
                     java.util.List tags = CollectionsKt.createListBuilder();
                     if (noteId != null) {
                        tags.add(CollectionsKt.listOf(new String[]{"e", noteId}));
                     }

                     tags.add(CollectionsKt.listOf(new String[]{"p", recipient}));
                     if (!privateAmount) {
                        tags.add(CollectionsKt.listOf(new String[]{"amount", String.valueOf(amount)}));
                     }

                     tags.add(CollectionsKt.listOf(new String[]{"pid", SessionUtil.toHex(paymentId)}));
                     tags.add(CollectionsKt.listOf(new String[]{"type", "tip"}));
                     tags.add(CollectionsKt.listOf(new String[]{"expiration", String.valueOf(expiration)}));
                     if (anonymous) {
                        tags.add(CollectionsKt.listOf("anon"));
                     }

                     java.util.List builtTags = CollectionsKt.build(tags);
                     UnsignedEvent event = new UnsignedEvent(9738, "", builtTags, createdAt);
                     return new TipResult(tip, event, integrated, paymentUri);
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         // Rethrows checked exceptions such as UnsupportedEncodingException unwrapped, without
         // declaring them.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public float a() {
      switch (this.variant) {
         case 19:
            return 0.0F;
         default:
            return 0.0F;
      }
   }

   @Override
   public boolean b(SSLSocket socket) {
      return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
   }

   @Override
   public void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] positions) {
      // Variant 19, which toString calls Arrangement#Center, uses mj.a. Every other variant uses
      // mj.b. The final argument is true for any direction other than Ltr.
      byte variant = this.variant;
      LayoutDirection leftToRight = LayoutDirection.Ltr;
      switch (variant) {
         case 19:
            if (layoutDirection == leftToRight) {
               mj.a(totalSize, sizes, positions, false);
            } else {
               mj.a(totalSize, sizes, positions, true);
            }
            break;
         default:
            if (layoutDirection == leftToRight) {
               mj.b(totalSize, sizes, positions, false);
            } else {
               mj.b(totalSize, sizes, positions, true);
            }
      }
   }

   @Override
   public long e(long value) {
      return value;
   }

   /**
    * The unwrap loop stops at an Activity or input method service, or at a wrapper whose base is
    * null. If it reaches a non-wrapper, it falls back to the original context. An Application
    * therefore ends up checked as itself.
    */
   @Override
   public WindowMetrics f(Context context, DensityCompatHelper densityCompat) {
      Context current = context;

      // Unwrap to the nearest Activity or input method service; otherwise fall back to the given context.
      while (true) {
         if (!(current instanceof ContextWrapper)) {
            current = context;
            break;
         }

         if (current instanceof Activity || current instanceof InputMethodService) {
            break;
         }

         ContextWrapper wrapper = (ContextWrapper)current;
         if (wrapper.getBaseContext() == null) {
            break;
         }

         current = wrapper.getBaseContext();
         current.getClass();
      }

      if (current instanceof Activity) {
         Activity activity = (Activity)current;
         int sdk = Build.VERSION.SDK_INT;
         // The strategy is chosen by API level: 30 and above, 29, 28, then anything older.
         Rect bounds = (sdk >= 30 ? ax.n : sdk >= 29 ? v2.K : sdk >= 28 ? v2.J : v2.I).b(activity);
         Bounds windowBounds = new Bounds(bounds);
         float density = densityCompat.density(activity);
         return new WindowMetrics(windowBounds, density);
      } else if (!(current instanceof InputMethodService) && !(current instanceof Application)) {
         throw new IllegalArgumentException("Must provide a UiContext or Application Context");
      } else {
         // For an input method service or Application, the bounds are the display's full real size
         // anchored at 0,0 rather than a window's size.
         Object systemService = context.getSystemService("window");
         systemService.getClass();
         Display display = ((WindowManager)systemService).getDefaultDisplay();
         display.getClass();
         Point size = new Point();
         display.getRealSize(size);
         int width = size.x;
         int height = size.y;
         Rect bounds = new Rect(0, 0, width, height);
         float density = densityCompat.density(context);
         return new WindowMetrics(bounds, density);
      }
   }

   @Override
   public boolean equivalent(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   @Override
   public SocketAdapter h(SSLSocket socket) throws NoSuchMethodException {
      Class socketClass = socket.getClass();
      Class current = socketClass;

      // Matches by simple name only, so a class with that name in any package qualifies. Reaching
      // Object without a match throws AssertionError.
      while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
         current = current.getSuperclass();
         if (current == null) {
            StringBuilder message = new StringBuilder("No OpenSSLSocketImpl superclass of socket of type ");
            message.append(socketClass);
            throw new AssertionError(message.toString());
         }
      }

      return new AndroidSocketAdapter(current);
   }

   /**
    * Inverse of q, so the list layout must match it: [text, start, end, [saved-or-null, nested]].
    * The first nested entry may be null; the second must not be.
    */
   @Override
   public Object j(Object saved) {
      List values = (List)saved;
      Object textValue = values.get(0);
      Object startValue = values.get(1);
      Object endValue = values.get(2);
      Object nestedValue = values.get(3);
      textValue.getClass();
      String text = (String)textValue;
      startValue.getClass();
      int start = (Integer)startValue;
      endValue.getClass();
      long selection = ResponseBody.a(start, (Integer)endValue);
      nestedValue.getClass();
      List nested = (List)nestedValue;
      Object firstNested = nested.get(0);
      Object secondNested = nested.get(1);
      TextUndoOperation restored = firstNested != null ? (TextUndoOperation)TextUndoOperation.Companion.getSaver().restore(firstNested) : null;
      secondNested.getClass();
      UndoManager restoredState = (UndoManager)fv5.n.j(secondNested);
      TextUndoManager holder = new TextUndoManager(restored, restoredState);
      return new TextFieldState(text, selection, holder, null);
   }

   @Override
   public void arrange(Density density, int totalSize, int[] sizes, int[] positions) {
      switch (this.variant) {
         case 19:
            mj.a(totalSize, sizes, positions, false);
            break;
         default:
            mj.b(totalSize, sizes, positions, false);
      }
   }

   /**
    * Bit 4 marks a changed drawable and bit 2 an unchanged one, ORed into changed. The draw block
    * is rebuilt only when the drawable changes or the cache holds Composer.Companion.getEmpty().
    */
   public void drawableBox(Drawable drawable, Composer composer, int changed) {
      composer.startRestartGroup(257732500);
      int flags = (composer.changedInstance(drawable) ? 4 : 2) | changed;
      if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
         Modifier modifier = SizeModifier.size(Modifier.Companion, ji0.e);
         boolean drawableChanged = composer.changedInstance(drawable);
         Object drawBlock = composer.rememberedValue();
         if (drawableChanged || drawBlock == Composer.Companion.getEmpty()) {
            drawBlock = new DrawableNode(drawable, (byte)27);
            composer.updateRememberedValue(drawBlock);
         }

         dx.a(DrawModifierKt.drawBehind(modifier, (Function1)drawBlock), composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      // Registers an updater holding the same drawable and changed value.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new DrawableUpdater((byte)6, changed, this, drawable));
      }
   }

   /**
    * The passed thickness, color and shape are kept only when bit 0 of changed is set and A() is
    * false. Otherwise they are replaced by the qe4 defaults. Padding is applied equally on the
    * left and right only.
    */
   public void paddedDivider(float horizontalPadding, float thickness, int changed, long color, Composer composer, Modifier modifier, Shape shape) {
      composer.startRestartGroup(-1895596205);
      int flags = changed | (composer.changed(modifier) ? 4 : 2) | 0x6580;
      Shape resolvedShape;
      // Note that 9362 is 0x2492, compared under the mask 0x2493.
      if (composer.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
         composer.startDefaults();
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            resolvedShape = shape;
         } else {
            thickness = qe4.b;
            color = ColorSchemeKt.getValue(qe4.a, composer, 0);
            resolvedShape = qe4.c;
         }

         composer.endDefaults();
         SpacerKt.Spacer(j03.e(ka5.h(modifier, thickness).A(new ja5(horizontalPadding, 0.0F, horizontalPadding, 0.0F, false, 10)), color, resolvedShape), composer, 0);
      } else {
         composer.skipToGroupEnd();
         resolvedShape = shape;
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PaddedUpdater(this, modifier, horizontalPadding, thickness, color, resolvedShape, changed));
      }
   }

   /**
    * Saves text, the selection as two ints, an optional flattened record and nested state. j reads
    * the same positions back.
    */
   @Override
   public Object q(SaverScope scope, Object value) {
      TextFieldState state = (TextFieldState)value;
      String text = state.d().p.toString();
      long selection = state.d().q;
      int ignoredRangeFlag = ru5.c;
      // The selection packs start in the high 32 bits and end in the low 32. For example,
      // 0x0000000300000007 gives start 3 and end 7.
      Integer selectionStart = (int)(selection >> 32);
      Integer selectionEnd = (int)(state.d().q & 0xffffffffL);
      TextUndoManager holder = state.getTextUndoManager$foundation();
      TextUndoOperation saved = (TextUndoOperation)((MutableState)holder.p).getValue();
      List savedList;
      if (saved != null) {
         // Eight fields: three values, both packed ranges split into start and end, then the Long.
         Object[] fields = new Object[8];
         fields[0] = saved.getIndex();
         fields[1] = saved.getPreText();
         fields[2] = saved.getPostText();
         long firstRange = saved.d;
         int ignoredFlag = ru5.c;
         Integer firstStart = (int)(firstRange >> 32);
         Integer firstEnd = (int)(firstRange & 0xffffffffL);
         long secondRange = saved.e;
         Integer secondStart = (int)(secondRange >> 32);
         Integer secondEnd = (int)(secondRange & 0xffffffffL);
         Long extra = saved.getTimeInMillis();
         fields[3] = firstStart;
         fields[4] = firstEnd;
         fields[5] = secondStart;
         fields[6] = secondEnd;
         fields[7] = extra;
         savedList = CollectionsKt.listOf(fields);
      } else {
         savedList = null;
      }

      Object[] result = new Object[4];
      result[0] = text;
      result[1] = selectionStart;
      result[2] = selectionEnd;
      Object[] nested = new Object[2];
      nested[0] = savedList;
      UndoManager nestedState = (UndoManager)holder.o;
      nested[1] = fv5.n.q(scope, nestedState);
      result[3] = CollectionsKt.listOf(nested);
      return CollectionsKt.listOf(result);
   }

   /**
    * For variant 22, order matters. period_count is set first, for rows already enqueued. Only
    * after that do never-enqueued periodic rows get the current time. Reversing the steps would
    * give those rows period_count 1 as well.
    */
   public void migrate(SupportSQLiteDatabase database) {
      byte variant = this.variant;
      database.getClass();
      switch (variant) {
         case 22:
            database.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
            ContentValues values = new ContentValues(1);
            values.put("last_enqueue_time", Long.valueOf(System.currentTimeMillis()));
            int index = 0;
            Object[] whereArgs = new Object[0];
            if (values.size() == 0) {
               throw new IllegalArgumentException("Empty values");
            } else {
               int size = values.size();
               int total = whereArgs.length + size;
               Object[] bindArgs = new Object[total];
               StringBuilder sql = new StringBuilder("UPDATE ");
               sql.append(jr1.o[3]);
               sql.append("WorkSpec SET ");
               int column = 0;

               // bindArgs is filled in keySet order, the same order the placeholders are appended,
               // so each ? matches its value.
               for (String key : values.keySet()) {
                  sql.append(column > 0 ? "," : "");
                  sql.append(key);
                  bindArgs[column] = values.get(key);
                  sql.append("=?");
                  column++;
               }

               // WHERE arguments follow the SET values. Here there are none, so this loop does
               // nothing.
               for (int position = size; position < total; ++position) {
                  bindArgs[position] = whereArgs[position - size];
               }

               if (!TextUtils.isEmpty("last_enqueue_time = 0 AND interval_duration <> 0 ")) {
                  sql.append(" WHERE last_enqueue_time = 0 AND interval_duration <> 0 ");
               }

               SupportSQLiteStatement statement = database.compileStatement(sql.toString());

               // Bind arguments by their 1-based index.
               while (index < total) {
                  Object arg = bindArgs[index];
                  ++index;
                  if (arg == null) {
                     ((FrameworkSQLiteProgram)statement).bindNull(index);
                  } else if (arg instanceof byte[]) {
                     ((FrameworkSQLiteProgram)statement).bindBlob(index, (byte[])arg);
                  } else if (arg instanceof Float) {
                     ((FrameworkSQLiteProgram)statement).bindDouble(index, (double)((Number)arg).floatValue());
                  } else if (arg instanceof Double) {
                     ((FrameworkSQLiteProgram)statement).bindDouble(index, ((Number)arg).doubleValue());
                  } else if (arg instanceof Long) {
                     ((FrameworkSQLiteProgram)statement).bindLong(index, ((Number)arg).longValue());
                  } else if (arg instanceof Integer) {
                     ((FrameworkSQLiteProgram)statement).bindLong(index, (long)((Number)arg).intValue());
                  } else if (arg instanceof Short) {
                     ((FrameworkSQLiteProgram)statement).bindLong(index, (long)((Number)arg).shortValue());
                  } else if (arg instanceof Byte) {
                     ((FrameworkSQLiteProgram)statement).bindLong(index, (long)((Number)arg).byteValue());
                  } else if (arg instanceof String) {
                     ((FrameworkSQLiteProgram)statement).bindString(index, (String)arg);
                  } else {
                     // Any type not listed above throws. Booleans are bound as 1 or 0.
                     if (!(arg instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                              + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                     }

                     long flag;
                     if ((Boolean)arg) {
                        flag = 1L;
                     } else {
                        flag = 0L;
                     }

                     ((FrameworkSQLiteProgram)statement).bindLong(index, flag);
                  }
               }

               statement.executeUpdateDelete();
            }
            return;
         default:
            // Every other variant marks zero enqueue times as -1.
            database.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
      }
   }

   @Override
   public String toString() {
      switch (this.variant) {
         case 0:
            return "StructuralEqualityPolicy";
         case 4:
            return "TextFieldLineLimits.SingleLine";
         case 19:
            return "Arrangement#Center";
         case 20:
            return "Arrangement#SpaceBetween";
         default:
            return super.toString();
      }
   }

   /**
    * Generic erasure lets any Throwable escape without wrapping. It never returns normally; the
    * return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
