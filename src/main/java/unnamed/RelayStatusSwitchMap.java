/*
 * Maps each RelayStatus constant's ordinal to a case number from 1 to 4 for switch statements over
 * that enum, and unlisted ordinals stay 0. Each assignment catches NoSuchFieldError, so a constant
 * missing at runtime is skipped instead of failing class initialization.
 */
package unnamed;

import rust.nostr.sdk.RelayStatus;

public abstract class RelayStatusSwitchMap {
    public static final int[] $SwitchMap$rust$nostr$sdk$RelayStatus;

    static {
        int[] map = new int[RelayStatus.values().length];
        try {
            map[RelayStatus.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RelayStatus.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RelayStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RelayStatus.INITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$rust$nostr$sdk$RelayStatus = map;
    }
}
