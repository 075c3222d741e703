/*
 * The callback a media resolve is given, built from its options (kind 3, CoroutineTask2 kind 29).
 * Nothing selects that kind; its body is not in the first commit, so calling it throws.
 */
package unnamed;

public final class ResolveCallback implements kotlin.jvm.functions.Function1 {
    public final ResolveOptions options;
    public final byte kind;

    public ResolveCallback(ResolveOptions options, byte kind) {
        this.options = options;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        throw new UnsupportedOperationException("ResolveCallback: its body is not in the first commit");
    }
}
