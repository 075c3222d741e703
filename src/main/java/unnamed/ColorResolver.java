/*
 * Resolves a color through up to three sources, each read only if the one before it holds 16. It
 * tries the node's own color holder, then a non-null override local, then the content color local.
 */
package unnamed;

public final class ColorResolver implements ColorSource {
    public final Object owner;

    public ColorResolver(Object resolver) {
        this.owner = resolver;
    }

    public long resolveColor() {
        ColorNode provider = (ColorNode) this.owner;
        long path = ((ColorValue) provider.colorHolder.current).color;
        if (path != 16) {
            return path;
        }
        // The override is skipped both when it is absent and when its own color is 16.
        ColorOverride uniqueModifierLocals = (ColorOverride) CoroutineLauncher.currentValueOf(provider, OverrideColorKey.KEY);
        if (uniqueModifierLocals != null) {
            long overrideColor = uniqueModifierLocals.color;
            if (overrideColor != 16L) {
                return overrideColor;
            }
        }
        return ((Provider2) CoroutineLauncher.currentValueOf(provider, ContentColorKey.KEY)).value;
    }
}
