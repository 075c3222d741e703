/* The elevation of an unselected filter chip (material3 FilterChipDefaults' flat elevation, 0 dp). */
package unnamed;

public final class ix1 {
    public static final float a = 0.0F;

    private ix1() {
    }
}
