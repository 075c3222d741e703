/*
 * Builds two shared FontFamily objects once, at class initialization, from bundled font resources.
 * interFamily holds Inter at normal, medium and semibold weights. monoFamily holds a single
 * JetBrains Mono font at normal weight.
 */
package unnamed;

import com.melneno.app.R;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import java.util.Arrays;
import java.util.Objects;

public abstract class FontFamilies {
    public static final FontFamily interFamily;
    public static final FontFamily monoFamily;

    static {
        int regularId = R.font.inter_regular;
        // The normal weight is read once and reused for the mono font as well as Inter regular.
        FontWeight regularWeight = FontWeight.Companion.getNormal();
        Font interR = ThemeReads.font(regularId, regularWeight);
        Font interM = ThemeReads.font(R.font.inter_medium, FontWeight.Companion.getMedium());
        Font interSB = ThemeReads.font(R.font.inter_semibold, FontWeight.Companion.getSemiBold());
        interFamily = FontFamilyKt.FontFamily(Objects.requireNonNull(Arrays.asList(interR, interM, interSB)));
        monoFamily = FontFamilyKt.FontFamily(Objects.requireNonNull(Arrays.asList(ThemeReads.font(R.font.jetbrains_mono_regular, regularWeight))));
    }
}
