/*
 * Holds the suspended state of NostrRepository.loadFeedByType. invokeSuspend stores the resumed
 * result, sets the sign bit of state while keeping its other bits, and calls loadFeedByType again
 * with null, null, 0 and this object.
 */
package unnamed;

public final class CacheLoadContinuation2 extends du0 {
    public String entry;
    public FeedFilterType identifier;
    public byte label;
    public Object result;
    public int state;
    public final NostrRepository repository;

    public CacheLoadContinuation2(NostrRepository nostrRepository, du0 continuation) {
        super(continuation);
        this.repository = nostrRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.loadFeedByType(null, null, 0, this);
    }
}
