/*
 * Applies a scroll delta through a DragState that may carry a StretchOverscroll. When that effect
 * exists and state.b() holds, the delta is split between the edge effects and the scroll, and the
 * sum of both shares is returned. Otherwise the whole delta goes to state.d. Deltas are longs with
 * x in the high 32 bits and y in the low 32 bits, each stored as raw float bits.
 */
package unnamed;

import android.widget.EdgeEffect;

public final class OverscrollController {
    public final DragState edgeState;

    public OverscrollController(DragState edgeToFling) {
        this.edgeState = edgeToFling;
    }

    // Releases stretched edges against the delta first, lets the scroll consume the rest,
    // then pulls the edges with what is left over.
    public final long applyOverscroll(int source, long delta) {
        DragState state = this.edgeState;
        // Stored before the checks below, so it is set even when the plain path is taken.
        state.j = (byte) source;
        StretchOverscroll effect = state.b;
        if (effect != null && state.b()) {
            byte currentSource = state.j;
            DragState scrollState = (DragState) state.m.o;
            l81 edgeEffectWrapper = effect.c;
            // While ia5.e(effect.g) holds, the edges are bypassed and the whole delta goes to the
            // scroll.
            if (ia5.e(effect.g)) {
                long consumed = scrollState.d(scrollState.k, delta, scrollState.j);
                return new wu3(consumed).a;
            }
            // Runs once per effect: each edge that l81.g reports is pulled with a zero delta, and
            // then f is set so this step does not repeat.
            if (!effect.f) {
                if (l81.g(edgeEffectWrapper.f)) {
                    effect.g(0L);
                }
                if (l81.g(edgeEffectWrapper.g)) {
                    effect.h(0L);
                }
                if (l81.g(edgeEffectWrapper.d)) {
                    effect.i(0L);
                }
                if (l81.g(edgeEffectWrapper.e)) {
                    effect.f(0L);
                }
                effect.f = true;
            }
            int pointerMode = PointerTypes.a;
            // Source 2 scales the delta by 4 before it reaches the edges, and an edge's share is
            // divided back by the same factor. With y at -10 the scaled value is -40: a pull
            // returning -40 means the edge took everything, so consumedY is exactly -10, while a
            // pull of -20 gives -5.
            float scale = currentSource == 2 ? 4.0f : 1.0f;
            long scaledDelta = wu3.h(delta, scale);
            int yBits = (int) (delta & 4294967295L);
            float consumedY;
            if (Float.intBitsToFloat(yBits) != 0.0f) {
                // A negative y goes only to the d edge, and a positive y only to the e edge. If
                // the pull leaves that edge no longer reported by l81.g, its EdgeEffect is
                // finished.
                if (l81.g(edgeEffectWrapper.d) && Float.intBitsToFloat(yBits) < 0.0f) {
                    float pulled = effect.i(scaledDelta);
                    if (!l81.g(edgeEffectWrapper.d)) {
                        edgeEffectWrapper.e().finish();
                    }
                    consumedY = pulled == Float.intBitsToFloat((int) (scaledDelta & 4294967295L)) ? Float.intBitsToFloat(yBits) : pulled / scale;
                } else if (l81.g(edgeEffectWrapper.e) && Float.intBitsToFloat(yBits) > 0.0f) {
                    float pulled = effect.f(scaledDelta);
                    if (!l81.g(edgeEffectWrapper.e)) {
                        edgeEffectWrapper.b().finish();
                    }
                    consumedY = pulled == Float.intBitsToFloat((int) (scaledDelta & 4294967295L)) ? Float.intBitsToFloat(yBits) : pulled / scale;
                } else {
                    consumedY = 0.0f;
                }
            } else {
                consumedY = 0.0f;
            }
            int xBits = (int) (delta >> 32);
            float consumedX;
            if (Float.intBitsToFloat(xBits) != 0.0f) {
                // x follows the same rule: a negative x goes to edge f through effect.g, and a
                // positive x to edge g through effect.h.
                if (l81.g(edgeEffectWrapper.f) && Float.intBitsToFloat(xBits) < 0.0f) {
                    float pulled = effect.g(scaledDelta);
                    if (!l81.g(edgeEffectWrapper.f)) {
                        edgeEffectWrapper.c().finish();
                    }
                    consumedX = pulled == Float.intBitsToFloat((int) (scaledDelta >> 32)) ? Float.intBitsToFloat(xBits) : pulled / scale;
                } else if (!l81.g(edgeEffectWrapper.g) || !(Float.intBitsToFloat(xBits) > 0.0f)) {
                    consumedX = 0.0f;
                } else {
                    float pulled = effect.h(scaledDelta);
                    if (!l81.g(edgeEffectWrapper.g)) {
                        edgeEffectWrapper.d().finish();
                    }
                    consumedX = pulled == Float.intBitsToFloat((int) (scaledDelta >> 32)) ? Float.intBitsToFloat(xBits) : pulled / scale;
                }
            } else {
                consumedX = 0.0f;
            }
            // Repacks the per-axis shares into one x/y long; a nonzero share on either axis
            // triggers effect.d.
            long consumedByEdges = (long) Float.floatToRawIntBits(consumedX) << 32 | Float.floatToRawIntBits(consumedY) & 4294967295L;
            if (!wu3.c(consumedByEdges, 0L)) {
                effect.d();
            }
            // remaining comes from wu3.f of delta and the edge share, and leftover likewise from
            // remaining and the scroll share.
            long remaining = wu3.f(delta, consumedByEdges);
            long scrolled = scrollState.d(scrollState.k, remaining, scrollState.j);
            long consumedByScroll = new wu3(scrolled).a;
            long leftover = wu3.f(remaining, consumedByScroll);
            // effect.a runs only when something was left to scroll, the scroll took part of it,
            // and at least one edge is still reported by l81.g.
            if ((Float.intBitsToFloat((int) (remaining >> 32)) != 0.0f || Float.intBitsToFloat((int) (remaining & 4294967295L)) != 0.0f)
                    && (Float.intBitsToFloat((int) (consumedByScroll >> 32)) != 0.0f || Float.intBitsToFloat((int) (consumedByScroll & 4294967295L)) != 0.0f)
                    && (l81.g(edgeEffectWrapper.f) || l81.g(edgeEffectWrapper.d) || l81.g(edgeEffectWrapper.g) || l81.g(edgeEffectWrapper.e))) {
                effect.a();
            }
            boolean needsInvalidate;
            // Only source 1 pulls edges with the leftover, and only for a component beyond ±0.5. A
            // leftover x of 0.3 pulls nothing, 0.8 goes to effect.g, and -0.8 goes to effect.h.
            if (currentSource == 1) {
                int leftoverXBits = (int) (leftover >> 32);
                boolean pulledX;
                if (Float.intBitsToFloat(leftoverXBits) > 0.5f) {
                    effect.g(leftover);
                    pulledX = true;
                } else if (!(Float.intBitsToFloat(leftoverXBits) < -0.5f)) {
                    pulledX = false;
                } else {
                    effect.h(leftover);
                    pulledX = true;
                }
                int leftoverYBits = (int) (leftover & 4294967295L);
                boolean pulledY;
                if (Float.intBitsToFloat(leftoverYBits) > 0.5f) {
                    effect.i(leftover);
                    pulledY = true;
                } else if (!(Float.intBitsToFloat(leftoverYBits) < -0.5f)) {
                    pulledY = false;
                } else {
                    effect.f(leftover);
                    pulledY = true;
                }
                needsInvalidate = pulledX || pulledY;
            } else {
                needsInvalidate = false;
            }
            // If anything remained after the edges, each edge reported by l81.f whose side matches
            // the sign of the original delta component gets a release.
            if (!wu3.c(remaining, 0L)) {
                boolean released;
                if (l81.f(edgeEffectWrapper.f) && Float.intBitsToFloat(xBits) < 0.0f) {
                    EdgeEffect edge = edgeEffectWrapper.c();
                    float pull = Float.intBitsToFloat(xBits);
                    // An xu1 edge accumulates pull in b and releases only once the magnitude
                    // exceeds a; with a at 10, pulls of 4 then 7 release on the second. Any other
                    // EdgeEffect releases at once.
                    if (edge instanceof xu1) {
                        xu1 glow = (xu1) edge;
                        if (Math.abs(glow.b += pull) > glow.a) {
                            glow.onRelease();
                        }
                    } else {
                        edge.onRelease();
                    }
                    released = l81.f(edgeEffectWrapper.f);
                } else {
                    released = false;
                }
                if (l81.f(edgeEffectWrapper.g) && Float.intBitsToFloat(xBits) > 0.0f) {
                    EdgeEffect edge = edgeEffectWrapper.d();
                    float pull = Float.intBitsToFloat(xBits);
                    if (edge instanceof xu1) {
                        xu1 glow = (xu1) edge;
                        if (Math.abs(glow.b += pull) > glow.a) {
                            glow.onRelease();
                        }
                    } else {
                        edge.onRelease();
                    }
                    released = released || l81.f(edgeEffectWrapper.g);
                }
                if (l81.f(edgeEffectWrapper.d) && Float.intBitsToFloat(yBits) < 0.0f) {
                    EdgeEffect edge = edgeEffectWrapper.e();
                    float pull = Float.intBitsToFloat(yBits);
                    if (edge instanceof xu1) {
                        xu1 glow = (xu1) edge;
                        if (Math.abs(glow.b += pull) > glow.a) {
                            glow.onRelease();
                        }
                    } else {
                        edge.onRelease();
                    }
                    released = released || l81.f(edgeEffectWrapper.d);
                }
                if (l81.f(edgeEffectWrapper.e) && Float.intBitsToFloat(yBits) > 0.0f) {
                    EdgeEffect edge = edgeEffectWrapper.b();
                    float pull = Float.intBitsToFloat(yBits);
                    if (edge instanceof xu1) {
                        xu1 glow = (xu1) edge;
                        if (Math.abs(glow.b += pull) > glow.a) {
                            glow.onRelease();
                        }
                    } else {
                        edge.onRelease();
                    }
                    released = released || l81.f(edgeEffectWrapper.e);
                }
                needsInvalidate = released || needsInvalidate;
            }
            if (needsInvalidate) {
                effect.d();
            }
            // Returns the edge share combined through wu3.g with the scroll share; the leftover is
            // not included.
            return wu3.g(consumedByEdges, consumedByScroll);
        }
        // Without an effect, or when state.b() is false, the delta and source pass straight to
        // state.d.
        return state.d(state.k, delta, source);
    }
}
