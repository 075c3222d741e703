/*
 * Declares the ShippingMethod operations: reading the shipping cost, and setting a name or a
 * region list, each returning a ShippingMethod.
 */
package rust.nostr.sdk;

import java.util.List;

public interface ShippingMethodInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    public ShippingCost getShippingCost();


    public ShippingMethod name(final String name);


    public ShippingMethod regions(final List<String> regions);

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion () {}

    }
}
