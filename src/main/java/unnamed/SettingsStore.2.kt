/*
 * Groups unrelated helpers behind one class whose byte `kind` decides how its equality test and
 * toString behave: kind 9 never compares equal, all other kinds compare by reference, and the
 * companion holds one shared instance per kind. The instance methods draw an outlined field
 * container and its decoration, build a signed authorization header, run or retry suspend tasks,
 * map metadata MIME types to decoders, and create a persisted random token. The companion adds
 * static helpers for mentions, colors, file saving, edit URIs, payment tags, preference proto
 * reading and writing, access maps and aspect ratios. The token is cached in the companion's
 * volatile `cachedToken`, so every instance shares it once it exists. The two layout methods take
 * a `Composer` and leave a restart lambda that holds their resolved arguments.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.melneno.tips.event.Event
import com.melneno.tips.event.EventSerializer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Every behavior that depends on `kind` lives in `test` and `toString`; the other methods ignore
 * it, so any instance can call them.
 */
class SettingsStore(@JvmField val kind: Byte)
    : Policy<Any?>, EqualityPredicate<Any?>, Holder, Marker {

    /**
     * Forwards straight to the argument; this instance holds no state of its own to clear.
     */
    override fun clearState(path: ClearableState) = path.clear()
    /**
     * Returns false for every pair and every kind, unlike `test`, which does consult `kind`.
     */
    override fun isEqualTo(a: Any?, b: Any?): Boolean = false
    /**
     * Kind 9 makes every pair unequal, even a value compared with itself; every other kind falls
     * through to the identity check below, so two equal but distinct objects still count as
     * different.
     */
    override fun test(a: Any?, b: Any?): Boolean {
        when (kind.toInt()) {
            9 -> {
                return false
            }
        }
        return a === b
    }

    /**
     * Draws the outlined container behind a text field: a border whose color and width follow the
     * enabled, error and focus state, plus a filled background clipped to `shape`. `defaults` bit
     * 8 selects `NoOpModifier.o` as the modifier, bit 0x40 sets the focused width to 2.0f and bit
     * 0x80 sets the unfocused width to 1.0f.
     */
    fun ContainerBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionEvents,
        modifier: Modifier,
        colors: TextStyle,
        shape: OutlineShape,
        focusedBorderThickness: Float,
        unfocusedBorderThickness: Float,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // Copies are needed because the default widths may replace the arguments, and the restart
        // lambda must receive the replaced values.
        var focusedThickness = focusedBorderThickness
        var unfocusedThickness = unfocusedBorderThickness
        composer.X(1035477640)
        // Each parameter gets its own bit group in `dirty`; for example, `enabled` contributes 4
        // or 2 and `isError` 32 or 16, chosen by the composer call on that argument, and
        // everything is ORed with the caller's `changed`.
        var dirty = (if (composer.g(enabled)) 4 else 2) or changed or (if (composer.g(isError)) 32 else 16) or
            (if (composer.f(interactionSource)) 256 else 128)
        val modifierDefault = defaults and 8
        var currentModifier: Modifier
        // When the modifier comes from defaults, both bits of its group (0xc00) are set outright
        // instead of asking the composer.
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
            currentModifier = modifier
        } else if ((changed and 0xc00) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        } else {
            currentModifier = modifier
        }
        dirty = dirty or (if (composer.f(colors)) 16384 else 8192) or (if (composer.f(shape)) 131072 else 65536)
        // The width groups are filled only when `changed` carries nothing for them, and a
        // defaulted width always takes the lower value (524288 or 4194304) without consulting the
        // composer.
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && composer.c(focusedThickness)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composer.c(unfocusedThickness)) 8388608 else 4194304)
        }
        // The second argument is false only when the masked bits equal exactly 0x2492492, that is,
        // bit 0 is clear and the sampled bit of each group is set. In that case the else branch at
        // the bottom runs instead of the drawing code.
        if (composer.N(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.S()
            // In this branch the defaults are not re-applied: only the dirty bits of defaulted
            // widths are cleared, and the incoming values are kept.
            if ((changed and 1) != 0 && !composer.x()) {
                composer.Q()
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = NoOpModifier.o
                }
                // Clearing 0x380000 removes whatever bit was set for the focused width above, so a
                // defaulted width is never reported through `dirty`.
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                    focusedThickness = 2.0f
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                    unfocusedThickness = 1.0f
                }
            }
            composer.q()
            // `(dirty shr 6) and 0xe` moves the `interactionSource` group (0x100/0x80) down to 4
            // or 2 before passing it on; the value read back decides every focus-dependent choice
            // below.
            val focused = InteractionStates.r(interactionSource, composer, (dirty shr 6) and 0xe).value as Boolean
            val color = colors.c(enabled, isError, focused)
            val effects = MotionToken.FastEffects
            val colorSpec = MotionSpecs.X(effects, composer)
            val animatedColor: ObservableValue
            // The W/p pairs in the two branches use different keys, so switching between enabled
            // and disabled does not reuse the other branch's slots. When disabled, the color is
            // wrapped without animation.
            if (enabled) {
                composer.W(-1674507999)
                animatedColor = ColorAnimations.a(color, colorSpec, composer)
                composer.p(false)
            } else {
                composer.W(-1674427244)
                animatedColor = UpdatedStates.V(Dimension(color), composer)
                composer.p(false)
            }
            val thicknessSpec = MotionSpecs.X(MotionToken.FastSpatial, composer)
            val animatedThickness: ObservableValue
            // While enabled, the width moves toward 2.0f or 1.0f (or the given widths) as focus
            // changes. When disabled, the unfocused width is held fixed whatever the focus.
            if (enabled) {
                composer.W(-1674245832)
                animatedThickness = DpAnimations.a(
                    if (focused) focusedThickness else unfocusedThickness,
                    thicknessSpec,
                    composer
                )
                composer.p(false)
            } else {
                composer.W(-1674063769)
                animatedThickness = UpdatedStates.V(DpValue(unfocusedThickness), composer)
                composer.p(false)
            }
            val thickness = (animatedThickness.value as DpValue).o
            // The animated color and width are combined into one `StrokeSpec` by
            // `RuntimeHelpers.c` and read back below as its `a` (width) and `b` (brush).
            val borderState = UpdatedStates.V(
                RuntimeHelpers.c((animatedColor.value as Dimension).a, thickness),
                composer
            )
            // Priority order for the fill: disabled wins over error, error wins over focus, so a
            // disabled field in error still gets `colors.g`.
            val containerColor = ColorAnimations.a(
                if (!enabled) colors.g else if (isError) colors.h else if (focused) colors.e else colors.f,
                MotionSpecs.X(effects, composer),
                composer
            )
            val stroke = borderState.value as StrokeSpec
            val strokeWidth = stroke.a
            val brush = stroke.b
            val bordered = currentModifier.B(BorderElement(strokeWidth, brush, shape))
            val colorProducer = ColorProducerHolder(containerColor::value)
            // Border first, then the shaped background, so the background is added on top of the
            // bordered modifier. 14 is passed through unchanged to `ShapedBackground`.
            BoxLayouts.a(ModifierChains.N(bordered, ShapedBackground(shape, colorProducer, 14)), composer, 0)
        } else {
            composer.Q()
        }
        // The restart lambda gets the resolved modifier and widths but the original `changed` and
        // `defaults`, so a rerun applies the same defaults again.
        val scope = composer.r()
        if (scope != null) {
            scope.d = ContainerRestartLambda(
                this, enabled, isError, interactionSource, currentModifier, colors, shape,
                focusedThickness, unfocusedThickness, changed, defaults
            )
        }
    }

    /**
     * Builds the decoration around an outlined text field: it transforms `text` for display, wraps
     * the optional label, and passes every slot together with two repacked flag words to
     * `DecoderBase.b` with `FieldType.Outlined`. When the skip condition holds, nothing is drawn
     * and the given padding is only recorded for the restart lambda.
     */
    fun DecorationBox(
        text: String,
        innerField: SlotContent,
        enabled: Boolean,
        singleLine: Boolean,
        transformation: TextTransformation,
        interactionSource: InteractionEvents,
        isError: Boolean,
        label: SlotContent?,
        placeholder: SlotContent?,
        leadingIcon: SlotContent?,
        trailingIcon: SlotContent?,
        prefix: SlotContent?,
        suffix: SlotContent?,
        colors: TextStyle,
        contentPadding: ContentPadding,
        container: ComposableBlock,
        composer: Composer,
        changed: Int
    ) {
        composer.X(-1732281618)
        // A group is filled only when the caller's `changed` leaves it at zero; otherwise the
        // caller's bits are trusted. The same pattern repeats for each of the first nine
        // parameters.
        var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(innerField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(singleLine)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.f(transformation)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.f(interactionSource)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.g(isError)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(label)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.h(placeholder)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.h(leadingIcon)) 536870912 else 268435456)
        }
        // The remaining parameters go into a second word. Constants 0xd80000 and 0x10000 fix the
        // bits of groups that are never asked of the composer here.
        val dirty1 = 0xd80000 or (if (composer.h(trailingIcon)) 4 else 2) or (if (composer.h(null)) 32 else 16) or
            (if (composer.h(prefix)) 256 else 128) or (if (!composer.h(suffix)) 1024 else 2048) or
            (if (composer.f(colors)) 16384 else 8192) or 0x10000
        val padding: ContentPadding
        // Drawing happens unless both words match their "nothing to do" patterns, 0x12492492 for
        // `dirty` and 0x492492 for `dirty1` under their masks.
        if (composer.N(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x492493) != 4793490)) {
            composer.S()
            val dirty2: Int
            if ((changed and 1) != 0 && !composer.x()) {
                composer.Q()
                dirty2 = dirty1 and 0x70000.inv()
                padding = contentPadding
            } else {
                // The padding default of 16.0f on all four sides is applied whenever the caller
                // does not take the earlier branch, so the `contentPadding` argument is ignored on
                // this path.
                padding = FixedPadding(16.0f, 16.0f, 16.0f, 16.0f)
                dirty2 = dirty1 and 0x70000.inv()
            }
            composer.q()
            // The transformed text is recomputed when the `text` group reads 4 or the
            // `transformation` group reads 16384. Otherwise the value remembered through
            // `composer.K`/`g0` is reused, unless it is still `Sentinels.a`.
            val invalid = ((dirty and 0xe) == 4) or ((dirty and 0xe000) == 16384)
            var transformed = composer.K()
            if (invalid || transformed === Sentinels.a) {
                transformed = transformation.a(StyledText(text))
                composer.g0(transformed)
            }
            val transformedText = (transformed as TransformedContent).a.p
            val options = DecorationOptions()
            val labelBlock: ComposableBlock?
            if (label == null) {
                composer.W(1927058812)
                composer.p(false)
                labelBlock = null
            } else {
                composer.W(1927058813)
                labelBlock = RuntimeHelpers.I(-1459717586, SlotLambda(label, 0), composer)
                composer.p(false)
            }
            val shifted = dirty shr 9
            val shiftedDefaults = dirty2 shl 21
            // Regroups the bits for `DecoderBase.b`. For example, the `innerField` group at 0x70
            // (32 or 16) shifted left by 3 lands at 0x380 as 256 or 128, and the low group is
            // fixed at 6.
            val flags = ((dirty shl 3) and 0x380) or 6 or (shifted and 0x70000) or (shifted and 0x380000) or
                (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or
                (shiftedDefaults and 0x70000000)
            // `enabled` keeps its place at 0x380, while `(dirty shr 6) and 0x70` moves
            // `singleLine` from 0xc00 down to 0x30 inside the 0x70 group.
            val flags1 = (dirty and 0x380) or ((dirty2 shr 9) and 0xe) or ((dirty shr 6) and 0x70) or
                (shifted and 0x1c00) or ((dirty shr 3) and 0xe000) or ((dirty2 shl 6) and 0x380000) or 0xc00000
            DecoderBase.b(
                FieldType.Outlined, transformedText, innerField, options, labelBlock, placeholder, leadingIcon,
                trailingIcon, prefix, suffix, singleLine, enabled, isError, interactionSource, padding, colors,
                container, composer, flags, flags1
            )
        } else {
            composer.Q()
            padding = contentPadding
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart lambda receives the chosen padding, so a rerun after a default sees
            // 16.0f on all sides, not the caller's value.
            scope.d = DecorationRestartLambda(
                this, text, innerField, enabled, singleLine, transformation, interactionSource, isError, label,
                placeholder, leadingIcon, trailingIcon, prefix, suffix, colors, padding, container, changed
            )
        }
    }

    /**
     * Produces an HTTP `Authorization` value: the URL, the upper-cased method and, for a non-empty
     * body, the body's SHA-256 hash go in as tags of an event. That event is signed, serialized,
     * Base64-encoded and prefixed with "Nostr ".
     */
    suspend fun createAuthHeader(
        signer: EventSigner,
        url: String,
        method: String,
        payload: ByteArray?,
        createdAt: Long
    ): String {
        val urlTag = listOf("u", url)
        // `Locale.ROOT` keeps the upper-casing independent of the device language, so "get" always
        // becomes "GET".
        val tags = mutableListOf(urlTag, listOf("method", method.uppercase(Locale.ROOT)))
        // A null or zero-length payload adds no payload tag at all, rather than the hash of an
        // empty array.
        if (payload != null && payload.size != 0) {
            val digest = MessageDigest.getInstance("SHA-256").digest(payload)
            tags.add(listOf("payload", Hex.W(digest)))
        }
        // The event is built with empty content and the given `createdAt`, and `signer.p` signs
        // it. A signer result that is not an `Event` fails this cast.
        val event = signer.p(UnsignedEvent2(27235, "", tags, createdAt)) as Event
        val bytes = EventSerializer.b(event).toByteArray(CharsetHolder.a)
        // Standard Base64 with padding, not the URL-safe variant.
        return "Nostr " + Base64.getEncoder().encodeToString(bytes)
    }

    /**
     * Runs the tasks one after another in array order. Cancellation is rethrown so it stops the
     * loop, while any other `Exception` is swallowed. Throwables that are not `Exception` still
     * escape.
     */
    suspend fun runIgnoringFailures(tasks: Array<suspend () -> Unit>) {
        for (task in tasks) {
            try {
                task()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failing task does not stop the remaining ones
            }
        }
    }

    /**
     * Returns a metadata decoder for the format's MIME type. AIT and emsg share
     * `TypedMetadataDecoder`, distinguished by 0 and 1. A null or unknown type goes to `Checks.h`
     * and then yields null, so callers should check `supportsFormat` first.
     */
    fun createDecoder(format: TrackFormat): DecoderBase? {
        val mimeType = format.p
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return TypedMetadataDecoder(0)
                "application/x-icy" -> return IcyMetadataDecoder()
                "application/id3" -> return Id3TagDecoder(null)
                "application/x-emsg" -> return TypedMetadataDecoder(1)
                "application/x-scte35" -> return Scte35MetadataDecoder()
            }
        }
        Checks.h("Attempted to create decoder for unsupported MIME type: " + mimeType)
        return null
    }

    /**
     * Runs `attemptTask` up to `attempts` times and maps its result ordinal: 0 runs the fallback
     * and returns false, 1 returns true, 2 retries, and any other ordinal ends with `Failures.y()`
     * and null. With three attempts that all retry, the waits are initialDelay, then retryDelay,
     * then none, and the result is false.
     */
    suspend fun retry(
        alreadyDone: Boolean,
        attemptTask: AttemptTask,
        fallbackTask: FallbackTask,
        attempts: Int,
        initialDelay: Long,
        retryDelay: Long
    ): Boolean? {
        // A done flag skips every attempt and the fallback.
        if (alreadyDone) {
            return true
        }
        for (attempt in 0 until attempts) {
            val result = try {
                attemptTask() as AttemptResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Ordinary exceptions become `AttemptResult.UNKNOWN` and go through the same
                // ordinal switch. Cancellation is never turned into a result.
                AttemptResult.UNKNOWN
            }
            when (result.ordinal) {
                0 -> {
                    fallbackTask()
                    return false
                }
                1 -> return true
                // No delay follows the last attempt, since the loop would only end afterwards.
                // Attempts of 0 or fewer skip the loop and return false.
                2 -> if (attempt < attempts - 1) {
                    Delays.z(if (attempt == 0) initialDelay else retryDelay)
                }
                else -> {
                    Failures.y()
                    return null
                }
            }
        }
        return false
    }

    /**
     * Returns an identifier that is created once and then reused: the in-memory cache first, then
     * the "open_token" preferences file (mode 0, private), and only if both are empty, 16 fresh
     * random bytes turned into text by `ByteTextTransform(6)`.
     */
    fun getToken(context: Context): String {
        val cached = cachedToken
        if (cached != null) {
            return cached
        }
        // The second check under the lock keeps two threads that both missed the cache from
        // generating and storing different tokens.
        synchronized(SettingsStore::class.java) {
            val current = cachedToken
            if (current == null) {
                val sharedPreferences = context.getSharedPreferences("open_token", 0)
                var token = sharedPreferences.getString("token", null)
                if (token == null) {
                    val bytes = ByteArray(16)
                    SecureRandom().nextBytes(bytes)
                    token = bytes.joinToString("", transform = ByteTextTransform(6))
                    // `commit` writes synchronously, so the token is on disk before it is cached
                    // and returned.
                    sharedPreferences.edit().putString("token", token).commit()
                }
                cachedToken = token
                return token
            }
            return current
        }
    }

    /**
     * Accepts exactly the five MIME types handled by `createDecoder`; both lists must change
     * together.
     */
    fun supportsFormat(format: TrackFormat): Boolean {
        val mimeType = format.p
        return "application/id3" == mimeType || "application/x-emsg" == mimeType ||
            "application/x-scte35" == mimeType || "application/x-icy" == mimeType ||
            "application/vnd.dvb.ait" == mimeType
    }

    /**
     * Only kinds 9, 11 and 22 have names. Other kinds fall back to the default object string.
     */
    override fun toString(): String {
        when (kind.toInt()) {
            9 -> {
                return "NeverEqualPolicy"
            }

            11 -> {
                return "NoDeclaredBrand"
            }

            22 -> {
                return "ReferentialEqualityPolicy"
            }
        }
        return super.toString()
    }

    companion object {
        @JvmField
        @Volatile
        var cachedToken: String? = null

        @JvmField val KIND_0 = SettingsStore(0)
        @JvmField val KIND_1 = SettingsStore(1)
        @JvmField val KIND_3 = SettingsStore(3)
        @JvmField val KIND_4 = SettingsStore(4)
        @JvmField val KIND_5 = SettingsStore(5)
        @JvmField val KIND_6 = SettingsStore(6)
        @JvmField val KIND_7 = SettingsStore(7)
        @JvmField val KIND_8 = SettingsStore(8)
        /**
         * The kind 9 instance: its `test` returns false for every pair.
         */
        @JvmField val NEVER_EQUAL_POLICY = SettingsStore(9)
        @JvmField val KIND_10 = SettingsStore(10)
        @JvmField val NO_DECLARED_BRAND = SettingsStore(11)
        @JvmField val KIND_12 = SettingsStore(12)
        @JvmField val KIND_13 = SettingsStore(13)
        @JvmField val KIND_14 = SettingsStore(14)
        @JvmField val KIND_15 = SettingsStore(15)
        @JvmField val KIND_16 = SettingsStore(16)
        @JvmField val KIND_17 = SettingsStore(17)
        @JvmField val KIND_18 = SettingsStore(18)
        @JvmField val KIND_20 = SettingsStore(20)
        /**
         * The kind 22 instance: its `test` compares by identity.
         */
        @JvmField val REFERENTIAL_EQUALITY_POLICY = SettingsStore(22)
        @JvmField val KIND_23 = SettingsStore(23)
        @JvmField val KIND_25 = SettingsStore(25)
        @JvmField val KIND_26 = SettingsStore(26)
        @JvmField val KIND_27 = SettingsStore(27)
        @JvmField val LIST_ADDRESS_0 = ListAddress(0)
        @JvmField val LIST_ADDRESS_1 = ListAddress(1)
        @JvmField val LIST_ADDRESS_2 = ListAddress(2)
        @JvmField val LIST_ADDRESS_3 = ListAddress(3)
        @JvmField val LIST_ADDRESS_4 = ListAddress(4)
        @JvmField val KIND_29 = SettingsStore(29)

        @JvmStatic
        fun findMention(i: Int, s: String): Delegate? {
            if (i <= 0 || i > s.length)
                return null
            var start = i
            while (start > 0) {
                val c = s[start - 1]
                if (c.isLetterOrDigit() || c == '_' || c == '.' || c == '-')
                    start--
                else break
            }
            // An empty name or a scan that reaches index 0 leaves no room for '@', so both return
            // null.
            if (start == i || start == 0)
                return null
            if (s[start - 1] != '@')
                return null

            if (start - 1 > 0 && !af.A(s[start - 2]))
                return null

            return Delegate(start - 1, s.substring(start, i))
        }

        @JvmStatic
        fun resolveColors(composer: Composer): TextStyle {
            val density = composer.j(Defaults7.a) as DimensionState
            val d0 = density.l0
            val d1 = if (d0 == null) {
                composer.W(390452338)
                composer.p(false)
                null
            } else {
                composer.W(390452339)
                val format = composer.j(DensityHolder.a) as Format
                val ro = if (RuntimeHelpers.p(d0.k, format)) d0 else TextStyle.b(
                    d0,
                    format
                ).also { density.l0 = it }
                composer.p(false)
                ro
            }
            if (d1 != null) {
                composer.W(-1788515437)
                composer.p(false)
                return d1
            } else {
                composer.W(-1788321191)
                // `Dimension.f` fills four slots, and several token colors are scaled through
                // `Dimension.b` by 0.38f or 0.12f.
                val defaultColor = Dimension.f
                val style = TextStyle(
                    Defaults7.c(density, ListFactory.V),
                    Defaults7.c(density, ListFactory.b0),
                    Dimension.b(Defaults7.c(density, ListFactory.I), 0.38f),
                    Defaults7.c(density, ListFactory.P),
                    defaultColor,
                    defaultColor,
                    defaultColor,
                    defaultColor,
                    Defaults7.c(density, ListFactory.H),
                    Defaults7.c(density, ListFactory.O),
                    composer.j(DensityHolder.a) as Format,
                    Defaults7.c(density, ListFactory.Y),
                    Defaults7.c(density, ListFactory.h0),
                    Dimension.b(Defaults7.c(density, ListFactory.L), 0.12f),
                    Defaults7.c(density, ListFactory.S),
                    Defaults7.c(density, ListFactory.X),
                    Defaults7.c(density, ListFactory.g0),
                    Dimension.b(Defaults7.c(density, ListFactory.K), 0.38f),
                    Defaults7.c(density, ListFactory.R),
                    Defaults7.c(density, ListFactory.a0),
                    Defaults7.c(density, ListFactory.j0),
                    Dimension.b(Defaults7.c(density, ListFactory.N), 0.38f),
                    Defaults7.c(density, ListFactory.U),
                    Defaults7.c(density, ListFactory.W),
                    Defaults7.c(density, ListFactory.f0),
                    Dimension.b(Defaults7.c(density, ListFactory.J), 0.38f),
                    Defaults7.c(density, ListFactory.Q),
                    Defaults7.c(density, ListFactory.c0),
                    Defaults7.c(density, ListFactory.c0),
                    Dimension.b(Defaults7.c(density, ListFactory.I), 0.38f),
                    Defaults7.c(density, ListFactory.c0),
                    Defaults7.c(density, ListFactory.Z),
                    Defaults7.c(density, ListFactory.i0),
                    Dimension.b(Defaults7.c(density, ListFactory.M), 0.38f),
                    Defaults7.c(density, ListFactory.T),
                    Defaults7.c(density, ListFactory.d0),
                    Defaults7.c(density, ListFactory.d0),
                    Dimension.b(Defaults7.c(density, ListFactory.d0), 0.38f),
                    Defaults7.c(density, ListFactory.d0),
                    Defaults7.c(density, ListFactory.e0),
                    Defaults7.c(density, ListFactory.e0),
                    Dimension.b(Defaults7.c(density, ListFactory.e0), 0.38f),
                    Defaults7.c(density, ListFactory.e0)
                )
                // Storing the new set means the next call takes the cached path.
                density.l0 = style
                composer.p(false)
                return style
            }
        }

        @JvmStatic
        fun saveStreamToFile(stream: InputStream, s: String, file: File): File? {
            file.mkdirs()
            val extFromUrl = s.substringAfterLast('/').substringBefore(';')
            val ext = extFromUrl.filter { it.isLetterOrDigit() }.take(8).ifEmpty { "img" }
            val output = File(file, "${UUID.randomUUID()}.$ext")
            return try {
                FileOutputStream(output).use {
                    val buf = ByteArray(65536)
                    var total = 0L
                    while (true) {
                        val read = stream.read(buf)
                        if (read < 0) break
                        total += read
                        // Stops at 40 MiB (41943040 bytes). The exception lands in the catch
                        // below, which deletes the partial file and returns null, just as any read
                        // or write failure does.
                        if (total > 40 * 1024 * 1024) throw IOException("too large")
                        it.write(buf, 0, read)
                    }
                }
                output
            } catch (e: Exception) {
                output.delete()
                null
            }
        }

        @JvmStatic
        fun buildListEditUri(address: Address?, add: String?, flags: Int): String {
            val selectedAddress = if ((flags and 1) != 0) null else address
            val addition = if ((flags and 2) != 0) null else add
            val params = listOfNotNull(
                selectedAddress?.let { "address=" + Uri.encode(it.toString()) },
                addition?.let { "add=" + it }
            )
            return if (params.isEmpty()) "list-edit" else "list-edit?" + params.joinToString("&")
        }

        @JvmStatic
        fun findMoneroPaymentAddress(items: List<List<String>>): String? {
            for (item in items) {
                if (item.size < 3) continue
                if (item[0] != "payto") continue
                if (!item[1].equals("monero", ignoreCase = true)
                    && !item[1].equals("xmr", ignoreCase = true)
                ) continue
                val target = item[2].trim()
                val network = try {
                    MoneroAddressParser.a(target).p as Network2
                } catch (e: InvalidArgumentFailure) {
                    continue
                }
                if (network == Network2.MAINNET) return target
            }
            return null
        }

        @JvmStatic
        fun trimSlashes(s: String): String {
            return StringHelpers.t1(StringHelpers.r1(s).toString(), '/')
        }

        @JvmStatic
        fun readPreferences(input: FileInputStream): MutablePreferences? {
            val proto: PreferencesProto
            try {
                proto = PreferencesProto.o(input)
            } catch (zp: InvalidProtocolException) {
                throw PreferencesCorruptedException("Unable to parse preferences proto.", zp)
            }
            val preferences = MutablePreferences(false)
            preferences.b()
            for ((key, value) in proto.l()) {
                val valueCase = value.u()
                // Value case 0 maps to -1 without a table lookup; other cases are mapped through
                // `PrefCases.a` at `ProtoKind.B(valueCase)`.
                when (if (valueCase == 0) -1 else PrefCases.a[ProtoKind.B(valueCase)]) {
                    -1 -> throw PreferencesCorruptedException("Value case is null.", null)

                    1 -> preferences.f(PrefKey(key), value.l())
                    2 -> preferences.f(PrefKey(key), value.p())
                    3 -> preferences.f(PrefKey(key), value.o())
                    4 -> preferences.f(PrefKey(key), value.q())
                    5 -> preferences.f(PrefKey(key), value.r())
                    6 -> preferences.f(PrefKey(key), value.s())

                    7 -> {
                        val prefKey = PrefKey(key)
                        val strings = value.t().n()
                        preferences.f(prefKey, strings.toSet())
                    }

                    8 -> {
                        val prefKey = PrefKey(key)
                        val chunk = value.m()
                        val size = chunk.size()
                        // An empty byte value reuses the shared `EmptyBytes.b`; otherwise the
                        // chunk is copied into a fresh array of exactly its size.
                        val bytes = if (size == 0) {
                            EmptyBytes.b
                        } else {
                            val buffer = ByteArray(size)
                            chunk.e(buffer, size)
                            buffer
                        }
                        preferences.f(prefKey, bytes)
                    }

                    9 -> throw PreferencesCorruptedException("Value not set.", null)
                    else -> {
                        // A table result outside 1..9 ends parsing with `Failures.y()` and returns
                        // null, so entries already read are dropped.
                        Failures.y()
                        return null
                    }
                }
            }
            // The result is built from a new `LinkedHashMap` copy of the collected entries, with
            // `true` passed instead of the `false` used while filling.
            return MutablePreferences(LinkedHashMap(preferences.a()), true)
        }

        @JvmStatic
        fun filterByAccess(
            writerAddressBytes: List<String>,
            map: Map<String, Access>
        ): Map<String, Access> {
            val resultMap = LinkedHashMap<String, Access>()
            for ((pubKey, access) in map) {
                if (writerAddressBytes.contains(pubKey)) {
                    resultMap[pubKey] = access
                }
            }
            // Keys missing from the map count as `Access.BOTH` here and below, so a list with any
            // unmapped key already counts as mixed and returns unchanged.
            if (hasReadWriteMix(writerAddressBytes, resultMap) || writerAddressBytes.isEmpty()) {
                return resultMap
            } else {
                val list2 = writerAddressBytes.map { it to (resultMap[it] ?: Access.BOTH) }
                // When this branch is reached, the accesses are either all WRITE or all READ. The
                // loop therefore switches to READ only in the all-READ case, and `first` always
                // finds a match. For example, with a→READ and b→READ, `a` becomes BOTH.
                var targetAccess = Access.WRITE
                for ((_, access) in list2) {
                    if (access !== targetAccess) {
                        targetAccess = Access.READ
                        break
                    }
                }
                val target = list2.first { it.second === targetAccess }
                return resultMap + (target.first to Access.BOTH)
            }
        }

        @JvmStatic
        fun hasReadWriteMix(list: List<String>, map: Map<String, Access>): Boolean {
            val accesses = list.map { map[it] ?: Access.BOTH }
            if (accesses.all { it === Access.WRITE }) return false
            if (accesses.isEmpty()) return false
            return accesses.any { it !== Access.READ }
        }

        @JvmStatic
        fun computeAspectRatioScale(
            mediaDimensions: Pair<*, *>?,
            availableWidth: Float,
            maxHeight: Float,
            isLandscape: Boolean,
            mask: Int
        ): AspectScale {
            var heightLimit = maxHeight
            var forceLandscape = isLandscape
            if ((mask and 4) != 0) {
                heightLimit = 400.0f
            }
            if ((mask and 0x10) != 0) {
                forceLandscape = false
            }
            if (mediaDimensions != null) {
                val width = mediaDimensions.first as Number
                if (width.toInt() > 0) {
                    val height = mediaDimensions.second as Number
                    if (height.toInt() > 0 && !(availableWidth <= 0.0f)) {
                        // For example, 1000×500 media in width 360 gives aspect 2.0 and a fitted
                        // height of 180. That lies between 80 and the cap, so the scale is 2.0
                        // with the flag false.
                        val mediaAspect = width.toInt() / height.toFloat()
                        val fittedHeight = availableWidth / mediaAspect
                        // Too tall: the scale is width/cap with the flag true. For example,
                        // 500×2000 in width 360 with a cap of 400 gives 0.9. Too short (under 80):
                        // the scale is width/80 with the flag false, so 4000×200 in width 360
                        // gives 4.5.
                        val chosenScale = if (fittedHeight > heightLimit) {
                            AspectScale(availableWidth / heightLimit, true)
                        } else if (fittedHeight < 80.0f) {
                            AspectScale(availableWidth / 80.0f, false)
                        } else {
                            AspectScale(mediaAspect, false)
                        }
                        // Landscape keeps the chosen scale but always sets the flag to true.
                        if (forceLandscape) {
                            return AspectScale(chosenScale.a, true)
                        }
                        return chosenScale
                    }
                }
            }
            return if (forceLandscape) AspectScale(1.7777778f, true) else AspectScale(1.3333334f, false)
        }

        @JvmStatic
        fun writePreferences(input: Any?, output: FileSink) {
            val source = input as MutablePreferences
            val entries = source.a()
            val proto = PreferencesProto.n()

            for ((name, value) in entries) {
                val keyName = name.a
                val pref: PrefValue
                if (value is Boolean) {
                    val valueBuilder = PrefValue.v()
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).w(value)
                    pref = valueBuilder.a() as PrefValue
                } else if (value is Float) {
                    val valueBuilder = PrefValue.v()
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).z(value)
                    pref = valueBuilder.a() as PrefValue
                } else if (value is Double) {
                    val valueBuilder = PrefValue.v()
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).y(value)
                    pref = valueBuilder.a() as PrefValue
                } else if (value is Int) {
                    val valueBuilder = PrefValue.v()
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).A(value)
                    pref = valueBuilder.a() as PrefValue
                } else if (value is Long) {
                    val valueBuilder = PrefValue.v()
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).B(value)
                    pref = valueBuilder.a() as PrefValue
                } else if (value is String) {
                    val valueBuilder = PrefValue.v()
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).C(value)
                    pref = valueBuilder.a() as PrefValue
                } else if (value is Set<*>) {
                    val valueBuilder = PrefValue.v()
                    val setBuilder = StringSetProto.o()
                    setBuilder.c()
                    (setBuilder.p as StringSetProto).l(value)
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).D(setBuilder.a() as StringSetProto)
                    pref = valueBuilder.a() as PrefValue
                } else {
                    // Any other value type reports through `Checks.k` and returns at once, so
                    // nothing at all is written, not even the entries already built.
                    if (value !is ByteArray) {
                        Checks.k("PreferencesSerializer does not support type: " + value!!.javaClass.name)
                        return
                    }
                    val valueBuilder = PrefValue.v()
                    val chunk = ByteChunk.d(value, 0, value.size)
                    valueBuilder.c()
                    (valueBuilder.p as PrefValue).x(chunk)
                    pref = valueBuilder.a() as PrefValue
                }
                proto.c()
                (proto.p as PreferencesProto).m().put(keyName, pref)
            }

            val message = proto.a() as PreferencesProto

            val serializedSize = message.a(null)
            // The writer's buffer is the message size, capped at 4096 bytes, so small messages do
            // not allocate a full buffer.
            val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
            val writer = ProtoOutputWriter(output, bufferSize)

            message.b(writer)

            // Bytes still held in the writer are flushed only when its count `d` is positive;
            // without this, the tail of the message would not reach `output`.
            if (writer.d > 0) {
                writer.k()
            }
        }
    }
}
