/*
 * Returns a uj0 for a value and a fallback, using one shared instance for the default pair and
 * otherwise keeping the value in the composer.
 */
package unnamed;

public abstract class PaddingDefaults {
    public static final uj0 defaultValue;

    static {
        defaultValue = new uj0(xv.h, DefaultsHolder.C);
    }

    public static final uj0 rememberKeyedValue(hp value, r20 fallback, t82 composer, int i) {
        // The default pair uses a separate W group key and skips K and g0 entirely.
        if (value.equals(xv.h) && fallback.equals(DefaultsHolder.C)) {
            composer.W(-1446604504);
            composer.p(false);
            return defaultValue;
        }
        composer.W(-1446550657);
        // Each two-bit field in i is tested on its own. If the value field is 4 it counts as
        // changed; if it is 6 it counts as unchanged without calling f; if it is 0 then f decides.
        // The fallback field uses bits 4 to 5 the same way.
        boolean changed = (((i & 14) ^ 6) > 4 && composer.f(value)) || (i & 6) == 4;
        changed |= (((i & 112) ^ 48) > 32 && composer.f(fallback)) || (i & 48) == 32;
        Object remembered = composer.K();
        if (changed || remembered == Sentinels.a) {
            remembered = new uj0(value, fallback);
            composer.g0(remembered);
        }
        uj0 policy = (uj0) remembered;
        composer.p(false);
        return policy;
    }
}
