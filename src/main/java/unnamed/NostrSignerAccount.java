/*
 * Keeps one parsed key pair and a signer built from it, and runs encryption, decryption and event
 * signing as suspending calls. The constructor parses the secret key once, then derives both the
 * signer and the public key hex from the same Keys, so all three stay consistent for the object's
 * lifetime. Each encrypt, decrypt or sign method switches context with withContext and runs a
 * block that holds this account and its inputs, returning the block's suspended result. The
 * Async-named methods only delegate to their plain counterparts.
 */
package unnamed;

import rust.nostr.sdk.Keys;
import rust.nostr.sdk.NostrSigner;

public final class NostrSignerAccount implements AccountKeys {
    public static final SignerCompanion Companion = new SignerCompanion();
    public final Keys keys;
    public final NostrSigner signer;
    public final String publicKeyHex;

    public NostrSignerAccount(String secretKey) {
        // A null secret key throws here, before any parsing.
        secretKey.getClass();
        Keys.Companion companion = Keys.Companion;
        String string = StringUtils.normalize(secretKey).toString();
        Keys keys = companion.parse(string);
        this.keys = keys;
        NostrSigner.Companion nostrSignerCompanion = NostrSigner.Companion;
        Keys keys2 = this.keys;
        NostrSigner nostrSigner = nostrSignerCompanion.keys(keys2);
        this.signer = nostrSigner;
        // The hex is computed once; getPublicKeyHex returns it without touching the keys again.
        String hex = this.keys.publicKey().toHex();
        this.publicKeyHex = hex;
    }

    @Override
    public final String getPublicKeyHex() {
        return this.publicKeyHex;
    }

    @Override
    public final Object encryptMessage(String text, String publicKeyHex, ContinuationImpl completion) {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.Default;
        return Coroutines.withContext(DispatchersDefault.Main, new EncryptBlock(this, text, publicKeyHex, null), completion);
    }

    @Override
    public final Object decryptMessageAsync(String content, String described, CoroutineTask select) {
        return decryptContent(content, described, select);
    }

    @Override
    public final Object decryptContent(String content, String publicKeyHex, CoroutineTask completion) {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.Default;
        return Coroutines.withContext(DispatchersDefault.Main, new DecryptBlock(this, content, publicKeyHex, null), completion);
    }

    @Override
    public final Object encryptMessageAsync(String content, String described, ContinuationImpl continuation) {
        return encryptMessage(content, described, continuation);
    }

    @Override
    public final Object encryptNip44(String content, String peerPubKeyHex, ContinuationImpl completion) {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.Default;
        return Coroutines.withContext(DispatchersDefault.Main, new EncryptNip44Block(this, content, peerPubKeyHex, null), completion);
    }

    @Override
    public final Object signEvent(UnsignedEvent2 unsignedEvent, ContinuationImpl continuation) {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.Default;
        Object result = Coroutines.withContext(DispatchersDefault.Main, new CoroutineTask4(this, unsignedEvent, null, (byte) 4), continuation);
        return result;
    }
}
