/*
 * Pushes one property of a Source into a Sink each time invoke receives the Sink, choosing which
 * property by the opcode fixed at construction. Nothing is returned.
 */
package unnamed;

public final class SwitchConsumer implements Consumer2 {
    public final byte opcode;
    public final Source owner;

    public SwitchConsumer(Source owner, byte opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final void invoke(Object p1) {
        final byte opcode = this.opcode;
        final Source owner = this.owner;
        final Sink instance = (Sink) p1;

        // Opcodes 1 and 3 also pass owner.reversed. Opcodes 7 and 8 both read owner.color but call
        // different setters. Opcode 5 reads getItems() rather than a field.
        switch (opcode) {
            case 0: {
                instance.setEnabled(owner.enabled);
                return;
            }
            case 1: {
                instance.setValue(owner.value, owner.reversed);
                return;
            }
            case 2: {
                instance.setPosition(owner.value);
                return;
            }
            case 3: {
                instance.setItems(owner.items, owner.reversed);
                return;
            }
            case 4: {
                instance.setCount(owner.count);
                return;
            }
            case 5: {
                instance.setTitle(owner.getItems());
                return;
            }
            case 6: {
                instance.setLabel(owner.label);
                return;
            }
            case 7: {
                instance.setColor(owner.color);
                return;
            }
            case 8: {
                instance.setTint(owner.color);
                return;
            }
            // Every opcode outside 0 to 8 lands here, and owner.holder.filter must then be an
            // ElementFilter or the cast throws.
            default: {
                instance.setFilter((ElementFilter) owner.holder.filter);
                return;
            }
        }
    }
}
