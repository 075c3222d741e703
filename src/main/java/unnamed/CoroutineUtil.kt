/*
 * Gathers unrelated top-level helpers: coroutine continuation wrapping, parsing of metadata atoms
 * from a bv4 buffer, text-style and text-layout math, an Int max-heap kept in a tp3,
 * selection-container composition, scroll animation toward a target, relay sending and
 * fetch-coverage checks, and first-element flow terminals. Most functions are independent. A few
 * feed each other: parseIntegerAttribute feeds parseUint8Attribute, fontScale feeds scaleTextStyle
 * through baseTextStyle, selectionContainer calls selectionContainerContent, and pushUniqueValue
 * and popMaxValue both keep the largest value at index 0. The only shared mutable state is the
 * three cached icon fields.
 */
@file:JvmName("CoroutineUtil")

package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import androidx.media3.container.Mp4Box
import androidx.compose.runtime.Composer
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log

import com.melneno.app.data.PendingTip
import com.melneno.nostr.model.Note

import java.time.Duration
import java.util.Objects

import kotlin.coroutines.coroutineContext

import rust.nostr.sdk.Filter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.NULL
import androidx.compose.runtime.MutableState as xq3
import androidx.compose.runtime.internal.ComposableLambdaImpl as lm0
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.foundation.lazy.LazyListState as jy2
import kotlin.jvm.internal.Ref.ObjectRef as km5
import kotlinx.coroutines.flow.StateFlow as zg6
import androidx.compose.ui.text.TextStyle as jw6
import androidx.compose.ui.graphics.vector.ImageVector.Builder as nj2
import androidx.compose.ui.text.TextLayoutResult as qv6
import kotlin.jvm.internal.Ref.BooleanRef as gm5
import coil3.request.ErrorResult as mo1
import androidx.compose.ui.graphics.vector.PathNode.MoveTo as vv4
import androidx.media3.common.Metadata as ci3
import androidx.compose.ui.hapticfeedback.HapticFeedback as bd2
import androidx.media3.extractor.metadata.id3.Id3Frame as ci2
import kotlin.Pair as fu4
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo as cw4
import androidx.compose.foundation.text.selection.Direction as xa1
import androidx.media3.extractor.metadata.id3.TextInformationFrame as fv6
import androidx.compose.ui.graphics.SolidColor as ce6
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.LocalTypography
import androidx.compose.foundation.isPlatformMagnifierSupported
import androidx.media3.common.util.ParsableByteArray as bv4
import androidx.media3.container.MdtaMetadataEntry as nc3
import androidx.compose.ui.Modifier.Node as uj3
import androidx.compose.ui.graphics.vector.PathNode.LineTo as uv4
import kotlinx.coroutines.flow.Flow as az1
import coil3.request.ImageRequest as dj2
import androidx.work.impl.utils.NetworkRequestCompat as bw3
import kotlin.jvm.internal.Ref.IntRef as im5
import coil3.Image as ii2
import androidx.compose.ui.text.AnnotatedString as zm
import androidx.compose.foundation.text.selection.SelectedTextType as f06
import androidx.compose.ui.text.font.FontStyle as x42
import androidx.compose.ui.platform.Clipboard as th0
import androidx.media3.extractor.metadata.id3.ApicFrame as rn
import androidx.compose.ui.platform.TextToolbar as lw6
import androidx.compose.material3.Typography as ka7
import androidx.compose.ui.node.ObserverNodeOwnerScope as cn4
import androidx.compose.ui.node.ObserverModifierNode as bn4
import androidx.collection.MutableIntList as tp3
import kotlin.coroutines.jvm.internal.BaseContinuationImpl as k00
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl as r16
import androidx.compose.foundation.text.selection.SelectionManager as h16
import androidx.compose.ui.text.ParagraphInfo as iu4
import androidx.compose.ui.text.LinkAnnotation as d13
import androidx.compose.ui.unit.Density as n81
import androidx.media3.extractor.metadata.id3.CommentFrame as fk0
import androidx.media3.common.Format.Builder as t52
import com.google.common.collect.ImmutableList as jk2
import androidx.work.Logger as e83
import kotlin.jvm.internal.Ref.FloatRef as hm5
import androidx.compose.foundation.text.selection.SelectionLayoutBuilder as c16
import androidx.compose.foundation.text.selection.Selection.AnchorInfo as g06
import kotlin.jvm.functions.Function0 as z62
import coil3.request.NullRequestDataException as nm4
import androidx.compose.foundation.pager.PagerState as xt4
import androidx.compose.ui.unit.TextUnit as pw6
import androidx.media3.extractor.text.ttml.TtmlStyle as q97
import androidx.compose.foundation.lazy.layout.ItemFoundInScroll as hq2
private typealias b72 = (Any?) -> Unit

@JvmField
var cachedVectorIcon: ImageVector? = null

/**
 * Set by keyboardArrowRight on its first call; every later call returns this same instance.
 */
@JvmField
var cachedKeyboardArrowRight: ImageVector? = null

@JvmField
var cachedExtraIcon: ImageVector? = null

/**
 * Asks a ContinuationImpl for its intercepted() continuation; a continuation of another type, or a null
 * intercepted() result, returns the input unchanged.
 */
fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> {
    val impl = continuation as? ContinuationImpl
    return impl?.intercepted() ?: continuation
}

/**
 * Builds a 0.01 by 0.01 square centred on the point and reports whether it overlaps path p. For
 * x=10, y=20 the square spans 9.995..10.005 by 19.995..20.005.
 */
fun pathContainsPoint(x: Float, y: Float, p: ih): Boolean {
    val l = x - 0.005f
    val t = y - 0.005f
    val r = x + 0.005f
    val b = y + 0.005f

    val region = lh.a()
    // A NaN x or y makes two of the four edges NaN, so this check catches either coordinate.
    if (l.isNaN() || t.isNaN() || r.isNaN() || b.isNaN()) {
        lh.b("Invalid rectangle, make sure no value is NaN")
    }
    var bounds = region.b
    // The RectF is created only once per region object and is then stored on it for reuse.
    if (bounds == null) {
        bounds = RectF()
        region.b = bounds
    }
    bounds.set(l, t, r, b)
    region.a.addRect(region.b!!, Path.Direction.CCW)

    // Intersect the tiny square around the point with the path
    val touchRegion = lh.a()
    // Mode 1 combines p with the square region; an empty result means the point lies outside the
    // path.
    touchRegion.f(p, region, 1)
    // The emptiness is read into a local before g() is called on both temporaries.
    val empty = touchRegion.a.isEmpty
    touchRegion.g()
    region.g()
    return !empty
}

/**
 * True only when e() is non-negative and c() is zero or below; animateScrollToTarget uses this to
 * skip its stepping loop.
 */
fun isTargetReached(scope: fy2): Boolean {
    val length = scope.c()
    return scope.e() >= 0 && length <= 0
}

/**
 * uv packs two floats: the high 32 bits hold rx and the low 32 bits hold ry. The test (dx/rx)² +
 * (dy/ry)² <= 1 includes the boundary. With rx=2, ry=1, dx=1, dy=0.5 the sum is 0.25 + 0.25 = 0.5,
 * so the point is inside. A zero radius with a non-zero offset gives Infinity, and a zero radius
 * with a zero offset gives NaN; both make the test false.
 */
fun isInsideEllipse(x: Float, y: Float, cx: Float, cy: Float, uv: Long): Boolean {
    val dx = x - cx
    val dy = y - cy
    val rx = Float.fromBits((uv shr 32).toInt())
    val ry = Float.fromBits((uv and 0xFFFFFFFF).toInt())
    return dy * dy / (ry * ry) + dx * dx / (rx * rx) <= 1f
}

fun observeNodeReads(node: uj3, block: z62<Unit>) {
    // The cn4 wrapper is created lazily and cached in node.u, so later calls reuse it; node must
    // also be a bn4 for the cast.
    var internalDataMod = node.u
    if (internalDataMod == null) {
        internalDataMod = cn4(node as bn4)
        node.u = internalDataMod
    }
    (xv.Y(node) as le)
        .snapshotObserver
        .a.d(
            internalDataMod,
            cn4.p, block
        )
}

/**
 * Reads the atom length, then the atom type word, then the version/flags word, whose low 24 bits
 * choose the MIME type. The payload is the length minus 16 header bytes. For example, a length of
 * 1016 yields 1000 image bytes.
 */
fun parseCoverArt(buffer: bv4): rn? {
    var length = buffer.m()
    // This second m() call reads the next word, the atom type, and not the length again.
    if (buffer.m() == 0x64617461) {
        val fullVersionInt = buffer.m()
        val flags = fullVersionInt and 0x00ffffff

        val type = when (flags) {
            13 -> "image/jpeg"
            14 -> "image/png"
            else -> null
        }

        if (type == null) {
            // By this point 12 bytes have already been consumed from the buffer.
            tq4.s(flags, "Unrecognized cover art flags: ", "MetadataUtil")
            return null
        }
        bv4Skip(buffer)
        length -= 16

        val data = ByteArray(length)
        buffer.k(data, 0, length)
        return rn(type, null, 3, data)
    }
    androidx.media3.common.util.Log.w("MetadataUtil", "Failed to parse cover art attribute")
    return null
}

// Skips the four empty bytes that precede the cover art payload
private fun bv4Skip(buffer: bv4) {
    buffer.N(4)
}

/**
 * Requires at least 22 bytes: 4 for length, 4 for type, 10 skipped, 2 for the index and 2 for the
 * count. Those are exactly the bytes this function reads.
 */
fun parseIndexAndCountAttribute(type: Int, buffer: bv4, id: String): fv6? {
    val start = buffer.m()
    if (buffer.m() == 0x64617461 && start >= 22) {
        buffer.N(10)
        val trackNum = buffer.G()
        // An index of zero is not returned; it falls through to the failure log and returns null.
        if (trackNum > 0) {
            val trackText = wv1.e(trackNum, "")
            val totalTracks = buffer.G()
            // The count is appended only when it is positive, so 3 and 12 give "3/12", while 3 and
            // 0 give "3".
            val track = if (totalTracks > 0) {
                StringBuilder(trackText)
                    .append("/")
                    .append(totalTracks)
                    .toString()
            } else {
                trackText
            }
            return fv6(id, null, jk2.of(track))
        }
    }
    androidx.media3.common.util.Log.w("MetadataUtil", "Failed to parse index/count attribute: " + Mp4Box.getBoxTypeString(type))
    return null
}

/**
 * The payload size left after the 16 header bytes picks the reader: 1 byte uses z(), 2 bytes G(),
 * 3 bytes C() and 4 bytes D(). Any other size, or the wrong atom type, returns -1, which callers
 * treat as failure.
 */
fun parseIntegerAttribute(buffer: bv4): Int {
    var length = buffer.m()
    if (buffer.m() == 0x64617461) {
        buffer.N(8)
        length -= 16
        if (length == 1) {
            return buffer.z()
        }
        if (length == 2) {
            return buffer.G()
        }
        if (length == 3) {
            return buffer.C()
        }
        // A 4-byte value is read only when j() returns a byte with 0x80 clear, so a set top bit
        // falls through to -1.
        if (length == 4 && (buffer.j() and 0x80) == 0) {
            return buffer.D()
        }
    }
    androidx.media3.common.util.Log.w("MetadataUtil", "Failed to parse data atom to int")
    return -1
}

fun parseUint8Attribute(
    type: Int, id: String, buffer: bv4,
    isTextData: Boolean, isBoolean: Boolean
): ci2? {
    var n = parseIntegerAttribute(buffer)
    // Boolean atoms are capped at 1, so 5 becomes 1 and 0 stays 0. A failed read of -1 stays
    // negative and is rejected below.
    if (isBoolean) {
        n = Math.min(1, n)
    }
    if (n >= 0) {
        // isTextData chooses the fv6 form over the fk0 form; both carry the number as decimal
        // text.
        return if (isTextData)
            fv6(id, null, jk2.of(n.toString()))
        else
            fk0("und", id, n.toString())
    }
    androidx.media3.common.util.Log.w("MetadataUtil", "Failed to parse uint8 attribute: " + Mp4Box.getBoxTypeString(type))
    return null
}

fun parseTextAttribute(type: Int, buffer: bv4, id: String): fv6? {
    var n = buffer.m() // length
    if (buffer.m() == 0x64617461) { // atom type is "data"
        buffer.N(8) // version and flags
        // Subtracting 16 removes the four header words, leaving the count of text bytes passed to
        // v(n).
        n -= 16
        val text = buffer.v(n)
        return fv6(id, null, jk2.of(text))
    }
    androidx.media3.common.util.Log.w("MetadataUtil", "Failed to parse text attribute: " + Mp4Box.getBoxTypeString(type))
    return null
}

fun putStringList(bundle: Bundle, k: String, list: List<String>) {
    // An ArrayList is passed to the bundle as it is, and any other list is copied, because
    // putStringArrayList accepts only ArrayList.
    val values =
        list as? ArrayList<String>
            ?: ArrayList(list)
    bundle.putStringArrayList(k, values)
}

fun derivedTextStyle(t: Composer): TextStyle {
    // Starts from baseTextStyle, so font scaling is already applied, then passes x42(1) into the
    // copy made by jw6.a.
    val base = baseTextStyle(t)
    return jw6.a(base, 0L, 0L, null, x42(1), null, 0L, 0L, null, 16777207)
}

/**
 * With no q, it returns null for no styles, the single mapped style for one name, or a new q97
 * merged from every name. With a q, the named styles are merged into q and q is returned. A name
 * missing from the map passes null to a(). An empty array with a null q returns null.
 */
fun resolveStyle(
    q: q97?,
    style: Array<String>?,
    map: Map<String, q97>
): q97? {
    if (q == null) {
        if (style == null) {
            return null
        }
        if (style.size == 1) {
            return map[style[0]]
        }
        if (style.size > 1) {
            val parent = q97()
            for (p1 in style) {
                parent.a(map[p1])
            }
            return parent
        }
    } else {
        if (style != null && style.size == 1) {
            q.a(map[style[0]])
            return q
        }
        if (style != null && style.size > 1) {
            for (p1 in style) {
                q.a(map[p1])
            }
        }
    }
    return q
}

fun scaleTextStyle(style: TextStyle, scale: Float): TextStyle {
    // A scale of exactly 1 returns the same instance without copying.
    if (scale == 1f) return style
    val fontSize = style.a.b
    v22.l(fontSize)
    // The bits under mask 0xff00000000L carry over and the float from pw6.c is multiplied by
    // scale. A size of 18 with a scale of 1.5 becomes 27; line height is handled the same way.
    val scaledFontSize = v22.G(fontSize and 0xff00000000L, pw6.c(fontSize) * scale)
    val lineHeight = style.b.c
    v22.l(lineHeight)
    return jw6.a(
        style,
        0L, scaledFontSize,
        null,
        null,
        null,
        0L, v22.G(0xff00000000L and lineHeight, pw6.c(lineHeight) * scale),
        null, 16646141
    )
}

/**
 * Merges into baseMetadata, or into an empty ci3 when it is null, first the nc3 entries of
 * fileMetadata and then each additional entry. format.l is replaced only if the merge has at least
 * one entry. a and b return the new value, which is why merged is reassigned each time.
 */
fun applyMetadataEntries(
    trackType: Int, fileMetadata: ci3?,
    format: t52, baseMetadata: ci3?,
    vararg additional: ci3
) {
    var merged = baseMetadata ?: ci3()
    if (fileMetadata != null) {
        val builder = jk2.builder<nc3>()
        val entries = fileMetadata.a
        for (index in entries.indices) {
            val entry = entries[index]
            // isAssignableFrom also accepts subclasses of nc3; entries of other types are dropped.
            if (nc3::class.java.isAssignableFrom(entry.javaClass)) {
                builder.add(nc3::class.java.cast(entry))
            }
        }
        val iterator = builder.build().listIterator(0)
        while (iterator.hasNext()) {
            val entry = iterator.next() as nc3
            // The capture frame rate only applies to video tracks
            if (entry.a == "com.android.capture.fps" && trackType != 2) {
                continue
            }
            merged = merged.a(entry)
        }
    }
    for (extra in additional) {
        merged = merged.b(extra)
    }
    if (merged.a.size > 0) {
        format.l = merged
    }
}

/**
 * Multiplies by a constant, rotates left by 15 bits and multiplies again, with Int overflow
 * wrapping, so high input bits affect the low result bits. smear(0) is 0, so null and hash 0 map
 * to the same value.
 */
fun smear(i: Int): Int {
    var k = i * -0x3361d2af
    k = k shl 15 or (k ushr 17)
    return k * 0x1b873593
}

fun smearedHash(o: Any?): Int = smear(o?.hashCode() ?: 0)

fun flowOfBlock(block: z62<Any?>): m7 {
    val source = m4(block, null)
    return m7(source, 7.toByte())
}

// Removes every occurrence of the current maximum from the heap and returns it
fun popMaxValue(heap: tp3): Int {
    // Every copy of the current maximum is removed before returning, so duplicates pushed into the
    // heap do not survive the pop.
    val max = heap.get(0)
    while (heap.size != 0 && heap.get(0) == max) {
        // Overwrites the root with d() and shrinks the count b by one through f, then sifts the
        // new root down.
        heap.set(0, heap.last())
        heap.removeAt(heap.size - 1)

        val size = heap.size
        val half = size ushr 1
        var index = 0
        // Only indices below size/2 have a left child. For size 5, indices 0 and 1 are checked,
        // and index 1 has children 3 and 4.
        while (index < half) {
            val value = heap.get(index)
            val right = (index + 1) * 2
            val left = right - 1
            val leftValue = heap.get(left)
            if (right < size) {
                val rightValue = heap.get(right)
                // The right child is taken only when it is strictly larger than the left, so ties
                // go to the left child.
                if (rightValue > leftValue) {
                    if (rightValue > value) {
                        heap.set(index, rightValue)
                        heap.set(right, value)
                        index = right
                        continue
                    }
                    break
                }
            }
            if (leftValue <= value) {
                break
            }
            heap.set(index, leftValue)
            heap.set(left, value)
            index = left
        }
    }
    return max
}

fun invokeWithCompletion(p: Function2<Any?, Any?, Any?>, o: Any?, completion: Continuation<Any?>): Any? {
    val context = completion.context
    // Compared by identity: only the exact qm1.o context uses tp2; any other context is captured
    // by up2.
    val continuation: k00 = if (context === qm1.o) {
        tp2(completion)
    } else {
        up2(completion, context)
    }
    return p.invoke(o, continuation)
}

/**
 * For an nm4 error, the fallbacks are tried in order o, u.j, n, u.i. Any other error tries only n,
 * then u.i. The first non-null value wins, and if none is found mo1 gets null.
 */
fun errorResultFor(request: dj2, e: Throwable): mo1 {
    val fallback: ii2?
    if (e is nm4) {
        val onNull = request.o
        val defaults = request.u
        fallback = onNull.invoke(request) as ii2?
            ?: defaults.j.invoke(request) as ii2?
            ?: request.n.invoke(request) as ii2?
            ?: defaults.i.invoke(request) as ii2?
    } else {
        fallback = request.n.invoke(request) as ii2?
            ?: request.u.i.invoke(request) as ii2?
    }
    return mo1(fallback, request, e)
}

fun selectionContainer(
    modifier: Modifier,
    content: lm0,
    composer: Composer,
    changed: Int
) {
    var mod = modifier
    composer.startRestartGroup(1949207773)
    // OR-ing 6 forces the first parameter's change bits to be set before the skip check.
    val dirty = changed or 6
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val values = arrayOf<Any?>()
        val saver = t16.d
        // A K() result equal to Composer.Empty means the slot is empty, so the factory is built once and
        // stored with g0. Every K()/g0 pair in these functions follows this pattern.
        var factory = composer.rememberedValue()
        if (factory === Composer.Empty) {
            factory = qd5(21.toByte())
            composer.updateRememberedValue(factory)
        }
        val state = a42.X(values, saver, factory as z62<Any?>, composer, 384) as t16
        val defaultModifier = Modifier
        // The body passes Modifier rather than modifier, and the restart lambda below receives that
        // same value.
        selectionContainerContent(defaultModifier, state, content, composer, 3078)
        mod = defaultModifier
    } else {
        composer.skipToGroupEnd()
    }
    // When a restart scope exists, it is given a lambda with the same arguments, so recomposition
    // can rerun this function.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = nr(mod, content, changed, 1.toByte())
    }
}

fun selectionContainerContent(
    modifier: Modifier,
    state: t16,
    content: lm0,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1922770793)
    // When the caller supplied no bits for a parameter, f or h decides them: 4, 32 or 2048 when it
    // changed, and 2, 16 or 1024 when it did not. The third slot always gets 0x180.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(state)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
    }
    // When the masked bits equal 1170, the body is skipped through Q().
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val values = arrayOf<Any?>()
        var sentinel = composer.rememberedValue()
        val empty = Composer.Empty
        if (sentinel === empty) {
            sentinel = qd5(19.toByte())
            composer.updateRememberedValue(sentinel)
        }
        val registry = a42.X(values, r16.l, sentinel as z62<Any?>, composer, 384) as r16
        var sentinel2 = composer.rememberedValue()
        if (sentinel2 === empty) {
            sentinel2 = h16(registry)
            composer.updateRememberedValue(sentinel2)
        }
        val holder = sentinel2 as h16
        composer.startReplaceGroup(714821931)
        composer.endReplaceGroup()
        val platformService = composer.consume(LocalClipboard) as th0
        var sentinel3 = composer.rememberedValue()
        if (sentinel3 === empty) {
            sentinel3 = d87.C(composer)
            composer.updateRememberedValue(sentinel3)
        }
        val coroutineScope = sentinel3 as CoroutineScope
        holder.s = composer.consume(LocalHapticFeedback) as bd2

        val scopeChanged = composer.changed(coroutineScope) or composer.changed(platformService)
        var sentinel4 = composer.rememberedValue()
        // This lambda is rebuilt whenever the coroutine scope or the platform service differs from
        // the last composition; otherwise the cached one is reused.
        if (scopeChanged || sentinel4 === empty) {
            sentinel4 = rc5(coroutineScope, platformService, 8.toByte())
            composer.updateRememberedValue(sentinel4)
        }
        holder.t = sentinel4 as b72

        val direction = composer.consume(LocalTextToolbar) as lw6
        // o() is called on every composition with the current state.a(), not only when a cached
        // value is rebuilt.
        holder.o(state.a())

        val stateChanged = composer.changedInstance(state) or composer.changedInstance(holder)
        var sentinel5 = composer.rememberedValue()
        if (stateChanged || sentinel5 === empty) {
            sentinel5 = l06(state, holder, 0.toByte())
            composer.updateRememberedValue(sentinel5)
        }
        val onChange = sentinel5 as b72
        // r is set after t and s so that the rc5 wrapper can hold both holder and onChange.
        holder.r = rc5(holder, onChange, 9.toByte())
        if (rl3.r0) {
            composer.startReplaceGroup(715702021)
            holder.I = c05.b(f06.StaticText, null, composer, 54)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(715830795)
            composer.endReplaceGroup()
        }
        // H and the other holder fields are assigned before k() is called.
        holder.H = coroutineScope
        holder.k()

        val handler = k06(holder, 2.toByte())
        val input = xv0(holder, handler, 2.toByte())
        var consMod: Modifier = Modifier
        val unit = Unit
        val baseModifier = qp2.C(
            xv.N(ll6.a(consMod, unit, input), n06(holder, 4.toByte())).focusRequester(holder.v),
            n06(holder, 5.toByte())
        ).B(g22.o)
        val onEvent = n06(holder, 6.toByte())
        val gestureModifier = e92.z(ll6.a(baseModifier, 8675309, ag(onEvent, 3.toByte())), xh(holder, 5.toByte()))
            .B(ll6.a(consMod, unit, ag(holder, 4.toByte())))

        // The extra modifier is added only when h() is non-null, j() is true, the bounds from i()
        // fail qp2.p, and w93.a() is true.
        if (holder.h() != null && holder.j()) {
            val scrollBounds = holder.i()
            val isScrollable = if (scrollBounds == null) {
                false
            } else {
                !(scrollBounds.a == scrollBounds.b)
            }
            if (isScrollable && isPlatformMagnifierSupported()) {
                consMod = vi0.M(consMod, q32(holder, 13.toByte()))
            }
        }
        k22.g(
            modifier.B(lb3.m(gestureModifier.B(consMod), u45(holder, 9.toByte()))),
            qp2.I(464404577, m06(holder, registry, content), composer),
            composer, 48
        )

        val disposeChanged = composer.changedInstance(state) or composer.changedInstance(holder)
        var sentinel6 = composer.rememberedValue()
        if (disposeChanged || sentinel6 === empty) {
            sentinel6 = l06(state, holder, 1.toByte())
            composer.updateRememberedValue(sentinel6)
        }
        // d87.i receives a lambda keyed on state and holder; the d87.h call below gets one keyed
        // on holder alone.
        d87.i(state, holder, sentinel6 as b72, composer)

        val holderChanged = composer.changedInstance(holder)
        var sentinel7 = composer.rememberedValue()
        if (holderChanged || sentinel7 === empty) {
            sentinel7 = n06(holder, 0.toByte())
            composer.updateRememberedValue(sentinel7)
        }
        d87.h(holder, sentinel7 as b72, composer)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = v6(modifier, state, content, changed, 15.toByte())
    }
}

// Inserts the value into the heap unless it is already at the top or the end
fun pushUniqueValue(heap: tp3, value: Int) {
    // Only the root and the last slot are compared, so a duplicate stored elsewhere in the heap is
    // still inserted.
    if (heap.size != 0 && (heap.get(0) == value || heap.get(heap.size - 1) == value)) {
        return
    }
    var index = heap.size
    heap.add(value)
    while (index > 0) {
        // The parent index is ((index + 1) >>> 1) - 1, which equals (index - 1) / 2. Index 4 maps
        // to parent 1.
        val parentIndex = ((index + 1) ushr 1) - 1
        val parentValue = heap.get(parentIndex)
        if (value <= parentValue) {
            break
        }
        heap.set(index, parentValue)
        index = parentIndex
    }
    // Smaller parents are moved down, and the new value is written once into the slot that is
    // left.
    heap.set(index, value)
}

/**
 * Steps toward the target with repeated animations until loop.o is cleared, the item count drops
 * to zero, or an hq2 is thrown. The gm5, km5, im5 and hm5 holders are mutable cells shared with
 * the lx2 callback. The catch block runs a final animation to the distance carried by hq2 and then
 * calls scope.f(0).
 */
suspend fun animateScrollToTarget(scope: fy2, step: Int, density: n81) {
    try {
        val maxDistance = density.i0(2500.0f)
        val boundDistance = density.i0(1500.0f)
        val minDistance = density.i0(50.0f)
        val loop = gm5()
        loop.o = true
        val anim = km5<Any?>()
        anim.element = d70.b(0.0f, 0.0f, 30)
        if (isTargetReached(scope)) {
            // An already reached target jumps straight to the final animation in the catch block.
            throw hq2(scope.b(0), anim.element as om)
        }
        val forward = when (scope.a) {
            0 -> (scope.c as jy2).h() < 0
            else -> scope.c() < 0
        }
        val loops = im5()
        loops.element = 1
        while (loop.o) {
            val itemCount = when (scope.a) {
                0 -> (scope.c as jy2).j().o
                else -> (scope.c as xt4).pageCount
            }
            if (itemCount <= 0) {
                break
            }
            val distance = scope.b(0)
            var target: Float
            // Each step has magnitude max(|distance|, minDistance), capped at maxDistance, and its
            // sign comes from forward. A distance of 30 becomes a step of 50, and 3000 becomes
            // 2500.
            if (Math.abs(distance) < maxDistance) {
                target = Math.max(Math.abs(distance.toFloat()), minDistance)
                if (!forward) {
                    target = -target
                }
            } else if (forward) {
                target = maxDistance
            } else {
                target = -maxDistance
            }
            val animation = d70.k(anim.element as om, 0.0f, 0.0f, 30)
            anim.element = animation
            val previous = hm5()
            val sequential = ((anim.element as om).a() as Number).toFloat() != 0.0f
            k22.o(
                animation, target, null, sequential,
                lx2(scope, target, previous, loop, forward, boundDistance, loops, step, anim)
            )
            loops.element++
        }
    } catch (found: hq2) {
        val animation = d70.k(found.p, 0.0f, 0.0f, 30)
        val target = found.o
        val previous = hm5()
        val sequential = (animation.a() as Number).toFloat() != 0.0f
        k22.o(animation, target, null, sequential, of(target, previous, scope, 1.toByte()))
        scope.f(0)
    }
}

/**
 * With z set, the result is true when c() is positive, or when c() is zero and d() is positive.
 * Without z, the same test runs on negative values. For example, c()=0 and d()=5 give true only
 * when z is set.
 */
fun isPastTarget(z: Boolean, scope: fy2): Boolean {
    return if (z) {
        scope.c() > 0 || scope.c() == 0 && scope.d() > 0
    } else {
        scope.c() < 0 || scope.c() == 0 && scope.d() < 0
    }
}

fun positionRelativeTo(
    start: xa1, end: xa1, c: c16,
    l: Long, info: g06?
): xa1 {
    // The c.g comparator orders info.c against l: less gives BEFORE, greater gives AFTER and equal
    // gives ON. With no info, the choice falls to p02.E.
    if (info != null) {
        val compare = c.selectableIdOrderingComparator.compare(info.selectableId, l)
        if (compare < 0) {
            return xa1.BEFORE
        }
        if (compare > 0) {
            return xa1.AFTER
        }
        return xa1.ON
    }
    return p02.E(start, end)
}

// Penalty for runs of five or more same-colored cells in a row or column
fun sameColorRunPenalty(matrix: pn4, isHorizontal: Boolean): Int {
    // cells is read as [row][column], with q rows and p columns, when isHorizontal is true.
    val outerLimit = if (isHorizontal) matrix.q else matrix.p
    val innerLimit = if (isHorizontal) matrix.p else matrix.q
    val cells = matrix.r as Array<ByteArray>
    var penalty = 0
    for (outer in 0 until outerLimit) {
        var previous: Byte = -1
        var runLength = 0
        for (inner in 0 until innerLimit) {
            val cell = if (isHorizontal) cells[outer][inner] else cells[inner][outer]
            if (cell == previous) {
                runLength++
            } else {
                if (runLength >= 5) {
                    // Each run adds its length minus 2: a run of 5 adds 3, a run of 7 adds 5, and
                    // runs of 4 or fewer add nothing.
                    penalty += runLength - 2
                }
                runLength = 1
                previous = cell
            }
        }
        // The run reaching the end of the line is never closed by a colour change, so it is scored
        // here.
        if (runLength >= 5) {
            penalty += runLength - 2
        }
    }
    return penalty
}

/**
 * Entries are sorted with m22 first, and sortedWith is stable, so ties keep that order. With an
 * empty primaryOrder, entries keyed in fallbackOrder come first and the rest follow. Otherwise,
 * entries not in primaryOrder come first, followed by the ranked ones. A key repeated in an order
 * list takes its last index.
 */
fun orderByPreference(
    list: List<OrderedEntry>,
    primaryOrder: List<EntryKey>,
    fallbackOrder: List<EntryKey>
): List<OrderedEntry> {
    val sorted = list.sortedWith(m22(16.toByte()))
    if (primaryOrder.isEmpty()) {
        val positions = fallbackOrder.withIndex().associate { it.value to it.index }
        val ranked = sorted.filter { positions.containsKey(it.a) }.sortedWith(e43(positions, 0.toByte()))
        val rest = sorted.filter { !positions.containsKey(it.a) }
        return ranked + rest
    }
    val positions = primaryOrder.withIndex().associate { it.value to it.index }
    val rest = sorted.filter { !positions.containsKey(it.a) }
    val ranked = sorted.filter { positions.containsKey(it.a) }
    return rest + ranked.sortedWith(e43(positions, 1.toByte()))
}

fun baseTextStyle(t: Composer): TextStyle {
    val typography = t.consume(LocalTypography) as ka7
    val style = typography.j
    val fontFamily = hm3.c
    // Font size 18 and line height 27.9 are then multiplied by fontScale; at a scale of 1.2 they
    // become 21.6 and 33.48.
    return scaleTextStyle(
        jw6.a(
            style, 0L, v22.z(18), null,
            null, fontFamily, 0L,
            v22.y(27.900000000000002),
            null, 16646109
        ),
        fontScale(t)
    )
}

// Keeps only the first repost of each (author, reposted note) pair
fun dedupeReposts(list: List<FeedItem>): List<FeedItem> {
    // The output list is allocated only at the first duplicate. If there are none, the same list
    // instance is returned.
    var set: HashSet<fu4<*, *>>? = null
    var ulist: ArrayList<FeedItem>? = null

    list.forEachIndexed { index, r ->
        val note: Note = r.note
        val repostedId = if (note.isRepost()) {
            // A repost with neither repostedId nor repostedNote id is always kept.
            note.repostedId ?: note.repostedNote?.id
        } else {
            null
        }

        if (repostedId == null) {
            ulist?.add(r)
        } else {
            if (set == null) {
                set = HashSet()
            }
            // Pairs are compared through the equality and hashing of fu4 inside the HashSet.
            if (set!!.add(fu4(note.pubkey, repostedId))) {
                ulist?.add(r)
            } else if (ulist == null) {
                // At the first duplicate, every earlier item is copied in, because all of them
                // were kept, and the current item is left out. For A, B and then A again, this
                // gives [A, B].
                ulist = ArrayList(list.size)
                ulist!!.addAll(list.subList(0, index))
            }
        }
    }
    return ulist ?: list
}

fun collectAsState(
    az: az1<*>,
    o: Any?,
    t: Composer,
    i: Int,
    i2: Int
): xq3 {
    val context = qm1.o
    val changed = t.h(context) or t.h(az)
    var producer = t.K()
    // The producer is rebuilt when az or the context changes; the initial value o is used until
    // the flow emits.
    if (changed || producer === Composer.Empty) {
        producer = pj(context, false, az, null, 22.toByte())
        t.updateRememberedValue(producer)
    }
    return a02.f0(o, az, context, producer as Function2<Any?, Any?, Any?>, t, ((i shr 3) and 0xe) or (i and 0x380))
}

fun collectStateAsState(state: zg6<Any?>, t: Composer): xq3 {
    // Starts with state.value, so the first read already shows the current value.
    return collectAsState(state, state.value, t, 0, 0)
}

fun createContinuation(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>,
    p: Function2<Any?, Any?, Any?>
): Continuation<Any?> {
    // A k00 creates its own continuation. Any other lambda is wrapped with rp2 for the exact qm1.o
    // context, or with sp2 for any other context.
    if (p is k00) {
        return p.create(receiver, completion)
    }
    val context = completion.context
    if (context === qm1.o) {
        return rp2(completion, receiver, p)
    }
    return sp2(completion, context, p, receiver)
}

/**
 * Each capability is added separately, and a rejected one is logged and skipped. Each of the first
 * three entries of vi0.F that the caller did not request is then removed from the builder, so
 * vi0.F needs at least three entries. Transports are added last, without a catch.
 */
fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): bw3 {
    val builder = NetworkRequest.Builder()
    for (capability in capabilities) {
        try {
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            val logger = e83.e()
            val tag = bw3.TAG
            if (logger.o <= 5) {
                Log.w(tag, "Ignoring adding capability '$capability'", e)
            }
        }
    }
    val defaults = vi0.F
    var defaultIndex = 0
    while (defaultIndex < 3) {
        val capability = defaults[defaultIndex]
        var index = 0
        val length = capabilities.size
        while (true) {
            if (index >= length) {
                // -1 marks that the default capability is absent from the requested list.
                index = -1
                break
            }
            if (capability == capabilities[index]) {
                break
            }
            index++
        }
        if (index < 0) {
            try {
                builder.removeCapability(capability)
            } catch (e: IllegalArgumentException) {
                val logger = e83.e()
                val tag = bw3.TAG
                if (logger.o <= 5) {
                    Log.w(tag, "Ignoring removing default capability '$capability'", e)
                }
            }
        }
        defaultIndex++
    }
    for (transport in transports) {
        builder.addTransportType(transport)
    }
    val request = builder.build()
    return bw3(Objects.requireNonNull(request))
}

suspend fun sendPendingTip(
    n: RpcHolder,
    o: StateHolder,
    pt: PendingTip,
    u: NetworkState
): Boolean {
    val target = pt.directTarget
    val relays = pt.relays
    // The sent flag that matters depends on whether there is a direct target; if it is already
    // set, the function returns true without any network call.
    if (if (target != null) pt.directSent else pt.relaysSent) {
        return true
    }
    if (!u.isAvailableFor(pt)) {
        return false
    }
    val currentTarget = pt.directTarget
    val sent = if (currentTarget == null) {
        // An empty relay list counts as not sent.
        if (relays.isEmpty()) {
            false
        } else {
            RelayManager.publish((n as RelayRpc).relayClient, relays, pt.id).succeededOn(pt.relays)
        }
    } else {
        (n as RelayRpc).sendDirect(currentTarget, pt.directRelays, pt.directStrict).succeeded()
    }
    // o.update runs only after a successful send.
    if (sent) {
        o.update(fr(pt.id, 28.toByte()))
    }
    return sent
}

suspend fun fetchWithCoverage(
    o: RelayManager,
    p: Filter,
    q: Duration
): FetchOutcome {
    // The requested relays, the connected set, the connection counter and the start time are all
    // captured before the fetch so they can be compared after it.
    val requested = o.relayUrls().toSet()
    val connectedBefore: Set<String> = o.connectedRelayUrls()
    val counter = o.connectionCounter.get()
    val startedAt = System.nanoTime()
    val result: FetchResult = o.fetch(p, q)
    if (result.error != null) {
        return FetchOutcome(false, false, result.reachedEnd, false)
    }
    val events = result.events
    val finishedInTime = System.nanoTime() - startedAt < q.toNanos()
    val allConnected = requested.isNotEmpty() && connectedBefore.containsAll(requested)
    val connectedCount = connectedBefore.count { requested.contains(it) }
    // This is a strict majority: 3 of 5 gives 6 > 5, so true; 4 of 8 gives 8 > 8, so false.
    val mostConnected = connectedCount * 2 > requested.size
    // An empty result that finished in time, with all or most relays connected and no connection
    // change, launches l6 through u97.e0.
    if (events.isEmpty() && finishedInTime && (allConnected || mostConnected) &&
        !o.connectionsChangedSince(counter, requested)
    ) {
        u97.e0(ec1.a, l6(2, null, 10.toByte()))
    }
    val connectedAfter: Set<String> = o.connectedRelayUrls()
    val complete = finishedInTime && result.reachedEnd && !o.connectionsChangedSince(counter, requested)
    // confirmed also requires every requested relay to be connected after the fetch; an empty
    // requested set always fails allConnected.
    val confirmed = complete && allConnected && connectedAfter.containsAll(requested)
    val stayedConnected = requested.count { connectedBefore.contains(it) && connectedAfter.contains(it) }
    return FetchOutcome(
        events.isNotEmpty(),
        confirmed,
        result.reachedEnd,
        complete && stayedConnected * 2 > requested.size
    )
}

suspend fun firstValue(az: az1<*>): Any? {
    val km = km5<Any?>()
    // om4.a marks that nothing was collected, since null is a valid first value.
    km.element = NULL
    val k = k9(km, 8.toByte())
    try {
        az.collect(k)
    } catch (abort: e) {
        // Only an e whose o is this collector is treated as the collector's own early stop; any
        // other e is rethrown.
        if (abort.o !== k) {
            throw abort
        }
        t02.r(coroutineContext)
    }
    val value = km.element
    if (value !== NULL) {
        return value
    }
    // The sentinel is still present when the flow completed without emitting.
    fq3.t("Expected at least one element")
    return null
}

suspend fun firstMatching(az: az1<*>, p: Function2<Any?, Any?, Any?>): Any? {
    val km = km5<Any?>()
    km.element = NULL
    val collector = e02(p, km, 0.toByte())
    try {
        az.collect(collector)
    } catch (abort: e) {
        if (abort.o !== collector) {
            throw abort
        }
        t02.r(coroutineContext)
    }
    val value = km.element
    if (value !== NULL) {
        return value
    }
    fq3.t("Expected at least one element matching the predicate")
    return null
}

suspend fun firstOrNullMatching(az: az1<*>, l: l6): Any? {
    val km = km5<Any?>()
    // No sentinel is set here, so whatever km.o holds when nothing matches is returned.
    val collector = e02(l, km, 1.toByte())
    try {
        az.collect(collector)
    } catch (abort: e) {
        if (abort.o !== collector) {
            throw abort
        }
        t02.r(coroutineContext)
    }
    return km.element
}

fun keyboardArrowRight(): ImageVector {
    val cachedVector = cachedKeyboardArrowRight
    if (cachedVector != null) {
        return cachedVector
    }
    val newVector = nj2(
        "AutoMirrored.Filled.KeyboardArrowRight",
        24.0f, 24.0f, 24.0f, 24.0f, 0L,
        0, true, 96
    )
    val fill = ce6(Color.Black)
    val nodes = ArrayList<Any?>(32)
    // The path traces a chevron on a 24 by 24 grid: it starts at (8.59, 16.59), runs to (13.17,
    // 12), (8.59, 7.41) and (10, 6), then uses relative moves to the tip (16, 12) and to (10, 18),
    // and a final step of -1.41 returns to the start before the path closes.
    nodes.add(vv4(8.59f, 16.59f))
    nodes.add(uv4(13.17f, 12.0f))
    nodes.add(uv4(8.59f, 7.41f))
    nodes.add(uv4(10.0f, 6.0f))
    nodes.add(cw4(6.0f, 6.0f))
    nodes.add(cw4(-6.0f, 6.0f))
    nodes.add(cw4(-1.41f, -1.41f))
    nodes.add(rv4.c)
    nj2.a(
        newVector,
        nodes,
        0, fill, null, 1.0f,
        0, 2, 1.0f, 14336
    )
    val vector = newVector.b()
    cachedKeyboardArrowRight = vector
    return vector
}

/**
 * Returns 0 for a negative offset, empty text, or an offset past the end of its line. The line
 * index is capped at both b-1 and f-1. The value is then read from the owning paragraph using the
 * line index relative to that paragraph's first line, info.d.
 */
fun lineValueAt(qv: qv6, i: Int): Float {
    if (i >= 0) {
        val input = qv.a
        val multiParagraph = qv.b
        if (input.a.p.length != 0) {
            val line = Math.min(multiParagraph.d(i), Math.min(multiParagraph.b - 1, multiParagraph.f - 1))
            if (i <= multiParagraph.c(line, false)) {
                multiParagraph.m(line)
                val paragraphs = multiParagraph.h
                val info = paragraphs[a02.I(line, paragraphs)] as iu4
                val paragraph = info.paragraph
                val localLine = line - info.startLineIndex
                return paragraph.d.g(localLine)
            }
        }
    }
    return 0.0f
}

fun offsetForPosition(l: Long, qv: qv6): Int {
    // The low 32 bits of l hold y. A y at or above the top edge maps to offset 0, and a y at or
    // past the height e maps to the text length.
    val yBits = (0xFFFFFFFFL and l).toInt()
    if (Float.fromBits(yBits) <= 0.0f) {
        return 0
    }
    val y = Float.fromBits(yBits)
    val multiParagraph = qv.b
    if (y >= multiParagraph.e) {
        return qv.a.a.p.length
    }
    return multiParagraph.g(l)
}

fun fontScale(t: Composer): Float {
    val level = (t.j(AppLocals.LocalAppSettings) as AppSettings).textScaleLevel
    // a02.x(level, 0, maxIndex) gives the index into ZoomLevels.scales.
    return (ZoomLevels.scales[a02.x(level, 0, ZoomLevels.maxIndex)] as Number).toFloat()
}

fun stringResource(i: Int, t: Composer): String {
    t.j(bf.a)
    return (t.j(bf.b) as Context).resources.getString(i)
}

/**
 * Returns true as soon as one annotation holds a d13 and an.b accepts its range against 0..length;
 * a null annotation list returns false.
 */
fun hasFullRangeAnnotation(text: zm): Boolean {
    val length = text.p.length
    val annotations = text.o
    if (annotations != null) {
        val size = annotations.size
        for (index in 0 until size) {
            val range = annotations[index] as ym
            if (range.a is d13 && an.b(0, length, range.b, range.c)) {
                return true
            }
        }
    }
    return false
}
