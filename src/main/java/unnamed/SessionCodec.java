/*
 * Encodes a saved account (session) as one line for storage: its fields are form-encoded (UTF-8)
 * and joined with '|', so a '|' inside a field can't be read as a separator.
 */
package unnamed;

public final class SessionCodec {
}
