/*
 * Decrypts an ncryptsec bech32 string with a password as a coroutine body and maps each outcome to
 * a result object: bad format, a cost too high for the memory limit, failed decryption, or the hex
 * secret key. The cost check decodes log_n from the text itself, so an oversized key is refused
 * before any decryption runs.
 */
package unnamed;

import java.util.Locale;

import rust.nostr.sdk.EncryptedSecretKey;
import rust.nostr.sdk.SecretKey;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class NcryptsecDecryptor extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String $encryptedKey;
  public final String $password;
  public final long $memoryLimit;

  public NcryptsecDecryptor(
      String $encryptedKey, long $memoryLimit, String $password, Continuation continuation) {
    super(2, continuation);
    this.$encryptedKey = $encryptedKey;
    this.$memoryLimit = $memoryLimit;
    this.$password = $password;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new NcryptsecDecryptor(
        this.$encryptedKey, this.$memoryLimit, this.$password, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each call builds a fresh instance that carries the captured key, limit and password, then
    // runs it once with Unit as the resume value.
    return ((NcryptsecDecryptor) this.create(scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    String encryptedKey = this.$encryptedKey;
    ResultKt.throwOnFailure(result);

    EncryptedSecretKey key;
    try {
      key = EncryptedSecretKey.Companion.fromBech32(StringsKt.trim((CharSequence) encryptedKey).toString());
    } catch (Exception e) {
      return InvalidKeyFormat.INSTANCE;
    }

    // Reject keys whose scrypt cost (log_n) would exceed the memory limit
    String normalized = StringsKt.trim((CharSequence) encryptedKey).toString().toLowerCase(Locale.ROOT);

    // The second byte of the ncryptsec payload holds log_n
    String dataStart = StringsKt.removePrefix(normalized, (CharSequence) "ncryptsec1");

    // Decode the first four bech32 characters (20 bits) to read log_n
    Integer logN = null;
    if (dataStart.length() >= 4) {
      String head = StringsKt.take(dataStart, 4);
      int bits = 0;
      boolean valid = true;

      for (int i = 0; i < head.length(); ++i) {
        // The character's index in the bech32 alphabet is its 5-bit value; any character outside
        // the alphabet leaves logN null, and the cost check is then skipped.
        int value = StringsKt.indexOf("qpzry9x8gf2tvdw0s3jn54khce6mua7l", head.charAt(i), 0, false);
        if (value < 0) {
          valid = false;
          break;
        }

        bits = bits << 5 | value;
      }

      if (valid) {
        // The 20 bits hold the first payload byte in bits 19 to 12 and the second in bits 11 to 4,
        // so shifting right by 4 and masking keeps the second; for example, bits 0x01100 gives
        // 0x110, then 0x10, which is 16.
        logN = bits >> 4 & 255;
      }
    }

    // The estimate is 1024 bytes times 2^log_n, so log_n 16 needs 67,108,864 and is rejected if
    // the limit is lower; values above 20 are rejected whatever the limit, which also keeps the
    // shift small.
    if (logN != null && (logN > 20 ||
        1024L << logN > this.$memoryLimit)) {
      AutoCloseableKt.closeFinally(key, null);
      return DecryptRejection.INSTANCE;
    }
    String password = this.$password;

    Object decrypted;
    try {
      try {
        // A wrong password or a damaged payload makes decrypt throw, and that becomes
        // DecryptFailed. The secret key is closed right after its hex is read, key is closed on
        // every path, and any non-Exception throwable is rethrown after closing.
        SecretKey secretKey = key.decrypt(password);
        try {
          decrypted = new HexKeyResult(secretKey.toHex());
        } catch (Throwable e) {
          AutoCloseableKt.closeFinally(secretKey, e);
          throw e;
        }
        AutoCloseableKt.closeFinally(secretKey, null);
      } catch (Exception e) {
        decrypted = DecryptFailed.INSTANCE;
      }
    } catch (Throwable e) {
      AutoCloseableKt.closeFinally(key, e);
      throw e;
    }
    AutoCloseableKt.closeFinally(key, null);
    return decrypted;
  }
}
