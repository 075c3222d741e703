/*
 * Holds a TextEditor together with a StateToken of kind 3 that is created for each instance.
 */
package unnamed;

public final class StateHolder2 {
    public final TextEditor editor;
    public final StateToken nip05;

    public StateHolder2(TextEditor editor) {
        this.editor = editor;
        this.nip05 = new StateToken((byte) 3);
    }
}
