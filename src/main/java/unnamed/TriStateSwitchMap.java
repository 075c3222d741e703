/*
 * Builds a table mapping each TriState ordinal to a switch case number from 1 to 3; each entry is
 * filled on its own, and a NoSuchFieldError on any entry is ignored.
 */
package unnamed;

public abstract class TriStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$TriState;

    // maps each constant's ordinal to its switch case
    static {
        int[] ordinals = new int[TriState.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TriState = ordinals;
    }
}
