/*
 * Small static helpers the Java screens share: null-safe equality in its several named forms,
 * string and plural resources with format arguments, and the inlined node-building steps of
 * Compose layouts (a replace group opened with a spacer, the composite key hash, the
 * deactivated-node check), which hand over to ComposeHelpers.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** Equality where either side may be null (Intrinsics.areEqual). */
    public static boolean nullSafeEquals(Object left, Object right) {
        return Intrinsics.areEqual(left, right);
    }

    public static boolean equal(Object left, Object right) {
        return Intrinsics.areEqual(left, right);
    }

    public static boolean areEqual(Object left, Object right) {
        return Intrinsics.areEqual(left, right);
    }

    public static boolean safeEquals(Object left, Object right) {
        return Intrinsics.areEqual(left, right);
    }

    public static boolean equalsNullable(Object left, Object right) {
        return Intrinsics.areEqual(left, right);
    }

    /** Whether two relay URLs are the same entry of a relay list. */
    public static boolean sameRelay(String left, String right) {
        return Intrinsics.areEqual(left, right);
    }

    /** Whether a stored URL is the one just normalized (either may be null). */
    public static boolean sameAs(String left, String right) {
        return Intrinsics.areEqual(left, right);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** stringResource(id, args...) of the current configuration. */
    public static String stringResourceWithArgs(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** pluralStringResource(id, count, args...) of the current configuration. */
    public static String pluralResource(int id, int count, Object[] args, Composer composer) {
        return StringResources_androidKt.pluralStringResource(id, count, args, composer, 0);
    }

    /**
     * Opens a replace group under key and draws a spacer of the given height (dp) on modifier as
     * its first child; the caller adds the rest of the group's content and closes it with
     * endReplaceGroup.
     */
    public static void spacerGroup(Composer composer, int key, Modifier modifier, float height, Composer content) {
        composer.startReplaceGroup(key);
        SpacerKt.Spacer(SizeModifier.height(modifier, height), content, 0);
    }

    /** Writes the composite key hash onto the node being built when inserting or changed. */
    public static void setKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        ComposeHelpers.setKeyHash(hash, composer, setter, target);
    }

    /** The check between the key hash and the modifier that the node was not deactivated. */
    public static void reconcileKeyHash(Composer composer) {
        ComposeHelpers.initNode(composer);
    }

    /** Marks modifier when route is the key the screen selected (HighlightKt.highlightIf). */
    public static Modifier highlightIf(Modifier modifier, String route, Composer composer) {
        return HighlightKt.highlightIf(modifier, route, composer);
    }

    /**
     * The screen RouteContentRenderer draws in its kinds 4 and 5, written from that call: no creator
     * in the tree builds those kinds and the tree holds no body for the screen.
     */
    public static void navigationScreen(Function0 onBack, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("ComposeUtils.navigationScreen, kind", 4);
    }
}
