package unnamed;

public final class CanFocusHolder implements w12 {
    public static Boolean canFocusValue;
    public static final CanFocusHolder INSTANCE = new CanFocusHolder();

    @Override
    public final boolean a() {
        Boolean canFocus = canFocusValue;
        // A null here means c has never been called, so reading first throws.
        if (canFocus == null) {
            throw tq4.f("canFocus is read before it is written");
        }
        return canFocus;
    }

    @Override
    public final void c(boolean z) {
        canFocusValue = Boolean.valueOf(z);
    }
}
