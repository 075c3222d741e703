/*
 * Binder interface whose descriptor constant is the given string with each '$' replaced by '.',
 * computed once when the interface is initialised.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannelCompat extends IInterface {
    String SIDE_CHANNEL_DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
