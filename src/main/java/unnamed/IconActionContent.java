/*
 * Composable lambda that draws one of three small pieces, chosen by kind. Kind 0 draws a pin or
 * unpin icon, kind 1 draws a repost or undo-repost label, and any other kind draws a tip icon. The
 * pinned flag picks the icon, the string or the tint in each branch. Each branch first asks the
 * Composer whether to run and skips its group if not. The two push-pin vectors are built on first
 * use and cached in static fields. The tip icon comes from a lazy value.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.ThemeReads;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ContentColorKt;

public final class IconActionContent implements Function2 {
    public final byte kind;
    /**
     * One flag with a meaning per branch: filled icon, unpin label and primary tint in branch 0;
     * undo-repost text in branch 1; primary instead of secondary tint in the tip branch.
     */
    public final boolean pinned;

    public IconActionContent(byte kind, boolean pinned) {
        this.kind = kind;
        this.pinned = pinned;
    }

    // kind 0: pin/unpin icon, 1: repost label, otherwise: tip icon
    @Override
    public final Object invoke(Object composer, Object changed) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Always false, so the kind 1 condition matches the plain comparison the other branches
        // use.
        boolean z = false;
        boolean pinned = this.pinned;
        switch (kind) {
            case 0: {
                Composer c = (Composer) composer;
                int changedValue = (Integer) changed;
                // Runs the body unless the low two bits of changed are exactly 2 and the composer
                // allows a skip. For example, changed=2 passes false with flag 0, while changed=3
                // passes true with flag 1.
                if (!c.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    // Skipping keeps the output already recorded for this group instead of
                    // emitting nothing.
                    c.skipToGroupEnd();
                    // Leaves the switch; every path ends at the shared return of Unit.
                    break;
                } else {
                    ImageVector icon;
                    if (pinned) {
                        icon = ErrorMapper.pinnedIcon;
                        // Built only on the first call that needs it; later calls reuse the cached
                        // vector.
                        if (icon == null) {
                            // The icon is 24 by 24 in both size and viewport, so the path
                            // coordinates below are in a 24-unit grid.
                            ImageVector.Builder builder = new ImageVector.Builder("Filled.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            SolidColor fill = new SolidColor(Provider2.defaultColor);
                            PathBuilder path = new PathBuilder((byte) 1);
                            path.moveTo(16.0F, 9.0F);
                            path.verticalLineTo(4.0F);
                            path.lineToRelative(1.0F, 0.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            path.verticalLineToRelative(0.0F);
                            path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            path.horizontalLineTo(7.0F);
                            path.curveTo(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
                            path.verticalLineToRelative(0.0F);
                            path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            path.lineToRelative(1.0F, 0.0F);
                            path.verticalLineToRelative(5.0F);
                            path.curveToRelative(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
                            path.horizontalLineToRelative(0.0F);
                            path.verticalLineToRelative(2.0F);
                            path.horizontalLineToRelative(5.97F);
                            path.verticalLineToRelative(7.0F);
                            path.lineToRelative(1.0F, 1.0F);
                            path.lineToRelative(1.0F, -1.0F);
                            path.verticalLineToRelative(-7.0F);
                            path.horizontalLineTo(19.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.horizontalLineToRelative(0.0F);
                            path.curveTo(17.34F, 12.0F, 16.0F, 10.66F, 16.0F, 9.0F);
                            path.close();
                            ImageVector.Builder.addPath(builder, path.nodes, 1, fill, null, 1.0F, 0, 2, 1.0F);
                            icon = builder.build();
                            // Storing the built vector here is what lets later calls skip the
                            // construction above.
                            ErrorMapper.pinnedIcon = icon;
                        }
                    } else {
                        // The outlined variant has its own cache, separate from the filled one.
                        icon = Renderer2.outlinedPushPin;
                        if (icon == null) {
                            ImageVector.Builder builder = new ImageVector.Builder("Outlined.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int outlinedTint = IntConstants.defaultValue;
                            SolidColor fill = new SolidColor(Provider2.defaultColor);
                            PathBuilder path = new PathBuilder((byte) 1);
                            path.moveTo(14.0F, 4.0F);
                            path.verticalLineToRelative(5.0F);
                            path.curveToRelative(0.0F, 1.12F, 0.37F, 2.16F, 1.0F, 3.0F);
                            path.horizontalLineTo(9.0F);
                            path.curveToRelative(0.65F, -0.86F, 1.0F, -1.9F, 1.0F, -3.0F);
                            path.verticalLineTo(4.0F);
                            path.horizontalLineTo(14.0F);
                            // A second subpath starts here, and both subpaths are added together
                            // by the single addPath call below.
                            path.moveTo(17.0F, 2.0F);
                            path.horizontalLineTo(7.0F);
                            path.curveTo(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
                            path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            path.curveToRelative(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                            path.lineToRelative(1.0F, 0.0F);
                            path.verticalLineToRelative(5.0F);
                            path.curveToRelative(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
                            path.verticalLineToRelative(2.0F);
                            path.horizontalLineToRelative(5.97F);
                            path.verticalLineToRelative(7.0F);
                            path.lineToRelative(1.0F, 1.0F);
                            path.lineToRelative(1.0F, -1.0F);
                            path.verticalLineToRelative(-7.0F);
                            path.horizontalLineTo(19.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.curveToRelative(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                            path.curveToRelative(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                            path.verticalLineTo(4.0F);
                            path.lineToRelative(1.0F, 0.0F);
                            path.curveToRelative(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            path.curveTo(18.0F, 2.45F, 17.55F, 2.0F, 17.0F, 2.0F);
                            path.lineTo(17.0F, 2.0F);
                            path.close();
                            ImageVector.Builder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                            icon = builder.build();
                            Renderer2.outlinedPushPin = icon;
                        }
                    }
                    // Pinned shows the unpin string and unpinned shows the pin string; the string
                    // goes to ThemeReads.icon as its second argument.
                    String s = StringResources_androidKt.stringResource(pinned ? R.string.list_unpin : R.string.list_pin, c, 0);
                    long tint;
                    if (pinned) {
                        // Each tint branch opens a group with its own key so that Compose tracks
                        // them apart. The one endReplaceGroup after the if closes whichever group
                        // was opened, so the start and end must stay paired.
                        c.startReplaceableGroup(-357055190);
                        // Pinned tint is the color scheme's primary; unpinned uses the local
                        // content color instead.
                        tint = ((ColorScheme) c.consume(ColorSchemeKt.getLocalColorScheme())).primary;
                    } else {
                        c.startReplaceableGroup(-357054198);
                        tint = ((Provider2) c.consume(ContentColorKt.getLocalContentColor())).value;
                    }
                    c.endReplaceGroup();
                    ThemeReads.icon(icon, s, null, tint, c, 0, 4);
                    break;
                }
            }
            case 1: {
                Composer c = (Composer) composer;
                int changedValue = (Integer) changed;
                // Same skip test as branch 0, written with the always-false z.
                if (!c.shouldExecute((changedValue & 3) != 2 ? true : z, changedValue & 1)) {
                    c.skipToGroupEnd();
                } else {
                    // Only the string is chosen; pinned selects the undo-repost text, otherwise
                    // the repost text.
                    TextViews.text(StringResources_androidKt.stringResource(pinned ? R.string.action_undo_repost : R.string.note_repost, c, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142);
                }
            } break;
            default: {
                Composer c = (Composer) composer;
                int changedValue = (Integer) changed;
                if (!c.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    c.skipToGroupEnd();
                    break;
                } else {
                    // getValue builds the tip vector on the first access and returns the same
                    // instance afterwards.
                    ImageVector value = (ImageVector) TipIcon.lazyIcon.getValue();
                    String s = StringResources_androidKt.stringResource(R.string.note_tip, c, 0);
                    long tint;
                    // Here the flag only picks the tint: primary when set, secondary otherwise.
                    if (pinned) {
                        c.startReplaceableGroup(-2004904140);
                        tint = ((ColorScheme) c.consume(ColorSchemeKt.getLocalColorScheme())).primary;
                    } else {
                        c.startReplaceableGroup(-2004902883);
                        tint = ((ColorScheme) c.consume(ColorSchemeKt.getLocalColorScheme())).secondary;
                    }
                    c.endReplaceGroup();
                    ThemeReads.icon(value, s, null, tint, c, 0, 4);
                    break;
                }
            }
        }
        // Every kind, whether skipped or drawn, yields Unit.
        return unit;
    }
}
