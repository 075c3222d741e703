/*
 * Groups many small strategy objects in one class. Each instance carries a variant byte: methods
 * with variant-specific behaviour (a, c, l, migrate, toString) switch on it, and the rest ignore
 * it. Static helpers turn hex or UTF-8 text into a ByteString and build a Monero tip made of a Tip
 * record, an unsigned tagged event and a payment URI. Instance methods cover window bounds from a
 * Context, SSL socket class checks, a save/restore pair where q writes a list that j reads back in
 * the same order, two composable drawing helpers and a database migration.
 */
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

/**
 * Each constant fixes a variant for its instance; toString gives names only for variants 0, 4, 19
 * and 20.
 */
public final class SharedStrategies implements kd5, hr5, fw4, kk0, ng6, xo1, xv0, jj, lj, ju1, ku1, bt {
   /**
    * Variant 0; g compares two values through f82.m.
    */
   public static final SharedStrategies STRUCTURAL_EQUALITY_POLICY = new SharedStrategies((byte)0);
   public static final SharedStrategies VARIANT_1 = new SharedStrategies((byte)1);
   public static final SharedStrategies VARIANT_2 = new SharedStrategies((byte)2);
   public static final SharedStrategies VARIANT_3 = new SharedStrategies((byte)3);
   public static final gr5 DEFAULT_POLICY = new gr5();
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
   public static final og6 WINDOW_CALCULATOR = new og6();
   /**
    * Read by every switch in this class; values without their own case take the default branch.
    */
   public final byte variant;

   public SharedStrategies(final byte variant) {
      super();
      this.variant = variant;
   }

   /**
    * Empty input has even length and yields an empty ByteString. Odd-length input is reported
    * through pp0.g and null is returned. For "0f" the loop runs once and combines the first digit
    * shifted left four bits with the second.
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

            // The sum is cast to byte, so a pair worth more than 127 becomes negative; for
            // example, 255 is stored as -1.
            byte value = (byte)((xl4.s(hex.charAt(index * 2)) << 4) + xl4.s(hex.charAt(index * 2 + 1)));
            bytes[index] = value;
            ++index;
         } while (true);
      } else {
         pp0.g("Unexpected hex string: ".concat(hex));
         return null;
      }
   }

   public static final ByteString utf8Bytes(final String text) {
      text.getClass();
      ByteString bytes = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
      // The source string is kept in the utf8 field next to the encoded bytes.
      bytes.utf8 = text;
      return bytes;
   }

   /**
    * Validates the inputs, then builds everything from one random payment id: the Tip, an
    * UnsignedEvent with tags, the integrated address and a monero: URI. Validation failures go
    * through pp0.h and return null, and anything thrown is rethrown unchanged through sneakyThrow.
    */
   public static final TipResult buildMoneroTip(final Keys keys, final String recipient, final String noteId, long amount, long createdAt, boolean anonymous) {
      try {
         Nonce.Companion.getClass();
         // Eight bytes from SecureRandom form the payment id. The same bytes feed the Nonce, the
         // integrated address and the pid tag, so all three refer to one payment.
         SecureRandom random = new SecureRandom();
         byte[] paymentId = new byte[8];
         random.nextBytes(paymentId);
         Nonce nonce = new Nonce(paymentId);
         keys.getClass();
         recipient.getClass();
         Tip.Companion.getClass();
         boolean privateAmount = keys.privateAmount;
         // A null noteId is allowed, but a present one must pass isLowerHex64. The recipient must
         // always pass it, and the amount must be above zero.
         if (noteId != null && !CoroutineUtils2.isLowerHex64(noteId)) {
            pp0.h("note id must be 64 lowercase hex chars");
            return null;
         } else if (!CoroutineUtils2.isLowerHex64(recipient)) {
            pp0.h("recipient pubkey must be 64 lowercase hex chars");
            return null;
         } else if (amount <= 0L) {
            pp0.h("amount must be positive");
            return null;
         } else {
            // The expiry is 86400 after createdAt; for example, createdAt 1000 gives 87400. The
            // same value goes into both the Tip and the expiration tag.
            long expiration = 86400L + createdAt;
            TipKind kind = TipKind.TIP;
            Tip tip = new Tip(noteId, recipient, amount, nonce, kind, "", createdAt, expiration, anonymous, privateAmount);
            Address address = keys.address;
            if (paymentId.length != 8) {
               pp0.h("payment id must be 8 bytes");
               return null;
            } else {
               // withPaymentId receives the account's primary address and the 8-byte payment id.
               String integrated = address.withPaymentId(address.account.primaryAddress, paymentId);
               int ignoredFlag = p03.a;
               String target;
               // The description is built from the note id when there is one and from the
               // recipient key otherwise.
               if (noteId == null) {
                  target = recipient;
               } else {
                  target = noteId;
               }

               String description = "Melneno tip ".concat(mh5.N0(8, target));
               if (amount <= 0L) {
                  pp0.h("amount must be positive");
                  return null;
               } else {
                  StringBuilder uri = new StringBuilder("monero:");
                  uri.append(integrated);
                  uri.append("?tx_amount=");
                  if (amount < 0L) {
                     pp0.h("amount must not be negative");
                     return null;
                  } else {
                     // Atomic units to XMR (12 decimal places).
                     BigDecimal xmr = BigDecimal.valueOf(amount).movePointLeft(12);
                     BigDecimal normalized;
                     // For amount 1500000000, movePointLeft(12) gives 0.001500000000 and
                     // stripTrailingZeros gives 0.0015, so the URI carries tx_amount=0.0015.
                     if (xmr.signum() == 0) {
                        normalized = new BigDecimal(BigInteger.ZERO, 0);
                     } else {
                        normalized = xmr.stripTrailingZeros();
                     }

                     // toPlainString avoids the exponent form that stripTrailingZeros can produce;
                     // 10 XMR would otherwise print as 1E+1 instead of 10.
                     String amountText = normalized.toPlainString();
                     amountText.getClass();
                     uri.append(amountText);
                     if (description.length() != 0) {
                        uri.append("&tx_description=");
                        // URLEncoder form-encodes, so spaces become "+". The result then passes
                        // through th5.d0 with "+" and "%20" before it is appended, and the checked
                        // encoding exception is rethrown through sneakyThrow.
                        String encoded = URLEncoder.encode(description, "UTF-8");
                        encoded.getClass();
                        uri.append(th5.d0(encoded, "+", "%20"));
                     }

                     String paymentUri = uri.toString();
                     // Tag order is: e (only with a note id), p, amount (only when keys does not
                     // ask for a private amount), pid as hex, type tip, expiration, and then anon
                     // when anonymous.
                     nj2 tags = oa.I();
                     if (noteId != null) {
                        tags.add(oa.R(new String[]{"e", noteId}));
                     }

                     tags.add(oa.R(new String[]{"p", recipient}));
                     if (!privateAmount) {
                        tags.add(oa.R(new String[]{"amount", String.valueOf(amount)}));
                     }

                     tags.add(oa.R(new String[]{"pid", SessionUtil.toHex(paymentId)}));
                     tags.add(oa.R(new String[]{"type", "tip"}));
                     tags.add(oa.R(new String[]{"expiration", String.valueOf(expiration)}));
                     if (anonymous) {
                        tags.add(oa.Q("anon"));
                     }

                     nj2 builtTags = oa.E(tags);
                     // The event has kind 9738, empty content and createdAt as its time.
                     UnsignedEvent event = new UnsignedEvent(9738, "", builtTags, createdAt);
                     // The tip, event, integrated address and URI are returned together, all tied
                     // to the same payment id.
                     return new TipResult(tip, event, integrated, paymentUri);
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns 0 for every variant.
    */
   @Override
   public float a() {
      switch (this.variant) {
         case 19:
            return 0.0F;
         default:
            return 0.0F;
      }
   }

   /**
    * Passes the socket's runtime class name and the com.google.android.gms.org.conscrypt. prefix
    * to th5.f0.
    */
   @Override
   public boolean b(SSLSocket socket) {
      return th5.f0(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
   }

   /**
    * Variant 19 calls mj.a and other variants call mj.b. The last argument is true only when
    * layoutDirection is not Ltr.
    */
   @Override
   public void c(sw0 density, int totalSize, int[] sizes, nc2 layoutDirection, int[] positions) {
      byte variant = this.variant;
      nc2 leftToRight = nc2.Ltr;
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

   /**
    * Identity: returns value unchanged.
    */
   @Override
   public long e(long value) {
      return value;
   }

   /**
    * Builds window bounds and density for a context. It walks ContextWrapper base contexts until
    * it reaches an Activity or InputMethodService; a null base stops the walk at the current
    * wrapper, and reaching a non-wrapper resets current to the original context.
    */
   @Override
   public jg6 f(Context context, tw0 densityCompat) {
      Context current = context;

      // Unwrap to the nearest Activity or input method service; otherwise fall back to the given context.
      while (true) {
         // For an Application passed in directly, the walk steps to its base context. That base is
         // not a wrapper, so current is reset to the Application and the Application branch below
         // is taken.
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
         // Bounds come from a helper chosen by SDK level: ax.n from API 30, v2.K at 29, v2.J at 28
         // and v2.I below that.
         Rect bounds = (sdk >= 30 ? ax.n : sdk >= 29 ? v2.K : sdk >= 28 ? v2.J : v2.I).b(activity);
         xw windowBounds = new xw(bounds);
         float density = densityCompat.d(activity);
         return new jg6(windowBounds, density);
      } else if (!(current instanceof InputMethodService) && !(current instanceof Application)) {
         pp0.h("Must provide a UiContext or Application Context");
         return null;
      } else {
         // For an input method service or an Application, the bounds are the default display's
         // real size from (0, 0); for example, 1080 by 2400 gives Rect(0, 0, 1080, 2400). The
         // original context, not the unwrapped one, supplies the window service and the density.
         Object systemService = context.getSystemService("window");
         systemService.getClass();
         Display display = ((WindowManager)systemService).getDefaultDisplay();
         display.getClass();
         Point size = new Point();
         display.getRealSize(size);
         int width = size.x;
         int height = size.y;
         Rect bounds = new Rect(0, 0, width, height);
         float density = densityCompat.d(context);
         return new jg6(bounds, density);
      }
   }

   @Override
   public boolean g(Object first, Object second) {
      return f82.m(first, second);
   }

   /**
    * Walks up from the socket's class until it finds one with the simple name OpenSSLSocketImpl,
    * and wraps that class in be. If the chain reaches null first, an AssertionError names the
    * socket's own class.
    */
   @Override
   public sd5 h(SSLSocket socket) throws NoSuchMethodException {
      Class socketClass = socket.getClass();
      Class current = socketClass;

      while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
         current = current.getSuperclass();
         if (current == null) {
            StringBuilder message = new StringBuilder("No OpenSSLSocketImpl superclass of socket of type ");
            message.append(socketClass);
            throw new AssertionError(message.toString());
         }
      }

      return new be(current);
   }

   /**
    * Rebuilds what q saved: index 0 is the text, 1 and 2 are the selection start and end, and 3 is
    * a two-item list with the optional gv5 entry and the nested state. The order must stay in step
    * with q or the casts fail.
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
      long selection = nq5.a(start, (Integer)endValue);
      nestedValue.getClass();
      List nested = (List)nestedValue;
      Object firstNested = nested.get(0);
      Object secondNested = nested.get(1);
      // A null first entry means nothing was saved and gives a null gv5; the second entry must be
      // present.
      gv5 restored = firstNested != null ? (gv5)gv5.i.j(firstNested) : null;
      secondNested.getClass();
      z56 restoredState = (z56)fv5.n.j(secondNested);
      gw4 holder = new gw4(restored, restoredState);
      return new ft5(text, selection, holder);
   }

   /**
    * Makes the same choice as c but has no layout direction, so the flag passed is always false.
    */
   @Override
   public void l(sw0 density, int totalSize, int[] sizes, int[] positions) {
      switch (this.variant) {
         case 19:
            mj.a(totalSize, sizes, positions, false);
            break;
         default:
            mj.b(totalSize, sizes, positions, false);
      }
   }

   /**
    * Remembers a DrawableNode for the drawable and draws through dx.a on a modifier from ow3.g.
    * The flags value is 4 when composer.h reports the drawable changed and 2 otherwise, ORed with
    * changed; composer.R uses it to decide between running and calling U.
    */
   public void drawableBox(Drawable drawable, ft1 composer, int changed) {
      composer.b0(257732500);
      int flags = (composer.h(drawable) ? 4 : 2) | changed;
      if (composer.R(flags & 1, (flags & 3) != 2)) {
         dz2 modifier = ka5.j(az2.n, ji0.e);
         boolean drawableChanged = composer.h(drawable);
         Object drawBlock = composer.O();
         // The node is recreated only when the drawable changed or nothing is stored yet (me0.a);
         // otherwise the stored node is reused.
         if (drawableChanged || drawBlock == me0.a) {
            drawBlock = new DrawableNode(drawable, (byte)27);
            composer.k0(drawBlock);
         }

         dx.a(ow3.g(modifier, (Function1)drawBlock), composer, 0);
      } else {
         composer.U();
      }

      // When composer.t returns a scope, its d field gets a DrawableUpdater that holds this, the
      // drawable and the original changed value.
      ln4 scope = composer.t();
      if (scope != null) {
         scope.d = new DrawableUpdater((byte)6, changed, this, drawable);
      }
   }

   /**
    * Emits y81.k with a modifier built from the thickness, horizontalPadding, color and shape, and
    * registers a PaddedUpdater on the scope afterwards.
    */
   public void paddedDivider(float horizontalPadding, float thickness, int changed, long color, ft1 composer, dz2 modifier, g75 shape) {
      composer.b0(-1895596205);
      int flags = changed | (composer.f(modifier) ? 4 : 2) | 0x6580;
      g75 resolvedShape;
      if (composer.R(flags & 1, (flags & 0x2493) != 9362)) {
         composer.W();
         // The passed thickness, color and shape are kept only when bit 0 of changed is set and
         // composer.A() is false. In every other case all three are replaced with qe4 values,
         // overriding the arguments.
         if ((changed & 1) != 0 && !composer.A()) {
            composer.U();
            resolvedShape = shape;
         } else {
            thickness = qe4.b;
            color = x80.d(qe4.a, composer);
            resolvedShape = qe4.c;
         }

         composer.q();
         // horizontalPadding fills the first and third ja5 arguments, with 0 in the second and
         // fourth.
         y81.k(composer, j03.e(ka5.h(modifier, thickness).A(new ja5(horizontalPadding, 0.0F, horizontalPadding, 0.0F, false, 10)), color, resolvedShape));
      } else {
         composer.U();
         resolvedShape = shape;
      }

      ln4 scope = composer.t();
      if (scope != null) {
         // thickness and color are the resolved locals here, so after the fallback branch the
         // updater carries the qe4 values rather than the arguments.
         scope.d = new PaddedUpdater(this, modifier, horizontalPadding, thickness, color, resolvedShape, changed);
      }
   }

   /**
    * Saves an ft5 as a four-item list that j reads back. The 64-bit selection holds the start in
    * its high 32 bits and the end in its low 32; for example, 0x0000000300000007 saves start 3 and
    * end 7.
    */
   @Override
   public Object q(iv4 scope, Object value) {
      ft5 state = (ft5)value;
      String text = state.d().p.toString();
      long selection = state.d().q;
      int ignoredRangeFlag = ru5.c;
      Integer selectionStart = (int)(selection >> 32);
      Integer selectionEnd = (int)(state.d().q & 0xffffffffL);
      gw4 holder = state.a;
      gv5 saved = (gv5)((q14)holder.p).getValue();
      List savedList;
      if (saved != null) {
         // The saved gv5 becomes eight items: its a, b and c fields, its two ranges each split
         // into start and end the same way, and f.
         Object[] fields = new Object[8];
         fields[0] = saved.a;
         fields[1] = saved.b;
         fields[2] = saved.c;
         long firstRange = saved.d;
         int ignoredFlag = ru5.c;
         Integer firstStart = (int)(firstRange >> 32);
         Integer firstEnd = (int)(firstRange & 0xffffffffL);
         long secondRange = saved.e;
         Integer secondStart = (int)(secondRange >> 32);
         Integer secondEnd = (int)(secondRange & 0xffffffffL);
         Long extra = saved.f;
         fields[3] = firstStart;
         fields[4] = firstEnd;
         fields[5] = secondStart;
         fields[6] = secondEnd;
         fields[7] = extra;
         savedList = oa.R(fields);
      } else {
         savedList = null;
      }

      Object[] result = new Object[4];
      result[0] = text;
      result[1] = selectionStart;
      result[2] = selectionEnd;
      Object[] nested = new Object[2];
      nested[0] = savedList;
      z56 nestedState = (z56)holder.o;
      // The nested state is saved through fv5.n.q with the same scope, which matches the fv5.n.j
      // call in j.
      nested[1] = fv5.n.q(scope, nestedState);
      result[3] = oa.R(nested);
      return oa.R(result);
   }

   /**
    * Variant 22 runs two updates on the workspec table. Any other variant runs a single update
    * that sets last_enqueue_time to -1 where it is 0.
    */
   public void migrate(jr1 database) {
      byte variant = this.variant;
      database.getClass();
      switch (variant) {
         case 22:
            // Rows with a non-zero enqueue time and a non-zero interval get period_count 1 first.
            database.l("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
            ContentValues values = new ContentValues(1);
            // Rows still at enqueue time 0 with a non-zero interval then get the current
            // wall-clock time in milliseconds as last_enqueue_time.
            values.put("last_enqueue_time", Long.valueOf(System.currentTimeMillis()));
            int index = 0;
            Object[] whereArgs = new Object[0];
            if (values.size() == 0) {
               pp0.h("Empty values");
            } else {
               int size = values.size();
               // With one content value and no where arguments, total is 1, so the only bind
               // argument is the timestamp at index 1.
               int total = whereArgs.length + size;
               Object[] bindArgs = new Object[total];
               StringBuilder sql = new StringBuilder("UPDATE ");
               sql.append(jr1.o[3]);
               sql.append("WorkSpec SET ");
               int column = 0;

               // Each key adds "key=?" to the SET list, with a comma before every key after the
               // first, and its value fills the matching bind slot; where arguments come after the
               // values.
               for (String key : values.keySet()) {
                  sql.append(column > 0 ? "," : "");
                  sql.append(key);
                  bindArgs[column] = values.get(key);
                  sql.append("=?");
                  column++;
               }

               for (int position = size; position < total; ++position) {
                  bindArgs[position] = whereArgs[position - size];
               }

               if (!TextUtils.isEmpty("last_enqueue_time = 0 AND interval_duration <> 0 ")) {
                  sql.append(" WHERE last_enqueue_time = 0 AND interval_duration <> 0 ");
               }

               rr1 statement = database.g(sql.toString());

               // Bind arguments by their 1-based index.
               while (index < total) {
                  Object arg = bindArgs[index];
                  // index is incremented before binding, so the statement sees 1-based positions.
                  ++index;
                  if (arg == null) {
                     ((qr1)statement).f(index);
                  } else if (arg instanceof byte[]) {
                     ((qr1)statement).n.bindBlob(index, (byte[])arg);
                  } else if (arg instanceof Float) {
                     ((qr1)statement).k(index, (double)((Number)arg).floatValue());
                  } else if (arg instanceof Double) {
                     ((qr1)statement).k(index, ((Number)arg).doubleValue());
                  } else if (arg instanceof Long) {
                     ((qr1)statement).d(index, ((Number)arg).longValue());
                  } else if (arg instanceof Integer) {
                     ((qr1)statement).d(index, (long)((Number)arg).intValue());
                  } else if (arg instanceof Short) {
                     ((qr1)statement).d(index, (long)((Number)arg).shortValue());
                  } else if (arg instanceof Byte) {
                     ((qr1)statement).d(index, (long)((Number)arg).byteValue());
                  } else if (arg instanceof String) {
                     ((qr1)statement).n.bindString(index, (String)arg);
                  } else {
                     // Booleans bind as 1 or 0, Float widens to double, and Integer, Short and
                     // Byte widen to long. Any other type throws IllegalArgumentException naming
                     // the value and its position.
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

                     ((qr1)statement).d(index, flag);
                  }
               }

               // executeUpdateDelete runs the statement once, after every argument is bound.
               statement.o.executeUpdateDelete();
            }
            return;
         default:
            database.l("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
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
    * Throws the given throwable as it is: the cast to T is erased at runtime, so checked
    * exceptions pass through without wrapping or a throws clause. The return type only lets
    * callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
