/*
 * The tip coin icons, built once on first use: lazyIcon is the outlined coin (ResourceSupplier
 * kind 11), lazyFilledIcon the filled one (kind 12).
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TipIcons {

    public static final Lazy lazyIcon = LazyKt.lazy(new ResourceSupplier((byte) 11));

    public static final Lazy lazyFilledIcon = LazyKt.lazy(new ResourceSupplier((byte) 12));

    private TipIcons() {
    }
}
