/*
 * Wraps a composable lambda so it can be restarted. Content holds the real lambda. Each invokeWith
 * variant opens a restart group keyed by groupKey, records the current recompose scope and adds
 * bits to the caller's flags saying whether this wrapper changed. It then checks that content has
 * the expected arity, calls it and closes the group. When endRestartGroup returns a scope, that
 * scope's block is set to a lambda that calls this wrapper again with the same arguments. The
 * interface overrides only unbox the Int flags and forward to these variants.
 */
package unnamed;

import java.util.ArrayList;

public final class ComposableLambda
implements Function2,
ComposableBlock,
ItemRenderer,
FiveArgFunction,
SixArgFunction,
ComposableFunction11,
SevenArgFunction,
ComposableFunction12,
ComposableFunction0,
ComposableFunction1,
ComposableFunction2,
ComposableFunction3,
ComposableFunction4,
ComposableFunction5,
ComposableFunction6,
ComposableFunction7,
ComposableFunction8,
ComposableFunction9,
ComposableFunction10 {
    public final int groupKey;
    public final boolean trackReads;
    /**
     * Not final, so the wrapped lambda can be swapped while groupKey and the recorded scopes stay
     * with this instance.
     */
    public Object content;
    /**
     * Most recent valid scope that called this wrapper while trackReads is on. pendingScopes holds
     * further scopes with different anchors.
     */
    public RecomposeScope lastScope;
    public ArrayList pendingScopes;

    public ComposableLambda(int n, boolean bl, Object object) {
        this.groupKey = n;
        this.trackReads = bl;
        this.content = object;
    }

    public final Object invokeComposable(int n, Composer composer) {
        composer.startRestartGroup(this.groupKey);
        this.recordScope(composer);
        // Adds changedBits(2, 0) when the composer reports this wrapper as changed, and
        // changedBits(1, 0) otherwise.
        int flags = n | (composer.changed(this) ? NullSafeStrings.changedBits(2, 0) : NullSafeStrings.changedBits(1, 0));
        Object object = this.content;
        // Throws if content is null, before the arity check casts it.
        object.getClass();
        // Arity 2 covers the Composer and the flags.
        Coroutines.checkFunctionArity(2, object);
        Object result = ((Function2) object).invoke(composer, flags);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block refers back to invoke(Composer, int), so recomposition re-enters
            // invokeComposable with the caller's original flags and recomputes the changed bits.
            scope.block = new ComposableReference(2, this, ComposableLambda.class, "invoke",
                    "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, (byte) 0);
        }
        return result;
    }

    public final Object invokeWithValue(Object object, Composer composer, int n) {
        composer.startRestartGroup(this.groupKey);
        this.recordScope(composer);
        int flags = (composer.changed(this) ? NullSafeStrings.changedBits(2, 1) : NullSafeStrings.changedBits(1, 1)) | n;
        Object block = this.content;
        block.getClass();
        Coroutines.checkFunctionArity(3, block);
        Object result = ((ComposableBlock) block).invoke(object, composer, flags);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the original n rather than the combined flags, so each
            // replay recomputes the changed bits afresh.
            scope.block = new DispatchingLambda((byte) 3, n, this, object);
        }
        return result;
    }

    public final Object invokeWithFlags(Object object, Boolean partial, Object object2, Object object3, Object object4, Composer composer, int n) {
        composer.startRestartGroup(this.groupKey);
        this.recordScope(composer);
        int flags = n | (composer.changed(this) ? NullSafeStrings.changedBits(2, 5) : NullSafeStrings.changedBits(1, 5));
        Object block = this.content;
        block.getClass();
        Coroutines.checkFunctionArity(7, block);
        Object result = ((SevenArgFunction) block).invoke(object, partial, object2, object3, object4, composer, flags);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StartFlowLambda2(this, object, partial, object2, object3, object4, n);
        }
        return result;
    }

    public final Object invokeWithTwoArgs(Object object, Object object2, Composer composer, int n) {
        composer.startRestartGroup(this.groupKey);
        this.recordScope(composer);
        int flags = (composer.changed(this) ? NullSafeStrings.changedBits(2, 2) : NullSafeStrings.changedBits(1, 2)) | n;
        Object block = this.content;
        block.getClass();
        Coroutines.checkFunctionArity(4, block);
        Object result = ((ItemRenderer) block).render(object, object2, composer, flags);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Same shape as the other variants: a four-arity check for two values, the Composer
            // and flags, and a restart block that keeps both values.
            scope.block = new ArgsInvoker(this, object, object2, n, (byte) 6);
        }
        return result;
    }

    public final Object invokeWithThreeArgs(Object object, Object object2, Object object3, Composer composer, int n) {
        composer.startRestartGroup(this.groupKey);
        this.recordScope(composer);
        int flags = (composer.changed(this) ? NullSafeStrings.changedBits(2, 3) : NullSafeStrings.changedBits(1, 3)) | n;
        Object block = this.content;
        block.getClass();
        Coroutines.checkFunctionArity(5, block);
        Object result = ((FiveArgFunction) block).call(object, object2, object3, composer, flags);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ThreeArgLambda(this, object, object2, object3, n, (byte) 3);
        }
        return result;
    }

    public final Object invokeWithFourArgs(Object object, Object object2, Object object3, Object object4, Composer composer, int n) {
        composer.startRestartGroup(this.groupKey);
        this.recordScope(composer);
        int flags = n | (composer.changed(this) ? NullSafeStrings.changedBits(2, 4) : NullSafeStrings.changedBits(1, 4));
        Object block = this.content;
        block.getClass();
        Coroutines.checkFunctionArity(6, block);
        Object result = ((SixArgFunction) block).apply(object, object2, object3, object4, composer, flags);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new FourArgLambda(this, object, object2, object3, object4, n, (byte) 0);
        }
        return result;
    }

    /**
     * Acts only when trackReads is set and a current scope exists, marking that scope with bit 1.
     * The first scope, or any scope once the last one is invalid, the same or shares its anchor,
     * becomes lastScope. Otherwise the new scope goes into pendingScopes. For example, with A
     * valid, a scope B with a different anchor makes pendingScopes [B]. A later C then replaces B
     * only if B is invalid or shares C's anchor, and is appended otherwise.
     */
    public final void recordScope(Composer composer) {
        if (this.trackReads) {
            RecomposeScope recomposeScope = composer.getRecomposeScope();
            if (recomposeScope != null) {
                recomposeScope.flags |= 1;
                RecomposeScope last = this.lastScope;
                if (last != null && last.isValid() && last != recomposeScope && !NullSafeStrings.equalsSafe(last.anchor, recomposeScope.anchor)) {
                    ArrayList scopes = this.pendingScopes;
                    if (scopes == null) {
                        (this.pendingScopes = new ArrayList<>()).add(recomposeScope);
                        return;
                    }
                    int size = scopes.size();
                    for (int i = 0; i < size; i++) {
                        RecomposeScope other = (RecomposeScope) scopes.get(i);
                        // Reuse a slot that is empty, stale or already tracks the same anchor.
                        if (other == null || !other.isValid() || other == recomposeScope || NullSafeStrings.equalsSafe(other.anchor, recomposeScope.anchor)) {
                            scopes.set(i, recomposeScope);
                            return;
                        }
                    }
                    // No slot could be reused, so the list grows by one.
                    scopes.add(recomposeScope);
                    return;
                }
                this.lastScope = recomposeScope;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Unboxes the Int flags, so a null or non-Number second argument throws here.
        return this.invokeComposable(((Number) object2).intValue(), composer);
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        return this.invokeWithValue(object, (Composer) object2, ((Number) object3).intValue());
    }

    @Override
    public final Object invoke(Object object, Boolean partial, Object object2, Object object3, Object object4, Composer composer, Integer integer) {
        return this.invokeWithFlags(object, partial, object2, object3, object4, composer, integer.intValue());
    }

    @Override
    public final Object render(Object object, Object object2, Object object3, Object object4) {
        return this.invokeWithTwoArgs(object, object2, (Composer) object3, ((Number) object4).intValue());
    }

    @Override
    public final Object call(Object object, Object object2, Object object3, Object object4, Object object5) {
        return this.invokeWithThreeArgs(object, object2, object3, (Composer) object4, ((Number) object5).intValue());
    }

    @Override
    public final Object apply(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        return this.invokeWithFourArgs(object, object2, object3, object4, (Composer) object5, ((Number) object6).intValue());
    }
}
