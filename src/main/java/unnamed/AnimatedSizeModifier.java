/*
 * Measures a child whose width and horizontal offset animate toward the values stored at `index`
 * in the list held by `state`. Each measure pass reads a target width (field `c` when selected,
 * otherwise `b`) and a left offset (field `a`). On the first pass each target is only recorded in
 * `endTarget` or `startTarget`. On a later pass an `ag` animatable is built lazily from that
 * recorded value, and a coroutine is launched whenever the target moves. The child is then
 * measured at the animatable's current width and placed at its current offset, mirrored for
 * right-to-left layouts.
 */
package unnamed;

import java.util.List;

public final class AnimatedSizeModifier extends BaseInsetsNode implements IntrinsicSizeMeasurable {
    public q14 state;
    public int index;
    public boolean isSelected;
    public ff5 springSpec;
    public ag startAnimatable;
    public ag endAnimatable;
    public i31 startTarget;
    public i31 endTarget;

    @Override
    public final ds2 e(es2 density, yr2 measurable, long bounds) {
        v36 animationSpec = Defaults.g0;
        List all = (List) this.state.getValue();
        EmptyMaps mapWrapper = EmptyMaps.n;
        // An empty list gives a zero-size layout with nothing placed, so `index` is never read
        // against an empty list.
        if (all.isEmpty()) {
            return density.P(0, 0, mapWrapper, new EmptyPlacementBlock((byte) 5));
        }
        float targetWidth = this.isSelected
                ? ((im5) ((List) this.state.getValue()).get(this.index)).c
                : ((im5) ((List) this.state.getValue()).get(this.index)).b;
        i31 endTarget = this.endTarget;
        float animatedWidth;
        // The animatable starts from the width recorded on an earlier pass. For example, if the
        // first pass records 40 and a later pass asks for 60, the animatable starts at 40 and the
        // launched action moves it toward 60.
        if (endTarget != null) {
            ag endAnimatable = this.endAnimatable;
            if (endAnimatable == null) {
                endAnimatable = new ag(endTarget, animationSpec, null, 12);
                this.endAnimatable = endAnimatable;
            }
            // A new animation is launched only when the requested width differs from the value in
            // the animatable's `e` state, so repeated passes with the same target do not restart
            // it.
            if (!i31.b(targetWidth, ((i31) endAnimatable.e.getValue()).n)) {
                uk0 scope = this.S0();
                CoroutineLauncher.D(scope, null, null, new AnimateToTargetAction(endAnimatable, targetWidth, this, null, (byte) 0), 3);
            }
        } else {
            // On the first pass nothing animates: `endAnimatable` is still null, so the width used
            // below falls back to `targetWidth`.
            this.endTarget = new i31(targetWidth);
        }
        float leftOffset = ((im5) ((List) this.state.getValue()).get(this.index)).a;
        i31 startTarget = this.startTarget;
        if (startTarget != null) {
            ag startAnimatable = this.startAnimatable;
            if (startAnimatable == null) {
                startAnimatable = new ag(startTarget, animationSpec, null, 12);
                this.startAnimatable = startAnimatable;
            }
            if (!i31.b(leftOffset, ((i31) startAnimatable.e.getValue()).n)) {
                uk0 scope = this.S0();
                CoroutineLauncher.D(scope, null, null, new AnimateToTargetAction(startAnimatable, leftOffset, this, null, (byte) 1), 3);
            }
        } else {
            this.startTarget = new i31(leftOffset);
        }
        // Both directions take the animated offset when an animatable exists; right-to-left then
        // negates it, so an offset of 12 is placed at -12.
        if (density.getLayoutDirection() == nc2.Ltr) {
            ag startAnimatable = this.startAnimatable;
            if (startAnimatable != null) {
                leftOffset = ((i31) startAnimatable.d()).n;
            }
        } else {
            ag startAnimatable = this.startAnimatable;
            if (startAnimatable != null) {
                leftOffset = ((i31) startAnimatable.d()).n;
            }
            leftOffset = -leftOffset;
        }
        ag widthAnimatable = this.endAnimatable;
        if (widthAnimatable != null) {
            animatedWidth = ((i31) widthAnimatable.d()).n;
        } else {
            animatedWidth = targetWidth;
        }
        // The converted animated width is passed to `ConstraintsHelper.b` for both width
        // arguments, together with the incoming bounds.
        o54 size = measurable.r(ConstraintsHelper.b(bounds, density.z0(animatedWidth), density.z0(animatedWidth), 0, 0, 12));
        return density.P(size.n, size.o, mapWrapper, new PlacementBlock(size, density, leftOffset, (byte) 2));
    }
}
