/*
 * Saves the locals of TranslatorServiceClient.deleteAccount across suspension: id, items, pending
 * request, results, error and a loop index. On resume it stores the result, sets the top bit of
 * label and calls deleteAccount again with a null argument and this continuation.
 */
package unnamed;

import java.util.List;

public final class ListContinuation3 extends ContinuationImpl {
    public String id;
    public List items;
    public PendingRequest request;
    public List results;
    public Throwable error;
    public int index;
    public Object result;
    public int label;
    public final TranslatorServiceClient client;

    public ListContinuation3(TranslatorServiceClient serviceClient, ContinuationImpl d) {
        super(d);
        this.client = serviceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.deleteAccount(null, this);
    }
}
