/* Builds the spans a Timeline shows from an offset, between optional bounds. */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import java.util.ArrayList;
import java.util.List;

public final class ActionHelper {
    private ActionHelper() {
    }

    /** The timeline's spans from offset on, from the first span at or after from, up to before until. */
    public static List buildItems(Timeline timeline, Integer from, int offset, Integer until) {
        List spans = timeline.spans;
        ArrayList items = new ArrayList();
        for (int i = Math.max(0, offset); i < spans.size(); i++) {
            Span span = (Span) spans.get(i);
            if (from != null && span.start != null && span.start < from) {
                continue;
            }
            if (until != null && span.start != null && span.start >= until) {
                break;
            }
            items.add(span);
        }
        return items;
    }

    /** The close icon (material's Close), as the link-preview card's dismiss button draws it. */
    public static androidx.compose.ui.graphics.vector.ImageVector closeIcon() {
        return androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /**
     * The screen RouteContentRenderer draws in its kind 12, written from that call: no creator in
     * the tree builds that kind and the tree holds no body for the screen.
     */
    public static void actionScreen(Function0 onBack, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("ActionHelper.actionScreen, kind", 12);
    }
}
