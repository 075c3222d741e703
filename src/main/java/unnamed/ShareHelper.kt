@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
/*
 * Gathers several unrelated behaviours in one class, where a kind byte picks the behaviour and the
 * companion holds the shared instances. The companion turns shared content into ShareData.
 * readShareData sorts incoming URIs into picture and video candidates, lets MediaSelection choose
 * among them, copies pictures into the cache directory through copyUriToFile, and deletes those
 * copies if anything throws. awaitShareData runs that work as a background ImportFileJob under a
 * timeout, and a lock and an abandoned flag decide which side owns the result. buildMoneroTipUri
 * checks a tip request and builds a payment URI, a pending tip and an unsigned event, while the
 * member composables and interface overrides supply field drawing, arrangement, equality, saving,
 * socket and window-metrics behaviour.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.WindowManager
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLSocket
import androidx.compose.ui.unit.LayoutDirection
import androidx.window.layout.WindowMetrics as WindowInfo
import androidx.window.core.Bounds
import androidx.compose.runtime.Composer as Composer2
import androidx.compose.runtime.Composer.Companion as ComposerValues
import androidx.compose.ui.Modifier.Companion as BaseModifier
import androidx.compose.ui.Modifier as ViewModifier
import androidx.compose.material3.ColorScheme as Palette
import androidx.compose.foundation.text.selection.TextSelectionColors as SelectionColors
import androidx.compose.material3.TextFieldColors as FieldColors
import androidx.compose.foundation.interaction.InteractionSource as ThemeHolder
import androidx.compose.ui.graphics.ColorProducer as ColorSource
import androidx.compose.ui.text.input.VisualTransformation as TextTransformation
import androidx.compose.ui.text.input.TransformedText as TransformedValue
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import androidx.compose.runtime.saveable.SaverScope as SaveScope
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory as SocketAdapterFactory
import okhttp3.internal.platform.android.SocketAdapter as SslSocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter as ReflectiveSocketAdapter
import androidx.compose.foundation.layout.Arrangement.Horizontal as HorizontalArrangement
import kotlinx.coroutines.Job as BackgroundJob
import androidx.compose.foundation.text.input.TextFieldState as EditorValue
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers
import androidx.compose.foundation.text.input.TextFieldLineLimits as LineLimits
import androidx.compose.material3.tokens.MotionSchemeKeyTokens as MotionToken
import androidx.compose.material3.internal.TextFieldType as FieldVariant
import androidx.window.layout.util.DensityCompatHelper as DensityHelper
import kotlin.jvm.internal.Ref.BooleanRef as CancelFlag
private typealias ResultSlot = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/**
 * The kind byte is the only instance state. toString and the two arrangement methods branch on it,
 * and every other override behaves the same for all kinds.
 */
class ShareHelper(@JvmField val kind: Byte) :
    SocketAdapterFactory,
    StateSaver,
    EquivalencePolicy,
    CharTransformation,
    LineLimits,
    WindowInfoProvider,
    EventSigner,
    AlignmentAnchor,
    HorizontalArrangement,
    VerticalArrangement {

    companion object {
        /**
         * Volatile, so a write on one thread is seen by readers on other threads without locking.
         */
        @Volatile
        @JvmField
        var active: Boolean = false

        /**
         * Each constant is one shared instance, told apart only by its kind byte. Among these,
         * only kinds 2, 3, 6 and 11 get their own toString names; the rest print Object's default
         * form.
         */
        @JvmField val KIND_ZERO = ShareHelper(0)
        @JvmField val KIND_ONE = ShareHelper(1)
        @JvmField val SINGLE_LINE_TRANSFORMATION = ShareHelper(2)
        @JvmField val START = ShareHelper(3)
        @JvmField val KIND_FOUR = ShareHelper(4)
        @JvmField val KIND_FIVE = ShareHelper(5)
        @JvmField val STRUCTURAL_EQUALITY = ShareHelper(6)
        @JvmField val KIND_SEVEN = ShareHelper(7)
        @JvmField val KIND_EIGHT = ShareHelper(8)
        @JvmField val KIND_NINE = ShareHelper(9)
        @JvmField val KIND_TEN = ShareHelper(10)
        @JvmField val DEFAULT_SAVER = DefaultSaver()
        @JvmField val SINGLE_LINE_LIMITS = ShareHelper(11)
        @JvmField val KIND_TWELVE = ShareHelper(12)
        @JvmField val PRESET_ZERO = Preset(0)
        @JvmField val PRESET_ONE = Preset(1)
        @JvmField val KIND_FIFTEEN = ShareHelper(15)
        @JvmField val KIND_SIXTEEN = ShareHelper(16)
        @JvmField val KIND_SEVENTEEN = ShareHelper(17)
        @JvmField val KIND_EIGHTEEN = ShareHelper(18)
        @JvmField val PRESET_TWELVE = Preset(12)
        @JvmField val KIND_TWENTY = ShareHelper(20)
        @JvmField val KIND_TWENTY_ONE = ShareHelper(21)
        @JvmField val STRUCTURAL_POLICY = StructuralPolicy()

        @JvmStatic
        fun copyUriToFile(resolver: ContentResolver, uri: Uri, mime: String, dstDir: File): File? {
            // A throwing openInputStream and a null stream both end in null. Both failures log
            // only the exception's class name, never its message.
            val stream = try {
                resolver.openInputStream(uri)
            } catch (e: Exception) {
                Log.w("ShareActivity", "picture not copied (${e.javaClass.simpleName})")
                null
            } ?: return null
            return try {
                // use closes the stream whether the copy returns or throws, and a throwing copy
                // also yields null.
                stream.use { StreamFiles.copyToDir(it, mime, dstDir) }
            } catch (e: Exception) {
                Log.w("ShareActivity", "picture not copied (${e.javaClass.simpleName})")
                null
            }
        }

        // Field colors are cached on the palette and only rebuilt for other selection colors.
        @JvmStatic
        fun key(palette: Palette, selectionColors: SelectionColors): FieldColors {
            // Reuse path: an equal selection returns the cached object itself. A different
            // selection builds a copy with the new selection and replaces the cache, so the next
            // call with that selection hits.
            val m = palette.cachedFieldColors
            if (m != null) {
                if (m.selectionColors == selectionColors) return m
                return FieldColors.withSelection(m, selectionColors).also { palette.cachedFieldColors = it }
            }
            // First call for a palette: every token is resolved against the palette. Disabled
            // states take a token colour with a token-defined alpha.
            val disabledInput = OutlinedFieldTokens.disabledInput
            val disabledOpacity = OutlinedFieldTokens.disabledInputOpacity
            val container = OutlinedFieldTokens.container
            val placeholder = OutlinedFieldTokens.placeholder
            val prefix = OutlinedFieldTokens.prefix
            val suffix = OutlinedFieldTokens.suffix
            // Each state group runs focused, unfocused, disabled, error. All four container slots
            // resolve the same token, and the disabled placeholder reuses the disabled input
            // colour and opacity. Prefix and suffix use one token for all four states and dim only
            // the disabled one.
            val colors = FieldColors(
                ColorTokens.resolve(palette, OutlinedFieldTokens.focusInput),
                ColorTokens.resolve(palette, OutlinedFieldTokens.input),
                ColorMath.withAlpha(ColorTokens.resolve(palette, disabledInput), disabledOpacity),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorInput),
                ColorTokens.resolve(palette, container),
                ColorTokens.resolve(palette, container),
                ColorTokens.resolve(palette, container),
                ColorTokens.resolve(palette, container),
                ColorTokens.resolve(palette, OutlinedFieldTokens.caret),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorCaret),
                selectionColors,
                ColorTokens.resolve(palette, OutlinedFieldTokens.focusOutline),
                ColorTokens.resolve(palette, OutlinedFieldTokens.outline),
                ColorMath.withAlpha(
                    ColorTokens.resolve(palette, OutlinedFieldTokens.disabledOutline),
                    OutlinedFieldTokens.disabledOutlineOpacity,
                ),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorOutline),
                ColorTokens.resolve(palette, OutlinedFieldTokens.focusLeadingIcon),
                ColorTokens.resolve(palette, OutlinedFieldTokens.leadingIcon),
                ColorMath.withAlpha(
                    ColorTokens.resolve(palette, OutlinedFieldTokens.disabledLeadingIcon),
                    OutlinedFieldTokens.disabledLeadingIconOpacity,
                ),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorLeadingIcon),
                ColorTokens.resolve(palette, OutlinedFieldTokens.focusTrailingIcon),
                ColorTokens.resolve(palette, OutlinedFieldTokens.trailingIcon),
                ColorMath.withAlpha(
                    ColorTokens.resolve(palette, OutlinedFieldTokens.disabledTrailingIcon),
                    OutlinedFieldTokens.disabledTrailingIconOpacity,
                ),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorTrailingIcon),
                ColorTokens.resolve(palette, OutlinedFieldTokens.focusLabel),
                ColorTokens.resolve(palette, OutlinedFieldTokens.label),
                ColorMath.withAlpha(
                    ColorTokens.resolve(palette, OutlinedFieldTokens.disabledLabel),
                    OutlinedFieldTokens.disabledLabelOpacity,
                ),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorLabel),
                ColorTokens.resolve(palette, placeholder),
                ColorTokens.resolve(palette, placeholder),
                ColorMath.withAlpha(ColorTokens.resolve(palette, disabledInput), disabledOpacity),
                ColorTokens.resolve(palette, placeholder),
                ColorTokens.resolve(palette, OutlinedFieldTokens.focusSupportingText),
                ColorTokens.resolve(palette, OutlinedFieldTokens.supportingText),
                ColorMath.withAlpha(
                    ColorTokens.resolve(palette, OutlinedFieldTokens.disabledSupportingText),
                    OutlinedFieldTokens.disabledSupportingTextOpacity,
                ),
                ColorTokens.resolve(palette, OutlinedFieldTokens.errorSupportingText),
                ColorTokens.resolve(palette, prefix),
                ColorTokens.resolve(palette, prefix),
                ColorMath.withAlpha(ColorTokens.resolve(palette, prefix), disabledOpacity),
                ColorTokens.resolve(palette, prefix),
                ColorTokens.resolve(palette, suffix),
                ColorTokens.resolve(palette, suffix),
                ColorMath.withAlpha(ColorTokens.resolve(palette, suffix), disabledOpacity),
                ColorTokens.resolve(palette, suffix),
            )
            // Stored before returning, so later calls with the same selection take the reuse path
            // above.
            palette.cachedFieldColors = colors
            return colors
        }

        /**
         * Throws IllegalArgumentException on any invalid input. Otherwise it returns a TipRequest
         * with the pending tip, an unsigned event, the integrated address and the payment URI.
         * target is the recipient key, buildJob an optional note id, tag the amount in atomic
         * units, and start adds the anon tag.
         */
        @JvmStatic
        fun buildMoneroTipUri(
            context: TipContext,
            target: String,
            buildJob: String?,
            tag: Long,
            createdAt: Long,
            connectionState: Tip,
            start: Boolean,
        ): TipRequest? {
            // A fresh 16-byte random nonce on every call gives a different payment id each time,
            // even for the same wallet key.
            val refs = SecureRandom()
            val nonce = ByteArray(16)
            refs.nextBytes(nonce)
            // The wallet key must be exactly 64 characters from 0-9 and a-f. Uppercase hex fails
            // the loop below.
            val wallet = connectionState.pubkey
            if (wallet.length != 64) {
                throw IllegalArgumentException("pubkey must be 64 lowercase hex chars")
                return null
            }
            for (ch in wallet) {
                if (ch !in '0'..'9' && ch !in 'a'..'f') {
                    throw IllegalArgumentException("pubkey must be 64 lowercase hex chars")
                    return null
                }
            }
            if (nonce.size != 16) {
                throw IllegalArgumentException("nonce must be 16 bytes")
                return null
            }
            // Payment id = first 8 bytes of SHA-256(HASH_PREFIX, wallet key bytes, nonce). The
            // nonce travels in the tip as pid_nonce, so anyone with the key and nonce can
            // recompute the id.
            val salt = MessageDigest.getInstance("SHA-256")
            salt.update(PaymentId.HASH_PREFIX)
            salt.update(CommonUtils.hexToBytes(wallet))
            salt.update(nonce)
            val paymentIdBytes = Arrays.copyOf(salt.digest(), 8)
            val paymentId = PaymentId(paymentIdBytes)
            val hideAmount = context.hideAmount
            // 16 nonce bytes give 32 hex characters, which is the form isValidNonce is asked to
            // accept below.
            val pidNonce = CommonUtils.toHex(nonce)
            // A null buildJob means a tip with no note. When present, it must pass the same 64-hex
            // check as the recipient.
            if (buildJob != null && !Helpers.isHex64(buildJob)) {
                throw IllegalArgumentException("note id must be 64 lowercase hex chars")
                return null
            }
            if (!Helpers.isHex64(target)) {
                throw IllegalArgumentException("recipient pubkey must be 64 lowercase hex chars")
                return null
            }
            if (tag <= 0L) {
                throw IllegalArgumentException("amount must be positive")
                return null
            }
            if (!PendingTip.isValidNonce(pidNonce)) {
                throw IllegalArgumentException("pid nonce must be 32 lowercase hex chars")
                return null
            }
            // Expiry is createdAt plus 86400. It is stored both in the pending tip and in the
            // event's expiration tag.
            val expiresAt = createdAt + 86400L
            val pending = PendingTip(
                buildJob, target, tag, paymentId, TipKind.TIP, "", createdAt, expiresAt, start, hideAmount, pidNonce,
            )
            val addressBuilder = context.addressBuilder
            if (paymentIdBytes.size != 8) {
                throw IllegalArgumentException("payment id must be 8 bytes")
                return null
            }
            // addressBuilder combines the 8-byte payment id with the account's own address.
            val address = addressBuilder.integratedAddress(paymentIdBytes, addressBuilder.account.address)
            // The description uses the first 8 characters of the note id, or of the recipient key
            // when there is no note.
            val script = "Melneno tip " + (buildJob ?: target).take(8)
            if (tag <= 0L) {
                throw IllegalArgumentException("amount must be positive")
                return null
            }
            val rawMoneroUri = StringBuilder("monero:").append(address).append("?tx_amount=")
            if (tag < 0L) {
                throw IllegalArgumentException("amount must not be negative")
                return null
            }
            // Amounts are atomic units; one XMR is 10^12 of them.
            val moneroAmount = BigDecimal.valueOf(tag).movePointLeft(12)
            // Zero gets an explicit scale-0 value so it prints as 0. Example: tag 1500000000
            // becomes 0.001500000000, and stripping gives 0.0015; tag 2500000000000 prints as 2.5.
            val amountString = if (moneroAmount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else moneroAmount.stripTrailingZeros()
            rawMoneroUri.append(amountString.toPlainString())
            if (script.isNotEmpty()) {
                rawMoneroUri.append("&tx_description=")
                // URLEncoder writes spaces as '+', which the replace turns into %20. "Melneno tip
                // abcd1234" becomes Melneno%20tip%20abcd1234.
                rawMoneroUri.append(URLEncoder.encode(script, "UTF-8").replace("+", "%20"))
            }
            val uri = rawMoneroUri.toString()
            // Tag order and presence: e only with a note, then p, amount only when hideAmount is
            // off, pid as the hex of the 8-byte id, pid_nonce, type, expiration, and anon last
            // only when start is true.
            val tipTags = buildList {
                if (buildJob != null) {
                    add(listOf("e", buildJob))
                }
                add(listOf("p", target))
                if (!hideAmount) {
                    add(listOf("amount", tag.toString()))
                }
                add(listOf("pid", CommonUtils.toHex(paymentIdBytes)))
                add(listOf("pid_nonce", pidNonce))
                add(listOf("type", "tip"))
                add(listOf("expiration", expiresAt.toString()))
                if (start) {
                    add(listOf("anon"))
                }
            }
            // Content stays empty, so everything a receiver reads comes from the tags.
            val event = UnsignedEvent2(9738, "", tipTags, createdAt)
            return TipRequest(pending, event, address, uri, connectionState)
        }

        @JvmStatic
        fun readShareData(
            content: SharedContent,
            resolver: ContentResolver,
            ownAuthority: String,
            cacheDir: File,
            job: ImportFileJob,
        ): ShareData {
            // Declared outside the try so the catch can find the files already copied.
            val imported = ArrayList<SharedItem>()
            try {
                val candidates = ArrayList<MediaCandidate>()
                var picturesSkipped = false
                var internalFailed = false
                for (next in content.uris) {
                    Clock2.ensureActive(job.context)
                    val scheme = next.scheme
                    val authority = next.authority
                    // Only content URIs of other apps are read; own or user-qualified authorities are skipped.
                    val foreignContent = scheme == "content" && authority != null && !authority.contains('@') &&
                        !authority.startsWith(ownAuthority, ignoreCase = true)
                    // The MIME type is asked only of foreign content. A throwing getType counts
                    // the same as an unknown type.
                    val type = if (foreignContent) {
                        try {
                            resolver.getType(next)
                        } catch (e: Exception) {
                            Log.w("ShareActivity", "type not read (${e.javaClass.simpleName})")
                            null
                        }
                    } else {
                        null
                    }
                    // Only image/ and video/ types become candidates. The prefix check is
                    // case-sensitive, so a type reported as IMAGE/PNG is not a candidate.
                    val mediaKind = if (foreignContent) {
                        if (type != null && type.startsWith("image/", ignoreCase = false)) {
                            MediaKind.PICTURE
                        } else if (type == null || !type.startsWith("video/", ignoreCase = false)) {
                            null
                        } else {
                            MediaKind.VIDEO
                        }
                    } else {
                        null
                    }
                    // Three outcomes. A typed picture or video becomes a candidate. Foreign
                    // content with no type sets both skipped and internalFailed. Anything else
                    // (own, non-content or other-typed URIs) sets only skipped.
                    if (mediaKind != null && type != null) {
                        candidates.add(MediaCandidate(next, mediaKind, type))
                        continue
                    }
                    if (foreignContent && type == null) {
                        picturesSkipped = true
                        internalFailed = true
                        continue
                    }
                    picturesSkipped = true
                }
                // pick gets only the kinds in candidate order. Its first element lists candidate
                // indices to import, and a true second element marks the share as partly skipped.
                val selection = MediaSelection.pick(candidates.map { it.kind })
                var anySkipped = if (selection.second as Boolean) true else picturesSkipped
                @Suppress("UNCHECKED_CAST")
                for (number in selection.first as List<Number>) {
                    val index = number.toInt()
                    Clock2.ensureActive(job.context)
                    val candidate = candidates[index]
                    if (candidate.kind == MediaKind.VIDEO) {
                        imported.add(SharedItem(candidate.uri.toString(), true))
                        continue
                    }
                    val copied = copyUriToFile(resolver, candidate.uri, candidate.mimeType, cacheDir)
                    // A failed copy drops only that picture and marks the result; the loop
                    // continues with the rest.
                    if (copied == null) {
                        anySkipped = true
                        internalFailed = true
                        continue
                    }
                    imported.add(SharedItem("file://" + copied.absolutePath, false))
                }
                Clock2.ensureActive(job.context)
                // Text is trimmed, then cut to 20000 characters; text left empty becomes null.
                val text = content.text?.toString()?.trim()
                val processedText = text?.take(20000)
                return ShareData(
                    if (processedText != null && processedText.isEmpty()) null else processedText,
                    imported,
                    anySkipped,
                    internalFailed,
                )
            } catch (e: Throwable) {
                // Remove files already copied into the cache directory before rethrowing.
                for (item in imported) {
                    try {
                        val path = item.uri
                        if (path.startsWith("file://", ignoreCase = false)) {
                            val copied = File(path.removePrefix("file://"))
                            if (copied.canonicalFile.parentFile == cacheDir.canonicalFile) {
                                copied.delete()
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                // The original throwable, cancellation included, is rethrown after cleanup.
                throw e
            }
        }
    }

    /**
     * Draws a field container background. Its colour animates to the disabled, focused or
     * unfocused container colour, with focus read from tag through collectFocused. It is filled in
     * target's shape, and IndicatorModifier is chained after the fill.
     */
    fun ToggleLabel(
        enabled: Boolean,
        tag: ThemeHolder,
        label: FieldColors,
        target: Slot,
        composer: Composer2,
        changed: Int,
    ) {
        composer.startRestartGroup(-818661242)
        // dirty adds, for each argument, a bit pair onto changed. The higher value of each pair is
        // chosen when Composer2 reports that argument changed.
        val dirty = changed or
            (if (composer.changedBoolean(enabled)) 4 else 2) or
            (if (composer.changedBoolean(false)) 32 else 16) or
            (if (composer.changed(tag)) 256 else 128) or
            (if (composer.changed(label)) 16384 else 8192) or
            (if (composer.changed(target)) 131072 else 65536)
        // When shouldExecute declines, skipToGroupEnd keeps the previous output and nothing below
        // runs.
        if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            // The ThemeHolder's change bits are shifted down into the first slot of
            // collectFocused's mask.
            val s = Helpers.collectFocused(tag, composer, (dirty shr 6) and 0xe).value as Boolean
            val style = ColorAnimations.animate(
                if (!enabled) label.disabledContainer else if (s) label.focusedContainer else label.unfocusedContainer,
                MotionSpecs.of(MotionToken.FastEffects, composer),
                composer,
            )
            val color = ColorSource(style::value)
            val fill = ShapeFill(target, color, 14)
            Boxes.box(
                UiFunctions.drawShape(BaseModifier.EMPTY, fill).then(IndicatorModifier(enabled, tag, label, target)),
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        // When a scope is returned, its updateBlock captures the same arguments and changed, so
        // this call can be repeated on its own.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ToggleLabelUpdate(this, enabled, tag, label, target, changed, 2)
        }
    }

    /**
     * Draws a filled field decoration around text. The text passes through transformation and is
     * remembered until text or transformation changes, then goes with the slot contents to
     * FieldDecoration.box. Padding defaults to 16 on all sides, and the container to a
     * TrailingIndicator built from enabled, glow, colors and progress.
     */
    fun FilledButton(
        text: String,
        onClick: ComposableContent,
        enabled: Boolean,
        singleLine: Boolean,
        transformation: TextTransformation,
        glow: ThemeHolder,
        placeholder: ComposableContent,
        leading: ComposableContent,
        trailing: ComposableContent,
        progress: Slot,
        colors: FieldColors,
        padding: ContentPadding?,
        container: ComposableContent?,
        composer: Composer2,
        changed: Int,
    ) {
        composer.startRestartGroup(1806980801)
        // Each argument is compared only when the caller's bits for it are zero. Otherwise the
        // caller's bits are taken unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedBoolean(singleLine)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(transformation)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(glow)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.changedBoolean(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changedInstance(null)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(placeholder)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(leading)) 536870912 else 268435456)
        }
        // A second mask for the later arguments. Arguments always passed as null are still
        // compared so their bits are filled.
        val dirty1 = 0x6000000 or
            (if (composer.changedInstance(trailing)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or
            (if (composer.changedInstance(null)) 256 else 128) or
            (if (composer.changedInstance(null)) 2048 else 1024) or
            (if (composer.changed(progress)) 16384 else 8192) or
            (if (composer.changed(colors)) 131072 else 65536) or
            0xc80000
        val usedPadding: ContentPadding?
        val usedContainer: ComposableContent?
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x2492493 and dirty1) != 38347922)) {
            composer.startDefaults()
            val dirty2: Int
            // On the skip path the caller's padding and container are kept. Otherwise both are
            // replaced by the defaults, even when non-null values were passed.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                dirty2 = dirty1 and 0x380000.inv()
                usedPadding = padding
                usedContainer = container
            } else {
                usedPadding = FixedPadding(16.0f, 16.0f, 16.0f, 16.0f)
                dirty2 = dirty1 and 0x380000.inv()
                usedContainer = Lambdas.composable(417908150, TrailingIndicator(enabled, glow, colors, progress), composer)
            }
            composer.endDefaults()
            // invalid is set when text's bits read 4 or transformation's bits read 16384. Then, or
            // when nothing is remembered yet, the transformed value is recomputed.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) != 16384) 0 else 1)
            var remembered = composer.rememberedValue()
            if (invalid != 0 || remembered === ComposerValues.EMPTY) {
                remembered = transformation.filter(StyledText(text))
                composer.updateRememberedValue(remembered)
            }
            // Only the raw string of the remembered TransformedValue is passed on to the
            // decoration.
            val shown = (remembered as TransformedValue).text.raw
            val spec = DecorationSpec()
            composer.startReplaceGroup(-1353131191)
            composer.end(false)
            // The shifted copies of dirty and dirty2 move each argument's bits to its position in
            // FieldDecoration.box's two change masks.
            val shifted = dirty shr 9
            val shifted1 = dirty2 shl 21
            FieldDecoration.box(
                FieldVariant.Filled, shown, onClick, spec,
                null, placeholder, leading, trailing, null, null, singleLine, enabled, false,
                glow, usedPadding, colors, usedContainer, composer,
                ((dirty shl 3) and 0x380) or 6 or (shifted and 0x70000) or (shifted and 0x380000) or
                    (shifted1 and 0x1c00000) or (shifted1 and 0xe000000) or (shifted1 and 0x70000000),
                (shifted and 0x1c00) or ((dirty2 shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or
                    ((dirty shr 3) and 0xe000) or ((dirty2 shl 3) and 0x380000) or 0xc00000,
            )
        } else {
            composer.skipToGroupEnd()
            usedPadding = padding
            usedContainer = container
        }
        // The update block gets the resolved padding and container rather than the arguments as
        // passed.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = FilledButtonUpdate(
                this, text, onClick, enabled, singleLine, transformation, glow, placeholder, leading, trailing,
                progress, colors, usedPadding, usedContainer, changed,
            )
        }
    }

    /**
     * Draws drawable at Dimens.iconSize through a remembered DrawableRenderer.
     */
    fun DrawableIcon(drawable: Drawable, composer: Composer2, changed: Int) {
        composer.startRestartGroup(257732500)
        val dirty = (if (composer.changedInstance(drawable)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val sized = Sizing.size(BaseModifier.EMPTY, Dimens.iconSize)
            val drawableChanged = composer.changedInstance(drawable)
            var obj = composer.rememberedValue()
            // The renderer is rebuilt only when the drawable instance changes or nothing is
            // remembered yet, so an unchanged drawable reuses it across recompositions.
            if (drawableChanged || obj === ComposerValues.EMPTY) {
                obj = DrawableRenderer(drawable, 24)
                composer.updateRememberedValue(obj)
            }
            Boxes.box(UiFunctions.drawContent(sized, obj as DrawBlock), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = DrawableIconUpdate(15, changed, this, drawable)
        }
    }

    /**
     * Draws a line as a spacer. modifier gets height thickness and padding pad, and the line is
     * filled with color in shape.
     */
    fun PaddedLabel(
        pad: Float,
        thickness: Float,
        changed: Int,
        color: Long,
        composer: Composer2,
        modifier: ViewModifier,
        shape: Slot?,
    ) {
        composer.startRestartGroup(-1895596205)
        val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or 0x6580
        var height = thickness
        var fillColor = color
        val usedShape: Slot?
        if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            composer.startDefaults()
            // Only the skip path keeps the passed shape. The other path replaces thickness, color
            // and shape with LineDefaults, so the passed thickness and color take effect only when
            // defaults are skipped.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                usedShape = shape
            } else {
                height = LineDefaults.thickness
                fillColor = ColorTokens.current(LineDefaults.colorToken, composer)
                usedShape = LineDefaults.shape
            }
            composer.endDefaults()
            CommonUtils.spacer(
                composer,
                Backgrounds.fill(
                    Sizing.height(modifier, height).then(PaddingElement(pad, 0.0f, pad, 0.0f, false, 10)),
                    fillColor,
                    usedShape,
                ),
            )
        } else {
            composer.skipToGroupEnd()
            usedShape = shape
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PaddedLabelUpdate(this, modifier, pad, height, fillColor, usedShape, changed)
        }
    }

    /**
     * Every call throws SignerException, so any caller using this signer must handle the
     * exception; no event is ever signed here.
     */
    override suspend fun sign(event: UnsignedEvent2): Any {
        throw SignerException("info-only watcher client: nothing is signed")
    }

    /**
     * Equivalence is plain ==, which calls equals. Two nulls count as equivalent, and null against
     * a value does not.
     */
    override fun test(
        str: Any?,
        description: Any?,
    ): Boolean {
        return str == description
    }

    /**
     * Kind 27 centres the children; every other kind uses space-between. The flag passed is true
     * exactly when the direction is not Ltr.
     */
    override fun arrangeWithDirection(
        scope: Scope,
        totalSize: Int,
        sizes: IntArray,
        yu: LayoutDirection,
        outPositions: IntArray,
    ) {
        val span = yu == LayoutDirection.Ltr
        when (kind.toInt()) {
            27 -> ArrangementPlacer.placeCenter(totalSize, sizes, outPositions, !span)
            else -> ArrangementPlacer.placeSpaceBetween(totalSize, sizes, outPositions, !span)
        }
    }

    /**
     * Launches the import as an ImportFileJob on the background pool and waits up to timeoutMs for
     * its finished signal. Both sides use lock: this method sets abandoned before reading result.
     * The result is therefore either returned here or left unpublished, never both.
     */
    suspend fun awaitShareData(
        content: SharedContent,
        resolver: ContentResolver,
        ownAuthority: String,
        cacheDir: File,
        timeoutMs: Long,
    ): ShareData {
        val lock = Any()
        val result = ResultSlot()
        val abandoned = CancelFlag()
        val finished = CompletionSignal()
        val job: BackgroundJob = CoroutineLauncher.launch(
            ScopeFactory.create(Dispatchers.IO),
            null,
            null,
            ImportFileJob(content, resolver, ownAuthority, cacheDir, lock, finished, abandoned, result, null),
            3,
        )
        try {
            withTimeoutOrNull(timeoutMs, AwaitSignalBlock(finished, null, 1))
        } catch (e: CancellationException) {
            val pending = synchronized(lock) {
                abandoned.element = true
                result.element as ShareData?
            }
            job.cancel(null)
            if (pending != null) {
                MediaSelection.cleanUp(pending, FileAction(cacheDir, 3))
            }
            throw e
        }
        // Once abandoned is set, the background job no longer publishes its result.
        val read = synchronized(lock) {
            abandoned.element = true
            result.element as ShareData?
        }
        // The job is cancelled on every normal path after the read. A null result means the wait
        // ended without a published ShareData.
        job.cancel(null)
        if (read != null) {
            return read
        }
        // Timeout fallback: the text is kept but no media. If any URI was shared, both skipped and
        // internalFailed read true; with no URIs both are false.
        Log.w("ShareActivity", "share not read within $timeoutMs ms")
        val uris = content.uris
        // Same text handling as readShareData: trim, cut to 20000 characters, and null when empty.
        val text = content.text?.toString()?.trim()?.take(20000)
        return ShareData(
            if (text != null && text.isEmpty()) null else text,
            emptyList(),
            !uris.isEmpty(),
            !uris.isEmpty(),
        )
    }

    /**
     * Length 1 rejects a lone space, 2 always passes, 3 rejects a middle space, and 4 rejects a
     * space at index 1 or 2. Any other length, 0 included, throws. Example: "a b" fails, while "
     * ab " passes because only its inner characters are checked.
     */
    fun isValidNgram(
        ngram: String,
    ): Boolean {
        val capacity = ngram.length
        return when (capacity) {
            1 -> ngram[0] != ' '
            2 -> true
            3 -> ngram[1] != ' '
            4 -> ngram[1] != ' ' && ngram[2] != ' '
            else -> {
                val message = "Unsupported n-gram length: ${ngram.length}"
                throw UnsupportedOperationException(message)
            }
        }
    }

    /**
     * Same kind choice as arrangeWithDirection, but the flag is always false whatever the layout
     * direction.
     */
    override fun arrangeWithoutDirection(
        scope: Scope,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        when (kind.toInt()) {
            27 -> ArrangementPlacer.placeCenter(totalSize, sizes, outPositions, false)
            else -> ArrangementPlacer.placeSpaceBetween(totalSize, sizes, outPositions, false)
        }
    }

    override fun transformInput(
        value: Any?,
    ): Any {
        // Inverse of transformWith. It expects that method's four-element list and packs the two
        // ints back into one selection value. A list of another shape fails with a cast or index
        // exception.
        val x = value as List<*>
        val str = x[0] as String
        val l = CommonUtils.packInts(x[1] as Int, x[2] as Int)
        val long = x[3]!!
        val to = UiFunctions.restoreComposition(long)
        return EditorValue(str, l, to)
    }

    /**
     * Spacing is zero for every kind; any gaps come only from the placement call.
     */
    override fun getSpacing(): Float {
        return 0f
    }

    /**
     * Matches on the runtime class name prefix only. A subclass declared outside that package does
     * not count.
     */
    override fun isConscryptSocket(
        socket: SSLSocket,
    ): Boolean {
        val java = socket.javaClass
        val name = java.name
        val result = name.startsWith("com.google.android.gms.org.conscrypt.", ignoreCase = false)
        return result
    }

    override fun createWindowInfo(
        context: Context,
        densityHelper: DensityHelper,
    ): WindowInfo? {
        var current: Context = context
        // Unwrap to the nearest Activity or InputMethodService, falling back to the given context.
        while (true) {
            // A context that is not a wrapper, including a base reached during unwrapping, makes
            // the walk fall back to the original context.
            if (current !is ContextWrapper) {
                current = context
                break
            }
            if (current is Activity || current is InputMethodService) {
                break
            }
            // A null base stops the walk at the current wrapper.
            val base = current.baseContext ?: break
            current = base
        }
        if (current is Activity) {
            val sdk = Build.VERSION.SDK_INT
            // The bounds calculator depends on API level: 30 and up, 29, 28, and anything older
            // each get their own.
            val calculator = if (sdk >= 30) {
                ModernBoundsCalculator.instance
            } else if (sdk >= 29) {
                LegacyBoundsCalculator.api29
            } else if (sdk >= 28) {
                LegacyBoundsCalculator.api28
            } else {
                LegacyBoundsCalculator.base
            }
            val rect = calculator.computeBounds(current)
            val density = densityHelper.density(current)
            return WindowInfo(Bounds(rect), density)
        }
        // A context that is not an Activity must be an InputMethodService or Application. Any
        // other throws IllegalArgumentException.
        if (current !is InputMethodService && current !is Application) {
            throw IllegalArgumentException("Must provide a UiContext or Application Context")
            return null
        }
        // For those contexts, the bounds are the default display's full real size with origin 0,0.
        // The service and density are read from the original context, not the unwrapped one.
        val windowManager = context.getSystemService("window") as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        val bounds = Rect(0, 0, point.x, point.y)
        val density = densityHelper.density(context)
        return WindowInfo(bounds, density)
    }

    override fun wrapSocketImpl(
        socket: SSLSocket,
    ): SslSocketAdapter {
        val socketClass = socket.javaClass
        var current: Class<*> = socketClass
        // Walks up the superclass chain to the class with that simple name. Reaching the top
        // without it throws an AssertionError naming the socket's class.
        while (current.simpleName != "OpenSSLSocketImpl") {
            current = current.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return ReflectiveSocketAdapter(current)
    }

    override fun transformWith(scope: SaveScope, value: Any?): Any {
        val su = value as EditorValue
        // selection is one Long holding start in the upper 32 bits and end in the lower 32.
        // Example: 0x0000000300000007 saves as 3 and 7 in the list [text, start, end,
        // composition].
        val selection = su.snapshot().selection
        return listOf(
            su.snapshot().text.toString(),
            (selection shr 32).toInt(),
            (su.snapshot().selection and 0xffffffffL).toInt(),
            UiFunctions.saveComposition(scope, su.composition),
        )
    }

    override fun toString(): String {
        // Only kinds 2, 3, 6, 11, 27 and 28 have names; every other kind falls back to Object's
        // default text.
        when (kind.toInt()) {
            2 -> return "SingleLineCodepointTransformation"
            3 -> return "Start"
            6 -> return "StructuralEqualityPolicy"
            11 -> return "TextFieldLineLimits.SingleLine"
            27 -> return "Arrangement#Center"
            28 -> return "Arrangement#SpaceBetween"
            else -> return super.toString()
        }
    }
}
