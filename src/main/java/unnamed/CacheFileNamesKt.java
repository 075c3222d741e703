/*
 * Builds a cache file name for a `ListKey`: its `toString()` form is SHA-256 hashed, the digest is
 * joined into a string through a per-byte transform, and the result is passed with 32 to
 * `StringUtils.N0`, then wrapped as "list-" + … + ".json". Equal key strings therefore always map
 * to the same name.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class CacheFileNamesKt {
    public static String buildListFileName(ListKey listKey) {
        try {
            listKey.getClass();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String keyString = listKey.toString();
            Charset charset = g40.a;
            byte[] keyBytes = keyString.getBytes(charset);
            keyBytes.getClass();
            byte[] hashBytes = digest.digest(keyBytes);
            hashBytes.getClass();
            String hexString = ArrayUtils.j0(hashBytes, "", new ByteToHexTransform((byte) 1), 30);
            return ResultMapper.i(
                    "list-",
                    StringUtils.N0(32, hexString),
                    ".json"
            );
        } catch (Throwable error) {
            // Any failure, including the checked exception from `MessageDigest.getInstance`,
            // propagates unchanged without being declared or wrapped.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        // The unchecked cast to the type parameter lets a checked throwable escape a method that
        // declares none; the returned type only lets callers write `throw rethrow(...)`.
        throw (T) error;
    }
}
