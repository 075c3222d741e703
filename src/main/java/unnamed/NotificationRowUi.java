/*
 * Immutable value holder that pairs a KeyedTimestamp row with name and picture maps and an
 * optional AboutInfo. It provides equals, hashCode and toString over all four fields. The maps are
 * stored by reference, so later changes made through the caller's maps show up in equals and
 * hashCode.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRowUi {
    public final KeyedTimestamp row;
    public final LinkedHashMap names;
    public final LinkedHashMap pictures;
    public final AboutInfo about;

    public NotificationRowUi(KeyedTimestamp row, LinkedHashMap names, LinkedHashMap pictures, AboutInfo about) {
        this.row = row;
        this.names = names;
        this.pictures = pictures;
        this.about = about;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationRowUi) {
                NotificationRowUi notificationRowUi = (NotificationRowUi) obj;
                // Map equality compares entries and ignores insertion order. about, which may be
                // null, is compared through Intrinsics.areEqual.
                return this.row.equals(notificationRowUi.row)
                        && this.names.equals(notificationRowUi.names)
                        && this.pictures.equals(notificationRowUi.pictures)
                        && Intrinsics.areEqual(this.about, notificationRowUi.about);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Standard 31-multiplier chain in field order: row, names, pictures, then about.
        int hashCode = this.row.hashCode() * 31;
        int hashCode2 = (this.names.hashCode() + hashCode) * 31;
        int hashCode3 = (this.pictures.hashCode() + hashCode2) * 31;
        AboutInfo aboutInfo = this.about;
        // A null about adds 0, in line with equals accepting null there.
        return hashCode3 + (aboutInfo == null ? 0 : aboutInfo.hashCode());
    }

    public final String toString() {
        return "NotificationRowUi(row=" + this.row + ", names=" + this.names + ", pictures=" + this.pictures + ", about=" + this.about + ")";
    }
}
