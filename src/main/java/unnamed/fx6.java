/*
 * Where a note row's thread line runs: the layout coordinates of the row (or card) and of its
 * avatar, as their onGloballyPositioned callbacks (lk0) last reported them. The row's draw block
 * (ki, mk0) reads them to draw the line through the avatar's column.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class fx6 {
    public LayoutCoordinates row;
    public LayoutCoordinates avatar;
}
