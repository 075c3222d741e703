/*
 * A code block of an article as displayed, without its trailing newlines.
 */
package unnamed;

/**
 * Holds one article code block's text as a value, where equality and hashing follow the code
 * string alone, with null counted too.
 */
public final class CodeBlock implements ArticleBlock {
    public final String code;

    public CodeBlock(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CodeBlock)) return false;
        CodeBlock o = (CodeBlock) other;
        return java.util.Objects.equals(this.code, o.code);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the single field gives 31 plus the code's hash, or 31 when the code is
        // null, so blocks with equal code hash alike.
        return java.util.Objects.hash(code);
    }

    @Override
    public String toString() {
        return "CodeBlock(code=" + code + ")";
    }
}
