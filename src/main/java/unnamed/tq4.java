/*
 * Statics R8 merged under tq4 in the decompiled files: a copy-loop step, the long state a remember
 * block creates, a node's composite-key write, a replace group opened with a spacer, and media3's
 * warning log line.
 */
package unnamed;

import android.util.Log;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class tq4 {

    private tq4() {
    }

    /** One step of a copy loop: adds source[index] to target and returns next + step. */
    public static int d(List source, int index, List target, int next, int step) {
        target.add(source.get(index));
        return next + step;
    }

    /** mutableLongStateOf(value). */
    public static MutableLongState h(long value) {
        return SnapshotLongStateKt.mutableLongStateOf(value);
    }

    /**
     * Stores [key] in the composer's slot and applies [setter] with [hash] to the node (the caller has
     * seen the node is new or the stored key differs).
     */
    public static void q(int hash, Composer composer, Object key, Function2 setter) {
        composer.updateRememberedValue(key);
        composer.apply(Integer.valueOf(hash), setter);
    }

    /** Opens replace group [key] and puts a spacer of [height] dp on [modifier] in it; the caller ends the group. */
    public static void w(Composer composer, int key, Modifier modifier, float height, Composer target) {
        composer.startReplaceGroup(key);
        SpacerKt.Spacer(SizeModifier.height(modifier, height), target, 0);
    }

    /** media3's Log.w(tag, message + value). */
    public static void s(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
