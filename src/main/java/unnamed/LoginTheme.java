/*
 * MaterialTheme as the decompiled login screen reads it: getColorScheme gives the colours it names
 * as fields (Java can't call the scheme's own colour getters, whose names are mangled), its
 * typography and shapes are the theme's own. secondaryText is the scheme's onSurfaceVariant, the
 * colour of secondary text. LoginContent imports MaterialTheme from here.
 */
package unnamed;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

public final class LoginTheme {
    private LoginTheme() {
    }

    public static final class MaterialTheme {
        public static final MaterialTheme INSTANCE = new MaterialTheme();

        private MaterialTheme() {
        }

        public Colors getColorScheme(Composer composer, int changed) {
            return new Colors(ThemeFieldViews.colorScheme(composer));
        }

        public Typography getTypography(Composer composer, int changed) {
            return androidx.compose.material3.MaterialTheme.INSTANCE.getTypography(composer, changed);
        }

        public Shapes getShapes(Composer composer, int changed) {
            return androidx.compose.material3.MaterialTheme.INSTANCE.getShapes(composer, changed);
        }
    }

    /** The colours the login screen reads, as packed longs. */
    public static final class Colors {
        public final long primary;
        public final long error;
        public final long secondaryText;

        public Colors(ThemeFieldViews.ColorScheme scheme) {
            this.primary = scheme.a;
            this.error = scheme.w;
            this.secondaryText = scheme.s;
        }
    }
}
