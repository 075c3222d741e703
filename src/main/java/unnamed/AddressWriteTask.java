/*
 * Moves a list address to a position in an AddressWriter's store (SuspendFunctionAdapter kind 8).
 * The store's body is not in the first commit, so running it throws.
 */
package unnamed;

public final class AddressWriteTask implements kotlin.jvm.functions.Function2 {
    public final AddressWriter writer;
    public final com.melneno.nostr.model.ListAddress address;
    public final int position;
    public final kotlin.coroutines.Continuation completion;

    public AddressWriteTask(AddressWriter writer, com.melneno.nostr.model.ListAddress address, int position, kotlin.coroutines.Continuation completion) {
        this.writer = writer;
        this.address = address;
        this.position = position;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("AddressWriteTask: its body is not in the first commit");
    }
}
