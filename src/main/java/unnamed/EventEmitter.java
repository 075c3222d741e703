/*
 * Clipboard-copy callback: when invoked, it puts one string of a TextPair onto the given
 * ClipboardManager as an AnnotatedString with an empty span list. classId picks the string: 0
 * copies the second one, and any other value copies the first.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.platform.ClipboardManager;

public final class EventEmitter implements Function0 {
    // Selects which of the merged callback bodies runs.
    public final byte classId;
    public final ClipboardManager target;
    public final TextSource source;

    public EventEmitter(ClipboardManager target, TextSource source, byte classId) {
        this.classId = classId;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte id = this.classId;
        Unit unit = Unit.INSTANCE;
        TextSource source = this.source;
        ClipboardManager target = this.target;
        switch (id) {
            case 0:
                ((ClipboardManager) target).setText(new AnnotatedString(((TextPair) source).second, kotlin.collections.CollectionsKt.emptyList()));
                return unit;
            default:
                ((ClipboardManager) target).setText(new AnnotatedString(((TextPair) source).first, kotlin.collections.CollectionsKt.emptyList()));
                return unit;
        }
    }
}
