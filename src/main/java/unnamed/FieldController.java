/*
 * A text field's controller (CoroutineTask2 kind 25): its [fieldState].
 */
package unnamed;

public final class FieldController {
    public final FieldState fieldState;

    public FieldController(FieldState fieldState) {
        this.fieldState = fieldState;
    }
}
