/*
 * Collects shared helpers and composable UI functions for a Compose app. The helpers cover small
 * list, array and search utilities, bundle and flow builders, the color blending behind theme
 * palettes, and the size math used to scale images. The composables draw notes, user lists,
 * settings rows, the bottom bar and a text field, and all follow one protocol. Each opens a group
 * with a fixed key, folds per-argument change bits into a dirty mask, and lets N skip the body
 * when nothing changed. Each caches objects in slots read with K and written with g0, with Composer.Companion.getEmpty()
 * as the empty sentinel, then stores a restart object on the scope from r. The text field
 * functions share one LegacyTextFieldState state and its xm2 processor: TextFieldCore builds them,
 * startInputSession and endInputSession open and close a session on TextInputService, and notifyFocusedRect
 * reports positions while a session is open.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.navigation.NavController;
import androidx.compose.runtime.internal.ComposableLambda;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.melneno.app.R;
import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.LightningInvoice;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.text.StringsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlinx.coroutines.flow.Flow;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.platform.TextToolbar;
import kotlin.collections.EmptyList;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.material3.ShapesKt;
import unnamed.SizeModifier;
import androidx.compose.material3.BadgeKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.geometry.Rect;
import kotlin.math.MathKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.foundation.lazy.LazyListState;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.text.LegacyTextFieldState;
import kotlin.jvm.internal.Ref;
import androidx.compose.ui.text.input.OffsetMapping;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.lifecycle.viewmodel.CreationExtras;
import coil3.size.Dimension;
import androidx.compose.ui.draw.DrawModifierKt;
import kotlinx.coroutines.Job;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.lifecycle.ViewModelProvider;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.foundation.FocusableKt;
import unnamed.SemanticsArgs.Role;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.text.input.VisualTransformation;
import coil3.ImageLoader;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import coil3.compose.internal.UtilsKt;
import androidx.compose.ui.graphics.Shape;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.compose.foundation.text.UndoManager;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.text.ValidatingOffsetMappingKt;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.foundation.text.selection.OffsetProvider;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlin.Pair;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.text.input.TextInputSession;
import androidx.compose.ui.layout.ContentScale;
import coil3.size.Scale;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import unnamed.TextViews;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.TextDragObserver;
import coil3.request.ImageRequest;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.foundation.text.handwriting.StylusHandwritingKt;
import androidx.compose.material3.ButtonKt;
import kotlin.text.CharsKt;
import androidx.compose.foundation.layout.SpacerKt;
import kotlin.collections.ArraysKt;
import unnamed.ComposeHelpers;
import coil3.compose.AsyncImageModelEqualityDelegate;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import kotlin.comparisons.ComparisonsKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.font.FontFamily;
import coil3.compose.AsyncImagePainter;
import androidx.compose.ui.text.input.TransformedText;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import coil3.compose.internal.AsyncImageState;
import androidx.compose.foundation.text.selection.SelectedTextType;
import coil3.Extras;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.input.pointer.PointerIconKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import java.lang.Object;
import androidx.compose.ui.input.pointer.AndroidPointerIconType;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.text.TextDelegate;
import kotlinx.coroutines.channels.BufferOverflow;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.KeyboardActionRunner;
import androidx.compose.foundation.text.selection.MouseSelectionObserver;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.unit.Density;
import coil3.compose.AsyncImagePreviewHandler;
import coil3.request.Options;
import kotlin.ranges.IntProgression;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import kotlin.collections.builders.MapBuilder;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextRange;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter_androidKt;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.foundation.text.CoreTextFieldKt;

public abstract class CollectionsBuilderKt {

    public static ImageVector materialTheme;
    public static final ColorSchemeKeyTokens surfaceRole = ColorSchemeKeyTokens.Surface;
    public static final ColorSchemeKeyTokens onSurfaceRole = ColorSchemeKeyTokens.OnSurface;
    public static final ColorSchemeKeyTokens surfaceContainerRole = ColorSchemeKeyTokens.SurfaceContainer;
    public static final ColorSchemeKeyTokens onSurfaceVariantRole = ColorSchemeKeyTokens.OnSurfaceVariant;
    /**
     * Static fields initialize in declaration order, so these aliases read the role fields above
     * them; moved higher, they would copy null instead of the ColorSchemeKeyTokens constants.
     */
    public static final ColorSchemeKeyTokens onSurfaceAlias = CollectionsBuilderKt.onSurfaceRole;
    public static final ColorSchemeKeyTokens onSurfaceVariantAlias = CollectionsBuilderKt.onSurfaceVariantRole;
    /**
     * Each shared slot is an ComposableLambda built once in the static block from an int key, the false flag
     * and a content object picked by a byte selector, so every reader gets the same instance.
     */
    public static final ComposableLambda sharedSlotG;
    public static final ComposableLambda sharedSlotH;
    public static final ComposableLambda sharedSlotI;
    public static final ComposableLambda sharedSlotJ;
    public static final ComposableLambda sharedSlotK;
    public static final ComposableLambda sharedSlotL;
    public static final ComposableLambda sharedSlotM;
    public static final ComposableLambda sharedSlotN;
    public static final ComposableLambda sharedSlotO;
    public static final ComposableLambda sharedSlotP;
    public static final ComposableLambda sharedSlotQ;
    public static final ComposableLambda sharedSlotR;
    public static final ComposableLambda sharedSlotS;
    public static final ComposableLambda sharedSlotT;
    public static final ComposableLambda sharedSlotU;
    public static final ComposableLambda sharedSlotV;
    public static final ComposableLambda sharedSlotW;
    public static final ComposableLambda sharedSlotX;
    public static final ComposableLambda sharedSlotY;
    public static final ComposableLambda sharedSlotZ;
    public static final ComposableLambda sharedSlotA;
    /**
     * A zero-length array holds no elements that could be overwritten, so one instance of each
     * kind can be handed to every caller that needs an empty array.
     */
    public static final int[] EMPTY_INT_ARRAY;
    public static final long[] EMPTY_LONG_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY;
    public static final float BUTTON_SIZE;
    public static final int[] ORIENTATION_STATES;
    /**
     * sharedSpecB is the value TextFieldCore hands to i12.I for its hover step.
     */
    public static final AndroidPointerIconType sharedSpecA;
    public static final AndroidPointerIconType sharedSpecB;
    public static final AndroidPointerIconType sharedSpecC;
    public static final ColorSchemeKeyTokens scrimRole;

    static {
        // Runs once, when the class is first initialized. The slot keys are all distinct from one
        // another, and no content class reuses a byte selector.
        sm0 slotGContent = new sm0((byte) 1);
        sharedSlotG = new ComposableLambdaImpl(1989453065, false, slotGContent);
        pm0 slotHContent = new pm0((byte) 2);
        sharedSlotH = new ComposableLambdaImpl(952398564, false, slotHContent);
        om0 slotIContent = new om0((byte) 15);
        sharedSlotI = new ComposableLambdaImpl(393143598, false, slotIContent);
        om0 slotJContent = new om0((byte) 16);
        sharedSlotJ = new ComposableLambdaImpl(-458215934, false, slotJContent);
        om0 slotKContent = new om0((byte) 17);
        sharedSlotK = new ComposableLambdaImpl(-890242699, false, slotKContent);
        om0 slotLContent = new om0((byte) 18);
        sharedSlotL = new ComposableLambdaImpl(-1772579186, false, slotLContent);
        wm0 slotMContent = new wm0((byte) 19);
        sharedSlotM = new ComposableLambdaImpl(1112937567, false, slotMContent);
        zm0 slotNContent = new zm0((byte) 25);
        sharedSlotN = new ComposableLambdaImpl(1252590878, false, slotNContent);
        zm0 slotOContent = new zm0((byte) 26);
        sharedSlotO = new ComposableLambdaImpl(146771203, false, slotOContent);
        zm0 slotPContent = new zm0((byte) 27);
        sharedSlotP = new ComposableLambdaImpl(1069099313, false, slotPContent);
        an0 slotQContent = new an0((byte) 18);
        sharedSlotQ = new ComposableLambdaImpl(1046874547, false, slotQContent);
        an0 slotRContent = new an0((byte) 19);
        sharedSlotR = new ComposableLambdaImpl(459412276, false, slotRContent);
        an0 slotSContent = new an0((byte) 20);
        sharedSlotS = new ComposableLambdaImpl(1850429806, false, slotSContent);
        cn0 slotTContent = new cn0((byte) 7);
        sharedSlotT = new ComposableLambdaImpl(-1739462708, false, slotTContent);
        pm0 slotUContent = new pm0((byte) 4);
        sharedSlotU = new ComposableLambdaImpl(696058594, false, slotUContent);
        cn0 slotVContent = new cn0((byte) 8);
        sharedSlotV = new ComposableLambdaImpl(1546510486, false, slotVContent);
        cn0 slotWContent = new cn0((byte) 9);
        sharedSlotW = new ComposableLambdaImpl(-609585574, false, slotWContent);
        cn0 slotXContent = new cn0((byte) 10);
        sharedSlotX = new ComposableLambdaImpl(-307890557, false, slotXContent);
        cn0 slotYContent = new cn0((byte) 11);
        sharedSlotY = new ComposableLambdaImpl(925630266, false, slotYContent);
        cn0 slotZContent = new cn0((byte) 5);
        sharedSlotZ = new ComposableLambdaImpl(2020456699, false, slotZContent);
        cn0 slotAContent = new cn0((byte) 6);
        sharedSlotA = new ComposableLambdaImpl(-1640689758, false, slotAContent);
        EMPTY_INT_ARRAY = new int[0];
        EMPTY_LONG_ARRAY = new long[0];
        EMPTY_OBJECT_ARRAY = new Object[0];
        BUTTON_SIZE = 56.0F;
        ORIENTATION_STATES = new int[]{13, 15, 14};
        sharedSpecA = new AndroidPointerIconType(1000);
        new AndroidPointerIconType(1007);
        sharedSpecB = new AndroidPointerIconType(1008);
        sharedSpecC = new AndroidPointerIconType(1002);
        scrimRole = ColorSchemeKeyTokens.Scrim;
    }

    /**
     * Runs a side effect tied to target. onEvent goes through k02.V, and the effect object p
     * captures the resulting MutableState holder rather than the raw callback. The object is rebuilt only
     * when target was reported changed or the holder differs; d87.o then runs it keyed on target.
     * Null arguments fail on getClass before the composer is touched.
     */
    public static final void ShowHeaderContent(LazyListState target, Function1 onEvent, Composer composer, int changed) {
        target.getClass();
        onEvent.getClass();
        composer.startRestartGroup(1556695843);
        // Each argument has a three-bit group: 4 means the composer saw a new value and 2 an equal
        // one. The 0x13 mask keeps the force bit and the "same" bit of both groups. Only 18
        // (target 2 plus onEvent 16, no force bit) lets N skip the body.
        int dirty = (composer.changed(target) ? 4 : 2) | changed | (composer.changedInstance(onEvent) ? 32 : 16);
        boolean unchanged = false;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            MutableState currentOnEvent = (MutableState) SnapshotStateKt.rememberUpdatedState(onEvent, composer, 0);
            // Only a group value of exactly 4 counts as changed; a caller-marked static value (6)
            // or an equal one (2) leaves this false.
            boolean targetChanged = (dirty & 0xe) == 4 ? true : unchanged;
            boolean invalid = composer.changed(currentOnEvent) | targetChanged;
            Object effect = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks an empty slot, so the first composition always builds the effect object
            // and g0 stores it for later passes.
            if (invalid || effect == Composer.Companion.getEmpty()) {
                effect = new p(target, currentOnEvent, null, (byte) 29);
                composer.updateRememberedValue(effect);
            }
            EffectsKt.LaunchedEffect(target, (Function2) effect, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // r returns a scope only when one exists. Its d field receives a ShowHeaderContentRestart holding the raw
        // changed value and both arguments, so this function can rerun later with the same inputs.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShowHeaderContentRestart((byte) 12, changed, target, onEvent));
        }
    }

    /**
     * A scale of exactly 1 returns vj unchanged, so nothing is added to the chain. Any other
     * value, including 0 or a negative one, goes to ep7.H as its fourth argument with every other
     * argument fixed. UserListRow passes 0.5 for locked lists.
     */
    public static final Modifier withScale(Modifier vj, float scale) {
        if (scale == 1.0F) {
            return vj;
        }
        return ep7.H(vj, 0.0F, 0.0F, scale, 0.0F, 0.0F, 0L, null, true, 0L, 0L, 1044475);
    }

    /**
     * Returns a new ArrayList on every call. With no items the list starts empty; otherwise the
     * varargs array is wrapped in ip with the true flag and passed to the ArrayList constructor.
     * arrayListOf has the same body.
     */
    public static ArrayList mutableListOf(Object... items) {
        if (items.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new ip(items, true));
    }

    /**
     * Searches the ascending prefix array[0, size) and returns the index of a match, or
     * ~insertionPoint when value is absent. Example with {2, 5, 9}, size 3, value 6: mid 1 holds 5
     * < 6, so low becomes 2; mid 2 holds 9 > 6, so high becomes 1. The loop ends and ~2 = −3 is
     * returned. With duplicates any matching index may come back, and size 0 returns −1.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
        array.getClass();
        // size must not exceed array.length, or array[mid] throws; entries at or past size are
        // never read.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // Addition binds tighter than >>>, so the sum is shifted unsigned. Even if low + high
            // wraps past Integer.MAX_VALUE, the unsigned shift still gives the true midpoint.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        // ~low equals −low − 1, so a negative result always means "absent", and the caller
        // recovers the insertion point as ~result.
        return ~low;
    }

    /**
     * Same search over a long array, but with a different argument order (array first, value
     * last), so calls to the two searches aren't interchangeable. Example with {10, 20}, size 2,
     * value 20: mid 0 holds 10 < 20, so low becomes 1; mid 1 matches and 1 is returned.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        array.getClass();
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /**
     * Searches the whole list, which must be ordered so that e92.o of an element and key is
     * negative for elements before key. A match returns its index; otherwise the result is −(low +
     * 1), the same encoding as the int searches. Example: for three elements where key falls
     * between the second and third, low ends at 2 and −3 is returned.
     */
    public static int binarySearchList(ArrayList list, Comparable key) {
        int toIndex = list.size();
        list.getClass();
        int size = list.size();
        int low = 0;
        if (toIndex >= 0) {
            if (toIndex <= size) {
                toIndex--;
                while (low <= toIndex) {
                    int mid = low + toIndex >>> 1;
                    // A negative comparison means the element at mid sorts before key, so the
                    // search moves right; zero is a match and a positive value moves left.
                    int comparison = ComparisonsKt.compareValues((Comparable) list.get(mid), key);
                    if (comparison < 0) {
                        low = mid + 1;
                        continue;
                    }
                    if (comparison <= 0) {
                        return mid;
                    }
                    toIndex = mid - 1;
                }
                low++;
                return -low;
            }
            IndexChecks.o(wv1.i("toIndex (", toIndex, ") is greater than size (", size, ")."));
            return 0;
        }
        throw new IllegalArgumentException(("fromIndex (0) is greater than toIndex (" + toIndex + ")."));
    }

    // Blends two opaque RGB colors channel by channel; the result is fully opaque.
    public static long blendColors(long from, long to, double fraction) {
        // Red, green and blue are blended separately at shifts 16, 8 and 0, then reassembled.
        // fraction is the weight of from: 0 yields to's channels and 1 yields from's. Only the low
        // 24 bits of each input are read, so their top bytes never affect the result.
        return blendChannel(from, to, fraction, 16) << 16 | 0xff000000L | blendChannel(from, to, fraction, 8) << 8
                | blendChannel(from, to, fraction, 0);
    }

    /**
     * Takes one 8-bit channel from each color and weights them as (1 − fraction)·to +
     * fraction·from. Example with from channel 200, to channel 100 and fraction 0.25: 0.75·100 +
     * 0.25·200 = 125. The weighted double then passes through MathKt.roundToInt and a02.x with bounds 0 and
     * 255 before blendColors shifts it back into place.
     */
    public static final long blendChannel(long from, long to, double fraction, int shift) {
        return RangesKt.coerceIn(MathKt.roundToInt((1.0 - fraction) * (to >> shift & 0xffL) + (from >> shift & 0xffL) * fraction), 0, 255);
    }

    /**
     * Validates capacity before building anything. Non-negative values and the markers −1 and −2
     * are accepted; any other negative goes to h11.f with the message, returning null if that call
     * returns. −1 becomes capacity 0 with DROP_OLDEST, and every other accepted value keeps its
     * number with SUSPEND. Example: 64 gives capacity 64 with SUSPEND, while −1 gives 0 with
     * DROP_OLDEST.
     */
    public static Flow withBuffer(Flow flow, int capacity) {
        if (capacity < 0 && capacity != -2 && capacity != -1) {
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity));
        }
        BufferOverflow overflow;
        if (capacity == -1) {
            capacity = 0;
            overflow = BufferOverflow.DROP_OLDEST;
        } else {
            overflow = BufferOverflow.SUSPEND;
        }
        // A b82 flow is handed to o12.x with the new capacity and overflow instead of being
        // wrapped again; any other flow gets a fresh ChannelFlowOperatorImpl wrapper.
        if (flow instanceof FusibleFlow) {
            return o12.x((FusibleFlow) flow, null, capacity, overflow, 1);
        }
        return new ChannelFlowOperatorImpl(flow, EmptyCoroutineContext.INSTANCE, capacity, overflow);
    }

    /**
     * Calls g on the builder, sets its q flag, and returns that same builder only when p is above
     * zero. Otherwise the shared t23.r instance is returned, so callers must use the return value
     * and not assume it is the builder they passed in.
     */
    public static MapBuilder finishMapBuilder(MapBuilder builder) {
        return (MapBuilder) builder.build();
    }

    /**
     * Creates a Bundle presized to the pair count and stores each pair with the put call that
     * matches the value's runtime class. Keys are cast to String, so any other key type throws
     * ClassCastException. A null value is stored through putString(key, null). An unsupported type
     * calls h11.j with the message pieces, returning null if that call returns.
     */
    public static final Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                Class componentType = value.getClass().getComponentType();
                componentType.getClass();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + '"');
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
                }
                bundle.putSizeF(key, (SizeF) value);
            }
        }
        return bundle;
    }

    /**
     * Only a Collection reports a size without iterating; any other Iterable returns defaultSize
     * untouched. Example: a three-element list returns 3, while a lazily produced Iterable with
     * default 10 returns 10.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        iterable.getClass();
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        return defaultSize;
    }

    /**
     * Appends an np0 wrapping factory to modifier through B; factory is only captured here, not
     * invoked.
     */
    public static Modifier composedModifier(Modifier modifier, Function3 factory) {
        return androidx.compose.ui.ComposedModifierKt.composed(modifier, androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), factory);
    }

    /**
     * Returns width in the high 32 bits and height in the low 32. Unless constraints equals coil3.size.Size.c,
     * both incoming sizes are replaced by what resolveMinMaxDimension picks. Each is then capped
     * by a fixed Dimension.Pixels limit when limits has one. Integer.MIN_VALUE and MAX_VALUE are never capped.
     * Example: width 300, height 200 and a width limit of 250 give (250L << 32) | 200.
     */
    public static final long constrainBounds(int width, int height, coil3.size.Size constraints, Scale scale, coil3.size.Size limits) {
        if (!Intrinsics.areEqual(constraints, coil3.size.Size.ORIGINAL)) {
            width = resolveMinMaxDimension(constraints.getWidth(), scale);
            height = resolveMinMaxDimension(constraints.getHeight(), scale);
        }
        Dimension maxWidth = limits.getWidth();
        Dimension maxHeight = limits.getHeight();
        if (maxWidth instanceof Dimension.Pixels && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE) {
            int limit = ((Dimension.Pixels) maxWidth).getPx();
            if (width > limit) {
                width = limit;
            }
        }
        if (maxHeight instanceof Dimension.Pixels && height != Integer.MIN_VALUE && height != Integer.MAX_VALUE) {
            int limit = ((Dimension.Pixels) maxHeight).getPx();
            if (height > limit) {
                height = limit;
            }
        }
        // Masking height with 0xffffffffL stops a negative height such as Integer.MIN_VALUE from
        // sign-extending over the width half.
        return height & 0xffffffffL | (long) width << 32;
    }

    /**
     * Computes a scale from the dst/src ratios. Ordinal 0 of scale takes the larger ratio and
     * ordinal 1 the smaller; any other ordinal calls fq3.y and returns 0. The factor is then
     * capped so that src × factor stays within a fixed Dimension.Pixels limit on either axis. Example: src
     * 200×100 and dst 100×100 give ratios 0.5 and 1.0; ordinal 0 picks 1.0, and a width limit of
     * 150 caps it at 0.75. A zero source size divides to infinity or NaN instead of throwing.
     */
    public static final double computeScaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale,
            coil3.size.Size limits) {
        double width = srcWidth;
        double widthRatio = dstWidth / width;
        double height = srcHeight;
        double heightRatio = dstHeight / height;
        int ordinal = scale.ordinal();
        double factor;
        if (ordinal != 0) {
            if (ordinal != 1) {
                fq3.y();
                return 0.0;
            }
            factor = Math.min(widthRatio, heightRatio);
        } else {
            factor = Math.max(widthRatio, heightRatio);
        }
        Dimension maxWidth = limits.getWidth();
        if (maxWidth instanceof Dimension.Pixels) {
            double limit = ((Dimension.Pixels) maxWidth).getPx() / width;
            if (factor > limit) {
                factor = limit;
            }
        }
        Dimension maxHeight = limits.getHeight();
        if (maxHeight instanceof Dimension.Pixels) {
            double limit = ((Dimension.Pixels) maxHeight).getPx() / height;
            if (factor > limit) {
                // The height cap returns at once because it is the last adjustment; the width cap
                // only lowers factor and falls through, so the height limit can lower it further.
                return limit;
            }
        }
        return factor;
    }

    /**
     * Creates a t23 with 10 as its argument; finishMapBuilder takes the filled builder back.
     */
    public static MapBuilder newMapBuilder() {
        return new MapBuilder(10);
    }

    /**
     * Closes the text field's input session if state.e holds one. First, the processor's current
     * value is rebuilt by yu6.a with null, 0L and 3 and pushed through state.v. Then the service's
     * current-session reference is cleared by compare-and-set, and service.a.e() runs only if this
     * session was still current. state.e is set to null whether or not a session existed.
     */
    public static final void endInputSession(LegacyTextFieldState state) {
        TextInputSession session = state.getInputSession();
        if (session != null) {
            TextFieldDelegate.Companion.onBlur$foundation(session, state.getProcessor(), state.getOnValueChange());
        }
        state.setInputSession(null);
    }

    /**
     * Scans forward from start and returns the first index holding c, or −1 when there is none.
     * Example: "a,b" with ',' returns 1 from start 0 and −1 from start 2. A start at or past the
     * length returns −1 without reading anything; a negative start makes charAt throw.
     */
    public static int indexOfChar(char c, CharSequence sequence, int start) {
        int length = sequence.length();
        for (; start < length; start++) {
            if (sequence.charAt(start) == c) {
                return start;
            }
        }
        return -1;
    }

    /**
     * Attaches context to flow. A context holding a Job.Key element is rejected through dv6.i, whose
     * message says a flow context can't contain a job, and null is returned if that call returns.
     * A context equal to EmptyCoroutineContext.INSTANCE leaves flow as it is. Otherwise a b82 flow goes to o12.x with the
     * context, and any other flow is wrapped in a fresh ChannelFlowOperatorImpl.
     */
    public static final Flow flowOnContext(Flow flow, CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            if (context.equals(EmptyCoroutineContext.INSTANCE)) {
                return flow;
            }
            if (flow instanceof FusibleFlow) {
                return o12.x((FusibleFlow) flow, context, 0, null, 6);
            }
            return new ChannelFlowOperatorImpl(flow, context, -3, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        }
        dv6.i("Flow context cannot contain job in it. Had ", context);
        return null;
    }

    /**
     * Looks up android.text.EmojiConsistency by reflection, so the code still loads where that
     * class is missing. Any Throwable, including a missing class or method, yields the empty set.
     * getMethod with a null parameter array finds the no-argument method, and invoke with a null
     * receiver calls it as static. A null result also yields the empty set.
     */
    public static Set emojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", null)
                    .invoke(null, null);
            if (result == null) {
                return Collections.EMPTY_SET;
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            // The set is returned only if every element is an int[]; the first element of another
            // type discards the whole set for the empty one. An empty result passes this check and
            // is returned as it is.
            do {
                if (!iterator.hasNext()) {
                    return set;
                }
            } while (iterator.next() instanceof int[]);
            set = Collections.EMPTY_SET;
            return set;
        } catch (Throwable e) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Resolves local for node in three steps: the node's own map s.a, then the map reached through
     * u.n.a, then local.a as the default. A key mapped to null can't be told apart from a missing
     * key, so both fall through to the next step.
     */
    public static final Object readLocal(ImageRequest node, Extras.Key local) {
        Object value = node.getExtras().asMap().get(local);
        if (value == null) {
            Object inherited = node.getDefaults().getExtras().asMap().get(local);
            return inherited == null ? local.getDefault() : inherited;
        }
        return value;
    }

    /**
     * One-level version of readLocal: only owner.j.a is consulted, and a null or missing entry
     * yields local.a.
     */
    public static final Object readLocalOrDefault(Options owner, Extras.Key local) {
        Object value = owner.getExtras().asMap().get(local);
        return value == null ? local.getDefault() : value;
    }

    /**
     * Builds an lo2 from 0 to size − 1 with step 1; for an empty collection the end is −1, below
     * the start.
     */
    public static IntProgression indicesOf(Collection collection) {
        return new IntProgression(0, collection.size() - 1, 1);
    }

    /**
     * Returns size − 1, which is −1 for an empty list; a null list throws on getClass first.
     */
    public static int lastIndex(List list) {
        list.getClass();
        return list.size() - 1;
    }

    /**
     * Compares by identity, which is correct for enum constants; any other config, or null,
     * returns false.
     */
    public static final boolean isHardwareConfig(Bitmap.Config config) {
        return config == Bitmap.Config.HARDWARE;
    }

    /**
     * Character.getType values 20 through 30 are the Java general categories from DASH_PUNCTUATION
     * through FINAL_QUOTE_PUNCTUATION, which covers every punctuation and symbol category; those
     * return true. For any other category, nine fixed code points are still accepted, and
     * everything else returns false.
     */
    public static boolean isPunctuationOrSymbol(int codePoint) {
        switch (Character.getType(codePoint)) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                break;
            default:
                // The inner switch returns false for anything outside the listed code points; the
                // listed ones break out and reach the final return true.
                if (codePoint != 36 && codePoint != 43 && codePoint != 94 && codePoint != 96 && codePoint != 124
                        && codePoint != 126) {
                    switch (codePoint) {
                        case 60:
                        case 61:
                        case 62:
                            break;
                        default:
                            return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * A padded column with 12-unit spacing holds two rows. The first carries the ic_logo_mark and
     * ic_wordmark drawables, both given to ImageKt.Image with the same tint made from the theme's q color.
     * The second carries the formatted version text and an el6.a badge. With no arguments, changed
     * is the only skip input, and N may skip the body only when it is zero.
     */
    public static final void AboutScreen(int changed, Composer composer) {
        composer.startRestartGroup(-875179733);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            ProvidableCompositionLocal localColors = ColorSchemeKt.getLocalColorScheme();
            long logoColor = ThemeReads.onSurface(composer);
            ColorFilter tint = ComposeValues.tint(logoColor);
            Modifier modifier = pp2.C(SizeModifier.fillMaxWidth, 16.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedAlignedArrangement(12.0F, true, new h11((byte) 8)), Alignment.Companion.getStart(), composer, 6);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, modifier);
            ComposeUiNode.Companion.getClass();
            // Every layout node here is emitted the same way. Z opens it; k inserts a new node
            // built by ComposeUiNode.Companion.getConstructor() when S reports insertion, or j0 reuses the existing one. The u32.U
            // setters then apply measure policy, locals, hash and materialized modifier, and a
            // later p(true) closes the node. Children must be emitted between that opening and
            // closing.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, localMap);
            Integer hashKey = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setHash, composer, hashKey);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy logoRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int logoRowHash = composer.getCompoundKeyHash();
            CompositionLocalMap logoRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier logoRowModifier = materializeInGroup(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, logoRowPolicy);
            ComposeHelpers.set(setLocalMap, composer, logoRowLocals);
            // Nested rows set their hash through tq4.r with setHash, instead of the direct u32.U
            // call used on the outer column.
            ComposeHelpers.setKeyHash(logoRowHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, logoRowModifier);
            // Only the wordmark gets a content description (app_name); the mark passes null.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_logo_mark, composer, 0), null, SizeModifier.height(companion, 32.0F), null, null, 0.0F, tint,
                    composer, 440, 56);
            SpacerKt.Spacer(SizeModifier.width(companion, 12.0F), composer, 0);
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_wordmark, composer, 0), StringResources_androidKt.stringResource(R.string.app_name, composer, 0),
                    SizeModifier.height(companion, 20.0F), null, null, 0.0F, tint, composer, 392, 56);
            // Closes the logo row, so the version row below becomes its sibling inside the column.
            composer.endNode();
            MeasurePolicy versionRowPolicy = RowKt.rowMeasurePolicy(new SpacedAlignedArrangement(8.0F, true, new h11((byte) 8)), centerVertically, composer, 54);
            int versionRowHash = composer.getCompoundKeyHash();
            CompositionLocalMap versionRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier versionRowModifier = materializeInGroup(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, versionRowPolicy);
            ComposeHelpers.set(setLocalMap, composer, versionRowLocals);
            ComposeHelpers.setKeyHash(versionRowHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, versionRowModifier);
            // The version text fills the about_version pattern with a fixed version name and code.
            String versionText = StringResources_androidKt.stringResource(R.string.about_version, new Object[]{"0.45.0", 4500}, composer, 0);
            TextStyle versionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
            TextViews.text(versionText, TestTagKt.testTag(companion, "about-version"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, versionStyle, composer, 48, 0, 131068);
            // W opens a group that the p(false) after the badge closes. The two p(true) calls
            // after it close the version row and then the column, in that order.
            composer.startReplaceGroup(1833149611);
            RoundedCornerShape pillShape = RoundedCornerShapeKt.getCircleShape();
            long badgeColor = ThemeReads.primaryContainer(composer);
            el6.a(TestTagKt.testTag(companion, "about-beta"), pillShape, badgeColor, 0L, 0.0F, 0.0F, sr0.h, composer, 12582918,
                    120);
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object keeps only changed, since this screen takes no other arguments.
            scope.updateScope(new uy0(changed, (byte) 20));
        }
    }

    /**
     * Five fixed code points return true directly. Anything else counts only when
     * Character.getType reports 12, SPACE_SEPARATOR, so line and paragraph separators are not
     * treated as whitespace here.
     */
    public static boolean isWhitespaceChar(int codePoint) {
        if (codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13 && codePoint != 32) {
            return Character.getType(codePoint) == 12;
        }
        return true;
    }

    /**
     * Emits one layout node, measured through uf.l, whose modifier carries an mt0 element. mt0
     * holds a painter made by UtilsKt.requestOfWithSizeResolver for request.a, plus every drawing argument: transform,
     * onState, filterQuality, alignment, contentScale, alpha, colorFilter, clipToBounds, a size
     * resolver from he7.a, and contentDescription. Each argument is compared only when the caller
     * left its group unknown, which is why every check first tests bits in changed.
     */
    public static final void LabeledCard(AsyncImageState request, String contentDescription, Modifier modifier, Function1 transform,
            Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality,
            boolean clipToBounds, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(1236588022);
        int changedCode = 4;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(request) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(transform) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onState) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(alignment) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(contentScale) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(alpha) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changed(colorFilter) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.changed(filterQuality) ? 536870912 : 268435456;
        }
        // clipToBounds sits in the first group of the second mask: changedCode 4 marks it changed
        // and 2 unchanged.
        int dirty1 = (changed1 & 6) == 0 ? changed1 | (!composer.changed(clipToBounds) ? 2 : changedCode) : changed1;
        // 306783378 is 0x12492492: all ten groups of the first mask unchanged and no force bit.
        // The body is skipped only when that holds and clipToBounds in the second mask also reads
        // 2.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            // dirty >> 15 & 0x70 moves contentScale's group from 0x380000 into the second slot
            // UtilsKt.requestOfWithSizeResolver reads.
            ImageRequest painter = UtilsKt.requestOfWithSizeResolver(request.getModel(), contentScale, composer, dirty >> 15 & 0x70);
            he7.g(painter);
            ImageLoader imageLoader = request.getImageLoader();
            AsyncImageModelEqualityDelegate equality = request.getModelEqualityDelegate();
            AsyncImagePreviewHandler sizeResolver = he7.a(composer);
            Modifier contentModifier = modifier.then(new mt0(painter, imageLoader, equality, transform, onState, filterQuality,
                    alignment, contentScale, alpha, colorFilter, clipToBounds, sizeResolver, contentDescription));
            uf measurePolicy = uf.l;
            int hashCode = composer.getCompoundKeyHash();
            Modifier materialized = materializeInGroup(composer, contentModifier);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Here the hash is compared with the current slot value and written through tq4.q only
            // on insertion or when it differs, unlike the unconditional setter used elsewhere.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCode)) {
                tq4.q(hashCode, composer, hashCode, setHash);
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object receives the raw changed values, not the computed masks, so a
            // rerun recomputes every comparison.
            scope.updateScope(new LabeledCardRestart(request, contentDescription, modifier, transform, onState, alignment, contentScale, alpha,
                    colorFilter, filterQuality, clipToBounds, changed, changed1));
        }
    }

    /**
     * Maps the ordinal to a string resource: 0 to relay_connecting, 1 to relay_connected and 2 to
     * relay_disconnected, each with an empty argument list from vp.r0. Any other ordinal calls
     * fq3.y and returns null.
     */
    public static final ResourceText relayStateLabel(RelayState state) {
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    Object[] args = new Object[0];
                    return new ResourceText(R.string.relay_disconnected, ArraysKt.asList(args));
                }
                fq3.y();
                return null;
            }
            Object[] args = new Object[0];
            return new ResourceText(R.string.relay_connected, ArraysKt.asList(args));
        }
        Object[] args = new Object[0];
        return new ResourceText(R.string.relay_connecting, ArraysKt.asList(args));
    }

    /**
     * Builds a gu request from model, the g73.a local and imageLoader, then forwards to
     * LabeledCard with alpha 1, no color filter, filter quality 1 and clipping on. Bits 0x10,
     * 0x100 and 0x400 of defaults select defaults for placeholder, onLoading and alignment.
     * Without a placeholder, transform is cu.J; onState stays null unless onLoading or onSuccess
     * is set.
     */
    public static final void RemoteImage(Object model, String contentDescription, ImageLoader imageLoader, Modifier modifier,
            Painter placeholder, Function1 onLoading, Function1 onSuccess, Alignment alignment, ContentScale contentScale, Composer composer, int changed,
            int changed1, int defaults) {
        Painter placeholderPainter;
        if ((defaults & 0x10) != 0) {
            placeholderPainter = null;
        } else {
            placeholderPainter = placeholder;
        }
        Function1 loadingCallback;
        if ((defaults & 0x100) != 0) {
            loadingCallback = null;
        } else {
            loadingCallback = onLoading;
        }
        Alignment imageAlignment = (defaults & 0x400) != 0 ? Alignment.Companion.getCenter() : alignment;
        int shiftedChanged = changed >> 3;
        AsyncImageState request = new AsyncImageState(model, (AsyncImageModelEqualityDelegate) composer.consume(coil3.compose.LocalAsyncImageModelEqualityDelegateKt.getLocalAsyncImageModelEqualityDelegate()), imageLoader);
        int defaultFilterQuality = he7.b;
        Function1 transform = placeholderPainter == null ? AsyncImagePainter.Companion.getDefaultTransform() : new qi4(placeholderPainter, null, null, (byte) 17);
        qi4 onState = loadingCallback == null && onSuccess == null ? null
                : new qi4(null, loadingCallback, onSuccess, (byte) 18);
        int shiftedChanged1 = changed1 << 15;
        // The change masks are repacked into LabeledCard's argument order. contentDescription
        // keeps its 0x70 slot. modifier's group shifts right by 3, from 0x1c00 to 0x380. The
        // groups from changed1 shift left by 15 into LabeledCard's later slots. Example: a
        // modifier group of 0x800 (changed) becomes 0x100, which LabeledCard reads as changed for
        // its modifier.
        LabeledCard(request, contentDescription, modifier, transform, onState, imageAlignment, contentScale, 1.0F, null,
                1, true, composer,
                changed & 0x70 | shiftedChanged & 0x380 | 0x70000 & shiftedChanged1 | 0x380000 & shiftedChanged1
                | 0x1c00000 & shiftedChanged1 | 0xe000000 & shiftedChanged1 | shiftedChanged1 & 0x70000000,
                changed1 >> 15 & 0xe);
    }

    /**
     * Collections.singletonList is immutable, so add, remove or set on the result throw
     * UnsupportedOperationException. A null element is allowed and becomes the single entry.
     */
    public static List listOfSingle(Object element) {
        List list = Collections.singletonList(element);
        list.getClass();
        return list;
    }

    /**
     * The modifier gets SizeModifier.size with size, ClipKt.clip with RoundedCornerShapeKt.getCircleShape(), and e92.k with the theme's F color. A
     * non-null description adds a cached semantics lambda through y16.b. A pictureUrl that is
     * non-null and not flagged by StringsKt.isBlank goes to q22.a; otherwise o70.a receives the modifier.
     * Bits 2, 4 and 8 of defaults select Modifier.Companion, size 40 and a null description.
     */
    public static final void AvatarImage(String pictureUrl, Modifier modifier, float size, String contentDescription,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-846256264);
        int dirty = (composer.changed(pictureUrl) ? 4 : 2) | changed;
        // A defaulted argument gets the static pattern (0x30 here) in its group, so the composer
        // never compares it; the default itself is assigned inside the body.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(size) ? 256 : 128;
        }
        int descriptionDefault = defaults & 8;
        int dirtyAll;
        String description;
        if (descriptionDefault != 0) {
            dirtyAll = dirty | 0xc00;
            description = contentDescription;
        } else {
            description = contentDescription;
            dirtyAll = dirty | (composer.changed(contentDescription) ? 2048 : 1024);
        }
        int changedFlag = 1;
        Modifier actualModifier;
        // 0x493 against 1170 (0x492) checks the force bit and all four groups for "unchanged".
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            } else {
                actualModifier = modifier;
            }
            if (sizeDefault != 0) {
                size = 40.0F;
            }
            if (descriptionDefault != 0) {
                description = null;
            }
            composer.startReplaceGroup(-1503443419);
            Modifier avatarModifier = e92.k(ClipKt.clip(SizeModifier.size(actualModifier, size), RoundedCornerShapeKt.getCircleShape()), ThemeReads.surfaceContainer(composer),
                    RectangleShapeKt.getRectangleShape());
            if (description != null) {
                composer.startReplaceGroup(-1437185012);
                // The fr lambda is rebuilt only when the description group reads 2048 or the slot
                // is empty; otherwise the stored one, built from an equal description, is reused.
                int descriptionChanged = (dirtyAll & 0x1c00) != 2048 ? 0 : changedFlag;
                Object semantics = composer.rememberedValue();
                if (descriptionChanged != 0 || semantics == Composer.Companion.getEmpty()) {
                    semantics = new fr(description, (byte) 3);
                    composer.updateRememberedValue(semantics);
                }
                avatarModifier = SemanticsModifierKt.semantics(avatarModifier, false, (Function1) semantics);
            } else {
                composer.startReplaceGroup(-1437183020);
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            // Each branch opens a group with its own key, so switching between picture and
            // fallback replaces the whole group instead of reusing the other branch's slots.
            if (pictureUrl != null && !StringsKt.isBlank(pictureUrl)) {
                composer.startReplaceGroup(638178632);
                q22.a(pictureUrl, null, avatarModifier, composer, dirtyAll & 0xe | 0x180030);
            } else {
                composer.startReplaceGroup(-1503434722);
                BoxKt.Box(avatarModifier, composer, 0);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
            actualModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object gets actualModifier: the caller's modifier on the skip path, or
            // the substituted default after a run.
            scope.updateScope(new AvatarImageRestart(pictureUrl, actualModifier, size, description, changed, defaults));
        }
    }

    /**
     * Arrays.asList gives a fixed-size list backed by items, so set writes through to the array
     * and add or remove throw. No items returns EmptyList.o instead.
     */
    public static List listOfItems(Object... items) {
        if (items.length > 0) {
            List list = Arrays.asList(items);
            list.getClass();
            return list;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * The tab modifier chains weight 1, ra6.b, and t81.Z with selected, nr5.a(26, …), Role(4) and
     * onClick, then testTag. The content is BadgeKt.BadgedBox with two lambdas: vk0, built from badgeCount,
     * and wk0, built from selected, both icons, the colors and label. Bit 0x40 of defaults sets
     * badgeCount to 0.
     */
    public static final void BottomBarTab(boolean selected, Function0 onClick, ImageVector selectedIcon, ImageVector unselectedIcon,
            String label, String testTag, int badgeCount, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1809455139);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(RowScopeInstance.INSTANCE) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(selectedIcon) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(unselectedIcon) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(label) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(testTag) ? 1048576 : 524288;
        }
        int badgeDefault = defaults & 0x40;
        if (badgeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(badgeCount) ? 8388608 : 4194304;
        }
        // 0x492493 covers the force bit and the eight argument groups; only 4793490, which is
        // 0x492492 with every group unchanged, skips the body.
        if (composer.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            if (badgeDefault != 0) {
                badgeCount = 0;
            }
            ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            Modifier weight = new LayoutWeightElement(1.0F, true);
            Modifier.Companion.then(weight);
            Modifier tabModifier = TestTagKt.testTag(t81.Z(weight.then(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)), selected, null, nr5.a(26.0F, 4, 0L, false), true,
                    new Role(4), onClick), testTag);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, tabModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(178115947, true, new vk0(badgeCount, (byte) 0), composer, 54), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(665189673, true, new wk0(selected, unselectedIcon, selectedIcon, colors, label), composer, 54),
                    composer, 390, 2);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BottomBarTabRestart(selected, onClick, selectedIcon, unselectedIcon, label, testTag, badgeCount, changed,
                    defaults));
        }
    }

    /**
     * A null element yields EmptyList.o; anything else becomes a one-element immutable list through
     * listOfSingle.
     */
    public static List listOfNotNullItem(Object element) {
        if (element != null) {
            return listOfSingle(element);
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Builds the text field. Focus requester, input adapter and TextInputService service are cached across
     * compositions. The LegacyTextFieldState state is built or reused, and its processor is synced with the
     * incoming value. Undo snapshots are recorded, and the TextFieldSelectionManager manager is configured. Focus,
     * pointer, selection, hover, draw, position, cursor, IME, semantics, handwriting, scroll and
     * layout modifiers are then chained and handed to TextFieldRootBox with a lambda that wraps
     * decorationBox.
     */
    public static final void TextFieldCore(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyle textStyle,
            VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, SolidColor cursorBrush, boolean softWrap,
            int maxLines, int minLines, ImeOptions imeOptions, KeyboardActions keyboardActions, boolean enabled, ComposableLambda decorationBox,
            Composer composer, int changed, int changed1) {
        CoreTextFieldKt.CoreTextField(value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush, softWrap,
                maxLines, minLines, imeOptions, keyboardActions, enabled, false, (Function3) decorationBox, null, composer, changed, (changed1 & 0x1fff) | ((changed1 & 0xe000) << 3), 65536);
    }

    /**
     * Returns modifier itself when d with an oo0 predicate is true for it. Otherwise the chain is
     * folded with g, starting from Modifier.Companion and passing elements to a b0 bound to the composer, so
     * the result may be a different object from the one passed in.
     */
    public static final Modifier materialize(Composer composer, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * Emits a box with policy o70.c(z7.q, true) around modifier and hands manager and content to
     * ContextMenu_androidKt.ContextMenuArea.
     */
    public static final void TextFieldRootBox(Modifier modifier, TextFieldSelectionManager manager, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(2036174316);
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changedInstance(manager) ? 32 : 16);
        // 0x93 against 146 (0x92) checks the force bit and three groups for "unchanged".
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // dirty >> 3 & 0x7e moves manager's group from 0x70 into ContextMenu_androidKt.ContextMenuArea's first slot and
            // content's from 0x380 into its second; for example, a manager group of 32 arrives as
            // 4.
            ContextMenu_androidKt.ContextMenuArea(manager, (Function2) content, composer, dirty >> 3 & 0x7e);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ay5(modifier, manager, content, changed, (byte) 15));
        }
    }

    /**
     * Wraps materialize in its own group with key 439770924; every layout in this class reads its
     * modifier through here.
     */
    public static final Modifier materializeInGroup(Composer composer, Modifier modifier) {
        composer.startReplaceGroup(439770924);
        Modifier result = materialize(composer, modifier);
        composer.endReplaceGroup();
        return result;
    }

    /**
     * Passes count to qp2.a only when count is above 0. A zero or negative count renders nothing,
     * but still opens and closes a group with a different key. Bit 2 of defaults substitutes Modifier.Companion
     * for modifier.
     */
    public static final void UnreadBadge(int count, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-674230436);
        int dirty = (composer.changed(count) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        Modifier actualModifier;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            } else {
                actualModifier = modifier;
            }
            if (count > 0) {
                composer.startReplaceGroup(604615297);
                // dirty >> 3 & 0xe passes modifier's group into qp2.a's first slot, and 0xc00
                // marks its fourth slot static.
                qp2.a(actualModifier, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(-300251996, true, new vk0(count, (byte) 1), composer, 54), composer,
                        dirty >> 3 & 0xe | 0xc00);
            } else {
                composer.startReplaceGroup(1563271334);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
            actualModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UnreadBadgeRestart(count, actualModifier, changed, defaults));
        }
    }

    /**
     * Same construction as mutableListOf: a fresh ArrayList, either empty or filled from the
     * varargs through ip.
     */
    public static ArrayList arrayListOf(Object... items) {
        if (items.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new ip(items, true));
    }

    /**
     * The draft text is saved through a42.V and reinitialized from serverUrl whenever serverUrl
     * changes; the invalid flag is reset to false in the same case. The field gets supporting text
     * yi5.F and the error flag while invalid, and its pt2 handler receives both holders. The save
     * control runs wd5 and is enabled only when the draft differs from serverUrl.
     */
    public static final void TranslateServerSetting(String serverUrl, Function1 onSave, Composer composer, int changed) {
        composer.startRestartGroup(623793903);
        int dirty = changed | (composer.changed(serverUrl) ? 4 : 2) | (composer.changedInstance(onSave) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Object[] saveKeys = {serverUrl};
            int urlBits = dirty & 0xe;
            // The url group reads 4 only when serverUrl differs from the last composition, so an
            // unchanged address keeps the user's draft and error state.
            int urlChanged = urlBits == 4 ? 1 : 0;
            Object draftInit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (urlChanged != 0 || draftInit == empty) {
                draftInit = new da(serverUrl, (byte) 4);
                composer.updateRememberedValue(draftInit);
            }
            MutableState draft = (MutableState) RememberSaveableKt.rememberSaveable(saveKeys, (Function0) draftInit, composer, 0);
            int errorReset = urlBits == 4 ? 1 : 0;
            Object errorSlot = composer.rememberedValue();
            if (errorReset != 0 || errorSlot == empty) {
                errorSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorSlot);
            }
            MutableState invalid = (MutableState) errorSlot;
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            Modifier columnModifier = pp2.G(fillWidth, 56.0F, 0.0F, 16.0F, 0.0F, 10);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            String draftValue = (String) draft.getValue();
            boolean isInvalid = (Boolean) invalid.getValue();
            KeyboardOptions keyboardOptions = ComposeValues.urlKeyboard();
            ComposableLambda supportingText = ((Boolean) invalid.getValue()).booleanValue() ? yi5.F : null;
            Modifier fieldModifier = TestTagKt.testTag(SettingsHighlight.a(fillWidth, "settings-translate-server", composer), "translate-url");
            CornerBasedShape fieldShape = ((androidx.compose.material3.Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium();
            boolean changeInvalid = composer.changed(draft) | composer.changed(invalid);
            Object onChange = composer.rememberedValue();
            if (changeInvalid || onChange == empty) {
                onChange = new pt2(draft, invalid, (byte) 2);
                composer.updateRememberedValue(onChange);
            }
            a02.d(draftValue, (Function1) onChange, fieldModifier, false, null, yi5.G, null, null, null, null,
                    supportingText, isInvalid, null, keyboardOptions, null, true, 0, 0, fieldShape, null, composer,
                    1572864, 12779520, 6115256);
            // The draft passes through StringsKt.trim before the comparison. Example: with serverUrl "a",
            // a draft that becomes "a" leaves edited false, and changing it to "b" sets edited to
            // true.
            boolean edited = !Intrinsics.areEqual(StringsKt.trim((CharSequence) (String) draft.getValue()).toString(), serverUrl);
            Modifier saveModifier = TestTagKt.testTag(Modifier.Companion, "translate-url-save");
            // wd5 is rebuilt when either holder changes or onSave's group (0x70) reads 32.
            boolean saveInvalid = composer.changed(invalid) | (dirty & 0x70) == 32 | composer.changed(draft);
            Object onSaveClick = composer.rememberedValue();
            if (saveInvalid || onSaveClick == empty) {
                onSaveClick = new wd5(onSave, draft, invalid, (byte) 1);
                composer.updateRememberedValue(onSaveClick);
            }
            ButtonKt.TextButton((Function0) onSaveClick, saveModifier, edited, null, null, null, null, null, null, yi5.H, composer, 805306416, 504);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TranslateServerSettingRestart(serverUrl, onSave, changed, (byte) 1));
        }
    }

    /**
     * Reports the text field's layout position to the open session. Snapshots are switched with
     * t42.B, and the finally block restores the previous one through t42.G, even on the early
     * returns. Nothing is reported unless a layout result, a session and coordinates all exist.
     * Then o12.L receives the value, delegate, layout, coordinates, session, state.b() and the
     * mapping.
     */
    public static final void notifyFocusedRect(LegacyTextFieldState state, TextFieldValue value, OffsetMapping offsetMapping) {
        Snapshot snapshot = Snapshot.Companion.getCurrentThreadSnapshot();
        Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
        Snapshot previous = Snapshot.Companion.makeCurrentNonObservable(snapshot);
        try {
            TextLayoutResultProxy layoutResult = state.getLayoutResult();
            if (layoutResult == null) {
                return;
            }
            TextInputSession session = state.getInputSession();
            if (session == null) {
                return;
            }
            LayoutCoordinates coordinates = state.getLayoutCoordinates();
            if (coordinates == null) {
                return;
            }
            TextFieldDelegate.Companion.notifyFocusedRect$foundation(value, state.getTextDelegate(), layoutResult.getValue(), coordinates, session, state.getHasFocus(), offsetMapping);
        } finally {
            Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
        }
    }

    /**
     * The card shows the note's h when present, else the note itself, and builds its test tags
     * from StringsKt.take(shown.a, 8). A padded column holds the k22.c header, translation controls, body
     * text, media, address, invoice, reactions, the k13.c footer, the time line, a divider and the
     * ui4.b actions. When showThreadLine is set, the card and avatar both report positions into
     * one fx6 holder that ki draws from.
     */
    public static final void NoteCard(NoteItem item, Function0 onClick, Function1 onOpenProfile, Function0 onReply, Function0 onRepost,
            Function0 onLike, Function0 onZap, Function0 onBookmark, Function0 onShare, Function0 onMore, Function1 onLinkClick, Function1 onOpenNote,
            Function2 onReact, Function1 onShowReactions, Map profiles, NoteHeaderState headerState, boolean showThreadLine, Function1 onMenu,
            Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-486645019);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onOpenProfile) ? 256 : 128;
        }
        int notChanged1024 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onReply) ? 2048 : 1024;
        }
        int notChanged8192 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onRepost) ? 16384 : 8192;
        }
        int notChanged65536 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onLike) ? 131072 : 65536;
        }
        int notChanged524288 = 524288;
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onZap) ? 1048576 : 524288;
        }
        int notChanged4194304 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onBookmark) ? 8388608 : 4194304;
        }
        int notChanged33554432 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onShare) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onMore) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onLinkClick) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onOpenNote) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onReact) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onShowReactions) ? 2048 : notChanged1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(profiles) ? 16384 : notChanged8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(headerState) ? 131072 : notChanged65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changed(true) ? 1048576 : notChanged524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changed(showThreadLine) ? 8388608 : notChanged4194304;
        }
        int dirtyAll1 = (changed1 & 0x6000000) == 0 ? dirty1 | (composer.changedInstance(onMenu) ? 67108864 : notChanged33554432)
                : dirty1;
        // Skips only when both masks read all-unchanged: ten groups in the first, and nine in the
        // second (0x2492493 against 0x2492492 = 38347922).
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirtyAll1 & 0x2492493) != 38347922, dirty & 1)) {
            Note note = item.note;
            Note shown = note.h;
            if (shown == null) {
                shown = note;
            }
            String shortId = StringsKt.take(shown.a, 8);
            ProvidableCompositionLocal localColors = ColorSchemeKt.getLocalColorScheme();
            long lineColor = ThemeReads.outlineVariant(composer);
            Object lineSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (lineSlot == empty) {
                lineSlot = new fx6();
                composer.updateRememberedValue(lineSlot);
            }
            // One fx6 per card, created once, is shared by both onPositioned lambdas and the ki
            // drawer, so all three work on the same holder.
            fx6 threadLine = (fx6) lineSlot;
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            Modifier.Companion companion = Modifier.Companion;
            Modifier lineTagModifier;
            if (showThreadLine) {
                composer.startReplaceGroup(485604096);
                boolean lineChanged = composer.changedInstance(threadLine);
                Object onPositioned = composer.rememberedValue();
                if (lineChanged || onPositioned == empty) {
                    onPositioned = new lk0(threadLine, (byte) 2);
                    composer.updateRememberedValue(onPositioned);
                }
                lineTagModifier = TestTagKt.testTag(t81.T((Function1) onPositioned), "thread-line-".concat(shortId));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(485605133);
                composer.endReplaceGroup();
                lineTagModifier = companion;
            }
            Modifier cardModifier = fillWidth.then(lineTagModifier);
            // The ki drawer is rebuilt when showThreadLine's group (0x1c00000) reads changed, the
            // holder changes or the line color differs.
            boolean drawInvalid = (dirtyAll1 & 0x1c00000) == 8388608 | composer.changedInstance(threadLine) | composer.changed(lineColor);
            Object drawLine = composer.rememberedValue();
            if (drawInvalid || drawLine == empty) {
                drawLine = new ki(showThreadLine, threadLine, lineColor);
                composer.updateRememberedValue(drawLine);
            }
            Modifier paddedModifier = pp2.D(DrawModifierKt.drawBehind(cardModifier, (Function1) drawLine), 16.0F, 12.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            Modifier avatarLineModifier;
            if (showThreadLine) {
                composer.startReplaceGroup(816112046);
                boolean lineChanged = composer.changedInstance(threadLine);
                Object onPositioned = composer.rememberedValue();
                if (lineChanged || onPositioned == empty) {
                    onPositioned = new lk0(threadLine, (byte) 3);
                    composer.updateRememberedValue(onPositioned);
                }
                avatarLineModifier = t81.T((Function1) onPositioned);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(816113207);
                composer.endReplaceGroup();
                avatarLineModifier = companion;
            }
            int itemBits = dirty & 0xe;
            int shiftedDirty = dirty >> 3;
            k22.c(item, onOpenProfile, headerState, avatarLineModifier, composer, itemBits | shiftedDirty & 0x70);
            int originalMissing;
            // When note.b() is true but h is null, translation is skipped (NoTranslation) and
            // repost_original_unavailable is shown. hasReference, which is true when note.x is
            // set, goes to u97.s together with the pk0 click lambda.
            if (note.b() && note.h == null) {
                originalMissing = 1;
            } else {
                originalMissing = 0;
            }
            TranslationState translation;
            if (originalMissing != 0) {
                composer.startReplaceGroup(816119844);
                composer.endReplaceGroup();
                translation = NoTranslation.INSTANCE;
            } else {
                composer.startReplaceGroup(816120754);
                translation = f77.g(shown.a, shown.m, shown.y, composer);
                composer.endReplaceGroup();
            }
            // f77.b runs twice for the same translation: here with top padding and false, and
            // again after the body with true.
            f77.b(translation, shown.a, pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13), false, composer, 384, 8);
            SpacerKt.Spacer(SizeModifier.height(companion, 12.0F), composer, 0);
            if (originalMissing != 0) {
                composer.startReplaceGroup(-469732420);
                String missingText = StringResources_androidKt.stringResource(R.string.repost_original_unavailable, composer, 0);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                long mutedColor = ThemeReads.onSurfaceVariant(composer);
                boolean hasReference = note.x != null;
                boolean clickInvalid = (dirtyAll1 & 0x70) == 32 | composer.changedInstance(item);
                Object onMissingClick = composer.rememberedValue();
                if (clickInvalid || onMissingClick == empty) {
                    onMissingClick = new pk0((byte) 1, onOpenNote, item);
                    composer.updateRememberedValue(onMissingClick);
                }
                TextViews.text(missingText, TestTagKt.testTag(u97.s(fillWidth, hasReference, null, null, (Function0) onMissingClick, 14), "note-repost-missing-".concat(shortId)), mutedColor, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-469331373);
                composer.endReplaceGroup();
            }
            boolean showMedia = (Boolean) composer.consume(ha.a);
            NotePrefix prefix = k13.f(shown, composer);
            // The prefix text from k13.f, when present, lets resolveDisplayText strip it from the
            // start of the displayed text.
            String displayText = resolveDisplayText(shown.m, translation, prefix != null ? prefix.text : null);
            if (!StringsKt.isBlank(displayText)) {
                composer.startReplaceGroup(-469000231);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                Modifier textModifier = TestTagKt.testTag(fillWidth, "note-text-".concat(shortId));
                int shiftedDirty1 = dirtyAll1 << 6;
                // The packed mask lines up this call's groups. onLinkClick's group moves from bits
                // 1–3 of dirtyAll1 to 0x380 by the shift of 6, onClick keeps its 0x70 slot, and
                // onOpenProfile moves up by 3 to 0x1c00.
                q22.h(displayText, onClick, onLinkClick, onOpenProfile, onOpenNote, textModifier, profiles, 0, false, 0,
                        0, null, bodyStyle, true, composer,
                        shiftedDirty1 & 0x380 | dirty & 0x70 | dirty << 3 & 0x1c00 | dirtyAll1 << 9 & 0xe000
                        | shiftedDirty1 & 0x380000, 3072, 3968);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-468750061);
                composer.endReplaceGroup();
            }
            f77.b(translation, shown.a, null, true, composer, 3072, 4);
            if (shown.poll != null) {
                composer.startReplaceGroup(816166050);
                m35.c(shown, pp2.G(companion, 0.0F, 4.0F, 0.0F, 0.0F, 13), composer, 48);
            } else {
                composer.startReplaceGroup(-468607213);
            }
            composer.endReplaceGroup();
            String mediaUrl = shown.n;
            int dirtyCopy;
            if (mediaUrl == null) {
                composer.startReplaceGroup(-468571285);
                composer.endReplaceGroup();
                dirtyCopy = dirty;
            } else {
                composer.startReplaceGroup(-468571284);
                List mediaList = shown.o;
                mediaList.getClass();
                List emptyList = EmptyList.INSTANCE;
                // With media display off, the media lists and hint are replaced by EmptyList.o and null
                // before reaching mh5.a; mediaUrl alone decides whether mh5.a is called at all.
                List shownMedia = !showMedia ? emptyList : mediaList;
                Modifier mediaModifier = pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                String mediaHint = shown.t;
                String shownHint = showMedia ? mediaHint : null;
                mh5.a(mediaUrl, shownMedia, profiles, onOpenNote, onOpenProfile, mediaModifier, onLinkClick, shownHint,
                        showMedia ? shown.i : emptyList, composer,
                        dirtyAll1 >> 6 & 0x380 | 0x30000 | dirtyAll1 << 6 & 0x1c00 | (dirtyCopy = dirty) << 6 & 0xe000
                        | dirtyAll1 << 18 & 0x380000,
                        0);
                composer.endReplaceGroup();
            }
            AddressRef address = shown.u;
            if (address == null) {
                composer.startReplaceGroup(-468193116);
            } else {
                composer.startReplaceGroup(-468193115);
                Pair resolved;
                // With media display on, the address passes unchanged with TRUE; otherwise
                // ha.e(address) is used with FALSE, and the flag travels with it to ha.a.
                if (showMedia) {
                    Boolean loaded = Boolean.TRUE;
                    resolved = new Pair(address, loaded);
                } else {
                    AddressRef ref = ha.e(address);
                    Boolean loaded = Boolean.FALSE;
                    resolved = new Pair(ref, loaded);
                }
                AddressRef resolvedRef = (AddressRef) resolved.getFirst();
                boolean resolvedLoaded = (Boolean) resolved.getSecond();
                ha.a(resolvedRef, profiles, onOpenProfile, pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13), shown.c(),
                        resolvedLoaded, composer, dirtyAll1 >> 9 & 0x70 | 0xc00 | dirtyCopy & 0x380, 0);
            }
            composer.endReplaceGroup();
            LightningInvoice invoice = shown.w;
            if (invoice == null) {
                composer.startReplaceGroup(-467969544);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-467969543);
                sr0.g(invoice, pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13), null, composer, 48);
                composer.endReplaceGroup();
            }
            boolean reactChanged = (dirtyAll1 & 0x380) == 256;
            boolean reactInvalid = composer.changedInstance(shown) | reactChanged;
            Object onReactClick = composer.rememberedValue();
            if (reactInvalid || onReactClick == empty) {
                onReactClick = new nf0(onReact, shown, (byte) 2);
                composer.updateRememberedValue(onReactClick);
            }
            uj4.e(shown, (Function1) onReactClick, onShowReactions, true, composer, dirtyAll1 >> 3 & 0x380 | 0xc00, 0);
            k13.c(shown, prefix, composer, 0);
            SpacerKt.Spacer(SizeModifier.height(companion, 12.0F), composer, 0);
            long createdAt = shown.d;
            Locale locale = Locale.getDefault();
            locale.getClass();
            // createdAt is in seconds, hence the × 1000 for Date. Styles 2 and 3 are
            // DateFormat.MEDIUM for the date and SHORT for the time, in the default locale.
            // Example: createdAt 1000 becomes 1,000,000 ms.
            String dateText = DateFormat.getDateTimeInstance(2, 3, locale).format(new Date(createdAt * 1000L));
            dateText.getClass();
            String client = shown.q;
            String viaTemplate = StringResources_androidKt.stringResource(R.string.note_via, composer, 0);
            viaTemplate.getClass();
            // When a client name exists, the via template, the %1$s token and the client go to
            // ni6.C0, and the result follows the date after a middle dot; otherwise the date
            // stands alone.
            String timeText = client != null ? wv1.j(dateText, " \u00b7 ", StringsKt.replace(viaTemplate, "%1$s", client, false))
                    : dateText;
            TextStyle timeStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
            long mutedColor = ThemeReads.onSurfaceVariant(composer);
            TextViews.text(timeText, TestTagKt.testTag(companion, "note-time-".concat(shortId)), mutedColor, null, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, timeStyle, composer, 0, 0, 131064);
            lb3.j(pp2.E(companion, 0.0F, 8.0F, 1), 0.0F, ThemeReads.outlineVariant(composer), composer, 6, 2);
            composer.startReplaceGroup(816209041);
            // dirtyCopy always equals dirty here; it is assigned on both media paths so that the
            // masks packed for ha.a and ui4.b read it either way.
            int actionBits = dirtyCopy >> 6;
            ui4.b(item, shown, onReply, onLike, onZap, onRepost, onMore, onBookmark, onShare, true, 0.0F, onMenu,
                    composer,
                    itemBits | 0x30000000 | shiftedDirty & 0x380 | actionBits & 0x1c00 | actionBits & 0xe000
                    | dirtyCopy << 3 & 0x70000 | dirtyCopy >> 9 & 0x380000 | dirtyCopy & 0x1c00000
                    | dirtyCopy & 0xe000000, dirtyAll1 >> 21 & 0x70, 1024);
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoteCardRestart(item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare,
                    onMore, onLinkClick, onOpenNote, onReact, onShowReactions, profiles, headerState, showThreadLine,
                    onMenu, changed, changed1));
        }
    }

    /**
     * Returns EmptyList.o for an empty list, a singleton list for one element and the list itself for
     * two or more, so in that last case later changes to the argument show through the result.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return listOfSingle(list.get(0));
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Hosts the help content in k56.e with g56.HELP. When defaults apply, the view model is
     * fetched from the owner CurrentViewModelStoreOwner.a provides, using k22.s's factory and the owner's extras if it is
     * a HasDefaultViewModelProviderFactory, else CreationExtras.Empty.INSTANCE. Without an owner, h11.k is called and the function returns.
     */
    public static final void HelpScreen(NavController navigator, String title, Function0 onBack, Function1 onNavigate,
            HelpViewModel viewModel, Composer composer, int changed) {
        navigator.getClass();
        onBack.getClass();
        onNavigate.getClass();
        composer.startRestartGroup(723758481);
        // 0x2000 is set in viewModel's group because the value is computed here rather than
        // compared; that group is cleared (~0xe000) before the mask is packed for k56.e.
        int dirty = changed | (composer.changedInstance(navigator) ? 4 : 2) | (composer.changed(title) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onNavigate) ? 2048 : 1024) | 0x2000;
        HelpViewModel actualViewModel;
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            composer.startDefaults();
            int dirtyWithDefaults;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyWithDefaults = dirty & ~0xe000;
                actualViewModel = viewModel;
            } else {
                ViewModelStoreOwner storeOwner = CurrentViewModelStoreOwner.a(composer);
                if (storeOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = k22.s(storeOwner, composer);
                androidx.lifecycle.viewmodel.CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                actualViewModel = (HelpViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(HelpViewModel.class), storeOwner, factory, extras,
                        composer);
                dirtyWithDefaults = dirty & ~0xe000;
            }
            composer.endDefaults();
            k56.e(g56.HELP, title, onBack, navigator,
                    ComposableLambdaKt.rememberComposableLambda(-787622424, true, new z6(actualViewModel, onNavigate, (byte) 14), composer, 54), composer,
                    dirtyWithDefaults & 0x70 | 0x6006 | dirtyWithDefaults & 0x380 | dirtyWithDefaults << 9 & 0x1c00);
        } else {
            composer.skipToGroupEnd();
            actualViewModel = viewModel;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HelpScreenRestart(navigator, title, onBack, onNavigate, actualViewModel, changed));
        }
    }

    /**
     * Keeps one wi per View, rebuilt when the current View local changes; onDismiss is captured
     * only when a new handle is built. d87.h, keyed on the handle, installs a qi disposal lambda
     * for it.
     */
    public static final AndroidTextContextMenuToolbarProvider rememberViewHandle(Function0 onDismiss, Composer composer, int changed) {
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        boolean viewChanged = composer.changed(view);
        Object handleSlot = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (viewChanged || handleSlot == empty) {
            handleSlot = new AndroidTextContextMenuToolbarProvider(view, null, onDismiss);
            composer.updateRememberedValue(handleSlot);
        }
        AndroidTextContextMenuToolbarProvider handle = (AndroidTextContextMenuToolbarProvider) handleSlot;
        boolean handleChanged = composer.changedInstance(handle);
        Object dispose = composer.rememberedValue();
        if (handleChanged || dispose == empty) {
            dispose = new qi(handle, (byte) 3);
            composer.updateRememberedValue(dispose);
        }
        EffectsKt.DisposableEffect(handle, (Function1) dispose, composer, 0);
        return handle;
    }

    /**
     * The shown note is h when present. The avatar lambda gets repostedProfile when note.b() is
     * true and profile otherwise. Such notes also get a header row with the c42.L icon and
     * item.profile's name above the content row. The content row calls onClick on taps and holds
     * the avatar and a weighted body column with header, reply context, text, media, address,
     * invoice and reactions, followed by the actions.
     */
    public static final void NoteRow(NoteItem item, Function0 onClick, Function1 onOpenProfile, Function0 onReply, Function0 onRepost,
            Function0 onLike, Function0 onZap, Function0 onBookmark, Function0 onShare, Function0 onMore, Function1 onLinkClick, Function1 onOpenNote,
            Function2 onReact, Function1 onShowReactions, Map profiles, NoteHeaderState headerState, boolean truncate,
            boolean showReplyContext, boolean lineAbove, boolean lineBelow, Function1 onMenu, Composer composer, int changed,
            int changed1, int changed2) {
        composer.startRestartGroup(-1805806970);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        int notChanged128 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onOpenProfile) ? 256 : 128;
        }
        int notChanged1024 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onReply) ? 2048 : 1024;
        }
        int notChanged8192 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onRepost) ? 16384 : 8192;
        }
        int notChanged65536 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onLike) ? 131072 : 65536;
        }
        int notChanged524288 = 524288;
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onZap) ? 1048576 : 524288;
        }
        int notChanged4194304 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onBookmark) ? 8388608 : 4194304;
        }
        int notChanged33554432 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onShare) ? 67108864 : 33554432;
        }
        int notChanged268435456 = 268435456;
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onMore) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onLinkClick) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onOpenNote) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onReact) ? 256 : notChanged128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onShowReactions) ? 2048 : notChanged1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(profiles) ? 16384 : notChanged8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(headerState) ? 131072 : notChanged65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changed(true) ? 1048576 : notChanged524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changed(truncate) ? 8388608 : notChanged4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changed(showReplyContext) ? 67108864 : notChanged33554432;
        }
        int dirtyAll1 = (changed1 & 0x30000000) == 0
                ? dirty1 | (composer.changed(lineAbove) ? 536870912 : notChanged268435456) : dirty1;
        int dirty2;
        if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (composer.changed(lineBelow) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        int dirtyAll2 = (changed2 & 0x30) == 0 ? dirty2 | (composer.changedInstance(onMenu) ? 32 : 16) : dirty2;
        // Skips only when the first two masks show all ten groups unchanged and the third shows
        // lineBelow and onMenu unchanged.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirtyAll1 & 0x12492493) != 306783378
                || (dirtyAll2 & 0x13) != 18, dirty & 1)) {
            Note note = item.note;
            Note shown = note.h;
            if (shown == null) {
                shown = note;
            }
            Profile profile = note.b() ? item.repostedProfile : item.profile;
            String shortId = StringsKt.take(shown.a, 8);
            int originalMissing;
            if (note.b() && note.h == null) {
                originalMissing = 1;
            } else {
                originalMissing = 0;
            }
            ProvidableCompositionLocal localColors = ColorSchemeKt.getLocalColorScheme();
            long lineColor = ThemeReads.outlineVariant(composer);
            Object lineSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (lineSlot == empty) {
                lineSlot = new fx6();
                composer.updateRememberedValue(lineSlot);
            }
            fx6 threadLine = (fx6) lineSlot;
            boolean hasThreadLine;
            // A line is drawn when lineAbove or lineBelow is set; the row and the avatar then both
            // report into the same fx6 holder.
            if (!lineAbove && !lineBelow) {
                hasThreadLine = false;
            } else {
                hasThreadLine = true;
            }
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            Modifier.Companion companion = Modifier.Companion;
            Modifier lineTagModifier;
            if (hasThreadLine) {
                composer.startReplaceGroup(-213657535);
                boolean lineChanged = composer.changedInstance(threadLine);
                Object onPositioned = composer.rememberedValue();
                if (lineChanged || onPositioned == empty) {
                    onPositioned = new lk0(threadLine, (byte) 0);
                    composer.updateRememberedValue(onPositioned);
                }
                lineTagModifier = TestTagKt.testTag(t81.T((Function1) onPositioned), "thread-line-".concat(shortId));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-213656498);
                composer.endReplaceGroup();
                lineTagModifier = companion;
            }
            Modifier rowModifier = fillWidth.then(lineTagModifier);
            // The mk0 drawer is rebuilt when lineAbove's group (0x70000000) or lineBelow's group
            // (0xe) reads changed, when line presence or the holder changes, or when the color
            // differs.
            boolean drawInvalid = (dirtyAll1 & 0x70000000) == 536870912
                    | (composer.changed(hasThreadLine) | composer.changedInstance(threadLine)) | composer.changed(lineColor)
                    | (dirtyAll2 & 0xe) == 4;
            Object drawLine = composer.rememberedValue();
            if (drawInvalid || drawLine == empty) {
                fx6 lineRef;
                drawLine = new mk0(hasThreadLine, lineRef = threadLine, lineAbove, lineColor, lineBelow);
                threadLine = lineRef;
                composer.updateRememberedValue(drawLine);
            }
            Modifier paddedModifier = pp2.F(DrawModifierKt.drawBehind(rowModifier, (Function1) drawLine), 16.0F, 12.0F, 16.0F, 4.0F);
            Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, localMap);
            Integer hashKey = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setHash, composer, hashKey);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // The header row is indented 56 units and passes note_reposted_by, filled with
            // item.profile.a(), to TextViews.text; p(true) closes that row before a 4-unit spacer.
            if (note.b()) {
                composer.startReplaceGroup(-1543871041);
                Modifier repostRowModifier = pp2.G(companion, 56.0F, 0.0F, 0.0F, 0.0F, 14);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy repostRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int repostRowHash = composer.getCompoundKeyHash();
                CompositionLocalMap repostRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier repostRowMaterialized = materializeInGroup(composer, repostRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, composer, repostRowPolicy);
                ComposeHelpers.set(setLocalMap, composer, repostRowLocals);
                ComposeHelpers.setKeyHash(repostRowHash, composer, setHash, composer);
                ComposeHelpers.set(setModifier, composer, repostRowMaterialized);
                ImageVector repostIcon = c42.L();
                long mutedColor = ThemeReads.onSurfaceVariant(composer);
                vh2.a(repostIcon, null, SizeModifier.size(companion, 16.0F), mutedColor, composer, 432, 0);
                SpacerKt.Spacer(SizeModifier.width(companion, 8.0F), composer, 0);
                String repostedBy = StringResources_androidKt.stringResource(R.string.note_reposted_by, new Object[]{item.profile.a()}, composer, 0);
                TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                TextViews.text(repostedBy, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 0, 0, 131066);
                composer.endNode();
                SpacerKt.Spacer(SizeModifier.height(companion, 4.0F), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1543237742);
                composer.endReplaceGroup();
            }
            int onClickBits = dirty & 0x70;
            int onClickChanged = onClickBits == 32 ? 1 : 0;
            Object tapHandler = composer.rememberedValue();
            if (onClickChanged != 0 || tapHandler == empty) {
                tapHandler = new pf0(onClick, (byte) 1);
                composer.updateRememberedValue(tapHandler);
            }
            // pf0 is rebuilt only when onClick's group reads 32; onClick itself is also passed to
            // SuspendingPointerInputFilterKt.pointerInput next to it.
            Modifier contentRowModifier = TestTagKt.testTag(SuspendingPointerInputFilterKt.pointerInput(fillWidth, onClick, (PointerInputEventHandler) tapHandler), "note-row-".concat(shortId));
            MeasurePolicy contentRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int contentRowHash = composer.getCompoundKeyHash();
            CompositionLocalMap contentRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentRowMaterialized = materializeInGroup(composer, contentRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, contentRowPolicy);
            ComposeHelpers.set(setLocalMap, composer, contentRowLocals);
            ComposeHelpers.setKeyHash(contentRowHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, contentRowMaterialized);
            String openProfileLabel = StringResources_androidKt.stringResource(R.string.note_open_profile, composer, 0);
            Modifier avatarLineModifier;
            if (hasThreadLine) {
                composer.startReplaceGroup(-1459755221);
                boolean lineChanged = composer.changedInstance(threadLine);
                Object onPositioned = composer.rememberedValue();
                if (lineChanged || onPositioned == empty) {
                    onPositioned = new lk0(threadLine, (byte) 1);
                    composer.updateRememberedValue(onPositioned);
                }
                avatarLineModifier = t81.T((Function1) onPositioned);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1459754060);
                composer.endReplaceGroup();
                avatarLineModifier = companion;
            }
            int onOpenProfileBits = dirty & 0x380;
            // The nk0 click lambda is rebuilt when onOpenProfile's group reads 256 or shown
            // changes; the fr semantics lambda carries the note_open_profile label and is rebuilt
            // when that label changes.
            boolean avatarClickInvalid = onOpenProfileBits == 256 | composer.changedInstance(shown);
            Object avatarClick = composer.rememberedValue();
            if (avatarClickInvalid || avatarClick == empty) {
                avatarClick = new nk0(onOpenProfile, shown, (byte) 0);
                composer.updateRememberedValue(avatarClick);
            }
            Function0 onAvatarClick = (Function0) avatarClick;
            Modifier avatarModifier = SizeModifier.size(companion, 44.0F).then(avatarLineModifier);
            boolean labelChanged = composer.changed(openProfileLabel);
            Object avatarSemantics = composer.rememberedValue();
            if (labelChanged || avatarSemantics == empty) {
                avatarSemantics = new fr(openProfileLabel, (byte) 4);
                composer.updateRememberedValue(avatarSemantics);
            }
            IconButtonKt.IconButton(onAvatarClick, TestTagKt.testTag(SemanticsModifierKt.semantics(avatarModifier, false, (Function1) avatarSemantics), "note-avatar-".concat(shortId)), false, null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(655282446, true, new ok0(profile, (byte) 0), composer, 54), composer, 1572864, 60);
            SpacerKt.Spacer(SizeModifier.width(companion, 12.0F), composer, 0);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy bodyPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
            int bodyHash = composer.getCompoundKeyHash();
            CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
            Modifier bodyMaterialized = materializeInGroup(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, bodyPolicy);
            ComposeHelpers.set(setLocalMap, composer, bodyLocals);
            ComposeHelpers.setKeyHash(bodyHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, bodyMaterialized);
            int itemBits = dirty & 0xe;
            // dirty & 0x3fe passes the groups for item, onClick and onOpenProfile in place, since
            // k22.d takes those arguments in the same order.
            k22.d(item, onClick, onOpenProfile, headerState, composer, dirty & 0x3fe);
            TranslationState translation;
            if (originalMissing != 0) {
                composer.startReplaceGroup(-1281959413);
                composer.endReplaceGroup();
                translation = NoTranslation.INSTANCE;
            } else {
                composer.startReplaceGroup(-1281958503);
                translation = f77.g(shown.a, shown.m, shown.y, composer);
                composer.endReplaceGroup();
            }
            f77.b(translation, shown.a, null, false, composer, 0, 12);
            if (showReplyContext) {
                composer.startReplaceGroup(-1281953469);
                // dirtyAll1 >> 9 & 0x70 moves profiles' group from 0xe000 to 0x70, and
                // onOpenProfile's stays at 0x380, matching a02.i's order.
                a02.i(shown, profiles, onOpenProfile, null, composer, dirtyAll1 >> 9 & 0x70 | onOpenProfileBits);
            } else {
                composer.startReplaceGroup(-1085808628);
            }
            composer.endReplaceGroup();
            // A missing original replaces the whole body with the unavailable notice; otherwise
            // text, media, address, invoice and reactions follow inside one group of their own.
            if (originalMissing != 0) {
                composer.startReplaceGroup(-1085753355);
                String missingText = StringResources_androidKt.stringResource(R.string.repost_original_unavailable, composer, 0);
                TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long mutedColor = ThemeReads.onSurfaceVariant(composer);
                Modifier missingModifier = pp2.G(companion, 0.0F, 2.0F, 0.0F, 0.0F, 13).then(fillWidth);
                boolean hasReference = note.x != null;
                boolean clickInvalid = composer.changedInstance(item) | (dirtyAll1 & 0x70) == 32;
                Object onMissingClick = composer.rememberedValue();
                if (clickInvalid || onMissingClick == empty) {
                    onMissingClick = new pk0((byte) 0, onOpenNote, item);
                    composer.updateRememberedValue(onMissingClick);
                }
                TextViews.text(missingText, TestTagKt.testTag(u97.s(missingModifier, hasReference, null, null, (Function0) onMissingClick, 14), "note-repost-missing-".concat(shortId)), mutedColor, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1085146344);
                boolean showMedia = (Boolean) composer.consume(ha.a);
                NotePrefix prefix = k13.f(shown, composer);
                String displayText = resolveDisplayText(shown.m, translation, prefix != null ? prefix.text : null);
                if (!StringsKt.isBlank(displayText)) {
                    tq4.w(composer, -1084946890, companion, 2.0F, composer);
                    String noteId = shown.a;
                    Modifier textModifier = TestTagKt.testTag(fillWidth, "note-text-".concat(shortId));
                    int shiftedDirty1 = dirtyAll1 << 6;
                    // truncate is passed through here, and its group moves by a left shift of 3
                    // from dirtyAll1's 0x1c00000 into 0xe000000 of q22.h's mask.
                    q22.h(displayText, onClick, onLinkClick, onOpenProfile, onOpenNote, textModifier, profiles, 0,
                            truncate, 0, 0, noteId, null, false, composer,
                            shiftedDirty1 & 0x380000 | (onClickBits | shiftedDirty1 & 0x380 | dirty << 3 & 0x1c00
                            | dirtyAll1 << 9 & 0xe000) | dirtyAll1 << 3 & 0xe000000, 0, 13952);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1084618228);
                    composer.endReplaceGroup();
                }
                f77.b(translation, shown.a, null, true, composer, 3072, 4);
                if (shown.poll != null) {
                    composer.startReplaceGroup(-1281906294);
                    m35.c(shown, pp2.G(companion, 0.0F, 2.0F, 0.0F, 0.0F, 13), composer, 48);
                } else {
                    composer.startReplaceGroup(-1084339476);
                }
                composer.endReplaceGroup();
                String mediaUrl = shown.n;
                if (mediaUrl == null) {
                    composer.startReplaceGroup(-1084290900);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1084290899);
                    List mediaList = shown.o;
                    mediaList.getClass();
                    List emptyList = EmptyList.INSTANCE;
                    List shownMedia = !showMedia ? emptyList : mediaList;
                    Modifier mediaModifier = pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                    String mediaHint = shown.t;
                    String shownHint = showMedia ? mediaHint : null;
                    mh5.a(mediaUrl, shownMedia, profiles, onOpenNote, onOpenProfile, mediaModifier, onLinkClick,
                            shownHint, showMedia ? shown.i : emptyList, composer,
                            dirtyAll1 >> 6 & 0x380 | 0x30000 | dirtyAll1 << 6 & 0x1c00 | dirty << 6 & 0xe000
                            | dirtyAll1 << 18 & 0x380000, 0);
                    composer.endReplaceGroup();
                }
                AddressRef address = shown.u;
                if (address == null) {
                    composer.startReplaceGroup(-1083877763);
                } else {
                    composer.startReplaceGroup(-1083877762);
                    Pair resolved;
                    if (showMedia) {
                        Boolean loaded = Boolean.TRUE;
                        resolved = new Pair(address, loaded);
                    } else {
                        AddressRef ref = ha.e(address);
                        Boolean loaded = Boolean.FALSE;
                        resolved = new Pair(ref, loaded);
                    }
                    AddressRef resolvedRef = (AddressRef) resolved.getFirst();
                    boolean resolvedLoaded = (Boolean) resolved.getSecond();
                    ha.a(resolvedRef, profiles, onOpenProfile, pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                            shown.c(), resolvedLoaded, composer, dirtyAll1 >> 9 & 0x70 | 0xc00 | onOpenProfileBits, 0);
                }
                composer.endReplaceGroup();
                LightningInvoice invoice = shown.w;
                if (invoice == null) {
                    composer.startReplaceGroup(-1083642287);
                } else {
                    composer.startReplaceGroup(-1083642286);
                    sr0.g(invoice, pp2.G(companion, 0.0F, 8.0F, 0.0F, 0.0F, 13), null, composer, 48);
                }
                composer.endReplaceGroup();
                boolean reactChanged = (dirtyAll1 & 0x380) == 256;
                boolean reactInvalid = composer.changedInstance(shown) | reactChanged;
                Object onReactClick = composer.rememberedValue();
                if (reactInvalid || onReactClick == empty) {
                    onReactClick = new nf0(onReact, shown, (byte) 1);
                    composer.updateRememberedValue(onReactClick);
                }
                uj4.e(shown, (Function1) onReactClick, onShowReactions, false, composer, dirtyAll1 >> 3 & 0x380, 8);
                k13.c(shown, prefix, composer, 0);
                composer.endReplaceGroup();
            }
            tq4.w(composer, -1083244711, companion, 4.0F, composer);
            int actionBits = dirty >> 6;
            // ui4.b gets false here, where NoteCard passes true. The mask moves each callback's
            // group to its slot in ui4.b's order; for example, onReply shifts from 0x1c00 by >> 3
            // to 0x380, and onMenu comes from dirtyAll2's 0x70 group.
            ui4.b(item, shown, onReply, onLike, onZap, onRepost, onMore, onBookmark, onShare, false, 0.0F, onMenu,
                    composer,
                    itemBits | dirty >> 3 & 0x380 | actionBits & 0x1c00 | actionBits & 0xe000 | dirty << 3 & 0x70000
                    | dirty >> 9 & 0x380000 | dirty & 0x1c00000 | dirty & 0xe000000, dirtyAll2 & 0x70, 1536);
            // The closing calls mirror the openings above: p(false) for the last opened group,
            // then p(true) for the body column, the content row and the outer column, in that
            // order.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoteRowRestart(item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare,
                    onMore, onLinkClick, onOpenNote, onReact, onShowReactions, profiles, headerState, truncate,
                    showReplyContext, lineAbove, lineBelow, onMenu, changed, changed1, changed2));
        }
    }

    /**
     * timestamp and now are seconds, and a timestamp in the future counts as 0 elapsed. Below 60
     * it is time_now, below 3600 whole minutes, below 86400 whole hours, otherwise whole days,
     * each truncated by integer division. Example: 7500 s gives 2 hours, and 3599 gives 59
     * minutes.
     */
    public static final ResourceText relativeTime(long timestamp, long now) {
        long elapsed = now - timestamp;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        if (elapsed < 60L) {
            Object[] args = new Object[0];
            return new ResourceText(R.string.time_now, ArraysKt.asList(args));
        }
        if (elapsed < 3600L) {
            Object[] args = {elapsed / 60L};
            return new ResourceText(R.string.time_minutes, ArraysKt.asList(args));
        }
        if (elapsed < 86400L) {
            Object[] args = {elapsed / 3600L};
            return new ResourceText(R.string.time_hours, ArraysKt.asList(args));
        }
        Object[] args = {elapsed / 86400L};
        return new ResourceText(R.string.time_days, ArraysKt.asList(args));
    }

    /**
     * Unlocked lists get u97.s with onClick; locked ones get withScale with 0.5 instead. The title
     * falls back to list_untitled when StringsKt.isBlank flags it. A private or locked list adds vh2.a with
     * q22.r and the list_private label, and unlocked lists add a list_members plural count.
     * PinButton and the optional trailing composable end the row.
     */
    public static final void UserListRow(UserList list, boolean pinned, Function0 onClick, Function0 onTogglePin,
            Function2 trailing, Composer composer, int changed, int defaults) {
        List members = list.members;
        boolean locked = list.locked;
        onClick.getClass();
        onTogglePin.getClass();
        composer.startRestartGroup(432600700);
        int dirty = (composer.changedInstance(list) ? 4 : 2) | changed | (composer.changed(pinned) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changedInstance(onTogglePin) ? 2048 : 1024);
        // Bit 0x10 of defaults marks trailing as defaulted: its group is set static and the value
        // becomes null inside the body.
        int trailingDefault = defaults & 0x10;
        Function2 trailingContent;
        if (trailingDefault != 0) {
            dirty |= 0x6000;
            trailingContent = trailing;
        } else if ((changed & 0x6000) == 0) {
            trailingContent = trailing;
            dirty |= composer.changedInstance(trailing) ? 16384 : 8192;
        } else {
            trailingContent = trailing;
        }
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (trailingDefault != 0) {
                trailingContent = null;
            }
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            Modifier.Companion companion = Modifier.Companion;
            Modifier stateModifier;
            if (!locked) {
                stateModifier = u97.s(companion, false, null, null, onClick, 15);
            } else {
                stateModifier = withScale(companion, 0.5F);
            }
            Modifier rowModifier = TestTagKt.testTag(pp2.F(fillWidth.then(stateModifier), 16.0F, 8.0F, 4.0F, 8.0F), "list-row");
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, localMap);
            Integer hashKey = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setHash, composer, hashKey);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = materializeInGroup(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            ComposeHelpers.set(setLocalMap, composer, columnLocals);
            ComposeHelpers.setKeyHash(columnHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, columnMaterialized);
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48);
            int titleRowHash = composer.getCompoundKeyHash();
            CompositionLocalMap titleRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleRowMaterialized = materializeInGroup(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, titleRowPolicy);
            ComposeHelpers.set(setLocalMap, composer, titleRowLocals);
            ComposeHelpers.setKeyHash(titleRowHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, titleRowMaterialized);
            composer.startReplaceGroup(-1169827632);
            String title = list.title;
            String shownTitle = StringsKt.isBlank(title) ? StringResources_androidKt.stringResource(R.string.list_untitled, composer, 0) : title;
            composer.endReplaceGroup();
            ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
            TextViews.text(shownTitle, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    ((Typography) composer.consume(localTypography)).getTitleSmall(), composer, 0, 24960, 110590);
            if (!list.isPrivate && !locked) {
                composer.startReplaceGroup(-1904519004);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1904722736);
                SpacerKt.Spacer(SizeModifier.width(companion, 8.0F), composer, 0);
                vh2.a(q22.r(), StringResources_androidKt.stringResource(R.string.list_private, composer, 0), SizeModifier.size(companion, 16.0F), 0L, composer, 384, 8);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (!locked) {
                composer.startReplaceGroup(145781211);
                String memberCount = StringResources_androidKt.pluralStringResource(R.plurals.list_members, members.size(), new Object[]{members.size()},
                        composer, 0);
                TextStyle countStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
                TextViews.text(memberCount, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, countStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(146045920);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // dirty >> 3 & 0xe moves pinned's group from 0x70 into PinButton's first slot, and
            // dirty >> 6 & 0x70 moves onTogglePin's from 0x1c00 into the second; for example,
            // pinned changed (32) arrives as 4.
            PinButton(pinned, onTogglePin, composer, dirty >> 3 & 0xe | dirty >> 6 & 0x70);
            if (trailingContent == null) {
                composer.startReplaceGroup(-1126852479);
            } else {
                composer.startReplaceGroup(-36350080);
                // trailing's group at 0xe000 shifts down by 12 into the lambda's first slot.
                trailingContent.invoke(composer, dirty >> 12 & 0xe);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UserListRowRestart(list, pinned, onClick, onTogglePin, trailingContent, changed, defaults, (byte) 0));
        }
    }

    /**
     * Converts the wall clock to whole seconds, so timestamp must also be in seconds; a
     * millisecond timestamp would look far in the future and show time_now.
     */
    public static ResourceText relativeTimeFromNow(long timestamp) {
        return relativeTime(timestamp, System.currentTimeMillis() / 1000L);
    }

    /**
     * A box sized by SizeModifier.fillMaxSize that holds ThemeReads.spinner with default arguments; as in AboutScreen, changed is
     * the only skip input.
     */
    public static final void LoadingBox(int changed, Composer composer) {
        composer.startRestartGroup(1137038928);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier fillSize = SizeModifier.fillMaxSize;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, fillSize);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            ThemeReads.spinner(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ph0(changed));
        }
    }

    // Uses the translated text when present and drops a leading prefix that the content starts with.
    public static final String resolveDisplayText(String content, TranslationState translation, String prefix) {
        TranslatedText translated;
        if (translation instanceof TranslatedText) {
            translated = (TranslatedText) translation;
        } else {
            translated = null;
        }
        // A translation replaces content before the prefix check, so the prefix is matched against
        // the translated text.
        if (translated != null) {
            content = translated.text;
        }
        if (prefix != null) {
            Set knownPrefixes = q13.a;
            content.getClass();
            // Content is trimmed with gi6.s1 before the match. The remainder after prefix.length()
            // characters is used only when it is empty or af.A accepts gi6.V0 of it, and it is
            // then trimmed again. In every other case the untrimmed content is returned.
            String trimmed = StringsKt.trimStart((CharSequence) content).toString();
            String result;
            if (StringsKt.startsWith(trimmed, prefix, false)) {
                String remainder = StringsKt.drop(trimmed, prefix.length());
                if (remainder.length() <= 0 || CharsKt.isWhitespace(StringsKt.first(remainder))) {
                    result = StringsKt.trimStart((CharSequence) remainder).toString();
                } else {
                    result = content;
                }
            } else {
                result = content;
            }
            if (result != null) {
                return result;
            }
        }
        return content;
    }

    /**
     * The row modifier passes checked, Role(3) and onToggle to t81.a0, then pads and tags it. The
     * row holds rz1.e with checked and a column with the title and, when present, the subtitle in
     * the muted s color. Bit 8 of defaults makes subtitle null.
     */
    public static final void ToggleRow(String title, boolean checked, String testTag, String subtitle,
            Function0 onToggle, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(857194073);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(checked) ? 32 : 16);
        int subtitleDefault = defaults & 8;
        int dirtyWithSubtitle;
        String shownSubtitle;
        if (subtitleDefault != 0) {
            dirtyWithSubtitle = dirty | 0xc00;
            shownSubtitle = subtitle;
        } else {
            shownSubtitle = subtitle;
            dirtyWithSubtitle = dirty | (composer.changed(subtitle) ? 2048 : 1024);
        }
        int dirtyAll = (composer.changedInstance(onToggle) ? 16384 : 8192) | dirtyWithSubtitle;
        if (composer.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            if (subtitleDefault != 0) {
                shownSubtitle = null;
            }
            Modifier rowModifier = TestTagKt.testTag(pp2.D(t81.a0(SizeModifier.heightIn(SizeModifier.fillMaxWidth, 56.0F, 0.0F, 2), checked, new Role(3), onToggle),
                    16.0F, 4.0F), testTag);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, localMap);
            Integer hashKey = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setHash, composer, hashKey);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // 0x30 marks rz1.e's second slot static, and dirtyAll >> 3 & 0xe moves checked's group
            // into its first.
            rz1.e(checked, null, false, null, composer, 0x30 | dirtyAll >> 3 & 0xe);
            Modifier textColumnModifier = pp2.G(Modifier.Companion, 16.0F, 0.0F, 0.0F, 0.0F, 14);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = materializeInGroup(composer, textColumnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            ComposeHelpers.set(setLocalMap, composer, columnLocals);
            ComposeHelpers.setKeyHash(columnHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, columnMaterialized);
            ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
            TextViews.text(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((Typography) composer.consume(localTypography)).getBodyLarge(), composer, dirtyAll & 0xe, 0, 131070);
            if (shownSubtitle != null) {
                composer.startReplaceGroup(278585300);
                TextStyle subtitleStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
                TextViews.text(shownSubtitle, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, subtitleStyle, composer, dirtyAll >> 9 & 0xe, 0, 131066);
            } else {
                composer.startReplaceGroup(278691971);
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToggleRowRestart(title, checked, testTag, shownSubtitle, onToggle, changed, defaults));
        }
    }

    /**
     * Returns the first index in [start, end) whose char isn't c, or end when every char matches
     * or the range is empty. Example: "aab" with c 'a', start 0 and end 3 returns 2.
     */
    public static int skipChar(char c, int start, int end, CharSequence sequence) {
        for (; start < end; start++) {
            if (sequence.charAt(start) != c) {
                return start;
            }
        }
        return end;
    }

    /**
     * A column painted with the theme's p color holds a divider tagged bottom-bar-divider, then a
     * row built with insets that holds five tabs. Each tab is selected when selectedTab matches
     * it. Only notifications and messages pass badge counts; the first three tabs leave badgeCount
     * defaulted through bit 64.
     */
    public static final void MainBottomBar(MainTab selectedTab, int notificationCount, int messageCount,
            Function0 onFeed, Function0 onSearch, Function0 onBookmarks, Function0 onMessages, Function0 onNotifications, WindowInsets insets,
            Composer composer, int changed) {
        onFeed.getClass();
        onSearch.getClass();
        onBookmarks.getClass();
        onMessages.getClass();
        onNotifications.getClass();
        composer.startRestartGroup(-520484568);
        int dirty = ((changed & 0x30) == 0 ? changed | (composer.changed(notificationCount) ? 32 : 16) : changed)
                | (composer.changed(messageCount) ? 256 : 128) | (composer.changedInstance(onFeed) ? 2048 : 1024)
                | (composer.changedInstance(onSearch) ? 16384 : 8192) | (composer.changedInstance(onBookmarks) ? 131072 : 65536)
                | (composer.changedInstance(onMessages) ? 1048576 : 524288) | (composer.changedInstance(onNotifications) ? 8388608 : 4194304)
                | (composer.changed(insets) ? 67108864 : 33554432);
        // 38347922 is 0x2492492: all nine groups unchanged and no force bit.
        if (composer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            long barColor = ThemeReads.surface(composer);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier.Companion companion = Modifier.Companion;
            Modifier barModifier = e92.k(companion, barColor, rectangle);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, barModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, localMap);
            Integer hashKey = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setHash, composer, hashKey);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            lb3.j(TestTagKt.testTag(companion, "bottom-bar-divider"), 0.0F, 0L, composer, 6, 6);
            Modifier tabsModifier = SelectableGroupKt.selectableGroup(SizeModifier.height(WindowInsetsPaddingKt.windowInsetsPadding(SizeModifier.fillMaxWidth, insets), 60.0F));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy tabsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int tabsHash = composer.getCompoundKeyHash();
            CompositionLocalMap tabsLocals = composer.getCurrentCompositionLocalMap();
            Modifier tabsMaterialized = materializeInGroup(composer, tabsModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, tabsPolicy);
            ComposeHelpers.set(setLocalMap, composer, tabsLocals);
            ComposeHelpers.setKeyHash(tabsHash, composer, setHash, composer);
            ComposeHelpers.set(setModifier, composer, tabsMaterialized);
            // 0x180006 marks the first slot and the test-tag slot static, since both get
            // constants. Each shift moves this tab's callback group into BottomBarTab's onClick
            // slot 0x380; for example, onFeed's 0x1c00 lands there by >> 3.
            BottomBarTab(selectedTab == MainTab.FEED, onFeed, (ImageVector) BottomBarIcons.a.getValue(), (ImageVector) BottomBarIcons.b.getValue(),
                    StringResources_androidKt.stringResource(R.string.tab_feed, composer, 0), "tab-feed", 0, composer, 0x180006 | dirty >> 3 & 0x380, 64);
            BottomBarTab(selectedTab == MainTab.SEARCH, onSearch, (ImageVector) BottomBarIcons.c.getValue(), (ImageVector) BottomBarIcons.d.getValue(),
                    StringResources_androidKt.stringResource(R.string.tab_search, composer, 0), "tab-search", 0, composer, 0x180006 | dirty >> 6 & 0x380,
                    64);
            BottomBarTab(selectedTab == MainTab.BOOKMARKS, onBookmarks, (ImageVector) BottomBarIcons.e.getValue(),
                    (ImageVector) BottomBarIcons.f.getValue(), StringResources_androidKt.stringResource(R.string.bookmarks_title, composer, 0), "tab-bookmarks", 0, composer,
                    0x180006 | dirty >> 9 & 0x380, 64);
            // onNotifications moves from 0x1c00000 by >> 15 into 0x380, and notificationCount's
            // 0x70 group moves by << 18 into the badgeCount slot 0x1c00000.
            BottomBarTab(selectedTab == MainTab.NOTIFICATIONS, onNotifications, (ImageVector) BottomBarIcons.g.getValue(),
                    (ImageVector) BottomBarIcons.h.getValue(), StringResources_androidKt.stringResource(R.string.tab_notifications, composer, 0), "tab-notifications",
                    notificationCount, composer, dirty >> 15 & 0x380 | 0x180006 | dirty << 18 & 0x1c00000, 0);
            BottomBarTab(selectedTab == MainTab.MESSAGES, onMessages, (ImageVector) BottomBarIcons.i.getValue(), (ImageVector) BottomBarIcons.j.getValue(),
                    StringResources_androidKt.stringResource(R.string.tab_messages, composer, 0), "tab-messages", messageCount, composer,
                    dirty >> 12 & 0x380 | 0x180006 | dirty << 15 & 0x1c00000, 0);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MainBottomBarRestart(selectedTab, notificationCount, messageCount, onFeed, onSearch, onBookmarks, onMessages,
                    onNotifications, insets, changed));
        }
    }

    /**
     * Returns the first index in [start, end) holding neither a tab nor a space, or end when all
     * do or the range is empty.
     */
    public static int skipSpacesAndTabs(CharSequence sequence, int start, int end) {
        for (; start < end; start++) {
            char charAt = sequence.charAt(start);
            if (charAt != '\t' && charAt != ' ') {
                return start;
            }
        }
        return end;
    }

    /**
     * Dispatches to NoteCard when detailed is true and to NoteRow otherwise, after applying
     * defaults: truncate true, detailed false, showReplyContext true, lineAbove and lineBelow
     * false. NoteCard receives lineAbove as its showThreadLine; NoteRow receives both line flags,
     * truncate and showReplyContext. The first six arguments fail on null before the composer is
     * used.
     */
    public static final void NoteListItem(NoteItem item, Function0 onClick, Function1 onOpenProfile, Function0 onReply, Function0 onRepost,
            Function0 onLike, Function0 onZap, Function0 onBookmark, Function0 onShare, Function0 onMore, Function1 onLinkClick, Function1 onOpenNote,
            Function2 onReact, Function1 onShowReactions, Map profiles, NoteHeaderState headerState, boolean actionsVisible,
            boolean truncate, boolean detailed, boolean showReplyContext, boolean lineAbove, boolean lineBelow,
            Function1 onMenu, Composer composer, int changed, int changed1, int changed2, int defaults) {
        item.getClass();
        onClick.getClass();
        onOpenProfile.getClass();
        onReply.getClass();
        onRepost.getClass();
        onLike.getClass();
        composer.startRestartGroup(-1403044956);
        int dirtyStart = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16)
                | (composer.changedInstance(onOpenProfile) ? 256 : 128) | (composer.changedInstance(onReply) ? 2048 : 1024)
                | (composer.changedInstance(onRepost) ? 16384 : 8192);
        int dirtyMiddle = dirtyStart | (composer.changedInstance(onLike) ? 131072 : 65536) | (composer.changedInstance(onZap) ? 1048576 : 524288);
        boolean bookmarkChanged = composer.changedInstance(onBookmark);
        int notChanged4194304 = 4194304;
        int dirtyBookmark = dirtyMiddle | (bookmarkChanged ? 8388608 : 4194304);
        boolean shareChanged = composer.changedInstance(onShare);
        int notChanged33554432 = 33554432;
        int dirtyShare = dirtyBookmark | (shareChanged ? 67108864 : 33554432);
        boolean moreChanged = composer.changedInstance(onMore);
        int notChanged268435456 = 268435456;
        int dirty = dirtyShare | (moreChanged ? 536870912 : 268435456);
        int dirty1Start = changed1 | (composer.changedInstance(onLinkClick) ? 4 : 2) | (composer.changedInstance(onOpenNote) ? 32 : 16)
                | (composer.changedInstance(onReact) ? 256 : 128) | (composer.changedInstance(onShowReactions) ? 2048 : 1024)
                | (composer.changedInstance(profiles) ? 16384 : 8192) | (composer.changedInstance(headerState) ? 131072 : 65536);
        int dirty1Flags = dirty1Start | 0x180000;
        int truncateDefault = defaults & 0x20000;
        if (truncateDefault != 0) {
            // 0xd80000 marks both the constant group at 0x180000 and truncate's group at 0xc00000
            // static, since truncate's value comes from the default.
            dirty1Flags = dirty1Start | 0xd80000;
        } else if ((changed1 & 0xc00000) == 0) {
            dirty1Flags |= composer.changed(truncate) ? 8388608 : notChanged4194304;
        }
        int detailedDefault = defaults & 0x40000;
        int dirty1;
        if (detailedDefault != 0) {
            dirty1 = dirty1Flags | 0x6000000;
        } else {
            dirty1 = dirty1Flags | (composer.changed(detailed) ? 67108864 : notChanged33554432);
        }
        int replyContextDefault = defaults & 0x80000;
        if (replyContextDefault != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composer.changed(showReplyContext) ? 536870912 : notChanged268435456;
        }
        int lineAboveDefault = defaults & 0x100000;
        int dirty2;
        if (lineAboveDefault != 0) {
            dirty2 = changed2 | 6;
        } else {
            dirty2 = changed2 | (composer.changed(lineAbove) ? 4 : 2);
        }
        int lineBelowDefault = defaults & 0x200000;
        if (lineBelowDefault != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x30) == 0) {
            dirty2 |= composer.changed(lineBelow) ? 32 : 16;
        }
        int dirtyAll2 = dirty2 | (composer.changedInstance(onMenu) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirtyAll2 & 0x93) != 146, dirty & 1)) {
            if (truncateDefault != 0) {
                truncate = true;
            }
            if (detailedDefault != 0) {
                detailed = false;
            }
            if (replyContextDefault != 0) {
                showReplyContext = true;
            }
            if (lineAboveDefault != 0) {
                lineAbove = false;
            }
            if (lineBelowDefault != 0) {
                lineBelow = false;
            }
            if (detailed) {
                composer.startReplaceGroup(510681470);
                // dirty & 0x7ffffffe clears the force bit, which belongs to this call only.
                // dirtyAll2 << 21 moves lineAbove's group into NoteCard's showThreadLine slot
                // 0x1c00000, and << 18 moves onMenu's 0x380 group into 0xe000000.
                NoteCard(item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare, onMore,
                        onLinkClick, onOpenNote, onReact, onShowReactions, profiles, headerState, lineAbove, onMenu,
                        composer, dirty & 0x7ffffffe,
                        dirty1 & 0x3ffffe | dirtyAll2 << 21 & 0x1c00000 | dirtyAll2 << 18 & 0xe000000);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(510910684);
                // NoteRow has no detailed argument, so that group is dropped. showReplyContext's
                // 0x70000000 shifts right by 3 into 0xe000000, lineAbove's 0xe shifts left by 27
                // into 0x70000000, and lineBelow and onMenu fill the third mask through >> 3.
                NoteRow(item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare, onMore,
                        onLinkClick, onOpenNote, onReact, onShowReactions, profiles, headerState, truncate,
                        showReplyContext, lineAbove, lineBelow, onMenu, composer, dirty & 0x7ffffffe,
                        dirty1 & 0x1fffffe | dirty1 >> 3 & 0xe000000 | dirtyAll2 << 27 & 0x70000000,
                        dirtyAll2 >> 3 & 0x7e);
                composer.endReplaceGroup();
            }
            actionsVisible = true;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoteListItemRestart(item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare,
                    onMore, onLinkClick, onOpenNote, onReact, onShowReactions, profiles, headerState, actionsVisible,
                    truncate, detailed, showReplyContext, lineAbove, lineBelow, onMenu, changed, changed1, changed2,
                    defaults));
        }
    }

    /**
     * Scans backward from start down to end inclusive and returns the last index holding neither a
     * tab nor a space; when all are blank it returns end − 1. Example: "ab  " with start 3 and end
     * 0 returns 1.
     */
    public static int skipSpacesAndTabsBackward(CharSequence sequence, int start, int end) {
        for (; start >= end; start--) {
            char charAt = sequence.charAt(start);
            if (charAt != '\t' && charAt != ' ') {
                return start;
            }
        }
        return end - 1;
    }

    /** PinButton under the name the settings screens call it by. */
    public static final void pinButton(boolean pinned, Function0 onToggle, Composer composer, int changed) {
        PinButton(pinned, onToggle, composer, changed);
    }

    /**
     * ck.k receives onToggle, a modifier tagged list-pin and t43 content built from pinned; dirty
     * >> 3 & 0xe moves onToggle's group into ck.k's first slot.
     */
    public static final void PinButton(boolean pinned, Function0 onToggle, Composer composer, int changed) {
        onToggle.getClass();
        composer.startRestartGroup(1731108033);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(pinned) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            IconButtonKt.IconButton(onToggle, TestTagKt.testTag(Modifier.Companion, "list-pin"), false, null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(647672419, true, new t43((byte) 0, pinned), composer, 54), composer, dirty >> 3 & 0xe | 0x180030, 60);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PinButtonRestart(pinned, onToggle, changed));
        }
    }

    /**
     * Opens an input session and records it in three places. onEditCommand is built before the
     * session exists, so it gets the Ref.ObjectRef holder that is filled in afterwards. platformService.a
     * starts with value, imeOptions and both callbacks. The TextInputSession session then becomes the service's
     * current one, which endInputSession clears by compare-and-set, and is stored in the holder
     * and in state.e. notifyFocusedRect comes last because it returns early unless state.e is set.
     */
    public static final void startInputSession(TextInputService service, LegacyTextFieldState state, TextFieldValue value, ImeOptions imeOptions,
            OffsetMapping offsetMapping) {
        state.setInputSession(TextFieldDelegate.Companion.onFocus$foundation(service, value, state.getProcessor(), imeOptions, state.getOnValueChange(),
                state.getOnImeActionPerformed()));
        notifyFocusedRect(state, value, offsetMapping);
    }

    /**
     * Forwards to ViewHelperScopeContent. modifier's group stays in slot 0; slot 1 gets 0x30
     * because that function's middle comparison is the constant null; content's group moves from
     * 0x70 to 0x380 by << 3.
     */
    public static final void ViewHelperScope(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(2064964257);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            ViewHelperScopeContent(modifier, content, composer, dirty << 3 & 0x380 | (dirty & 0xe | 0x30));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ViewHelperScopeRestart(modifier, content, changed, (byte) 0));
        }
    }

    /**
     * The background p counts as dark when ck.H of it is below 0.5. Ordinal 0 takes the theme's A
     * color, and ordinals 1 and 2 each pick one of two fixed colors by darkness. Any other ordinal
     * throws what e65.f builds. Each branch opens and closes its own group.
     */
    public static final long relayStateColor(RelayState state, Composer composer) {
        ProvidableCompositionLocal localColors = ColorSchemeKt.getLocalColorScheme();
        int darkBackground;
        if (ck.H(ThemeReads.surface(composer)) < 0.5F) {
            darkBackground = 1;
        } else {
            darkBackground = 0;
        }
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw e65.f(-761042985, composer, false);
                }
                composer.startReplaceGroup(-761036450);
                composer.endReplaceGroup();
                return ColorKt.Color(darkBackground != 0 ? 4293874512L : 4291176488L);
            }
            composer.startReplaceGroup(-761041732);
            composer.endReplaceGroup();
            return ColorKt.Color(darkBackground != 0 ? 4282244228L : 4279992123L);
        }
        composer.startReplaceGroup(-761037883);
        long color = ThemeReads.outline(composer);
        composer.endReplaceGroup();
        return color;
    }

    /**
     * Keeps a SnapshotMutableStateImpl holder, started with null and policy StructuralEqualityPolicy.x, and an o5 dismiss lambda over it,
     * for the life of this call site. rememberViewHandle builds a wi around that lambda, and ck.e
     * receives qq6.b.a(handle) together with the ay5 content lambda over modifier, the holder and
     * content.
     */
    public static final void ViewHelperScopeContent(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(771959668);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(null) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object stateSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (stateSlot == empty) {
                StructuralEqualityPolicy policy = StructuralEqualityPolicy.x;
                SnapshotMutableStateImpl holder = new SnapshotMutableStateImpl(null, policy);
                composer.updateRememberedValue(holder);
                stateSlot = holder;
            }
            MutableState state = (MutableState) stateSlot;
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new o5(state, (byte) 9);
                composer.updateRememberedValue(onDismiss);
            }
            AndroidTextContextMenuToolbarProvider handle = rememberViewHandle((Function0) onDismiss, composer, 0);
            CompositionLocalKt.CompositionLocalProvider(TextContextMenuProviderKt.getLocalTextContextMenuToolbarProvider().provides(handle), (Function2) ComposableLambdaKt.rememberComposableLambda(-291176396, true, new ay5(modifier, state, content, (byte) 7), composer, 54), composer,
                    56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ViewHelperScopeRestart(modifier, content, changed, (byte) 1));
        }
    }

    /**
     * Always throws ArithmeticException; callers never get a return.
     */
    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /**
     * overall is CONNECTED if any state is, else CONNECTING if any is, else DISCONNECTED, which
     * also covers an empty list. The dot modifier gets size 10 through SizeModifier.size, the color from
     * relayStateColor, and a description from relay_status filled with the state label. Without
     * onClick, the padded dot goes straight to o70.a; with onClick, it sits in a 48-unit box built
     * with u97.s.
     */
    public static final void RelayStatusIndicator(ArrayList states, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1489238066);
        int dirty = (composer.changedInstance(states) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16);
        ScopeUpdateScope scope;
        tk0 restart;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            RelayState overall;
            // The labelled blocks act as two any-match scans: a match breaks out of resolved with
            // overall already set, and exhausting the list breaks to the next scan. Example:
            // [DISCONNECTED, CONNECTING] fails the first scan and stops at index 1 of the second.
            resolved: {
                noneConnected: {
                    if (!states.isEmpty()) {
                        int size = states.size();
                        int index = 0;
                        RelayState current;
                        do {
                            if (index >= size) {
                                break noneConnected;
                            }
                            Object element = states.get(index);
                            index++;
                            current = (RelayState) element;
                            overall = RelayState.CONNECTED;
                        } while (current != overall);
                        break resolved;
                    }
                }
                noneConnecting: {
                    if (!states.isEmpty()) {
                        int size = states.size();
                        int index = 0;
                        RelayState current;
                        do {
                            if (index >= size) {
                                break noneConnecting;
                            }
                            Object element = states.get(index);
                            index++;
                            current = (RelayState) element;
                            overall = RelayState.CONNECTING;
                        } while (current != overall);
                        break resolved;
                    }
                }
                overall = RelayState.DISCONNECTED;
            }
            long dotColor = relayStateColor(overall, composer);
            String description = StringResources_androidKt.stringResource(R.string.relay_status, new Object[]{k22.q(relayStateLabel(overall), composer)}, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            Modifier dotSize = TestTagKt.testTag(SizeModifier.size(companion, 10.0F), "relay-dot");
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            Modifier dotModifier = e92.k(ClipKt.clip(dotSize, circle), dotColor, RectangleShapeKt.getRectangleShape());
            Object empty = Composer.Companion.getEmpty();
            // This path registers its own restart object (tag 0) and returns, so the registration
            // at the end runs only for the clickable path.
            if (onClick == null) {
                composer.startReplaceGroup(1121520975);
                Modifier paddedDot = pp2.E(companion, 12.0F, 0.0F, 2).then(dotModifier);
                boolean descriptionChanged = composer.changed(description);
                Object semantics = composer.rememberedValue();
                if (descriptionChanged || semantics == empty) {
                    semantics = new fr(description, (byte) 5);
                    composer.updateRememberedValue(semantics);
                }
                BoxKt.Box(SemanticsModifierKt.semantics(paddedDot, false, (Function1) semantics), composer, 0);
                composer.endReplaceGroup();
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new tk0(states, onClick, changed, (byte) 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1121648788);
            composer.endReplaceGroup();
            // The clickable box uses Role(0) as its role and carries the same description through a
            // separate fr lambda.
            Modifier buttonModifier = u97.s(ClipKt.clip(SizeModifier.size(companion, 48.0F), circle), false, null, new Role(0), onClick, 9);
            boolean descriptionChanged = composer.changed(description);
            Object semantics = composer.rememberedValue();
            if (descriptionChanged || semantics == empty) {
                semantics = new fr(description, (byte) 6);
                composer.updateRememberedValue(semantics);
            }
            Modifier boxModifier = SemanticsModifierKt.semantics(buttonModifier, false, (Function1) semantics);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            BoxKt.Box(dotModifier, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new tk0(states, onClick, changed, (byte) 1);
        scope.updateScope(restart);
    }

    /**
     * Always throws ArithmeticException; callers never get a return.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * When show is false, only m is called on the manager. When it is true, a layout is used only
     * if the state exists, has a layout result and has its p flag clear; only then are handles and
     * the toolbar handled.
     */
    public static final void TextFieldSelectionHandles(TextFieldSelectionManager manager, boolean show, Composer composer, int changed) {
        composer.startRestartGroup(626339208);
        int dirty = (composer.changedInstance(manager) ? 4 : 2) | changed | (composer.changed(show) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (show) {
                composer.startReplaceGroup(1530097388);
                LegacyTextFieldState state = manager.getState$foundation();
                TextLayoutResult layout = null;
                if (state != null) {
                    TextLayoutResultProxy layoutResult = state.getLayoutResult();
                    if (layoutResult != null) {
                        TextLayoutResult value = layoutResult.getValue();
                        LegacyTextFieldState currentState = manager.getState$foundation();
                        if (currentState != null ? !currentState.isLayoutResultStale() : false) {
                            layout = value;
                        }
                    }
                }
                if (layout == null) {
                    composer.startReplaceGroup(1530097387);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1530097388);
                    // For a non-collapsed selection, both ends are mapped through manager.b. The
                    // end direction is read at end − 1, the last selected character, with 0 as the
                    // floor. Each handle is drawn only while its flag is true: m for start, n for
                    // end. Example: selection 3 to 7 reads directions at 3 and 6.
                    if (!TextFieldReads.collapsed(TextFieldReads.selection(manager.getValue$foundation()))) {
                        composer.startReplaceGroup(2109807302);
                        int start = manager.getOffsetMapping$foundation().originalToTransformed((int) (TextFieldReads.selection(manager.getValue$foundation()) >> 32));
                        int end = manager.getOffsetMapping$foundation().originalToTransformed((int) (TextFieldReads.selection(manager.getValue$foundation()) & 0xffffffffL));
                        ResolvedTextDirection startDirection = layout.getBidiRunDirection(start);
                        ResolvedTextDirection endDirection = layout.getBidiRunDirection(Math.max(end - 1, 0));
                        LegacyTextFieldState startState = manager.getState$foundation();
                        if (startState != null && startState.getShowSelectionHandleStart()) {
                            composer.startReplaceGroup(2110225306);
                            c42.e(true, startDirection, manager, composer, dirty << 6 & 0x380 | 6);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(2110490542);
                            composer.endReplaceGroup();
                        }
                        LegacyTextFieldState endState = manager.getState$foundation();
                        if (endState != null && endState.getShowSelectionHandleEnd()) {
                            composer.startReplaceGroup(2110574459);
                            c42.e(false, endDirection, manager, composer, dirty << 6 & 0x380 | 6);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(2110838734);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(2110860558);
                        composer.endReplaceGroup();
                    }
                    LegacyTextFieldState toolbarState = manager.getState$foundation();
                    if (toolbarState != null) {
                        // If the manager's u text no longer equals the current value's text, the
                        // toolbar flag is cleared first. Then, when state.b() is true, s is called
                        // while the flag is set and m otherwise.
                        if (manager.isTextChanged$foundation()) {
                            toolbarState.setShowFloatingToolbar(false);
                        }
                        if (toolbarState.getHasFocus()) {
                            if (toolbarState.getShowFloatingToolbar()) {
                                manager.showSelectionToolbar$foundation();
                            } else {
                                manager.hideSelectionToolbar$foundation();
                            }
                        }
                    }
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1989076778);
                composer.endReplaceGroup();
                manager.hideSelectionToolbar$foundation();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextFieldSelectionHandlesRestart(manager, show, changed));
        }
    }

    /**
     * A fixed Dimension.Pixels dimension returns its value. Otherwise ordinal 0 of scale maps to
     * Integer.MIN_VALUE and ordinal 1 to Integer.MAX_VALUE, the two markers constrainBounds never
     * caps; any other ordinal calls fq3.y and returns 0.
     */
    public static int resolveMinMaxDimension(Dimension dimension, Scale scale) {
        if (dimension instanceof Dimension.Pixels) {
            return ((Dimension.Pixels) dimension).getPx();
        }
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Integer.MAX_VALUE;
            }
            fq3.y();
            return 0;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * A box painted with the theme's n color holds the ic_logo_mark drawable at the centre through
     * ImageKt.Image and SizeModifier.size with 96. ThemeReads.spinner with SizeModifier.size at 24 is added while showSpinner is true. The flag
     * starts false, and the lx0 effect, keyed on the constant Unit.INSTANCE, is the only code here given
     * the holder.
     */
    public static final void StartScreen(long spinnerDelay, Composer composer, int changed) {
        composer.startRestartGroup(1814054767);
        // changed | 6 marks spinnerDelay static, so it is never compared; only bit 0 of changed or
        // N can run the body.
        int dirty = changed | 6;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Object spinnerSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (spinnerSlot == empty) {
                spinnerSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(spinnerSlot);
            }
            MutableState showSpinner = (MutableState) spinnerSlot;
            Object delayEffect = composer.rememberedValue();
            if (delayEffect == empty) {
                delayEffect = new lx0(showSpinner, null, (byte) 5);
                composer.updateRememberedValue(delayEffect);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) delayEffect, composer, 0);
            Modifier fillSize = SizeModifier.fillMaxSize;
            ProvidableCompositionLocal localColors = ColorSchemeKt.getLocalColorScheme();
            Modifier screenModifier = TestTagKt.testTag(e92.k(fillSize, ThemeReads.background(composer), RectangleShapeKt.getRectangleShape()), "start-screen");
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = materializeInGroup(composer, screenModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            Painter logo = PainterResources_androidKt.painterResource(R.drawable.ic_logo_mark, composer, 0);
            long logoColor = ThemeReads.onBackground(composer);
            ColorFilter tint = ComposeValues.tint(logoColor);
            Alignment center = Alignment.Companion.getCenter();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            ImageKt.Image(logo, null, TestTagKt.testTag(SizeModifier.size(boxScope.align(companion, center), 96.0F), "start-logo"), null, null, 0.0F, tint,
                    composer, 56, 56);
            if ((Boolean) showSpinner.getValue()) {
                composer.startReplaceGroup(-647264142);
                ThemeReads.spinner(TestTagKt.testTag(SizeModifier.size(ck.J(boxScope.align(companion, center), 0.0F, 1), 24.0F), "start-spinner"), 0L, 2.0F,
                        0L, 0, 0.0F, composer, 384, 58);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-647022931);
                composer.endReplaceGroup();
            }
            composer.endNode();
            spinnerDelay = 1500L;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StartScreenRestart(spinnerDelay, changed));
        }
    }

    // Darkens or lightens the accent until it reaches the required contrast against the background.
    public static AccentPalette accentPalette(ThemePreset preset, boolean dark, long customColor, boolean trueBlack) {
        preset.getClass();
        // MONO skips the contrast search and returns fixed palettes; the dark one picks its
        // container by trueBlack.
        if (preset == ThemePreset.MONO) {
            if (dark) {
                return new AccentPalette(4294111986L, 4279308561L, trueBlack ? 4279505940L : 4280032288L, 4294111986L);
            }
            return new AccentPalette(4279308561L, 4294967295L, 4294243572L, 4279308561L);
        }
        long background;
        if (dark) {
            background = trueBlack ? 4278190080L : 4279308563L;
        } else {
            background = 4294967295L;
        }
        // Preset colors replace customColor. In light mode a preset's lightColor wins when it has
        // one; in dark mode, or without one, preset.color is used. Only CUSTOM keeps the caller's
        // color.
        if (preset != ThemePreset.CUSTOM) {
            Long lightColor = preset.lightColor;
            if (lightColor != null) {
                if (dark) {
                    lightColor = null;
                }
                if (lightColor != null) {
                    customColor = lightColor;
                } else {
                    customColor = preset.color;
                }
            } else {
                customColor = preset.color;
            }
        }
        long target;
        if (dark) {
            target = 4294967295L;
        } else {
            target = 4278190080L;
        }
        // Light mode requires a score of 5.5 against the background, dark mode 6.0, and true black
        // 7.0.
        double minContrast = !dark ? 5.5 : trueBlack ? 7.0 : 6.0;
        double fraction = 0.0;
        long accent = customColor;
        // Each pass scores the accent with yi5.d0 against the background and picks as on-accent
        // whichever of two fixed colors scores higher with it. The loop stops when the background
        // score meets minContrast and the on-accent score reaches 4.5, or when fraction has
        // reached 1. Otherwise fraction grows by 0.05 and the accent is rebuilt from customColor,
        // so steps never compound. Example: fraction 0.1 keeps 90% of customColor and takes 10% of
        // target.
        while (true) {
            double contrast = yi5.d0(accent, background);
            long onAccent = 4279308561L;
            if (!(contrast < minContrast)) {
                if (yi5.d0(accent, 4294967295L) >= yi5.d0(accent, 4279308561L)) {
                    onAccent = 4294967295L;
                }
                if (!(yi5.d0(accent, onAccent) < 4.5)) {
                    break;
                }
            }
            if (!(fraction < 1.0)) {
                break;
            }
            fraction += 0.05;
            accent = blendColors(target, customColor, fraction);
        }
        // The container takes 12% of customColor and 88% of the background.
        long container = blendColors(customColor, background, 0.12);
        long contentTarget;
        if (dark) {
            contentTarget = 4294967295L;
        } else {
            contentTarget = 4278190080L;
        }
        // The container's content color starts 35% (dark) or 25% of the way from customColor
        // toward contentTarget, and moves 5% further on each pass until it scores 4.5 against the
        // container or the fraction reaches 1.
        double contentFraction = dark ? 0.35 : 0.25;
        long onContainer = blendColors(contentTarget, customColor, contentFraction);
        for (; yi5.d0(container, onContainer) < 4.5 && contentFraction < 1.0; contentFraction += 0.05,
                onContainer = blendColors(contentTarget, customColor, contentFraction)) {}
        return new AccentPalette(accent, yi5.d0(accent, 4294967295L) >= yi5.d0(accent, 4279308561L) ? 4294967295L
                : 4279308561L, container, onContainer);
    }

    /**
     * The dialog flag is saved through a42.V with no keys and starts from ws1. pp2.h gets
     * support_title and le1 content, which receives the uri handler, context, flag and options.
     * While the flag is true, xv.o is composed with the dv1 dismiss lambda over the same flag.
     */
    public static final void SupportSection(List options, Composer composer, int changed) {
        composer.startRestartGroup(-78457724);
        int dirty = (composer.changedInstance(options) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            UriHandler uriHandler = (UriHandler) composer.consume(CompositionLocalsKt.getLocalUriHandler());
            Object[] saveKeys = new Object[0];
            Object dialogInit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (dialogInit == empty) {
                dialogInit = new ws1((byte) 13);
                composer.updateRememberedValue(dialogInit);
            }
            MutableState showDialog = (MutableState) RememberSaveableKt.rememberSaveable(saveKeys, (Function0) dialogInit, composer, 48);
            pp2.h(StringResources_androidKt.stringResource(R.string.support_title, composer, 0),
                    TestTagKt.testTag(SettingsHighlight.a(Modifier.Companion, "settings-support", composer), "settings-support"), false,
                    ComposableLambdaKt.rememberComposableLambda(1330515142, true, new le1(uriHandler, context, showDialog, options, (byte) 2), composer, 54), composer,
                    3072, 4);
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceGroup(1911598852);
                boolean dialogChanged = composer.changed(showDialog);
                Object onDismiss = composer.rememberedValue();
                if (dialogChanged || onDismiss == empty) {
                    onDismiss = new dv1(showDialog, (byte) 3);
                    composer.updateRememberedValue(onDismiss);
                }
                xv.o((Function0) onDismiss, composer, 6);
            } else {
                composer.startReplaceGroup(-869916226);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SupportSectionRestart(changed, options));
        }
    }

    /**
     * Runs only when the state's o flag is true and the transformed text is non-empty. The anchor
     * is the layout's cursor rect for the mapped selection start. x is the rect's left plus half
     * of 2 units converted by density.i0, and y is its bottom, packed as raw float bits with x in
     * the high half and y in the low half.
     */
    public static final void TextFieldCursorHandle(TextFieldSelectionManager manager, Composer composer, int changed) {
        CoreTextFieldKt.TextFieldCursorHandle(manager, composer, changed);
    }

    /** The Translation page's service section (SettingsPageContent's default body): TranslateServiceSection. */
    public static final void translateSettings(TranslateSetting provider, String serverUrl, TranslateMode mode,
            Function1 onProviderChange, Function1 onServerUrlChange, Function0 onOpenServer, Modifier modifier, Composer composer, int changed) {
        TranslateServiceSection(provider, serverUrl, mode, onProviderChange, onServerUrlChange, onOpenServer, modifier, composer, changed);
    }

    /**
     * The hint depends on whether provider is DEVICE. pp2.h then gets settings_translate_service
     * with tl4 content, which receives provider, both change callbacks, serverUrl, mode and
     * onOpenServer. provider and mode are compared by ordinal. Every callback and value is
     * null-checked on entry.
     */
    public static final void TranslateServiceSection(TranslateSetting provider, String serverUrl, TranslateMode mode,
            Function1 onProviderChange, Function1 onServerUrlChange, Function0 onOpenServer, Modifier modifier, Composer composer, int changed) {
        provider.getClass();
        serverUrl.getClass();
        mode.getClass();
        onProviderChange.getClass();
        onServerUrlChange.getClass();
        onOpenServer.getClass();
        composer.startRestartGroup(-1230269893);
        // 0x180000 marks modifier's group static, so only the first six groups, checked against
        // 0x92492 (599186), can trigger a run.
        int dirty = changed | (composer.changed(provider.ordinal()) ? 4 : 2) | (composer.changed(serverUrl) ? 32 : 16)
                | (composer.changed(mode.ordinal()) ? 256 : 128) | (composer.changedInstance(onProviderChange) ? 2048 : 1024)
                | (composer.changedInstance(onServerUrlChange) ? 16384 : 8192) | (composer.changedInstance(onOpenServer) ? 131072 : 65536)
                | 0x180000;
        Modifier actualModifier;
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier materialized = materializeInGroup(composer, companion);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hashKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            String hint = StringResources_androidKt.stringResource(provider == TranslateSetting.DEVICE ? R.string.settings_translate_hint_device
                    : R.string.settings_translate_hint, composer, 0);
            TextStyle hintStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
            long mutedColor = ThemeReads.onSurfaceVariant(composer);
            TextViews.text(hint, TestTagKt.testTag(pp2.E(companion, 16.0F, 0.0F, 2), "translate-privacy-hint"), mutedColor, null, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 131064);
            pp2.h(StringResources_androidKt.stringResource(R.string.settings_translate_service, composer, 0), null, false,
                    ComposableLambdaKt.rememberComposableLambda(-1217459793, true, new tl4(provider, onProviderChange, serverUrl, onServerUrlChange, mode,
                    onOpenServer), composer, 54), composer, 3072, 6);
            composer.endNode();
            actualModifier = companion;
        } else {
            composer.skipToGroupEnd();
            actualModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TranslateServiceSectionRestart(provider, serverUrl, mode, onProviderChange, onServerUrlChange, onOpenServer,
                    actualModifier, changed));
        }
    }
}
