/*
 * A toggle switch node whose h1 publishes On or Off, an autofill toggle value and two further
 * properties from the current checked value.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class ToggleSwitchItem extends ih0 {
    /**
     * checked is mutable, so each h1 call reports the value at that moment.
     */
    public boolean checked;
    public b72 onToggle;
    public final xg5 clickAction;

    public ToggleSwitchItem(boolean checked, wp3 source, boolean indicationEnabled, boolean enabled, qr5 role, b72 onToggle) {
        super(source, null, indicationEnabled, enabled, null, role, new zl3(onToggle, checked, (byte) 1));
        this.checked = checked;
        this.onToggle = onToggle;
        this.clickAction = new xg5(this, (byte) 26);
    }

    @Override
    public final void h1(i26 receiver) {
        t17 state = this.checked ? t17.On : t17.Off;
        g26.n(receiver, state);
        g26.d(receiver, z7.X);
        boolean value = this.checked;
        g26.g(receiver, new eg(AutofillValue.forToggle(value)));
        g26.b(receiver, new fg0(receiver, (byte) 1));
    }
}
