/*
 * Holds an IntrinsicSizeProvider behind a lazy holder and forwards every sizing query to it. The
 * provider is resolved on the first query and reused after that. The four short methods forward
 * directly, and the named overloads route through them.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class LazyPaddingValues implements IntrinsicSizeProvider {
    public final Lazy lazyDelegate;

    public LazyPaddingValues(IntrinsicSizeProvider delegate) {
        this.lazyDelegate = Assertions.lazy(delegate);
    }

    @Override
    public final int c(Density2 density) {
        return this.getDelegate().c(density);
    }

    @Override
    public final int a(Density2 density) {
        return this.getDelegate().a(density);
    }

    @Override
    public final int b(Density2 density, LayoutDirection layoutDirection) {
        return this.getDelegate().b(density, layoutDirection);
    }

    @Override
    public final int d(Density2 density, LayoutDirection layoutDirection) {
        return this.getDelegate().d(density, layoutDirection);
    }

    private final IntrinsicSizeProvider getDelegate() {
        Lazy lazy = this.lazyDelegate;
        return (IntrinsicSizeProvider) lazy.getValue();
    }

    // The other names of the same four sides (see IntrinsicSizeProvider).
    @Override
    public final int minIntrinsicHeight(Density2 density) {
        // minIntrinsicHeight and minIntrinsicWidth that take only a density both answer through a,
        // so they always return the same value.
        return a(density);
    }

    @Override
    public final int minIntrinsicWidth(Density2 density) {
        return a(density);
    }

    @Override
    public final int maxIntrinsicWidth(Density2 density) {
        return c(density);
    }

    @Override
    public final int minIntrinsicHeight(Density2 density, LayoutDirection layoutDirection) {
        // The two-argument minIntrinsicHeight and maxIntrinsicWidth both go through b, while
        // maxIntrinsicHeight uses d.
        return b(density, layoutDirection);
    }

    @Override
    public final int maxIntrinsicWidth(Density2 density, LayoutDirection layoutDirection) {
        return b(density, layoutDirection);
    }

    @Override
    public final int maxIntrinsicHeight(Density2 density, LayoutDirection layoutDirection) {
        return d(density, layoutDirection);
    }
}
