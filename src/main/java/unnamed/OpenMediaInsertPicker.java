/*
 * The composer's event that opens the media picker to insert at [position] of [text] (kind 0).
 */
package unnamed;

public final class OpenMediaInsertPicker {
    public final int position;
    public final String text;
    public final byte kind;

    public OpenMediaInsertPicker(int position, String text, byte kind) {
        this.position = position;
        this.text = text;
        this.kind = kind;
    }
}
