/*
 * Checks account creation on two fronts. A generated hex key pair must survive conversion to the
 * bech32 npub and nsec forms and back. CreateAccountState.canProceed must gate each wizard step.
 * The state checks derive every later state from an earlier one with copyWith, so each step keeps
 * the keys set on the welcome state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashSet;
import org.junit.Test;
import rust.nostr.sdk.Keys;
import rust.nostr.sdk.PublicKey;

public class CreateAccountTest {
    @Test
    public void generatedKeysRoundTripThroughNpubAndNsec() {
        // The pair holds hex strings, and both the npub and nsec checks compare back against this
        // hex public key.
        HexKeyPair pair = (HexKeyPair) new NostrKeyGenerator(2, null).invoke(null, null);
        String npub = PublicKey.Companion.parse(pair.publicKey).toBech32();
        assertTrue(npub.startsWith("npub1"));
        assertEquals(pair.publicKey, PublicKey.Companion.parse(npub).toHex());
        Keys keys = Keys.Companion.parse(pair.secretKey);
        String nsec = keys.secretKey().toBech32();
        assertTrue(nsec.startsWith("nsec1"));
        // Parsing the nsec must give the same public key, so the secret came through the encoding
        // unchanged.
        assertEquals(pair.publicKey, Keys.Companion.parse(nsec).publicKey().toHex());
    }

    @Test
    public void stepsProceedOnlyWhenBackedUpAndNamed() {
        CreateAccountState welcome = new CreateAccountState(CreateAccountStep.WELCOME, "nsec1x", "npub1x", false, "", Collections.emptySet(), false, false, null);
        assertTrue(welcome.canProceed());
        CreateAccountState backup = CreateAccountState.copyWith(welcome, CreateAccountStep.BACKUP, false, null, null, false, false, null, 16 | 32 | 64 | 128 | 256);
        assertFalse(backup.canProceed());
        // The same backup state can proceed once the third argument is true.
        assertTrue(CreateAccountState.copyWith(backup, null, true, null, null, false, false, null, 1 | 16 | 32 | 64 | 128 | 256).canProceed());
        // A short name padded with spaces is accepted at the NAME step.
        CreateAccountState name = CreateAccountState.copyWith(backup, CreateAccountStep.NAME, false, "  Al  ", new LinkedHashSet(), false, false, null, 8);
        assertTrue(name.canProceed());
        StringBuilder tooLong = new StringBuilder();
        // Builds 65 letters, which is rejected below even though every character is an ordinary
        // letter.
        for (int i = 0; i < 65; i++) tooLong.append('a');
        assertFalse(CreateAccountState.copyWith(name, null, false, tooLong.toString(), null, false, false, null, 1 | 8 | 32 | 64 | 128 | 256).canProceed());
        assertFalse(CreateAccountState.copyWith(name, CreateAccountStep.FOLLOW, false, null, null, false, false, null, 8 | 16 | 32 | 64 | 128 | 256).canProceed());
    }
}
