/*
 * Wraps an rr1 and pairs it with a k47 layout. Most calls pass straight to the delegate, while a,
 * c and h answer from the layout. c and h use the delegate's index results to pick an entry from
 * the layout's d array, so the delegate and the layout must agree on indexing. Equality and
 * hashing cover both parts.
 */
package unnamed;

final public class TextLayoutWrapper implements rr1 {
    public final rr1 delegate;
    public final k47 layout;

    public TextLayoutWrapper(rr1 delegate, k47 layout) {
        this.delegate = delegate;
        this.layout = layout;
    }

    @Override
    public final k47 a() { return (this.layout); }

    @Override
    public final void b(boolean enabled) { this.delegate.b(enabled); }

    /**
     * Maps pos through delegate.e and then indexes layout.d. A mapped index outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final u52 c(int pos) { return (this.layout.d[this.delegate.e(pos)]); }

    @Override
    public final void d() { this.delegate.d(); }

    @Override
    public final int e(int scale) { return (this.delegate.e(scale)); }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal only when their delegates are equal and their layouts are equal.
        if (this.isSameDelegate(obj) && obj instanceof TextLayoutWrapper) {
            return this.layout.equals(((TextLayoutWrapper)obj).layout);
        }
        return false;
    }

    @Override
    public final void f() { this.delegate.f(); }

    @Override
    public final int g() { return (this.delegate.g()); }

    /**
     * Uses delegate.g as the index into layout.d, in the same way that c uses e.
     */
    @Override
    public final u52 h() { return this.layout.d[this.delegate.g()]; }

    @Override
    public final int hashCode() { return ((this.delegate.hashCode() * 31) + this.layout.hashCode()); }

    @Override
    public final void i(float scale) { this.delegate.i(scale); }

    @Override
    public final void j() { this.delegate.j(); }

    @Override
    public final void k() { this.delegate.k(); }

    @Override
    public final int l(int position) { return (this.delegate.l(position)); }

    @Override
    public final int length() { return (this.delegate.length()); }

    /**
     * Returns true for the same instance and false for anything that is not a wrapper; otherwise
     * it compares the delegates with equals.
     */
    public final boolean isSameDelegate(Object other){
        if(other == this) { return true; }
        if(!(other instanceof TextLayoutWrapper)) { return false; }
        TextLayoutWrapper twOther = (TextLayoutWrapper)other;
        return this.delegate.equals(twOther.delegate);
    }
}
