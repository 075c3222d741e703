/*
 * Holds every argument of one renderReactionRow call and replays that call when Compose invokes it
 * with a Composer, so a restartable scope can redraw the row with the same inputs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ContentRenderer3 implements Function2 {
    public final ImageVector theme;
    public final String title;
    public final boolean enabled;
    public final long timestamp;
    public final Function0 onClick;
    public final String subtitle;
    public final String caption;
    public final boolean highlighted;
    public final Long count;
    public final Function0 onLongClick;
    public final String label;
    public final String detail;
    public final short changed;
    public final short defaults;
    /**
     * Keeps the full int of the changed argument, while the short field above keeps only its low
     * 16 bits; invoke uses this copy.
     */
    private final int changedFlags;

    public ContentRenderer3(ImageVector themeConfig, String str, boolean z, long j, Function0 valueProvider2, String str2, String str3, boolean z2, Long l2, Function0 valueProvider22, String str4, String str5, int i, int i2) {
        super();
        this.theme = themeConfig;
        this.title = str;
        this.enabled = z;
        this.timestamp = j;
        this.onClick = valueProvider2;
        this.subtitle = str2;
        this.caption = str3;
        this.highlighted = z2;
        this.count = l2;
        this.onLongClick = valueProvider22;
        this.label = str4;
        this.detail = str5;
        this.changed = (short) i;
        this.changedFlags = i;
        this.defaults = (short) i2;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Sets the lowest bit, which the Compose runtime reads as a forced recomposition, and then
        // normalises the flags through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ((Integer) obj2).intValue();
        Function0 valueProvider2 = this.onLongClick;
        Function0 valueProvider22 = this.onClick;
        // onClick and onLongClick are read into locals in swapped order but are passed in the
        // constructor's order, fifth and tenth.
        NoteSheetsKt.renderReactionRow(this.theme, this.title, this.enabled, this.timestamp, valueProvider22, this.subtitle, this.caption, this.highlighted, this.count, valueProvider2, this.label, this.detail, (Composer) obj, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
