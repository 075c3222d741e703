package rust.nostr.sdk

/**
 * Sealed, so an exhaustive `when` over a message must cover all five kinds: Text, Binary, Ping,
 * Pong and Close.
 */
public sealed class WebSocketMessage {
    public data class Text(
        public val text: String,
    ) : WebSocketMessage() {
        public companion object
    }

    /**
     * The generated equals and hashCode compare the ByteArray by reference, not by content; the
     * same holds for Ping and Pong.
     */
    public data class Binary(
        public val bytes: ByteArray,
    ) : WebSocketMessage() {
        public companion object
    }

    public data class Ping(
        public val bytes: ByteArray,
    ) : WebSocketMessage() {
        public companion object
    }

    public data class Pong(
        public val bytes: ByteArray,
    ) : WebSocketMessage() {
        public companion object
    }

    /**
     * The frame may be null, so code reading a Close must handle one without a frame.
     */
    public data class Close(
        public val frame: WebSocketCloseFrame?,
    ) : WebSocketMessage() {
        public companion object
    }

    public companion object
}
