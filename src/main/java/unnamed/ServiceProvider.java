/*
 * Supplies a service from the holder each time invoke is called: kind 0 yields a RelayService and
 * any other kind an AccountService.
 */
package unnamed;

public final class ServiceProvider implements Clock2 {
    public final byte kind;
    public final ServiceHolder holder;

    public ServiceProvider(ServiceHolder serviceHolder, byte b) {
        this.kind = b;
        this.holder = serviceHolder;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        ServiceHolder serviceHolder = this.holder;
        switch (b) {
            case (byte) 0:
                // The holder is asked again on every call and the result is not kept here. The
                // value goes through Checks.checkNotNull before the cast, so a holder returning
                // another type fails with ClassCastException.
                return (RelayService) Checks.checkNotNull(serviceHolder.get());
            default:
                return (AccountService) Checks.checkNotNull(serviceHolder.get());
        }
    }
}
