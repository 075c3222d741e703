/*
 * Maps MappedEnum ordinals to switch case numbers: ordinal 2 goes to case 1 and every other
 * ordinal to 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$MappedEnum;

    static {
        int[] mapping = new int[MappedEnum.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MappedEnum = mapping;
    }
}
