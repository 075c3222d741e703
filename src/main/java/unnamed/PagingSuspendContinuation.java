/*
 * Holds the saved lists and resume label for BookmarkRepository.buildItems across a suspension.
 * invokeSuspend records the resume value, then calls buildItems again with null arguments and
 * passes itself as the continuation.
 */
package unnamed;

import java.util.List;

public final class PagingSuspendContinuation extends du0 {
    public List items;
    public List keys;
    public final BookmarkRepository owner;
    public Object result;
    public int label;

    public PagingSuspendContinuation(BookmarkRepository repository, du0 completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.buildItems(null, null, this);
    }
}
