/*
 * A result case holding a DirectMessageData, with equality, hash and text all taken from that
 * message; a null message makes equals and hashCode throw.
 */
package unnamed;

public final class Ok extends UnwrapResult {
    public final DirectMessageData message;

    public Ok(DirectMessageData message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Ok) && this.message.equals(((Ok) other).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Ok(message=" + this.message + ")";
    }
}
