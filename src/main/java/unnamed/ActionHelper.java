/* Builds the spans a Timeline shows from an offset, between optional bounds. */
package unnamed;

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
}
