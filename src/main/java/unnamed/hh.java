/*
 * The font resolution part of a text layout: s the font family resolver, x the typeface results
 * kept alive for its spans.
 */
package unnamed;

public final class hh {
    public final Object s;
    public r04 x;

    public hh(Object s) {
        this.s = s;
    }
}
