/*
 * Answers Q by calling c on the wrapped vc provider each time.
 */
package unnamed;

public final class ProviderDelegate extends Assertions {

    public final vc provider;

    public ProviderDelegate(vc provider) {
        this.provider = provider;
    }

    @Override
    public final xn4 Q() {
        return this.provider.c();
    }
}
