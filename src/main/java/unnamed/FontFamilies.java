package unnamed;

import com.melneno.app.R;

import java.util.Arrays;
import java.util.Objects;

public abstract class FontFamilies {
    public static final dp1 interFamily;
    public static final dp1 monoFamily;

    static {
        // The regular weight object is shared by Inter and the mono family. Inter has three
        // weights, while mono has one.
        int regularId = R.font.inter_regular;
        aq1 regularWeight = aq1.r;
        cs4 interR = n61.a(regularId, regularWeight);
        cs4 interM = n61.a(R.font.inter_medium, aq1.s);
        cs4 interSB = n61.a(R.font.inter_semibold, aq1.t);
        interFamily = new dp1(Objects.requireNonNull(Arrays.asList(interR, interM, interSB)));
        monoFamily = new dp1(Objects.requireNonNull(Arrays.asList(n61.a(R.font.jetbrains_mono_regular, regularWeight))));
    }
}
