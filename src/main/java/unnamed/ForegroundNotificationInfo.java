/*
 * Holds a notification together with its id and foreground service type, with value-based
 * equality, hashing and a readable text form.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundNotificationInfo {

    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    public ForegroundNotificationInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof keeps equality symmetric. The
        // notifications are compared only after both ints match.
        if (obj != null && ForegroundNotificationInfo.class == obj.getClass()) {
            ForegroundNotificationInfo that = (ForegroundNotificationInfo) obj;
            if (mNotificationId == that.mNotificationId && mForegroundServiceType == that.mForegroundServiceType) {
                return mNotification.equals(that.mNotification);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Worked example: id 2 and type 8 give (2*31+8)*31 = 70*31 = 2170, which is added to the
        // notification's hash.
        return mNotification.hashCode() + (mNotificationId * 31 + mForegroundServiceType) * 31;
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + mNotificationId + ", mForegroundServiceType=" + mForegroundServiceType + ", mNotification=" + mNotification + "}";
    }
}
