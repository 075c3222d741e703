/*
 * Builds OffloadAttributes from three flags, refusing when either secondary flag is true while
 * isFormatSupported is false.
 */
package unnamed;

public final class OffloadAttributesBuilder {
    public boolean isFormatSupported;
    public boolean secondarySupported;
    public boolean otherSecondarySupported;

    public OffloadAttributes build() {
        if (!this.isFormatSupported && (this.secondarySupported || this.otherSecondarySupported)) {
            CoroutineErrors.illegalState("Secondary offload attribute fields are true but primary isFormatSupported is false");
            // Null is returned only if illegalState returns normally.
            return null;
        }
        return new OffloadAttributes(this);
    }
}
