/*
 * Key pairing an int with a boolean, equal only to an instance of exactly the same class with both
 * fields equal. The hash is value * 31 plus 1 for true, so (2, true) gives 63 and (2, false) gives
 * 62.
 */
package unnamed;

public final class IntBoolKey {
    public final int value;
    public final boolean flag;

    public IntBoolKey(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && getClass() == obj.getClass()) {
                IntBoolKey intBoolKey = (IntBoolKey) obj;
                if (this.value == intBoolKey.value && this.flag == intBoolKey.flag) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.value * 31) + (this.flag ? 1 : 0);
    }
}
