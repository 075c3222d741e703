/*
 * Returns one of the owner's providers chosen by the kind byte: 0 gives layout, 1 viewport, 2
 * measurer, and any other value layout again. The owner's provider is read anew on every
 * get call.
 */
package unnamed;

public final class ProviderSupplier implements Clock2 {
  public final byte kind;
  public final ProviderHolder owner;

  public ProviderSupplier(ProviderHolder owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object get() {
    byte kind = this.kind;
    ProviderHolder owner = this.owner;
    switch (kind) {
      case 0: return owner.getProvider().layout;
      case 1: return owner.getProvider().viewport;
      case 2: return owner.getProvider().measurer;
      default: return owner.getProvider().layout;
    }
  }
}
