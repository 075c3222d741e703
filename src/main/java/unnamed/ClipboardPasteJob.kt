/*
 * Pastes clipboard text into a text field, keeping styles stored as encoded parcels, or, when kind
 * is 0, forwards the field's current selection to its selection sink. run picks the path from
 * kind, and both paths read and write the shared TextFieldState. The paste path reads the first
 * clipboard item and decodes each style annotation into a SpanStyle over the annotated range. It
 * then replaces the selected text with the result, moves the cursor to the end of the inserted
 * text and marks the session dirty.
 */
package unnamed

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64

/**
 * kind selects the path in run: 0 observes the selection, and any other value pastes.
 */
internal class ClipboardPasteJob(
    private val textState: TextFieldState,
    private val kind: Byte
) {
    suspend fun run() {
        if (kind == 0.toByte()) {
            observeSelection()
        } else {
            pasteFromClipboard()
        }
    }

    private suspend fun observeSelection() {
        // Suspends until the state reports ready, so currentSelection is read only after that; a
        // null selection sends nothing.
        textState.awaitReady()
        val pending = textState.currentSelection()
        if (pending != null) {
            // The sink is cast to SelectionSinkImpl, and the send is skipped when the sink is
            // null.
            pending.first.let { sel ->
                val packed = pending.second.packed
                (textState.selectionSink as SelectionSinkImpl?)?.send(sel, packed)
            }
        }
    }

    private suspend fun pasteFromClipboard() {
        // A missing clipboard or a null read ends the paste with no change to the field.
        val clipboard = textState.clipboard ?: return
        val content = (clipboard as PlatformClipboard).read() ?: return
        val item = content.clipData.getItemAt(0)
        // Only the first clipboard item is used, and null text yields no paste. Plain char
        // sequences become unstyled Text. For Spanned text, only annotations under the SpanStyle
        // key are kept, each decoded into one StyledRange from the annotation's start to its end.
        val pasted = when (val charSeq = item?.text) {
            null -> null
            !is Spanned -> Text(charSeq.toString())
            else -> {
                val annotations = charSeq.getSpans(0, charSeq.length, Annotation::class.java)
                val styled = buildList {
                    annotations.forEach { ann ->
                        if (ann.key == "androidx.compose.text.SpanStyle") {
                            val start = charSeq.getSpanStart(ann)
                            val end = charSeq.getSpanEnd(ann)
                            val raw = ann.value
                            // The span style is stored as a Base64-encoded parcel
                            val p = Parcel.obtain()
                            // unmarshall copies the bytes into the parcel and leaves its position
                            // at the end, so setDataPosition(0) is needed before anything can be
                            // read.
                            val bytes = Base64.decode(raw, 0)
                            p.unmarshall(bytes, 0, bytes.size)
                            p.setDataPosition(0)
                            // Each field starts at its default, so a record that lacks a tag still
                            // yields a complete SpanStyle; a later record with the same tag
                            // overwrites the earlier value.
                            var color = ColorDefaults.defaultColor
                            var fontSize = TextUnitConstants.Unspecified
                            var fontWeight: FontWeight? = null
                            var fontStyle: FontStyle? = null
                            var fontSynthesis: FontSynthesis? = null
                            var fontFamily: String? = null
                            var background = ColorDefaults.defaultColor
                            var bgSize = TextUnitConstants.Unspecified
                            var baselineShift: BaselineShift? = null
                            var geometricTransform: TextGeometricTransform? = null
                            var decoration: TextDecoration? = null
                            var shadow: Shadow? = null
                            // The data is a run of one-byte tags, each followed by its payload.
                            // Each size check guards its payload, and a failed check breaks out of
                            // the whole loop, keeping what was decoded so far. Unknown tags are
                            // skipped one byte at a time, and the loop stops once one byte or none
                            // remains.
                            while (p.dataAvail() > 1) {
                                when (p.readByte()) {
                                    1.toByte() -> {
                                        if (p.dataAvail() < 8) break
                                        var value = p.readLong()
                                        val low = value and 0x3fL
                                        // When the low six bits hold 16 or more, they are raised
                                        // by one and the high bits are kept: low bits of 20 become
                                        // 21, while 15 stays 15.
                                        if (low >= 16L) value = (value and 0x3fL.inv()) or (low + 1L)
                                        color = value
                                    }
                                    2.toByte() -> {
                                        if (p.dataAvail() < 5) break
                                        val ft = p.readByte().toInt()
                                        // Type byte 1 sets bit 32 and type byte 2 sets bit 33 as
                                        // the unit bits. Any other type gives Unspecified, and the
                                        // float is read only for types 1 and 2.
                                        val addBits = when (ft) {
                                            1 -> 1L shl 32
                                            2 -> 1L shl 33
                                            else -> 0L
                                        }
                                        fontSize = if (rawEquals(addBits, 0L)) {
                                            TextUnitConstants.Unspecified
                                        } else {
                                            TextUnitPacking.pack(addBits, p.readFloat())
                                        }
                                    }
                                    3.toByte() -> {
                                        if (p.dataAvail() < 4) break
                                        fontWeight = FontWeight(p.readInt())
                                    }
                                    4.toByte() -> {
                                        if (p.dataAvail() < 1) break
                                        // Only byte 1 maps to style 1; every other byte maps to 0.
                                        fontStyle = FontStyle(
                                            if (p.readByte().toInt() == 1) 1 else 0
                                        )
                                    }
                                    5.toByte() -> {
                                        if (p.dataAvail() < 1) break
                                        val strength = p.readByte().toInt()
                                        // Byte 1 maps to 65535, bytes 2 and 3 map to 1 and 2, and
                                        // 0 or any unknown byte maps to 0.
                                        fontSynthesis = FontSynthesis(
                                            when (strength) {
                                                0 -> 0
                                                1 -> 65535
                                                3 -> 2
                                                2 -> 1
                                                else -> 0
                                            }
                                        )
                                    }
                                    6.toByte() -> {
                                        fontFamily = p.readString()
                                    }
                                    7.toByte() -> {
                                        if (p.dataAvail() < 5) break
                                        val ft = p.readByte().toInt()
                                        val addBits = when (ft) {
                                            1 -> 1L shl 32
                                            2 -> 1L shl 33
                                            else -> 0L
                                        }
                                        // Uses the same type-byte encoding as tag 2, stored in
                                        // bgSize.
                                        bgSize = if (rawEquals(addBits, 0L)) {
                                            TextUnitConstants.Unspecified
                                        } else {
                                            TextUnitPacking.pack(addBits, p.readFloat())
                                        }
                                    }
                                    8.toByte() -> {
                                        if (p.dataAvail() < 4) break
                                        baselineShift = BaselineShift(p.readFloat())
                                    }
                                    9.toByte() -> {
                                        if (p.dataAvail() < 8) break
                                        // Reads two floats, 8 bytes in all, in order as the first
                                        // and second constructor arguments.
                                        geometricTransform = TextGeometricTransform(p.readFloat(), p.readFloat())
                                    }
                                    10.toByte() -> {
                                        if (p.dataAvail() < 8) break
                                        // Applies the same low-bit adjustment as tag 1 to the
                                        // background value.
                                        var value = p.readLong()
                                        val low = value and 0x3fL
                                        if (low >= 16L) value = (value and 0x3fL.inv()) or (low + 1L)
                                        background = value
                                    }
                                    11.toByte() -> {
                                        if (p.dataAvail() < 4) break
                                        val mask = p.readInt()
                                        // Bit value 1 means underline and 2 means line-through.
                                        // When both are set, their masks are OR-ed into one
                                        // decoration.
                                        val u = (mask and 1) != 0
                                        val s = (mask and 2) != 0
                                        decoration = when {
                                            u && s -> TextDecoration(
                                                listOf(TextDecoration.Underline, TextDecoration.LineThrough)
                                                    .fold(0) { inMask, item -> inMask or item.mask }
                                            )
                                            u -> TextDecoration.Underline
                                            s -> TextDecoration.LineThrough
                                            else -> TextDecoration.None
                                        }
                                    }
                                    12.toByte() -> {
                                        // The 20 bytes are one long of 8 and three floats of 4
                                        // each, and the long gets the same low-bit adjustment as
                                        // tag 1.
                                        if (p.dataAvail() < 20) break
                                        var value = p.readLong()
                                        val low = value and 0x3fL
                                        if (low >= 16L) value = (value and 0x3fL.inv()) or (low + 1L)
                                        val x = p.readFloat()
                                        val y = p.readFloat()
                                        // Offset packed from the raw bits of both floats
                                        val offset = (x.toRawBits().toLong() shl 32) or
                                            (y.toRawBits().toLong() and 0xffffffffL)
                                        // x fills the high 32 bits and y the low 32, and the mask
                                        // keeps a negative y from setting high bits. The third
                                        // float read becomes the first Shadow argument.
                                        shadow = Shadow(p.readFloat(), value, offset)
                                    }
                                    else -> {}
                                }
                            }
                            // Returns the parcel to the pool once parsing ends, so it must not be
                            // used afterwards.
                            p.recycle()
                            // The sixth and eleventh SpanStyle arguments are always null, since no
                            // tag sets them.
                            add(
                                StyledRange(
                                    start, end, SpanStyle(
                                        color, fontSize, fontWeight, fontStyle,
                                        fontSynthesis, null, fontFamily, bgSize,
                                        baselineShift, geometricTransform, null, background,
                                        decoration, shadow
                                    )
                                )
                            )
                        }
                    }
                }
                // An empty list is passed as null, so text whose annotations all use other keys
                // pastes unstyled.
                Text(styled.takeIf { it.isNotEmpty() }, charSeq.toString())
            }
        }
        pasted ?: return
        // Without a selection, the decoded text is dropped.
        if (!textState.hasSelection()) return
        val sel = textState.selectionState()
        // Text before and after the selection is taken with the whole text length as the limit,
        // and the selected range is left out, so the paste replaces it.
        val before = TextEdits.textBefore(sel, sel.annotatedString.text.length)
        val withPasted = TextBuilder(before).apply { append(pasted) }
        val after = TextEdits.textAfter(sel, sel.annotatedString.text.length)
        val combined = TextBuilder(withPasted.build()).apply { append(after) }.build()
        // The cursor collapses after the inserted text: with selection 3..7 and pasted "abc", both
        // ends become 6.
        val cursor = TextRange.start(sel.selection) + pasted.text.length
        val newValue = TextFieldState.createValue(combined, TextRanges.of(cursor, cursor))
        // The new value is applied before selection mode is cleared and the session is flagged
        // dirty.
        textState.onValueChange(newValue)
        textState.setSelectionMode(SelectionMode.None)
        val session = textState.session
        session.isDirty = true
    }
}
