/*
 * Placement callback that places up to three Placeables in a PlacementScope. The first is always
 * placed, with 0 and firstOffset as its two coordinates; the second and third use their own two
 * stored ints and are placed only when non-null.
 */
package unnamed;

public final class RegionCopier implements Function1 {
    public final Placeable firstRegion;
    public final int firstOffset;
    public final Placeable secondRegion;
    public final int secondOffset;
    public final int secondLength;
    public final Placeable thirdRegion;
    public final int thirdOffset;
    public final int thirdLength;

    public RegionCopier(Placeable placeable, int i, Placeable placeable2, int i2, int i3, Placeable placeable3, int i4, int i5) {
        this.firstRegion = placeable;
        this.firstOffset = i;
        this.secondRegion = placeable2;
        this.secondOffset = i2;
        this.secondLength = i3;
        this.thirdRegion = placeable3;
        this.thirdOffset = i4;
        this.thirdLength = i5;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope placementScope = (PlacementScope) obj;
        PlacementScope.placeAt(placementScope, this.firstRegion, 0, this.firstOffset);
        Placeable placeable = this.secondRegion;
        // A null second or third region is skipped, so callers can build this with only the first
        // region.
        if (placeable != null) {
            PlacementScope.placeAt(placementScope, placeable, this.secondOffset, this.secondLength);
        }
        Placeable placeable2 = this.thirdRegion;
        if (placeable2 != null) {
            PlacementScope.placeAt(placementScope, placeable2, this.thirdOffset, this.thirdLength);
        }
        return Unit.INSTANCE;
    }
}
