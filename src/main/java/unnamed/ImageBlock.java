/*
 * An image of an article as displayed: its https url and alt text.
 */
package unnamed;

public final class ImageBlock implements ArticleBlock {
    public final String url;
    public final String alt;

    public ImageBlock(String url, String alt) {
        this.url = url;
        this.alt = alt;
    }

    /**
     * Equal when url and alt match, with Objects.equals letting a null field equal a null one; any
     * other type, other ArticleBlocks included, is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageBlock)) return false;
        ImageBlock o = (ImageBlock) other;
        return java.util.Objects.equals(this.url, o.url) && java.util.Objects.equals(this.alt, o.alt);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal blocks hash alike.
        return java.util.Objects.hash(url, alt);
    }

    @Override
    public String toString() {
        return "ImageBlock(url=" + url + ", alt=" + alt + ")";
    }
}
