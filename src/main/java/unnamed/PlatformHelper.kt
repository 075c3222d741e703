/*
 * Provides platform helpers keyed by a type byte: window bounds of an activity, display density,
 * fixed layout values, a retrying set fetch, reflective worker creation, color-scheme derivation
 * and an authorization header for blob upload or delete requests. PlatformHelper instances differ
 * only in type, and getWindowBounds is the only member whose result depends on it. Types 7 and 8
 * measure bounds through the display and system resources; every other type reads the hidden
 * window configuration and falls back to the type 8 path. uploadBlob runs buildBlossomRequest, the
 * caller's signer and buildAuthHeader in that order.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import androidx.compose.runtime.Composable
import androidx.work.WorkerParameters
import com.melneno.tips.event.Event
import com.melneno.tips.event.EventParser
import kotlinx.coroutines.delay
import java.lang.reflect.InvocationTargetException
import java.net.URI
import java.util.Base64
import kotlin.math.roundToLong

/**
 * Selects behaviour by type; the companion object holds one shared instance per used type, so
 * callers normally pick one of those rather than constructing new ones.
 */
class PlatformHelper(@JvmField val type: Byte) : DensityProvider, Logging, ContextKey, TypeKey, Unit2, Unit3 {

    /**
     * The when has only an else branch, so every type yields UNIT_SCALE.
     */
    override val scale: PixelDensity
        get() = when (type) {
            else -> UNIT_SCALE
        }

    /**
     * Returns a fresh Rect in pixels for the activity's window; the strategy depends on type, and
     * every branch ignores the status bar except where the cutout correction below adds its inset
     * back.
     */
    override fun getWindowBounds(activity: Activity): Rect {
        return when (type.toInt()) {
            // Starts from the display's app area, then stretches it over the navigation bar, but
            // only in full-screen mode, because in multi-window mode the window doesn't touch the
            // bar.
            7 -> {
                val rect = Rect()
                val display = activity.windowManager.defaultDisplay
                display.getRectSize(rect)
                if (!activity.isInMultiWindowMode) {
                    val point = Point()
                    display.getRealSize(point)
                    val res = activity.resources
                    val resId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                    // A missing system dimen gives 0, so neither edge test below changes the rect
                    // unless it already equals the real size. Example: bottom 2280, bar 120, real
                    // height 2400 gives bottom 2400.
                    val navBarHeight = if (resId > 0) res.getDimensionPixelSize(resId) else 0
                    // Extend the bounds over the navigation bar when it sits at the bottom or the right edge
                    if (rect.bottom + navBarHeight == point.y) {
                        rect.bottom += navBarHeight
                    } else if (rect.right + navBarHeight == point.x) {
                        rect.right += navBarHeight
                    }
                }
                rect
            }
            // Reads the hidden Configuration.windowConfiguration by reflection: getBounds for
            // multi-window, getAppBounds otherwise, copying the result into rect so the
            // configuration's own Rect is never modified.
            8 -> {
                val rect = Rect()
                val config = activity.resources.configuration
                try {
                    val winConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    winConfigField.isAccessible = true
                    val winConfig = winConfigField.get(config)
                    if (activity.isInMultiWindowMode) {
                        val getBoundsMethod = winConfig.javaClass.getDeclaredMethod("getBounds")
                        rect.set(getBoundsMethod.invoke(winConfig) as Rect)
                    } else {
                        val getAppBoundsMethod = winConfig.javaClass.getDeclaredMethod("getAppBounds")
                        rect.set(getAppBoundsMethod.invoke(winConfig) as Rect)
                    }
                } catch (e: Exception) {
                    // Only the four reflection failures fall back to getRectSize; any other
                    // exception still propagates.
                    when (e) {
                        is NoSuchFieldException, is NoSuchMethodException, is IllegalAccessException, is InvocationTargetException -> {
                            Log.w(Logging.TAG, e)
                            activity.windowManager.defaultDisplay.getRectSize(rect)
                        }
                        else -> throw e
                    }
                }
                val display = activity.windowManager.defaultDisplay
                val realSize = Point()
                display.getRealSize(realSize)
                if (!activity.isInMultiWindowMode) {
                    val res = activity.resources
                    val resId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                    val navBarHeight = if (resId > 0) res.getDimensionPixelSize(resId) else 0
                    if (rect.bottom + navBarHeight == realSize.y) {
                        rect.bottom += navBarHeight
                    } else if (rect.right + navBarHeight == realSize.x) {
                        rect.right += navBarHeight
                    } else if (rect.left == navBarHeight) {
                        rect.left = 0
                    }
                }
                // The cutout step runs only when the rect is still smaller than the real display
                // in some direction and the window is full-screen.
                if (rect.width() < realSize.x || rect.height() < realSize.y) {
                    if (!activity.isInMultiWindowMode) {
                        // Read the display cutout through the hidden DisplayInfo to undo its safe insets
                        var cutout: DisplayCutout? = null
                        // DisplayInfo is built with its public no-arg constructor and filled by
                        // the display's hidden getDisplayInfo; if any step fails, cutout stays
                        // null and the rect is returned as is.
                        try {
                            val clazz = Class.forName("android.view.DisplayInfo")
                            val ctor = clazz.getConstructor()
                            ctor.isAccessible = true
                            val displayInfo = ctor.newInstance()
                            val getDisplayInfoMethod = display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                            getDisplayInfoMethod.isAccessible = true
                            getDisplayInfoMethod.invoke(display, displayInfo)
                            val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                            displayCutoutField.isAccessible = true
                            val candidate = displayCutoutField.get(displayInfo)
                            if (candidate is DisplayCutout) {
                                cutout = candidate
                            }
                        } catch (e: Exception) {
                            when (e) {
                                is ClassNotFoundException, is NoSuchMethodException, is NoSuchFieldException, is IllegalAccessException, is InvocationTargetException, is InstantiationException -> {
                                    Log.w(Logging.TAG, e)
                                }
                                else -> throw e
                            }
                        }
                        // Each edge is widened only when its gap equals that side's safe inset
                        // exactly. Example: top 80 with safeInsetTop 80 becomes 0, while top 100
                        // stays.
                        if (cutout != null) {
                            if (rect.left == cutout.safeInsetLeft) {
                                rect.left = 0
                            }
                            if (realSize.x - rect.right == cutout.safeInsetRight) {
                                rect.right += cutout.safeInsetRight
                            }
                            if (rect.top == cutout.safeInsetTop) {
                                rect.top = 0
                            }
                            if (realSize.y - rect.bottom == cutout.safeInsetBottom) {
                                rect.bottom += cutout.safeInsetBottom
                            }
                        }
                    }
                }
                rect
            }
            else -> {
                // Uses the full window bounds regardless of multi-window mode, copied into a new
                // Rect.
                val config = activity.resources.configuration
                try {
                    val winConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    winConfigField.isAccessible = true
                    val winConfig = winConfigField.get(config)
                    val getBounds = winConfig.javaClass.getDeclaredMethod("getBounds")
                    Rect(getBounds.invoke(winConfig) as Rect)
                } catch (e: Exception) {
                    when (e) {
                        is NoSuchFieldException, is NoSuchMethodException, is IllegalAccessException, is InvocationTargetException -> {
                            Log.w(Logging.TAG, e)
                            // On a reflection failure this delegates to the type 8 instance, so
                            // the result then includes its navigation bar and cutout corrections.
                            CUTOUT_BOUNDS.getWindowBounds(activity)
                        }
                        else -> throw e
                    }
                }
            }
        }
    }

    /**
     * Calls content directly with no wrapper, so nothing is added around the caller's composition.
     */
    @Composable
    override fun RenderContent(content: @Composable () -> Unit) {
        content()
    }

    /**
     * Scale factor from dp to pixels for this context's resources, e.g. 3.0 means three pixels per
     * dp.
     */
    override fun getDensity(context: Context): Float =
        context.resources.displayMetrics.density

    /**
     * Builds the request for the action, has signer sign it, and returns the encoded header; an
     * invalid action or hash makes buildBlossomRequest return null, which is handed to sign
     * unchanged.
     */
    suspend fun uploadBlob(
        signer: AccountSnapshot,
        action: String,
        sha256Hex: String,
        url: String,
        createdAtSec: Long,
    ): String {
        val request = buildBlossomRequest(action, sha256Hex, url, createdAtSec)
        val event = signer.sign(request)
        return buildAuthHeader(event)
    }

    // Runs the block up to the given number of times, waiting between attempts, until it yields a set
    suspend fun <T> fetchSetSuspend(attempts: Int, delayMillis: Long, block: suspend () -> Set<T>?): Set<T> {
        // Only a null result is retried; an empty set is returned at once. With attempts 3 the
        // block runs at most three times with two delays, and attempts of 0 or less return an
        // empty set without calling it.
        for (attempt in 0 until attempts) {
            val result = block()
            if (result != null) return result
            // Skips the delay after the last attempt, so a complete failure costs (attempts - 1) ×
            // delayMillis of waiting.
            if (attempt < attempts - 1) {
                delay(delayMillis)
            }
        }
        return emptySet()
    }

    /**
     * Always left-to-right for every type.
     */
    override fun getLayoutDirection(): LayoutDirection = LAYOUT_DIRECTION

    // Two NaN floats packed into one long (an unspecified size)
    override fun getUnspecifiedSize(): Long = 9205357640488583168L

    /**
     * Loads className, requires it to extend ListenableWorkerX, and calls its (Context,
     * WorkerParameters) constructor; each failure is reported through WorkLogger and rethrown
     * unchanged, so the caller sees the original exception.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createWorker2(context: Context, className: String, parameters: WorkerParameters): ListenableWorkerX {
        val listenableWorker: ListenableWorkerX
        val clazz: Class<out ListenableWorkerX>
        try {
            // asSubclass throws ClassCastException when the class loads but is not a
            // ListenableWorkerX, which the catch below also reports and rethrows.
            clazz =
                Class
                    .forName(className)
                    .asSubclass(ListenableWorkerX::class.java)
        } catch (e: Throwable) {
            WorkLogger
                .get()
                .error(
                    WorkerTags.TAG,
                    "Invalid class: $className",
                    e,
                )
            throw e
        }
        try {
            val constructor =
                clazz.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        Context::class.java,
                        WorkerParameters::class.java,
                    ),
                )
            val newInstance =
                constructor.newInstance(
                    *arrayOf<Any>(
                        context,
                        parameters,
                    ),
                )
            listenableWorker = newInstance as ListenableWorkerX
        } catch (e: Throwable) {
            WorkLogger
                .get()
                .error(
                    WorkerTags.TAG,
                    "Could not instantiate $className",
                    e,
                )
            throw e
        }
        // An instance whose used flag is already set is rejected, since each call must hand out a
        // worker that has not run yet.
        if (listenableWorker.used) {
            throw IllegalStateException(
                "WorkerFactory (" + javaClass.name + ") returned an instance of a ListenableWorker (" + className + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.",
            )
        }
        return listenableWorker
    }

    /**
     * Shared instances and pure helpers; none of the helpers below read any instance state.
     */
    companion object {
        /**
         * Passed as the first BlossomRequest argument for both upload and delete.
         */
        private const val BLOSSOM_AUTH_KIND = 24242

        /**
         * Type 1 matches neither 7 nor 8, so ROOT takes the reflective getBounds path in
         * getWindowBounds.
         */
        @JvmField
        val ROOT = PlatformHelper(1)
        /**
         * The nine alignments cover every combination of -1, 0 and 1 for their two arguments.
         */
        @JvmField
        val TOP_START = BiasAlignment(-1f, -1f)
        @JvmField
        val TOP_CENTER = BiasAlignment(0f, -1f)
        @JvmField
        val TOP_END = BiasAlignment(1f, -1f)
        @JvmField
        val CENTER_START = BiasAlignment(-1f, 0f)
        @JvmField
        val CENTER = BiasAlignment(0f, 0f)
        @JvmField
        val CENTER_END = BiasAlignment(1f, 0f)
        @JvmField
        val BOTTOM_START = BiasAlignment(-1f, 1f)
        @JvmField
        val BOTTOM_CENTER = BiasAlignment(0f, 1f)
        @JvmField
        val BOTTOM_END = BiasAlignment(1f, 1f)
        @JvmField
        val START_BIAS = HorizontalBias(-1f)
        @JvmField
        val CENTER_BIAS = HorizontalBias(0f)
        @JvmField
        val END_BIAS = HorizontalBias(1f)
        @JvmField
        val TOP_BIAS = VerticalBias(-1f)
        @JvmField
        val VERTICAL_CENTER_BIAS = VerticalBias(0f)
        @JvmField
        val BOTTOM_BIAS = VerticalBias(1f)
        @JvmField
        val TYPE_3 = PlatformHelper(3)
        @JvmField
        val TYPE_4 = PlatformHelper(4)
        @JvmField
        val TYPE_5 = PlatformHelper(5)
        @JvmField
        val TYPE_6 = PlatformHelper(6)
        /**
         * Type 7 selects the display-size-plus-navigation-bar branch of getWindowBounds.
         */
        @JvmField
        val NAVIGATION_BAR_BOUNDS = PlatformHelper(7)
        /**
         * Type 8 selects the reflective branch with navigation bar and cutout corrections, and it
         * is also the fallback of the default branch.
         */
        @JvmField
        val CUTOUT_BOUNDS = PlatformHelper(8)
        @JvmField
        val TYPE_9 = PlatformHelper(9)
        @JvmField
        val TYPE_10 = Logger(21)
        @JvmField
        val TYPE_11 = PlatformHelper(11)
        @JvmField
        val DEFAULT_STYLE = ActionHandler2(1)
        @JvmField
        val TYPE_16 = SignalBlock(16)
        @JvmField
        val TYPE_17 = SignalBlock(17)
        @JvmField
        val TYPE_18 = SignalBlock(18)
        @JvmField
        val TYPE_19 = SignalBlock(19)
        @JvmField
        val TYPE_24 = Tint(24)
        @JvmField
        val FIRST_INDEX = Index(0)
        @JvmField
        val SECOND_INDEX = Index(1)
        @JvmField
        val THIRD_INDEX = Index(2)
        @JvmField
        val TYPE_13 = PlatformHelper(13)
        @JvmField
        val TYPE_14 = PlatformHelper(14)
        @JvmField
        val TYPE_15 = PlatformHelper(15)
        @JvmField
        val TYPE_16B = PlatformHelper(16)
        @JvmField
        val TYPE_17B = PlatformHelper(17)
        @JvmField
        val TYPE_18B = PlatformHelper(18)
        @JvmField
        val TYPE_19B = PlatformHelper(19)
        @JvmField
        val TYPE_20 = PlatformHelper(20)
        @JvmField
        val TYPE_21 = PlatformHelper(21)
        @JvmField
        val TYPE_22 = PlatformHelper(22)
        @JvmField
        val LAYOUT_DIRECTION = LayoutDirection.Ltr
        @JvmField
        val UNIT_SCALE = PixelScale(1f, 1f)
        @JvmField
        val TYPE_23 = PlatformHelper(23)
        @JvmField
        val TYPE_24B = PlatformHelper(24)
        /**
         * All four edges are NaN, so any comparison with them is false.
         */
        @JvmField
        val UNSET_RECT = FloatRect(
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
        )
        @JvmField
        val TYPE_26 = PlatformHelper(26)
        @JvmField
        val TYPE_27 = PlatformHelper(27)
        @JvmField
        val TYPE_28 = PlatformHelper(28)
        @JvmField
        val TYPE_29 = PlatformHelper(29)

        // Mixes one 8-bit channel: top weighted by alpha, bottom by the rest
        @JvmStatic
        fun blendChannel(
            top: Long,
            bottom: Long,
            alpha: Double,
            shift: Int,
        ): Long =
            ((1.0 - alpha) * ((bottom shr shift) and 0xFF) + ((top shr shift) and 0xFF) * alpha)
                .roundToLong()
                .coerceIn(0, 255)

        // Mixes two colors channel by channel into an opaque ARGB color
        @JvmStatic
        fun blendArgb(
            color: Long,
            bottom: Long,
            topAlpha: Double,
        ): Long =
            (blendChannel(color, bottom, topAlpha, 16) shl 16) or
                /**
                 * The alpha byte is forced to 0xFF, so the result is opaque even when either input
                 * is translucent. Example per channel: top 255, bottom 0, alpha 0.25 gives 63.75,
                 * rounded to 64; coerceIn keeps each channel in 0..255 even if alpha leaves 0..1.
                 */
                0xFF000000L or
                (blendChannel(color, bottom, topAlpha, 8) shl 8) or
                blendChannel(color, bottom, topAlpha, 0)

        /**
         * Returns four colors: accent, a text color for the accent, a stroke and a border accent.
         * MONO returns fixed grays; every other palette derives them from its seed color against
         * the chosen background.
         */
        @JvmStatic
        fun createColorScheme(palette: Palette, dark: Boolean, customColor: Long, pureBlack: Boolean): ColorScheme {
            if (palette == Palette.MONO) {
                return if (dark) {
                    ColorScheme(0xFFF2F2F2, 0xFF111111, if (pureBlack) 0xFF141414 else 0xFF1C1C20, 0xFFF2F2F2)
                } else {
                    ColorScheme(0xFF111111, 0xFFFFFFFF, 0xFFF4F4F4, 0xFF111111)
                }
            }

            val base = if (dark) {
                if (pureBlack) 0xFF000000 else 0xFF111113
            } else {
                0xFFFFFFFF
            }

            // CUSTOM takes customColor; other palettes use their own color, and the same seed
            // feeds both the accent and the stroke.
            val seed = if (palette == Palette.CUSTOM) customColor else palette.color
            var target = if (dark) 0xFFFFFFFF else 0xFF000000
            // Light backgrounds need 5.5, dark ones 6.0, and pure black 7.0 before the accent loop
            // stops.
            val minContrast = if (!dark) 5.5 else if (pureBlack) 7.0 else 6.0
            var balance = 0.0
            // The accent starts as the unblended seed, so a seed that already meets both
            // thresholds is kept as is.
            var accent = seed

            // Push the accent toward the target until it contrasts with the background and its text color
            while ((ContrastUtils.ratio(accent, base) < minContrast ||
                    ContrastUtils.ratio(
                        accent,
                        if (ContrastUtils.ratio(accent, 0xFFFFFFFF) >= ContrastUtils.ratio(accent, 0xFF111111)) 0xFFFFFFFF else 0xFF111111,
                    ) < 4.5) &&
                balance < 1.0
            ) {
                // Each step blends 5% more of the target (white when dark, black when light) into
                // the seed. After about twenty steps the accent is the target itself, and the loop
                // stops even if the contrast is still short.
                balance += 0.05
                accent = blendArgb(target, seed, balance)
            }

            // The stroke is 12% seed over the background, so it stays close to the background
            // color.
            val stroke = blendArgb(seed, base, 0.12)
            target = if (dark) 0xFFFFFFFF else 0xFF000000
            val accentBase = if (dark) 0.35 else 0.25

            // Starts at 35% toward white in dark mode or 25% toward black in light mode and steps
            // by 5% until the border accent reaches 4.5 against the stroke or the strength reaches
            // 1.0.
            var strokeStrength = accentBase
            var borderAccent = blendArgb(target, seed, strokeStrength)
            while (ContrastUtils.ratio(stroke, borderAccent) < 4.5 && strokeStrength < 1.0) {
                strokeStrength += 0.05
                borderAccent = blendArgb(target, seed, strokeStrength)
            }

            // The second color picks white or 0xFF111111, whichever contrasts more with the final
            // accent, matching the test inside the accent loop.
            return ColorScheme(
                accent,
                if (ContrastUtils.ratio(accent, 0xFFFFFFFF) >= ContrastUtils.ratio(accent, 0xFF111111)) 0xFFFFFFFF else 0xFF111111,
                stroke,
                borderAccent,
            )
        }

        @JvmStatic
        fun buildBlossomRequest(
            action: String,
            sha256Hex: String,
            url: String,
            createdAtSec: Long,
        ): BlossomRequest? {
            // Only the exact lowercase strings "upload" and "delete" are accepted; anything else
            // is reported through Logger.illegalArgument and yields null.
            if (action != "upload" && action != "delete") {
                Logger.illegalArgument("unknown blossom action")
                return null
            }
            // A hash rejected by StringUtils.isValidHash also yields null, so callers must handle
            // a null request.
            if (!StringUtils.isValidHash(sha256Hex)) {
                Logger.illegalArgument("sha256 must be 64 lowercase hex characters")
                return null
            }

            // The expiration tag is createdAtSec plus 300 seconds as decimal text, e.g. 1000
            // becomes "1300".
            val tags = arrayListOf(
                listOf("t", action),
                listOf("x", sha256Hex),
                listOf("expiration", createdAtSec.plus(300).toString()),
            )
            // The server tag holds the URL's host in lowercase. A URL that fails to parse, has no
            // host, or has an empty host adds no server tag, and the request is still built.
            val server = runCatching { URI(url.trim()).host }
                .getOrNull()
                ?.lowercase()
                ?.takeIf { it.isNotEmpty() }

            if (server != null) tags.add(listOf("server", server))

            // Content is "Upload" or "Delete", matching the already validated action.
            return BlossomRequest(
                BLOSSOM_AUTH_KIND,
                if (action == "upload") "Upload" else "Delete",
                tags,
                createdAtSec,
            )
        }

        @JvmStatic
        fun buildAuthHeader(event: Event): String {
            // Serializes the signed event to JSON with the shared EventParser.json, then encodes
            // the UTF-8 bytes with standard padded Base64 after the "Nostr " prefix.
            val bytes = EventParser.json
                .encode(Event.serializer(), event)
                .toByteArray(Charsets.UTF_8)
            return "Nostr " + Base64.getEncoder().encodeToString(bytes)
        }
    }
}
