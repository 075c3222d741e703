/*
 * Describes a future by reading the completer held in the wrapped future's completerRef, reporting
 * that completer's tag, or a notice when get returns null.
 */
package unnamed;

public final class CompleterDescription extends BaseFuture {
    public final CompleterBackedFuture completer;

    public CompleterDescription(CompleterBackedFuture completer) {
        this.completer = completer;
    }

    @Override
    public final String describeTag() {
        FutureCompleter futureCompleter = (FutureCompleter) this.completer.completerRef.get();
        if (futureCompleter == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + futureCompleter.tag + "]";
    }
}
