/*
 * Supplies a token found through Lookup in the source's scope. Kind 0 casts the result to
 * SyncToken and any other kind to AsyncToken, so a non-null result of the other type fails with
 * ClassCastException.
 */
package unnamed;

public final class SourceValueFactory implements ValueProvider2 {
    public final byte kind;
    public final SyncScope source;

    @Override // unnamed.ValueProvider2
    public final Object getValue2() {
        switch (this.kind) {
            case 0:
                return (SyncToken) Lookup.find(this.source.getScope());
            default:
                return (AsyncToken) Lookup.find(this.source.getScope());
        }
    }

    public SourceValueFactory(SyncScope syncScope, byte b) {
        this.kind = b;
        this.source = syncScope;
    }
}
