package unnamed;

/**
 * Every measurement forwards to the provider obtained from lazyDelegate on each call. This class
 * caches no result of its own.
 */
public final class LazyPaddingValues implements IntrinsicSizeProvider {
    public final Lazy lazyDelegate;

    public LazyPaddingValues(IntrinsicSizeProvider delegate) {
        // The delegate is wrapped here and reached only through getDelegate().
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
}
