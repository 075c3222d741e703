/*
 * Wraps an Android KeyEvent so that equality, hash code and text all come from the wrapped event.
 * Two holders are equal only when NullSafeStrings.areEqual says their events are equal.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHolder {
    public final KeyEvent nativeKeyEvent;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyEventHolder) || !NullSafeStrings.areEqual(this.nativeKeyEvent, ((KeyEventHolder) obj).nativeKeyEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.nativeKeyEvent.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ")";
    }

    public KeyEventHolder(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
