/*
 * Suspend lambda that stores a key through owner.session, treated as a KeyValueStore, with id
 * picking what is written. Id 0 writes "nsec." followed by KeyEncoding.encode(key), while ids 1
 * and 2 write the key unchanged. invoke uses create to build a new instance for the given
 * continuation and runs its body at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NsecCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final byte id;
    public final String key;
    public final TranslatorServiceClient owner;

    public NsecCoroutine(TranslatorServiceClient owner, String key, Continuation continuation, byte id) {
        super(1, continuation);
        this.id = id;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0: {
                // The value from invokeSuspend is not passed on; invoke always returns Unit.
                Continuation continuation = (Continuation) obj;
                ((NsecCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                Continuation continuation = (Continuation) obj;
                ((NsecCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                Continuation continuation = (Continuation) obj;
                ((NsecCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The copy shares owner and key and keeps this id, except that any id other than 0 or 1
        // becomes 2.
        switch (id) {
            default: {
                return new NsecCoroutine(
                        owner,
                        key,
                        completion,
                        (byte) 2);
            }
            case 0: {
                return new NsecCoroutine(
                        owner,
                        key,
                        completion,
                        (byte) 0);
            }
            case 1: {
                return new NsecCoroutine(
                        owner,
                        key,
                        completion,
                        (byte) 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (id) {
            default: {
                // throwOnFailure rethrows when the resumed result is a failure, so nothing is
                // written in that case.
                ResultKt.throwOnFailure(result);
                ((KeyValueStore) this.owner.session).put(key);
                return Unit.INSTANCE;
            }
            case 0: {
                ResultKt.throwOnFailure(result);
                KeyValueStore keyValueStore = (KeyValueStore) this.owner.session;
                keyValueStore.put("nsec.".concat(KeyEncoding.encode(key)));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                ((KeyValueStore) this.owner.session).put(key);
                return Unit.INSTANCE;
            }
        }
    }
}
