/*
 * A value given in two forms, with the flag that says which one counts (StateSetterLambda kind 5
 * stores the alternate form when useAlternate is set, the primary one otherwise).
 */
package unnamed;

public final class DualValue {

    public final Object primary;
    public final Object alternate;
    public final boolean useAlternate;

    public DualValue(Object primary, Object alternate, boolean useAlternate) {
        this.primary = primary;
        this.alternate = alternate;
        this.useAlternate = useAlternate;
    }

    @Override
    public String toString() {
        return "DualValue(primary=" + primary + ", alternate=" + alternate + ", useAlternate=" + useAlternate + ")";
    }
}
