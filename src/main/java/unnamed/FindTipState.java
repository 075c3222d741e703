package unnamed;

import rust.nostr.sdk.Event;
import rust.nostr.sdk.Filter;

/**
 * Saves the event, filter, key, result and resume label of a suspended
 * TipFetcher.findTipRecipients call.
 */
public final class FindTipState extends ContinuationImpl {
    public Event event;
    public Filter filter;
    public String key;
    public Object result;
    public int label;
    public final TipFetcher this$0;

    public FindTipState(TipFetcher tipFetcher, ContinuationImpl completion) {
        super(completion);
        this.this$0 = tipFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters findTipRecipients with null as its argument
        // and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findTipRecipients(null, this);
    }
}
