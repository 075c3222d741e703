/*
 * Saves a value, a serializable payload and a flag for StoreRepository.update across suspension.
 * On resume it stores the result, sets label's top bit and calls update again with null arguments
 * and this continuation.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SerializableContinuation extends ContinuationImpl {
    public Object value;
    public Serializable payload;
    public boolean flag;
    public Object result;
    public int label;
    public final StoreRepository store;

    public SerializableContinuation(StoreRepository storeRepository, ContinuationImpl a) {
        super(a);
        this.store = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.update(null, null, this);
    }
}
