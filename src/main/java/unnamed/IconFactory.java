/*
 * Builds one object on each call, chosen by the byte given at construction. It returns stroke
 * icons for settings rows and bottom tabs (cases 0–8 and 22 onward), new state holders with preset
 * starting values, a c76 from five AppTheme values, a zero Dimension, or an IconPair of two
 * further factories. This class keeps no result between calls, so every call except the null and
 * unit cases returns a newly built object.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.Shapes;

public final class IconFactory implements Function0 {
    /**
     * Selects the branch in createIcon. The byte is signed, so negative values and values of 29
     * and above fall to the default bell-active icon.
     */
    public final byte type;

    public IconFactory(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Returned as-is by cases 20 and 21, so those cases give a fixed value rather than a new
        // object.
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                // Each EventPair pairs SVG path data with a Boolean. Every settings icon here uses
                // false and stroke width 1.8F.
                return IconBuilder.strokeIcon("settings_copy", CollectionsKt.listOf(new EventPair("M11 9H20A2 2 0 0 1 22 11V20A2 2 0 0 1 20 22H11A2 2 0 0 1 9 20V11A2 2 0 0 1 11 9Z", Boolean.FALSE), new EventPair("M5 15H4a2 2 0 0 1-2-2V4a2 2 0 0 1 2-2h9a2 2 0 0 1 2 2v1", Boolean.FALSE)), 1.8F);
            case 1:
                return IconBuilder.strokeIcon("settings_info", CollectionsKt.listOf(new EventPair("M22 12A10 10 0 1 1 2 12A10 10 0 1 1 22 12Z", Boolean.FALSE), new EventPair("M12 16V12M12 8H12.01", Boolean.FALSE)), 1.8F);
            case 2:
                return IconBuilder.strokeIcon("settings_image", CollectionsKt.listOf(new EventPair("M5 3H19A2 2 0 0 1 21 5V19A2 2 0 0 1 19 21H5A2 2 0 0 1 3 19V5A2 2 0 0 1 5 3Z", Boolean.FALSE), new EventPair("M10 8.5A1.5 1.5 0 1 1 7 8.5A1.5 1.5 0 1 1 10 8.5Z", Boolean.FALSE), new EventPair("M21 15L16 10L5 21", Boolean.FALSE)), 1.8F);
            case 3:
                return IconBuilder.strokeIcon("settings_globe", CollectionsKt.listOf(new EventPair("M22 12A10 10 0 1 1 2 12A10 10 0 1 1 22 12Z", Boolean.FALSE), new EventPair("M2 12H22", Boolean.FALSE), new EventPair("M12 2a15.3 15.3 0 0 1 4 10 15.3 15.3 0 0 1-4 10 15.3 15.3 0 0 1-4-10 15.3 15.3 0 0 1 4-10z", Boolean.FALSE)), 1.8F);
            case 4:
                return IconBuilder.strokeIcon("settings_sun", CollectionsKt.listOf(new EventPair("M17 12A5 5 0 1 1 7 12A5 5 0 1 1 17 12Z", Boolean.FALSE), new EventPair("M12 1V3M12 21V23M4.22 4.22L5.64 5.64M18.36 18.36L19.78 19.78M1 12H3M21 12H23M4.22 19.78L5.64 18.36M18.36 5.64L19.78 4.22", Boolean.FALSE)), 1.8F);
            case 5:
                return IconBuilder.strokeIcon("settings_help", CollectionsKt.listOf(new EventPair("M22 12A10 10 0 1 1 2 12A10 10 0 1 1 22 12Z", Boolean.FALSE), new EventPair("M9.09 9a3 3 0 0 1 5.83 1c0 2-3 3-3 3", Boolean.FALSE), new EventPair("M12 17H12.01", Boolean.FALSE)), 1.8F);
            case 6:
                return IconBuilder.strokeIcon("settings_log_out", CollectionsKt.listOf(new EventPair("M9 21H5a2 2 0 0 1-2-2V5a2 2 0 0 1 2-2h4", Boolean.FALSE), new EventPair("M16 17L21 12L16 7", Boolean.FALSE), new EventPair("M21 12H9", Boolean.FALSE)), 1.8F);
            case 7:
                // Single-path icons use singletonListOf instead of listOfArgs.
                return IconBuilder.strokeIcon("settings_chevron", CollectionsKt.listOf(new EventPair("M9 18L15 12L9 6", Boolean.FALSE)), 1.8F);
            case 8:
                return IconBuilder.strokeIcon("settings_check", CollectionsKt.listOf(new EventPair("M20 6L9 17L4 12", Boolean.FALSE)), 1.8F);
            case 9:
                // Cases 9, 11, 14, 15 and 17 each return a new state starting false. Case 12
                // starts true, and case 10 starts with an empty string.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                // Case 13 yields null rather than an object.
                return null;
            case 14:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                // Built anew from the five AppTheme values on every call.
                return new Shapes(AppTheme.extraSmall, AppTheme.small, AppTheme.medium, AppTheme.large, AppTheme.largeIncreased);
            case 17:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return new Dimension(0.0F);
            case 19:
                // Nests factories of types 20 and 21, which both return the Unit.INSTANCE value held in
                // unit, so both halves of the pair produce the same result.
                return new IconPair(new IconFactory((byte) 20), new IconFactory((byte) 21));
            case 20:
            case 21:
                return unit;
            case 22:
                return IconBuilder.strokeIcon("tab_home", CollectionsKt.listOf(new EventPair("M3 9L12 2L21 9V20A2 2 0 0 1 19 22H15V12H9V22H5A2 2 0 0 1 3 20Z", Boolean.FALSE), new EventPair("M9 22V12H15V22", Boolean.FALSE)), 1.8F);
            case 23:
                // Drops the door path of case 22 and sets the flag true. Case 27 and the default
                // case mark their active variant with true in the same way.
                return IconBuilder.strokeIcon("tab_home_active", CollectionsKt.listOf(new EventPair("M3 9L12 2L21 9V20A2 2 0 0 1 19 22H15V12H9V22H5A2 2 0 0 1 3 20Z", Boolean.TRUE)), 1.8F);
            case 24:
                return IconBuilder.strokeIcon("tab_search", CollectionsKt.listOf(new EventPair("M19 11A8 8 0 1 1 3 11A8 8 0 1 1 19 11ZM21 21L16.65 16.65", Boolean.FALSE)), 1.8F);
            case 25:
                // Uses the same path as case 24 and keeps its flag false. The active look comes
                // only from the 2.6 stroke width instead of 1.8.
                return IconBuilder.strokeIcon("tab_search_active", CollectionsKt.listOf(new EventPair("M19 11A8 8 0 1 1 3 11A8 8 0 1 1 19 11ZM21 21L16.65 16.65", Boolean.FALSE)), 2.6F);
            case 26:
                return IconBuilder.strokeIcon("tab_bookmark", CollectionsKt.listOf(new EventPair("M19 21L12 16L5 21V5A2 2 0 0 1 7 3H17A2 2 0 0 1 19 5Z", Boolean.FALSE)), 1.8F);
            case 27:
                return IconBuilder.strokeIcon("tab_bookmark_active", CollectionsKt.listOf(new EventPair("M19 21L12 16L5 21V5A2 2 0 0 1 7 3H17A2 2 0 0 1 19 5Z", Boolean.TRUE)), 1.8F);
            case 28:
                return IconBuilder.strokeIcon("tab_bell", CollectionsKt.listOf(new EventPair("M18 8A6 6 0 0 0 6 8C6 15 3 17 3 17H21C21 17 18 15 18 8Z", Boolean.FALSE), new EventPair("M13.73 21A2 2 0 0 1 10.27 21", Boolean.FALSE)), 1.8F);
            default:
                // Catches 29 and every unmatched value. Only the outline path is flagged true,
                // while the second path stays false.
                return IconBuilder.strokeIcon("tab_bell_active", CollectionsKt.listOf(new EventPair("M18 8A6 6 0 0 0 6 8C6 15 3 17 3 17H21C21 17 18 15 18 8Z", Boolean.TRUE), new EventPair("M13.73 21A2 2 0 0 1 10.27 21", Boolean.FALSE)), 1.8F);
        }
    }
}
