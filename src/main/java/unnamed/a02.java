/*
 * Statics R8 merged under a02 in the decompiled files. x and w are Kotlin's coerceIn for int and
 * float (a value clamped into [min, max]). W is the warning sign on covered sensitive media; e0 is
 * Compose's produceState keyed on one value with a null start; d is material3's outlined text field
 * as R8 left its call, i a reply's context line. The composable other files call on it as g is not
 * here yet.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class a02 {
    private a02() {
    }

    /**
     * withTimeoutOrNull(timeMillis, block): the block's result, or null when it has not finished
     * within timeMillis (StateMachineContinuation2 body 1's endpoint check, RelayCoroutine2's
     * service request). block is a suspend lambda over a CoroutineScope, as R8 passes it.
     */
    @SuppressWarnings("unchecked")
    public static Object q0(long timeMillis, Object block, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(timeMillis, (Function2) block, continuation);
    }

    public static int x(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float w(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** The icon on a covered sensitive media item: the app's warning sign. */
    public static ImageVector W() {
        return AppIcons.warningIcon();
    }

    /**
     * produceState(null, key, producer): a state that starts null and that producer fills while
     * the caller is in the composition, restarted when key changes.
     */
    public static State e0(Object key, Function2 producer, Composer composer, int changed) {
        return SnapshotStateKt.produceState(null, key, producer, composer, changed);
    }

    /**
     * material3's OutlinedTextField (the custom translation server field) as R8 left its call:
     * without readOnly, suffix and interactionSource (false, none and a fresh source at the one
     * call; mask marks all three as defaults) and without the third changed word, which covered
     * only the dropped and trailing arguments (0: not known). mask is OutlinedTextField's own
     * default mask.
     */
    public static void d(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
            Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix,
            Function2 supportingText, boolean isError, VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, Shape shape, TextFieldColors colors, Composer composer, int changed, int changed1, int mask) {
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, enabled, false, textStyle, label, placeholder,
                leadingIcon, trailingIcon, prefix, null, supportingText, isError, visualTransformation, keyboardOptions,
                keyboardActions, singleLine, maxLines, minLines, null, shape, colors, composer, changed, changed1, 0, mask);
    }

    /**
     * A reply's context line (CollectionsBuilderKt.NoteRow): the "Reply" label, then each key the
     * note mentions as "@" and the name profiles holds for it (a Profile's label or a name;
     * otherwise the abbreviated key), each opening that profile through onOpenProfile. A note
     * that answers nothing, or mentions no one, draws nothing.
     */
    public static void i(Note note, Map profiles, Function1 onOpenProfile, Modifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(-1120436313);
        List<String> keys = note.replyToId == null && note.rootId == null
                ? CollectionsKt.emptyList() : CollectionsKt.distinct(note.mentions);
        if (!keys.isEmpty()) {
            Modifier rowModifier = TestTagKt.testTag(modifier != null ? modifier : Modifier.Companion,
                    "note-reply-context-".concat(StringsKt.take(note.id, 8)));
            Function3 content = (scope, rowComposer, rowChanged) -> {
                Composer c = (Composer) rowComposer;
                TextStyle style = ((Typography) c.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                TextViews.text(StringResources_androidKt.stringResource(R.string.note_reply, c, 0), null,
                        ThemeReads.onSurfaceVariant(c), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, c, 0, 0,
                        0x1fffa);
                for (String key : keys) {
                    Object known = profiles != null ? profiles.get(key) : null;
                    String name = known instanceof Profile ? ((Profile) known).getLabel()
                            : known instanceof String ? (String) known : Profile.Companion.abbreviate(key);
                    Modifier nameModifier = Coroutines.clickable(Modifier.Companion, true, null, null, () -> {
                        onOpenProfile.invoke(key);
                        return Unit.INSTANCE;
                    }, 6);
                    TextViews.text(" @".concat(name), nameModifier, ThemeReads.primary(c), 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, style, c, 0, 0, 0x1fff8);
                }
                return Unit.INSTANCE;
            };
            RowKt.Row(rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), content,
                    composer, 0, 0);
        }
        composer.endReplaceGroup();
    }
}
