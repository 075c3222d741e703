/*
 * Holds a byte-tagged class with shared instances and a set of static helpers. The helpers find an
 * @mention before a cursor, copy a stream into a uniquely named capped file, convert DataStore
 * preferences to and from their protobuf form, read Compose theme locals, and build text-field
 * colors that are cached on the color scheme. The instance methods draw an animated text-field
 * border and a decoration box, build a signed Nostr authorization header, run suspend actions
 * while skipping their errors, and create metadata decoders by MIME type. Equality and toString
 * behavior depends on the tag. readPreferences and writePreferences use the same Value cases, so a
 * map written by one can be read back by the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package unnamed

import android.net.Uri
import com.melneno.tips.event.Event
import com.melneno.tips.event.EventJson
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material3.TextFieldColors as qp5
import kotlin.jvm.functions.Function1 as vr1
import kotlin.jvm.functions.Function2 as js1
import androidx.datastore.preferences.PreferencesProto.Value as gb4
import androidx.compose.runtime.internal.ComposableLambda as xb0
import androidx.media3.common.Format as sq1
import androidx.compose.runtime.State as fg5
import androidx.datastore.preferences.PreferencesProto.StringSet as eb4
import androidx.datastore.preferences.PreferencesProto.PreferenceMap as cb4
import androidx.compose.material3.Typography as n46
import androidx.compose.material3.ColorScheme as v80
import androidx.compose.foundation.layout.PaddingValues as a04
import androidx.compose.foundation.BorderStroke as nw
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException as o82
import androidx.compose.ui.text.AnnotatedString as uh
import androidx.compose.foundation.interaction.InteractionSource as j72
import androidx.datastore.core.CorruptionException as bl0
import androidx.media3.extractor.metadata.id3.Id3Decoder as e12
import androidx.datastore.preferences.core.MutablePreferences as q43
import androidx.compose.ui.graphics.Shape as g75
import androidx.datastore.preferences.core.Preferences.Key as xa4
import java.io.OutputStream as v56
import androidx.datastore.preferences.protobuf.ByteString as f00
import androidx.compose.foundation.text.selection.TextSelectionColors as uu5
import androidx.compose.ui.unit.Dp as i31
import androidx.compose.ui.text.input.TransformedText as c16
import androidx.compose.material3.TextFieldLabelPosition.Attached as ar5
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder as ze5
import androidx.media3.extractor.metadata.icy.IcyDecoder as a12
import androidx.compose.ui.text.input.VisualTransformation as qc6
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy as wi5
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy.SlotIdsSet as vi5
import androidx.datastore.preferences.protobuf.Internal as p72
import androidx.compose.material3.tokens.MotionSchemeKeyTokens as v13
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.unit.Dp
/**
 * Tag2 implements this snapshot mutation policy through isEqual and isEquivalent.
 */
private typealias kd5 = androidx.compose.runtime.SnapshotMutationPolicy<Any?>

/**
 * Each instance carries one byte tag, and isEqual and toString switch on it. The companion
 * pre-builds instances for many tag values, so code can pass shared objects instead of creating
 * new ones.
 */
public class Tag2(@JvmField val tag: Byte) : ContextKey, kd5, Atom, wi5 {

  public companion object {
    /**
     * Being volatile, a write is seen by other threads without locking.
     */
    @Volatile
    @JvmField
    public var flag: Boolean = false

    /**
     * The tag values are not contiguous, and no Tag2 in this companion has tag 1, 11, 16, 18, 20
     * or 24.
     */
    @JvmField
    public val TagZero: Tag2 = Tag2(0)
    @JvmField
    public val TagTwo: Tag2 = Tag2(2)
    @JvmField
    public val TagThree: Tag2 = Tag2(3)
    @JvmField
    public val TagFour: Tag2 = Tag2(4)
    @JvmField
    public val TagFive: Tag2 = Tag2(5)
    @JvmField
    public val TagSix: Tag2 = Tag2(6)
    /**
     * isEqual always returns false for tag 7, and toString gives "NeverEqualPolicy".
     */
    @JvmField
    public val TagSeven: Tag2 = Tag2(7)
    @JvmField
    public val TagEight: Tag2 = Tag2(8)
    /**
     * toString gives "NoDeclaredBrand" for tag 9.
     */
    @JvmField
    public val TagNine: Tag2 = Tag2(9)
    @JvmField
    public val TagTen: Tag2 = Tag2(10)
    /**
     * TagOneFlag and TagZeroFlag are sx3 instances, and the five *Kind fields are y15 instances,
     * not Tag2.
     */
    @JvmField
    public val TagOneFlag: sx3 = sx3(1)
    @JvmField
    public val TagZeroFlag: sx3 = sx3(0)
    @JvmField
    public val TagTwelve: Tag2 = Tag2(12)
    @JvmField
    public val TagThirteen: Tag2 = Tag2(13)
    @JvmField
    public val TagFourteen: Tag2 = Tag2(14)
    @JvmField
    public val TagFifteen: Tag2 = Tag2(15)
    @JvmField
    public val TagSeventeen: Tag2 = Tag2(17)
    /**
     * Tag 19 compares by identity like most tags, and toString gives "ReferentialEqualityPolicy".
     */
    @JvmField
    public val TagNineteen: Tag2 = Tag2(19)
    @JvmField
    public val TagTwentyOne: Tag2 = Tag2(21)
    @JvmField
    public val TagTwentyTwo: Tag2 = Tag2(22)
    @JvmField
    public val TagTwentyThree: Tag2 = Tag2(23)
    @JvmField
    public val ZeroKind: y15 = y15(0)
    @JvmField
    public val OneKind: y15 = y15(1)
    @JvmField
    public val TwoKind: y15 = y15(2)
    @JvmField
    public val ThreeKind: y15 = y15(3)
    @JvmField
    public val FourKind: y15 = y15(4)
    @JvmField
    public val TagTwentyFive: Tag2 = Tag2(25)
    @JvmField
    public val TagTwentySix: Tag2 = Tag2(26)
    /**
     * Tags 27 and 28 give "SingleLineCodepointTransformation" and "Start" from toString.
     */
    @JvmField
    public val TagTwentySeven: Tag2 = Tag2(27)
    @JvmField
    public val TagTwentyEight: Tag2 = Tag2(28)
    @JvmField
    public val TagTwentyNine: Tag2 = Tag2(29)

    /**
     * Извлекает упоминание из текста. На входе текст и позиция. Отсюда ищем вверх по тексту до первого символа,
     * который не может входить в имя. Перед найденным местом должна идти "@", а перед ней
     * должно идти начало строки или символ, для которого xl4.G истинно.
     */
    @JvmStatic
    public fun parseMention(position: Int, text: String): ActiveQuery? {
      // position counts the characters before the cursor, so position == text.length is allowed
      // and means the cursor is at the end. Zero or larger values give null.
      if (position <= 0 || position > text.length) return null
      // i moves left from position. After the loop, text from i up to position is the candidate
      // name.
      var i = position
      // search upwards in string until reaching a character that cannot be part of a name
      while (i > 0) {
        val c = text[i - 1]
        // Letters, digits, underscore, dot and hyphen count as name characters. The '@' stops the
        // walk because it is not one of them.
        if (c.isLetterOrDigit() || c == '_' || c == '.' || c == '-') {
          i--
        } else {
          break
        }
      }
      // don't look at query if nothing is being typed
      if (i == position) return null
      // or if we ran all the way up to the first word
      if (i == 0) return null
      // Example: for "hi @bob" with position 7, the walk stops at i = 4, and text[3] is '@'. If
      // xl4.G(' ') holds, the result is ActiveQuery(3, "bob"). When '@' is the first character (i
      // == 1), no earlier character is checked.
      if (text[i - 1] == '@' && (i <= 1 || xl4.G(text[i - 2]))) {
        // The first value is the index of the '@', and the second is the typed name without it.
        return ActiveQuery(i - 1, text.substring(i, position))
      }
      return null
    }
    /**
     * Сохраняет стрим в файл. mime используется, чтобы подобрать расширение файла.
     */
    @JvmStatic
    public fun saveStreamToFile(data: InputStream, mime: String, dir: File): File? {
      // The result of mkdirs is not checked. If the directory is missing, opening the file throws
      // an IOException that the catch below turns into null.
      dir.mkdirs()
      // Example: "image/svg+xml; charset=utf-8" becomes "svg+xml", then "svgxml", capped at 8
      // characters. A MIME with no '/' is used whole, because substringAfter returns the full
      // string when the delimiter is missing.
      var ext = mime.substringAfter('/').substringBefore(';').filter(Character::isLetterOrDigit).take(8)
      // If the extension is empty then set extension to .img
      if (ext.isEmpty()) ext = "img"
      // A random UUID name lets saves into the same directory never reuse a name.
      val file = File(dir, "${UUID.randomUUID()}.$ext")
      try {
        file.outputStream().use {
          // The stream is copied in 64 KiB chunks.
          val buffer = ByteArray(64 * 1024)
          var total = 0L
          while (true) {
            // A negative count means end of stream.
            val r = data.read(buffer)
            if (r < 0) break
            total += r
            // The limit is 41,943,040 bytes. The check runs after adding r and before writing, so
            // no chunk that passes the limit reaches the file.
            if (total > 40 * 1024 * 1024) throw IOException("too large")
            it.write(buffer, 0, r)
          }
        }
      } catch (ex: IOException) {
        // Any IOException, including "too large", removes the partial file. The input stream is
        // never closed here; only the output file is closed by use.
        file.delete()
        return null
      }
      return file
    }
    /**
     * Текущая цветовая схема из x80.a.
     */
    @JvmStatic
    public fun getLocalThemeState(ft: Composer): v80 =
        ft.consume(x80.a) as v80
    /**
     * Текущее значение p46.a.
     */
    @JvmStatic
    public fun getLocalDensityState(ft: Composer): n46 =
        ft.consume(p46.a) as n46
    /**
     * Строит ссылку list-edit, отбрасывая пустые части. Можно кодировать newAddress для редактирования или просто
     * добавить новый
     */
    @JvmStatic
    public fun buildListEditUrl(newAddress: lj2? = null, add: String? = null): String {
      // Example: newAddress null and add "x" gives "list-edit?add=x", and both null gives
      // "list-edit". The address is Uri-encoded from its toString, but add is inserted as it
      // stands.
      val parts = listOf(
        newAddress?.let { "address=${Uri.encode(it.toString())}" },
        add?.let { "add=$it" }
      ).filterNotNull()
      return "list-edit" +
          if (parts.isEmpty()) "" else "?" + parts.joinToString("&")
    }

    /**
     * Читает сохранённые настройки из потока protobuf.
     */
    @JvmStatic
    public fun readPreferences(input: FileInputStream): q43? {
      // Protobuf parse errors are rethrown as DataStore's CorruptionException with the original as
      // cause.
      val glyph = try {
        cb4.parseFrom(input)
      } catch (invalidProtocolBufferException: o82) {
        throw bl0("Unable to parse preferences proto.", invalidProtocolBufferException)
      }
      // Entries are collected into a MutablePreferences built with false. The result is a new one
      // built with true from a copy of its map.
      val mutablePrefs = q43(false)
      mutablePrefs.b()
      // Each stored key name becomes a Preferences.Key.
      for ((keyEntry, value) in glyph.l()) {
        // Case 0 means no value case is set, and it is sent to the -1 branch before za4.a is
        // consulted.
        val valueCase = value.u()
        // za4.a maps the value case to the branch number
        when (if (valueCase == 0) -1 else za4.a[ay3.C(valueCase)]) {
          -1 -> throw bl0("Value case is null.", null)
          // Branches 1 to 6 store the value from one Value getter each, unchanged, under the key.
          1 -> mutablePrefs.f(xa4(keyEntry), value.l())
          2 -> mutablePrefs.f(xa4(keyEntry), value.p())
          3 -> mutablePrefs.f(xa4(keyEntry), value.o())
          4 -> mutablePrefs.f(xa4(keyEntry), value.q())
          5 -> mutablePrefs.f(xa4(keyEntry), value.r())
          6 -> mutablePrefs.f(xa4(keyEntry), value.s())
          // Branch 7 stores g80.Y0 applied to value.t().n().
          7 -> mutablePrefs.f(xa4(keyEntry), g80.Y0(value.t().n()))
          // Branch 8 copies the byte string into a fresh array of the same size. Size 0 reuses the
          // shared empty array instead.
          8 -> {
            val key = xa4(keyEntry)
            val bytes = value.m()
            val size = bytes.size()
            val array: ByteArray
            if (size == 0) {
              array = p72.EMPTY_BYTE_ARRAY
            } else {
              array = ByteArray(size)
              bytes.e(size, array)
            }
            mutablePrefs.f(key, array)
          }
          // Cases 9 and -1 both throw CorruptionException, so a map with any unset value fails as
          // a whole.
          9 -> throw bl0("Value not set.", null)
          else -> {
            // Any branch number outside -1 to 9 calls o63.v() and returns null without reading
            // further entries.
            o63.v()
            return null
          }
        }
      }
      // The LinkedHashMap constructor copies the entries in insertion order, so later changes to
      // mutablePrefs do not reach the returned object.
      return q43(LinkedHashMap(mutablePrefs.a()), true)
    }

    /**
     * Записывает настройки в поток в формате protobuf.
     */
    @JvmStatic
    public fun writePreferences(glyph: Any, output: v56) {
      // This is a builder for the PreferenceMap message that collects one Value per key.
      val builder = cb4.newBuilder()
      // glyph must be a MutablePreferences; any other type fails the cast with ClassCastException.
      for ((key, value) in (glyph as q43).a()) {
        // Boxed Int and Long are distinct types, so each value matches exactly one branch. The
        // order of the checks only matters for the final else.
        val pbValue = when (value) {
          is Boolean -> {
            // Each branch calls c() on a fresh builder, sets one field through its o message, and
            // builds with a(). This order must be kept when adding a type.
            val valueBuilder = gb4.v()
            valueBuilder.c()
            (valueBuilder.o as gb4).w(value)
            valueBuilder.a() as gb4
          }
          is Float -> {
            val valueBuilder = gb4.v()
            valueBuilder.c()
            (valueBuilder.o as gb4).z(value)
            valueBuilder.a() as gb4
          }
          is Double -> {
            val valueBuilder = gb4.v()
            valueBuilder.c()
            (valueBuilder.o as gb4).y(value)
            valueBuilder.a() as gb4
          }
          is Int -> {
            val valueBuilder = gb4.v()
            valueBuilder.c()
            (valueBuilder.o as gb4).A(value)
            valueBuilder.a() as gb4
          }
          is Long -> {
            val valueBuilder = gb4.v()
            valueBuilder.c()
            (valueBuilder.o as gb4).B(value)
            valueBuilder.a() as gb4
          }
          is String -> {
            val valueBuilder = gb4.v()
            valueBuilder.c()
            (valueBuilder.o as gb4).C(value)
            valueBuilder.a() as gb4
          }
          is Set<*> -> {
            val valueBuilder = gb4.v()
            // A set is first put into its own StringSet builder and then attached to the Value
            // through D.
            val setBuilder = eb4.o()
            setBuilder.c()
            (setBuilder.o as eb4).l(value)
            valueBuilder.c()
            (valueBuilder.o as gb4).D(setBuilder.a() as eb4)
            valueBuilder.a() as gb4
          }
          is ByteArray -> {
            val valueBuilder = gb4.v()
            val bytes = f00.d(value, 0, value.size)
            valueBuilder.c()
            (valueBuilder.o as gb4).x(bytes)
            valueBuilder.a() as gb4
          }
          else -> {
            // An unsupported value type throws before anything is written to output.
            throw IllegalStateException("PreferencesSerializer does not support type: ${value.javaClass.name}")
            return
          }
        }
        // The same c() and then mutate order is used on the map builder. The entry goes in under
        // key.a.
        builder.c()
        (builder.o as cb4).m().put(key.a, pbValue)
      }
      val tt = builder.a() as cb4
      // Example: a 100-byte message gets a 100-byte buffer, and a 10,000-byte message gets 4,096.
      val size = tt.a(null)
      // the output buffer holds at most 4096 bytes
      val bufferSize = if (size > 4096) 4096 else size
      // d80 wraps output with that buffer size, and tt.b writes the message into it.
      val bufferedOutput = d80(output, bufferSize)
      tt.b(bufferedOutput)
      // k() runs only when d is positive after writing. The output stream itself is not closed
      // here.
      if (bufferedOutput.d > 0) {
        bufferedOutput.k()
      }
    }

    /**
     * Возвращает цвета qp5, закэшированные в v80. Если uu5 в композиции другой, кэш заменяется копией с ним;
     * если кэша нет, создаются цвета по умолчанию.
     */
    @JvmStatic
    public fun rememberPaletteColors(ft: Composer): qp5 {
      // The color scheme is read from the x80.a composition local, and its cache field is shared
      // by every caller that gets the same v80.
      val theme = ft.consume(x80.a) as v80
      var colors: qp5? = theme.defaultOutlinedTextFieldColorsCached
      // On a cache miss an empty replace group is still emitted, so this first part always opens
      // exactly one group.
      if (colors == null) {
        // Every ft.a0 call here is matched by ft.endReplaceGroup() in the same branch, and these pairs must
        // stay balanced when branches are edited.
        ft.startReplaceGroup(390452338)
        ft.endReplaceGroup()
        colors = null
      } else {
        // Field k holds the text selection colors: it is the eleventh constructor argument, filled
        // from LocalTextSelectionColors below.
        val selection = colors.k
        ft.startReplaceGroup(390452339)
        val localSelection = ft.consume(LocalTextSelectionColors) as uu5?
        if (!f82.m(selection, localSelection)) {
          colors = qp5(
              colors.a, colors.b, colors.c, colors.d, colors.e, colors.f, colors.g, colors.h, colors.i, colors.j,
              localSelection ?: selection,
              colors.l, colors.m, colors.n, colors.o, colors.p, colors.q, colors.r, colors.s, colors.t, colors.u,
              colors.v, colors.w, colors.x, colors.y, colors.z, colors.A, colors.B, colors.C, colors.D, colors.E,
              colors.F, colors.G, colors.H, colors.I, colors.J, colors.K, colors.L, colors.M, colors.N, colors.O,
              colors.P, colors.Q
          )
          // The adjusted copy replaces the cache, so later calls with the same selection colors
          // take the unchanged path.
          theme.defaultOutlinedTextFieldColorsCached = colors
        }
        ft.endReplaceGroup()
      }
      // colors is null only on a cache miss. The defaults come from x80.c with sp tokens, and some
      // are passed through n80.b with 0.38f or 0.12f.
      if (colors == null) {
        ft.startReplaceGroup(-1788321191)
        val created = qp5(
            x80.c(theme, sp.J),
            x80.c(theme, sp.P),
            n80.b(x80.c(theme, sp.w), 0.38f),
            x80.c(theme, sp.D),
            n80.f,
            n80.f,
            n80.f,
            n80.f,
            x80.c(theme, sp.u),
            x80.c(theme, sp.C),
            ft.consume(LocalTextSelectionColors) as uu5,
            x80.c(theme, sp.M),
            x80.c(theme, sp.V),
            n80.b(x80.c(theme, sp.z), 0.12f),
            x80.c(theme, sp.G),
            x80.c(theme, sp.L),
            x80.c(theme, sp.U),
            n80.b(x80.c(theme, sp.y), 0.38f),
            x80.c(theme, sp.F),
            x80.c(theme, sp.O),
            x80.c(theme, sp.X),
            n80.b(x80.c(theme, sp.B), 0.38f),
            x80.c(theme, sp.I),
            x80.c(theme, sp.K),
            x80.c(theme, sp.T),
            n80.b(x80.c(theme, sp.x), 0.38f),
            x80.c(theme, sp.E),
            x80.c(theme, sp.Q),
            x80.c(theme, sp.Q),
            n80.b(x80.c(theme, sp.w), 0.38f),
            x80.c(theme, sp.Q),
            x80.c(theme, sp.N),
            x80.c(theme, sp.W),
            n80.b(x80.c(theme, sp.A), 0.38f),
            x80.c(theme, sp.H),
            x80.c(theme, sp.R),
            x80.c(theme, sp.R),
            n80.b(x80.c(theme, sp.R), 0.38f),
            x80.c(theme, sp.R),
            x80.c(theme, sp.S),
            x80.c(theme, sp.S),
            n80.b(x80.c(theme, sp.S), 0.38f),
            x80.c(theme, sp.S)
        )
        // Storing the new colors makes the next call take the cached branch above.
        theme.defaultOutlinedTextFieldColorsCached = created
        ft.endReplaceGroup()
        return created
      }
      // The hit path also gets an empty group with its own key, matching the single group of the
      // miss path.
      ft.startReplaceGroup(-1788515437)
      ft.endReplaceGroup()
      return colors
    }
  }

  /**
   * Рисует контейнер с рамкой; цвет и толщина рамки анимируются по состоянию j72.
   */
  public fun textFieldContainer(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: j72,
    modifier: Modifier,
    colors: qp5,
    shape: g75,
    focusedThickness: Float,
    unfocusedThickness: Float,
    ft: Composer,
    changed: Int,
    defaults: Int,
  ) {
    ft.startRestartGroup(1035477640)
    // Each parameter has a 3-bit slot: the lower bit marks it unchanged and the next bit marks it
    // changed. Example: enabled unchanged gives 2, isError changed adds 32, and interactionSource
    // unchanged adds 128.
    var dirty = (if (ft.changed(enabled)) 4 else 2) or changed or (if (ft.changed(isError)) 32 else 16) or
        (if (ft.changed(interactionSource)) 256 else 128)
    // Bit 8 of defaults means modifier was not passed. Its slot is then marked with 0xc00 and
    // Modifier is used.
    val modifierDefault = defaults and 8
    var mod = modifier
    if (modifierDefault != 0) {
      dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (ft.changed(modifier)) 2048 else 1024)
    }
    dirty = dirty or (if (ft.changed(colors)) 16384 else 8192) or (if (ft.changed(shape)) 131072 else 65536)
    var focused = focusedThickness
    var unfocused = unfocusedThickness
    // The thickness slots are computed only when the caller left them empty in changed. A
    // defaulted thickness counts as unchanged.
    if ((0x180000 and changed) == 0) {
      dirty = dirty or (if ((defaults and 0x40) == 0 && ft.changed(focused)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
      dirty = dirty or (if ((defaults and 0x80) == 0 && ft.changed(unfocused)) 8388608 else 4194304)
    }
    // The mask keeps bit 0 and each slot's unchanged bit. The body is skipped only when the result
    // equals 38347922 (0x2492492), meaning every slot reads unchanged and bit 0 is clear.
    if (ft.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
      ft.startDefaults()
      // When bit 0 of changed is set and the defaults are still valid, the earlier values are
      // kept. Only the slot bits of the defaulted thicknesses are cleared.
      if ((changed and 1) != 0 && !ft.defaultsInvalid) {
        ft.skipToGroupEnd()
        if ((defaults and 0x40) != 0) {
          dirty = dirty and 0x380000.inv()
        }
        if ((defaults and 0x80) != 0) {
          dirty = dirty and 0x1c00000.inv()
        }
      } else {
        if (modifierDefault != 0) {
          mod = Modifier
        }
        if ((defaults and 0x40) != 0) {
          dirty = dirty and 0x380000.inv()
          // The default thicknesses are 2.0 when focused and 1.0 otherwise, wrapped in i31 below.
          focused = 2.0f
        }
        if ((defaults and 0x80) != 0) {
          dirty = dirty and 0x1c00000.inv()
          unfocused = 1.0f
        }
      }
      ft.endDefaults()
      // (dirty shr 6) and 0xe moves interactionSource's slot into the first slot for c41.t.
      // Example: 256 becomes 4.
      val isFocused = c41.t(interactionSource, ft, (dirty shr 6) and 0xe).value as Boolean
      // Disabled takes priority over error, and error over focus. Example: enabled, in error and
      // focused gives colors.o.
      val borderColor: Long = if (!enabled) {
        colors.n
      } else if (isError) {
        colors.o
      } else if (isFocused) {
        colors.l
      } else {
        colors.m
      }
      val effects = v13.FastEffects
      val effectsSpec = y81.V(effects, ft)
      val colorState: fg5<*>
      // Only the enabled path animates the color through aa5.a. The disabled path passes the fixed
      // color to j71.j0, and each path has its own group key, so toggling enabled swaps groups.
      if (enabled) {
        ft.startReplaceGroup(-1674507999)
        colorState = aa5.a(borderColor, effectsSpec, ft)
        ft.endReplaceGroup()
      } else {
        ft.startReplaceGroup(-1674427244)
        colorState = j71.j0(n80(borderColor), ft)
        ft.endReplaceGroup()
      }
      val spatialSpec = y81.V(v13.FastSpatial, ft)
      val thicknessState: fg5<*>
      if (enabled) {
        ft.startReplaceGroup(-1674245832)
        // The thickness target follows focus, animated with the FastSpatial spec under the label
        // "DpAnimation".
        val target = if (isFocused) focused else unfocused
        thicknessState = cg.b(i31(target), Dp.VectorConverter, spatialSpec, null, "DpAnimation", ft, 0, 8)
        ft.endReplaceGroup()
      } else {
        ft.startReplaceGroup(-1674063769)
        thicknessState = j71.j0(i31(unfocused), ft)
        ft.endReplaceGroup()
      }
      val thickness = (thicknessState.value as i31).n
      // The border combines the current animated color and thickness through rj6.f.
      val borderState = j71.j0(rj6.f((colorState.value as n80).a, thickness), ft)
      // The container color uses the same priority as the border color.
      val containerColor = if (!enabled) {
        colors.g
      } else if (isError) {
        colors.h
      } else if (isFocused) {
        colors.e
      } else {
        colors.f
      }
      val containerState = aa5.a(containerColor, y81.V(effects, ft), ft)
      val border = borderState.value as nw
      val borderWidth = border.a
      val borderBrush = border.b
      val bordered = mod.A(mw(borderWidth, borderBrush, shape))
      // A property reference is passed instead of the current color, so the color is read only
      // when hq5 invokes it.
      val containerColorSource = hq5(containerState::value)
      dx.a(ow3.h(bordered, w03(shape, containerColorSource, 28)), ft, 0)
    } else {
      ft.skipToGroupEnd()
    }
    // A non-null scope gets a qy3 holding this call's arguments. The resolved modifier and
    // thicknesses are stored, together with the original changed and defaults.
    val scope = ft.endRestartGroup()
    if (scope != null) {
      scope.d = qy3(this, enabled, isError, interactionSource, mod, colors, shape, focused, unfocused, changed, defaults)
    }
  }

  /**
   * Преобразует текст через qc6 и передаёт его вместе со слотами в wq5.a.
   */
  public fun decorationBox(
    value: String,
    innerTextField: js1,
    enabled: Boolean,
    singleLine: Boolean,
    transformation: qc6,
    interactionSource: j72,
    isError: Boolean,
    label: js1?,
    placeholder: js1?,
    leadingIcon: js1?,
    trailingIcon: js1?,
    supportingText: js1?,
    colors: qp5,
    contentPadding: a04,
    container: xb0,
    ft: Composer,
    changed: Int,
  ) {
    ft.startRestartGroup(-1732281618)
    // A slot already filled in changed is trusted, and only empty slots are compared.
    var dirty: Int = if ((changed and 6) == 0) {
      (if (ft.changed(value)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (ft.changedInstance(innerTextField)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (ft.changed(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (ft.changed(singleLine)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (ft.changed(transformation)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
      dirty = dirty or (if (ft.changed(interactionSource)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
      dirty = dirty or (if (ft.changed(isError)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
      dirty = dirty or (if (ft.changedInstance(label)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
      dirty = dirty or (if (ft.changedInstance(placeholder)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
      dirty = dirty or (if (ft.changedInstance(leadingIcon)) 536870912 else 268435456)
    }
    // A second mask covers the arguments after leadingIcon. 0xd80000 and 0x10000 are constant bits
    // ORed in.
    val dirty1 = 0xd80000 or (if (ft.changedInstance(trailingIcon)) 4 else 2) or (if (ft.changedInstance(null)) 32 else 16) or
        (if (ft.changedInstance(null)) 256 else 128) or (if (ft.changedInstance(supportingText)) 2048 else 1024) or
        (if (ft.changed(colors)) 16384 else 8192) or 0x10000
    val padding: a04
    // The body is skipped only when both masked words show every slot unchanged and bit 0 is
    // clear.
    if (ft.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x492493) != 4793490, dirty and 1)) {
      ft.startDefaults()
      val dirty2: Int
      if ((changed and 1) != 0 && !ft.defaultsInvalid) {
        ft.skipToGroupEnd()
        // Both branches clear the contentPadding slot bits (0x70000) before they are passed on.
        dirty2 = dirty1 and 0x70000.inv()
        padding = contentPadding
      } else {
        padding = c04(16.0f, 16.0f, 16.0f, 16.0f)
        dirty2 = dirty1 and 0x70000.inv()
      }
      ft.endDefaults()
      // The transformed text is recomputed only when value or transformation changed, or when
      // nothing is cached yet (Composer.Empty). Otherwise the cached c16 from the previous composition is
      // reused.
      val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) != 16384) 0 else 1)
      var transformed = ft.rememberedValue()
      if (invalid != 0 || transformed == Composer.Empty) {
        transformed = transformation.a(uh(value))
        ft.updateRememberedValue(transformed)
      }
      val text = (transformed as c16).a.o
      val ar = ar5()
      val labelContent: xb0?
      if (label == null) {
        ft.startReplaceGroup(1927058812)
        ft.endReplaceGroup()
        labelContent = null
      } else {
        ft.startReplaceGroup(1927058813)
        // The label is wrapped through xl4.N with key -1459717586 and sy3(label, 0). A null label
        // passes null after an empty group.
        labelContent = xl4.N(-1459717586, sy3(label, 0), ft)
        ft.endReplaceGroup()
      }
      val shifted = dirty shr 9
      val shifted1 = dirty2 shl 21
      // The shifts move each argument's slot bits to the positions wq5.a expects. For example,
      // (dirty shl 3) and 0x380 moves bits 4-6 to bits 7-9. Reordering wq5.a's arguments requires
      // changing these masks.
      wq5.a(
          text, innerTextField, ar, labelContent, placeholder, leadingIcon, trailingIcon, supportingText,
          singleLine, enabled, isError, interactionSource, padding, colors, container, ft,
          ((dirty shl 3) and 0x380) or 6 or (shifted and 0x70000) or (shifted and 0x380000) or
              (shifted1 and 0x1c00000) or (shifted1 and 0xe000000) or (shifted1 and 0x70000000),
          (dirty and 0x380) or ((dirty2 shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (shifted and 0x1c00) or
              ((dirty shr 3) and 0xe000) or ((dirty2 shl 6) and 0x380000) or 0xc00000
      )
    } else {
      ft.skipToGroupEnd()
      padding = contentPadding
    }
    // The restart object receives padding: contentPadding on the skip path, and the resolved value
    // otherwise.
    val scope = ft.endRestartGroup()
    if (scope != null) {
      scope.d = ry3(
          this, value, innerTextField, enabled, singleLine, transformation, interactionSource, isError, label,
          placeholder, leadingIcon, trailingIcon, supportingText, colors, padding, container, changed
      )
    }
  }

  /**
   * Строит заголовок авторизации Nostr: подписывает событие вида 27235 с тегами u, method и, если тело не пустое,
   * payload, и кодирует его в Base64.
   */
  public suspend fun sendNostrAuthHeader(
    signer: s85,
    url: String,
    method: String,
    payload: ByteArray?,
    createdAt: Long,
  ): String {
    val urlTag = oa.R("u", url)
    // Locale.ROOT makes "get" become "GET" under any device locale.
    val methodTag = oa.R("method", method.uppercase(Locale.ROOT))
    val tags = oa.T(urlTag, methodTag)
    // A null or empty payload adds no payload tag, so the header then covers only the URL and
    // method.
    if (payload != null && payload.isNotEmpty()) {
      // The tag carries s31.W of the 32-byte SHA-256 digest of the body.
      val hash = MessageDigest.getInstance("SHA-256").digest(payload)
      val payloadTag = oa.R("payload", s31.W(hash))
      tags.add(payloadTag)
    }
    // The template has kind 27235, empty content, the built tags and the given createdAt.
    val eventTemplate = v66(27235, "", tags, createdAt)
    val authEvent = signer.h(eventTemplate)
    val json = EventJson.json.encodeToString(Event.serializer(), authEvent)
    // The signed event's JSON is encoded with g40.a and then standard Base64. The result looks
    // like "Nostr eyJ...".
    val token = Base64.getEncoder().encodeToString(json.toByteArray(g40.a))
    return "Nostr $token"
  }

  /**
   * Выполняет действия по очереди; ошибки, кроме отмены, пропускаются.
   */
  public suspend fun runAllIgnoringErrors(vrs: Array<vr1>) {
    // The actions run in array order, each finishing before the next starts.
    for (vr in vrs) {
      try {
        (vr as suspend () -> Any?).invoke()
      } catch (e: CancellationException) {
        // Only Exception subclasses are swallowed; an Error still propagates and ends the loop.
        throw e
      } catch (e: Exception) {
        // the error is ignored and the next action runs
      }
    }
  }

  /** Создаёт декодер по MIME. */
  public fun createDecoder(sq: sq1): y81? = when (sq.sampleMimeType) {
    "application/id3" -> e12(null)
    "application/x-emsg" -> si(1)
    "application/x-scte35" -> ze5()
    "application/x-icy" -> a12()
    "application/vnd.dvb.ait" -> si(0)
    else -> {
      // Any MIME other than the five listed throws. supportsMimeType lists the same five strings,
      // and both must change together.
      throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: ${sq.sampleMimeType}")
      null
    }
  }

  /** Поддерживается ли MIME. */
  public fun supportsMimeType(sq: sq1): Boolean {
    // A null sampleMimeType matches no string, so the result is false.
    val mimeType = sq.sampleMimeType
    return "application/id3" == mimeType ||
        "application/x-emsg" == mimeType ||
        "application/x-scte35" == mimeType ||
        "application/x-icy" == mimeType ||
        "application/vnd.dvb.ait" == mimeType
  }

  // For tag 7 every new value counts as changed. For any other tag, two distinct objects with
  // equal contents still count as changed, because only identity is compared.
  override fun isEqual(a: Any?, b: Any?): Boolean = when (tag.toInt()) {
    7 -> false
    else -> a === b
  }

  // This is false for every tag, so no two values are ever treated as equivalent.
  override fun isEquivalent(a: Any?, b: Any?): Boolean = false

  // Every id in the given set is removed, so none are retained.
  override fun clearAll(override: vi5): Unit = override.clear()

  // Tags other than the five listed fall back to the default Any.toString.
  override fun toString(): String = when (tag.toInt()) {
    7 -> "NeverEqualPolicy"
    9 -> "NoDeclaredBrand"
    19 -> "ReferentialEqualityPolicy"
    27 -> "SingleLineCodepointTransformation"
    28 -> "Start"
    else -> super.toString()
  }

}
