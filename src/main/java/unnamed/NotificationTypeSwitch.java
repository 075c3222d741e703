/*
 * The switch map NotificationContent's rows branch on: 1 for a tip (the tip row), 2 for a repost
 * (a group's repost icon); every other kind is 0.
 */
package unnamed;

public final class NotificationTypeSwitch {
    public static final int[] $SwitchMap$unnamed$NotificationType = new int[NotificationType.values().length];

    static {
        $SwitchMap$unnamed$NotificationType[NotificationType.TIP.ordinal()] = 1;
        $SwitchMap$unnamed$NotificationType[NotificationType.REPOST.ordinal()] = 2;
    }

    private NotificationTypeSwitch() {
    }
}
