package unnamed;

/**
 * Both kinds pass target.value to onPress, so kind does not change the result.
 */
public final class CallbackAction implements tr1 {
    public final vr1 onPress;
    public final ActionTarget target;
    public final byte kind;

    public CallbackAction(vr1 onPress, ActionTarget target, byte kind) {
        this.kind = kind;
        this.onPress = onPress;
        this.target = target;
    }

    @Override
    public final Object a() {
        // Always returns h66.a after the callback runs.
        h66 unit = h66.a;
        ActionTarget target = this.target;
        vr1 onPress = this.onPress;
        switch (this.kind) {
            case 0:
                onPress.invoke(target.value);
                return unit;
            default:
                onPress.invoke(target.value);
                return unit;
        }
    }
}
