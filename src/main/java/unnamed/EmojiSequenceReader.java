/*
 * Tracks a read position over an hi3 source, along with the last code point seen. reset restores
 * state 1, the cursor at source and offset 0. isEmojiSequence consults the cursor's metadata and
 * falls back to the last code point.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiSequenceReader {
    public hi3 cursor;
    public int lastCodePoint;
    public byte state = 1;
    public int offset;
    public final hi3 source;
    public hi3 lookahead;

    public EmojiSequenceReader(hi3 source) {
        this.source = source;
        this.cursor = source;
    }

    public final void reset() {
        this.state = 1;
        this.cursor = this.source;
        this.offset = 0;
    }

    public final boolean isEmojiSequence() {
        oa3 metadata = this.cursor.b.b();
        // a(6) returns 0 when the field is absent. Only a present field has its byte read, at
        // fieldOffset plus metadata.o.
        int fieldOffset = metadata.a(6);
        if (fieldOffset != 0 && ((ByteBuffer) metadata.r).get(fieldOffset + metadata.o) != 0) {
            return true;
        }
        // 65039 is U+FE0F, the emoji presentation selector
        return this.lastCodePoint == 65039;
    }
}
