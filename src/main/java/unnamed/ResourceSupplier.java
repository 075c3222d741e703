/*
 * Acts as one supplier whose get() builds one of many unrelated values, picked by the byte fixed
 * at construction. Most branches return a new object on every call, such as icons, mutable states,
 * offsets and cache specs. A few return shared INSTANCE singletons or null. Nothing is cached
 * between calls, so a caller that needs one shared value must keep the result itself.
 */
package unnamed;

import android.os.StatFs;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.vector.VectorKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import okio.FileSystem;
import okio.Path;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.util.function.Supplier;

public final class ResourceSupplier implements Function0, Supplier {
    /**
     * Selects the branch of get() and is set once in the constructor, so one instance always
     * yields the same kind of value. Unlisted values, including negative bytes, fall to the
     * default branch.
     */
    public final byte kind;

    public ResourceSupplier(byte b) {
        this.kind = b;
    }

    /**
     * Each call recomputes its value: the icon branches parse their path strings again and rebuild
     * the vector, and the cache branch queries the file system again, so repeated calls cost as
     * much as the first.
     */
    /** Function0's call: the value of this kind, as get() builds it. */
    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                // Cases 0 and 1 use the same single path and stroke value. They differ only in the
                // name and the boolean handed to IconPath, giving a plain and an active variant of
                // one tab icon.
                return IconBuilder.strokeIcon("tab_message", CollectionsKt.listOf(new EventPair("M21 11.5A8.38 8.38 0 0 1 20.1 15.3A8.5 8.5 0 0 1 12.5 20A8.38 8.38 0 0 1 8.7 19.1L3 21L4.9 15.3A8.38 8.38 0 0 1 4 11.5A8.5 8.5 0 0 1 8.7 3.9A8.38 8.38 0 0 1 12.5 3H13A8.48 8.48 0 0 1 21 11V11.5Z", Boolean.FALSE)), 1.8f);
            case 1:
                return IconBuilder.strokeIcon("tab_message_active", CollectionsKt.listOf(new EventPair("M21 11.5A8.38 8.38 0 0 1 20.1 15.3A8.5 8.5 0 0 1 12.5 20A8.38 8.38 0 0 1 8.7 19.1L3 21L4.9 15.3A8.38 8.38 0 0 1 4 11.5A8.5 8.5 0 0 1 8.7 3.9A8.38 8.38 0 0 1 12.5 3H13A8.48 8.48 0 0 1 21 11V11.5Z", Boolean.TRUE)), 1.8f);
            // Cases 2, 3 and 22 yield null, so callers of these kinds must handle a null result.
            case 2:
            case 3:
                return null;
            case 4:
                return EmptyContent.INSTANCE;
            // Cases 5 and 6, and likewise 13 and 14, build equal values, but each call still
            // returns a new object.
            case 5:
                return ComposeValues.offset(0L);
            case 6:
                return ComposeValues.offset(0L);
            case 7:
                return DefaultStyle.INSTANCE;
            case 8:
                return new ThemeSettings(ThemeMode.SYSTEM, AccentStyle.MONO, 220.0f, null, false, 1);
            case 9:
                return SnapshotStateKt.mutableStateOf(NoProfiles.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                // Builds the outline coin icon from three layers added in order: outline, dots,
                // then symbol, all with a brush of the Delay.DEFAULT color. Later paths are drawn
                // over earlier ones.
                ImageVector.Builder builder = ComposeValues.vectorBuilder("tip_coin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                List outlinePath = VectorKt.addPathNodes("M23.04,12 A11.04,11.04 0 1 1 0.96,12 A11.04,11.04 0 1 1 23.04,12 Z");
                long grayDD = Delay.DEFAULT;
                ComposeValues.addPath(builder, outlinePath, 0, null, ComposeValues.solidColor(grayDD), 1.2f, 0, 0, 0.0f, 16222);
                List dotsPath = VectorKt.addPathNodes("M21.648,12 A0.528,0.528 0 1 1 20.592,12 A0.528,0.528 0 1 1 21.648,12 Z M21.337,14.36 A0.528,0.528 0 1 1 20.281,14.36 A0.528,0.528 0 1 1 21.337,14.36 Z M20.426,16.56 A0.528,0.528 0 1 1 19.37,16.56 A0.528,0.528 0 1 1 20.426,16.56 Z M18.977,18.449 A0.528,0.528 0 1 1 17.921,18.449 A0.528,0.528 0 1 1 18.977,18.449 Z M17.088,19.898 A0.528,0.528 0 1 1 16.032,19.898 A0.528,0.528 0 1 1 17.088,19.898 Z M14.888,20.809 A0.528,0.528 0 1 1 13.832,20.809 A0.528,0.528 0 1 1 14.888,20.809 Z M12.528,21.12 A0.528,0.528 0 1 1 11.472,21.12 A0.528,0.528 0 1 1 12.528,21.12 Z M10.168,20.809 A0.528,0.528 0 1 1 9.112,20.809 A0.528,0.528 0 1 1 10.168,20.809 Z M7.968,19.898 A0.528,0.528 0 1 1 6.912,19.898 A0.528,0.528 0 1 1 7.968,19.898 Z M6.079,18.449 A0.528,0.528 0 1 1 5.023,18.449 A0.528,0.528 0 1 1 6.079,18.449 Z M4.63,16.56 A0.528,0.528 0 1 1 3.574,16.56 A0.528,0.528 0 1 1 4.63,16.56 Z M3.719,14.36 A0.528,0.528 0 1 1 2.663,14.36 A0.528,0.528 0 1 1 3.719,14.36 Z M3.408,12 A0.528,0.528 0 1 1 2.352,12 A0.528,0.528 0 1 1 3.408,12 Z M3.719,9.64 A0.528,0.528 0 1 1 2.663,9.64 A0.528,0.528 0 1 1 3.719,9.64 Z M4.63,7.44 A0.528,0.528 0 1 1 3.574,7.44 A0.528,0.528 0 1 1 4.63,7.44 Z M6.079,5.551 A0.528,0.528 0 1 1 5.023,5.551 A0.528,0.528 0 1 1 6.079,5.551 Z M7.968,4.102 A0.528,0.528 0 1 1 6.912,4.102 A0.528,0.528 0 1 1 7.968,4.102 Z M10.168,3.191 A0.528,0.528 0 1 1 9.112,3.191 A0.528,0.528 0 1 1 10.168,3.191 Z M12.528,2.88 A0.528,0.528 0 1 1 11.472,2.88 A0.528,0.528 0 1 1 12.528,2.88 Z M14.888,3.191 A0.528,0.528 0 1 1 13.832,3.191 A0.528,0.528 0 1 1 14.888,3.191 Z M17.088,4.102 A0.528,0.528 0 1 1 16.032,4.102 A0.528,0.528 0 1 1 17.088,4.102 Z M18.977,5.551 A0.528,0.528 0 1 1 17.921,5.551 A0.528,0.528 0 1 1 18.977,5.551 Z M20.426,7.44 A0.528,0.528 0 1 1 19.37,7.44 A0.528,0.528 0 1 1 20.426,7.44 Z M21.337,9.64 A0.528,0.528 0 1 1 20.281,9.64 A0.528,0.528 0 1 1 21.337,9.64 Z");
                // The dots layer passes its brush in the earlier brush slot with a width of 0. The
                // outline and symbol layers pass null there and put the brush in the later slot,
                // with widths of 1.2 and 1.8.
                ComposeValues.addPath(builder, dotsPath, 0, ComposeValues.solidColor(grayDD), null, 0.0f, 0, 0, 0.0f, 16374);
                List symbolPath = VectorKt.addPathNodes("M7.382,15.907 L7.382,8.093 L12,13.066 L16.618,8.093 L16.618,15.907");
                long graySymbols = Delay.DEFAULT;
                ComposeValues.addPath(builder, symbolPath, 0, null, ComposeValues.solidColor(graySymbols), 1.8f, 1, 1, 0.0f, 15454);
                return builder.build();
            case 12:
                ImageVector.Builder filledBuilder = ComposeValues.vectorBuilder("tip_coin_filled", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                // The filled variant merges the outer disc, every dot and the symbol outline into
                // one path, so the whole icon draws with a single brush in one layer.
                List filledPath = VectorKt.addPathNodes("M23.64,12 A11.64,11.64 0 1 1 0.36,12 A11.64,11.64 0 1 1 23.64,12 Z M21.648,12 A0.528,0.528 0 1 1 20.592,12 A0.528,0.528 0 1 1 21.648,12 Z M21.337,14.36 A0.528,0.528 0 1 1 20.281,14.36 A0.528,0.528 0 1 1 21.337,14.36 Z M20.426,16.56 A0.528,0.528 0 1 1 19.37,16.56 A0.528,0.528 0 1 1 20.426,16.56 Z M18.977,18.449 A0.528,0.528 0 1 1 17.921,18.449 A0.528,0.528 0 1 1 18.977,18.449 Z M17.088,19.898 A0.528,0.528 0 1 1 16.032,19.898 A0.528,0.528 0 1 1 17.088,19.898 Z M14.888,20.809 A0.528,0.528 0 1 1 13.832,20.809 A0.528,0.528 0 1 1 14.888,20.809 Z M12.528,21.12 A0.528,0.528 0 1 1 11.472,21.12 A0.528,0.528 0 1 1 12.528,21.12 Z M10.168,20.809 A0.528,0.528 0 1 1 9.112,20.809 A0.528,0.528 0 1 1 10.168,20.809 Z M7.968,19.898 A0.528,0.528 0 1 1 6.912,19.898 A0.528,0.528 0 1 1 7.968,19.898 Z M6.079,18.449 A0.528,0.528 0 1 1 5.023,18.449 A0.528,0.528 0 1 1 6.079,18.449 Z M4.63,16.56 A0.528,0.528 0 1 1 3.574,16.56 A0.528,0.528 0 1 1 4.63,16.56 Z M3.719,14.36 A0.528,0.528 0 1 1 2.663,14.36 A0.528,0.528 0 1 1 3.719,14.36 Z M3.408,12 A0.528,0.528 0 1 1 2.352,12 A0.528,0.528 0 1 1 3.408,12 Z M3.719,9.64 A0.528,0.528 0 1 1 2.663,9.64 A0.528,0.528 0 1 1 3.719,9.64 Z M4.63,7.44 A0.528,0.528 0 1 1 3.574,7.44 A0.528,0.528 0 1 1 4.63,7.44 Z M6.079,5.551 A0.528,0.528 0 1 1 5.023,5.551 A0.528,0.528 0 1 1 6.079,5.551 Z M7.968,4.102 A0.528,0.528 0 1 1 6.912,4.102 A0.528,0.528 0 1 1 7.968,4.102 Z M10.168,3.191 A0.528,0.528 0 1 1 9.112,3.191 A0.528,0.528 0 1 1 10.168,3.191 Z M12.528,2.88 A0.528,0.528 0 1 1 11.472,2.88 A0.528,0.528 0 1 1 12.528,2.88 Z M14.888,3.191 A0.528,0.528 0 1 1 13.832,3.191 A0.528,0.528 0 1 1 14.888,3.191 Z M17.088,4.102 A0.528,0.528 0 1 1 16.032,4.102 A0.528,0.528 0 1 1 17.088,4.102 Z M18.977,5.551 A0.528,0.528 0 1 1 17.921,5.551 A0.528,0.528 0 1 1 18.977,5.551 Z M20.426,7.44 A0.528,0.528 0 1 1 19.37,7.44 A0.528,0.528 0 1 1 20.426,7.44 Z M21.337,9.64 A0.528,0.528 0 1 1 20.281,9.64 A0.528,0.528 0 1 1 21.337,9.64 Z M6.482,15.907 L6.482,8.093 A0.9,0.9 0 0 1 8.042,7.48 L12,11.743 L15.958,7.48 A0.9,0.9 0 0 1 17.518,8.093 L17.518,15.907 A0.9,0.9 0 0 1 15.718,15.907 L15.718,10.385 L12.66,13.678 A0.9,0.9 0 0 1 11.34,13.678 L8.282,10.385 L8.282,15.907 A0.9,0.9 0 0 1 6.482,15.907 Z");
                // Unlike the outline layers, this path passes 1 as the third argument and has no
                // second brush or width.
                ComposeValues.addPath(filledBuilder, filledPath, 1, ComposeValues.solidColor(Delay.DEFAULT), null, 0.0f, 0, 0, 0.0f, 16372);
                return filledBuilder.build();
            case 13:
                return ReplaceGroup.create(1000L);
            case 14:
                return ReplaceGroup.create(1000L);
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                return BaseState.INSTANCE;
            case 21:
                // Each controller gets four new, independent mutable states, three starting false
                // and one null, so controllers made by separate calls share no state.
                return new DeferredController(SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()), SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()), SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()), SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()), new ValueConverter((byte) 4));
            case 22:
                return null;
            case 23:
                // The zone is looked up when get() runs, not when the supplier is built.
                return ZoneEntries.of(SystemZone.current());
            case 24:
                TextStyle displayLarge = AppTextStyles.displayLarge;
                TextStyle displayMedium = AppTextStyles.displayMedium;
                TextStyle displaySmall = AppTextStyles.displaySmall;
                TextStyle headlineLarge = AppTextStyles.headlineLarge;
                TextStyle headlineMedium = AppTextStyles.headlineMedium;
                TextStyle headlineSmall = AppTextStyles.headlineSmall;
                TextStyle titleLarge = AppTextStyles.titleLarge;
                TextStyle titleMedium = AppTextStyles.titleMedium;
                TextStyle titleSmall = AppTextStyles.titleSmall;
                TextStyle bodyLarge = AppTextStyles.bodyLarge;
                TextStyle bodyMedium = AppTextStyles.bodyMedium;
                TextStyle bodySmall = AppTextStyles.bodySmall;
                TextStyle labelLarge = AppTextStyles.labelLarge;
                TextStyle labelMedium = AppTextStyles.labelMedium;
                TextStyle labelSmall = AppTextStyles.labelSmall;
                // LabelInfo takes the fifteen AppTextStyles twice in the same order, so both
                // halves of its arguments start out identical. Reordering one list without the
                // other would mismatch them.
                // (LabelInfo is material3's Typography: the fifteen styles, then the fifteen
                // emphasized ones.)
                return new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
            case 27:
                FileSystem fileSystem = DiskCacheDefaults.fileSystem;
                Path directory = DiskCacheDefaults.cacheRoot.resolve("coil3_disk_cache");
                // Fallback of 10485760 bytes (10 MiB), kept when anything in the try block throws.
                long maxSize = 10485760;
                // Size the disk cache at 2% of the volume, kept between 10 MB and 250 MB
                try {
                    File file = directory.toFile();
                    // The result of mkdir is ignored. It is false when the directory already
                    // exists, and if the directory cannot be made, StatFs throws and the catch
                    // keeps the 10 MiB fallback.
                    file.mkdir();
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    long blockCount = statFs.getBlockCountLong();
                    // The block size and block count are multiplied as longs before the double
                    // multiply. Example: a volume of 64,000,000,000 bytes gives 1,280,000,000,
                    // clamped down to 262144000 (250 MiB). A volume of 268435456 bytes gives
                    // 5368709, raised to 10485760.
                    maxSize = RangesKt.coerceIn((long) (0.02d * (statFs.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
                } catch (Exception unused) {
                }
                // The spec pairs the size with the shared file system and the resolved directory;
                // the directory is returned even when sizing failed.
                return new DiskCacheSpec(maxSize, fileSystem, directory);
            case 28:
                return unit;
            // Case 28 returns the shared unit value, while the default returns a new mutable state
            // holding false for any unlisted byte.
            default:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
