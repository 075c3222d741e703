/*
 * Suspend lambda that generates a fresh key pair with rust.nostr.sdk Keys and returns the public
 * and secret keys as hex strings in a HexKeyPair. invoke ignores its scope argument,
 * builds a new instance through create and runs invokeSuspend with Unit.
 */
package unnamed;

import rust.nostr.sdk.Keys;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NostrKeyGenerator extends SuspendLambda implements Function2<Object, Object, Object> {
    public NostrKeyGenerator(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NostrKeyGenerator(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value handed to this step is a failure result, before any key is
        // generated.
        ResultKt.throwOnFailure(obj);
        Keys generate = Keys.Companion.generate();
        String nostrhex = generate.publicKey().toHex();
        String nostrhex2 = generate.secretKey().toHex();
        return new HexKeyPair(nostrhex, nostrhex2);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NostrKeyGenerator) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
