/*
 * Pairs a value with the scope copied from its ScopeOwner at construction. Later changes to the
 * owner's scope are not seen, though the scope field itself can be reassigned.
 */
package unnamed;

public final class TrackedValue implements ValueEntry {

    public final Object value;
    public fx5 scope;

    public TrackedValue(Object obj,
                        ScopeOwner container) {
        this.value = obj;
        this.scope = container.scope;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final fx5 getScope() {
        return this.scope;
    }
}
