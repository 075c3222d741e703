/*
 * Composable two-argument function that renders one keyed item through FilterRow.render. From how
 * the key relates to presetResolver.e, presetResolver.d, f().a() and f().c(), it derives a
 * remembered qt0 and a remembered hq1 via select. It also keeps one ql whose two flags are
 * refreshed on every pass, and wraps the caller's content in a jl lambda.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.internal.Lambda;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.AnimatedContentTransitionScopeImpl;

public final class ZapSelectionContent extends Lambda implements Function2 {
    public final Object $key;
    public final Transition $presetState$delegate;
    public final ww4 $selectedRef;
    public final Function1 $select;
    public final AnimatedContentTransitionScopeImpl $k;
    public final SnapshotStateList $provider;
    public final ComposableLambdaImpl $content;

    public ZapSelectionContent(Object obj, Transition presetResolver, ww4 selectedRef, Function1 function1, AnimatedContentTransitionScopeImpl defaultResolver, SnapshotStateList seekConfig, ComposableLambdaImpl composableLambdaImpl) {
        super(2);
        this.$key = obj;
        this.$presetState$delegate = presetResolver;
        this.$selectedRef = selectedRef;
        this.$select = function1;
        this.$k = defaultResolver;
        this.$provider = seekConfig;
        this.$content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        boolean z = true;
        // Work happens only when composer.N returns true; otherwise composer.Q is called and the
        // unit value returned.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            Transition presetResolver = this.$presetState$delegate;
            SnapshotMutableStateImpl selectedState = presetResolver.e;
            SnapshotMutableStateImpl defaultState = presetResolver.d;
            Object selectedValue = selectedState.getValue();
            Object key = this.$key;
            // The stored qt0 is recomputed only when composer.g, given whether the key equals the
            // selected value, returns true, or nothing is stored yet.
            boolean selectedChanged = composer.changed(Intrinsics.areEqual(key, selectedValue));
            Object objRememberedValue = composer.rememberedValue();
            Function1 select = this.$select;
            ww4 selectedRef = this.$selectedRef;
            Object empty = Composer.Companion.getEmpty();
            AnimatedContentTransitionScopeImpl defaultResolver = this.$k;
            if (selectedChanged || objRememberedValue == empty) {
                // Three cases, checked in order: the selected key with a non-null selectedRef
                // reuses selectedRef; a key matching neither f().a() nor f().c() gets a new ww4 of
                // defaultResolver, f().a() and the key; anything else falls back to
                // defaultResolver alone.
                if (Intrinsics.areEqual(key, selectedState.getValue()) && selectedRef != null) {
                    objRememberedValue = (qt0) select.invoke(selectedRef);
                } else if (!Intrinsics.areEqual(key, presetResolver.f().a()) && !Intrinsics.areEqual(key, presetResolver.f().c())) {
                    objRememberedValue = (qt0) select.invoke(new ww4(defaultResolver, presetResolver.f().a(), key));
                } else {
                    objRememberedValue = (qt0) select.invoke(defaultResolver);
                }
                composer.updateRememberedValue(objRememberedValue);
            }
            qt0 presetResolution = (qt0) objRememberedValue;
            boolean isDefaults = Intrinsics.areEqual(presetResolver.f().c(), key);
            boolean isSelected = Intrinsics.areEqual(key, selectedState.getValue());
            // The non-short-circuit | makes both composer.g calls run on every pass.
            boolean selectionChanged = composer.changed(isDefaults) | composer.changed(isSelected);
            Object objRememberedValue3 = composer.rememberedValue();
            if (selectionChanged || objRememberedValue3 == empty) {
                // hq1.b is used when the key equals f().c(), or is the selected key with a
                // non-null selectedRef; otherwise the .b of a select result is used, where the new
                // ww4 takes the key before f().a(), the reverse of the order above.
                objRememberedValue3 = !Intrinsics.areEqual(presetResolver.f().c(), key)
                        && (!Intrinsics.areEqual(key, selectedState.getValue()) || selectedRef == null)
                        ? !Intrinsics.areEqual(key, presetResolver.f().a()) && !Intrinsics.areEqual(key, presetResolver.f().c())
                                ? ((qt0) select.invoke(new ww4(defaultResolver, key, presetResolver.f().a()))).b
                                : ((qt0) select.invoke(defaultResolver)).b
                        : ExitTransition.Companion.getNone();
                composer.updateRememberedValue(objRememberedValue3);
            }
            ExitTransition typeSelection = (ExitTransition) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            // Stored once with no key check, so the constructor flag reflects only the first pass;
            // later passes update the ql through o and p.
            if (objRememberedValue4 == empty) {
                objRememberedValue4 = new ql(Intrinsics.areEqual(key, defaultState.getValue()));
                composer.updateRememberedValue(objRememberedValue4);
            }
            ql presetSelection = (ql) objRememberedValue4;
            EnterTransition scheme = presetResolution.a;
            Modifier keyModifier = new wq7(presetResolution.c.h(), key);
            boolean isDefaultState = Intrinsics.areEqual(key, defaultState.getValue());
            presetSelection.o.setValue(isDefaultState);
            // True only when the key equals the selected value, differs from defaultState's value
            // and differs from presetResolver.a.h(); a selected key that is also the default gives
            // false.
            boolean selectedFlag = !Intrinsics.areEqual(key, selectedState.getValue()) || Intrinsics.areEqual(key, defaultState.getValue())
                    || Intrinsics.areEqual(key, presetResolver.a.h()) ? false : z;
            presetSelection.p.setValue(selectedFlag);
            // The ql is chained after the wq7 built from presetResolution.c.h() and the key.
            Modifier modifierThen = keyModifier.B(presetSelection);
            boolean keyChanged = composer.changedInstance(key);
            Object objRememberedValue5 = composer.rememberedValue();
            // gl depends only on the key and is rebuilt when composer.h(key) is true; hl follows
            // typeSelection the same way through composer.f.
            if (keyChanged || objRememberedValue5 == empty) {
                objRememberedValue5 = new gl(key, (byte) 0);
                composer.updateRememberedValue(objRememberedValue5);
            }
            Function1 function13 = (Function1) objRememberedValue5;
            boolean selectionStateChanged = composer.changed(typeSelection);
            Object objRememberedValue6 = composer.rememberedValue();
            if (selectionStateChanged || objRememberedValue6 == empty) {
                objRememberedValue6 = new hl(typeSelection);
                composer.updateRememberedValue(objRememberedValue6);
            }
            Function2 function2 = (Function2) objRememberedValue6;
            ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1831990167, true, new jl(key, this.$provider, defaultResolver, this.$content), composer, 54);
            FilterRow.render(this.$presetState$delegate, function13, modifierThen, scheme, typeSelection, function2,
                    content, composer, 100663296);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
