package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Nip44DecryptContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UnwrapSigner cipher;

    public Nip44DecryptContinuation(UnwrapSigner signer, Continuation continuation) {
        super(continuation);
        this.cipher = signer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cipher.nip44Decrypt(null, null, this);
    }
}
