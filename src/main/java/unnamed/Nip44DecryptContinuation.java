package unnamed;

public final class Nip44DecryptContinuation extends du0 {
    public Object result;
    public int label;
    public final UnwrapSigner cipher;

    public Nip44DecryptContinuation(UnwrapSigner signer, cu0 continuation) {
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
