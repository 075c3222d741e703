/*
 * Compose's Alignment constants as the decompiled layouts read them (R8 merged the reads of
 * Alignment.Companion's getters into static fields of one holder). Which constant each field is was
 * read from the layout it positions: box content alignments, the horizontal alignment of columns
 * and the vertical alignment of rows.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class DefaultsHolder {
    /** Column children at the start (settings screens). */
    public static final Alignment.Horizontal Start = Alignment.Companion.getStart();
    /** Box content centred (settings screens). */
    public static final Alignment Center = Alignment.Companion.getCenter();
    /** Box content centred (profile header). */
    public static final Alignment center = Alignment.Companion.getCenter();
    /** Box content at the top start (profile lists). */
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    /** Row children at the top (profile header row). */
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    /** Box content at the top start, the default a box with propagated constraints uses. */
    public static final Alignment alignment = Alignment.Companion.getTopStart();
    /** Row children centred vertically (poll option rows). */
    public static final Alignment.Vertical VERTICAL_BIAS = Alignment.Companion.getCenterVertically();
    /** Row children centred vertically (poll footer). */
    public static final Alignment.Vertical CENTER_BIAS = Alignment.Companion.getCenterVertically();
    /** Column children at the start (poll body). */
    public static final Alignment.Horizontal SHAPE_KEY = Alignment.Companion.getStart();
    /** Box content centred (poll option tile). */
    public static final Alignment BOX_ALIGNMENT = Alignment.Companion.getCenter();
    /** Box content at the bottom start (link preview overlay). */
    public static final Alignment BottomStart = Alignment.Companion.getBottomStart();
    /** A note's single media cropped to its box: the image's top centre stays in view (NoteMediaContent). */
    public static final Alignment r = Alignment.Companion.getTopCenter();
    /** A note's single media otherwise centred in its box (NoteMediaContent). */
    public static final Alignment u = Alignment.Companion.getCenter();

    private DefaultsHolder() {
    }
}
