/*
 * A divider of an article as displayed; there is one.
 */
package unnamed;

public final class DividerBlock implements ArticleBlock {
    public static final DividerBlock INSTANCE = new DividerBlock();

    private DividerBlock() {
    }

    @Override
    public String toString() {
        return "DividerBlock";
    }
}
