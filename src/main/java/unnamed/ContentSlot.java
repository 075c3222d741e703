/*
 * Captures sixteen rendering arguments at construction and replays them into Defaults.render when
 * invoked as a two-argument function. The first argument is the composer and the second is a flags
 * Integer. The stored arguments are passed in the same order they were given, followed by the
 * composer and a freshly computed changed value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ContentSlot implements Function2 {
    public final Function1 action;
    public final Function1 horizontalPadding;
    public final ValueProvider2 modifier;
    public final Function1 onAction;
    public final ValueProvider2 text;
    public final ValueProvider2 icon;
    public final ValueProvider2 checkedIcon;
    public final ValueProvider2 resource;
    public final Function1 onCheckedIcon;
    public final ValueProvider2 content;
    public final Function2 contentSlot;
    public final Function1 onEnabled;
    public final Function1 onText;
    public final ValueProvider2 trailing;
    public final Function1 onTrailing;
    public final SlotScope scope;

    public ContentSlot(Function1 action, Function1 horizontalPadding, ValueProvider2 modifier, Function1 onAction, ValueProvider2 text, ValueProvider2 icon, ValueProvider2 checkedIcon, ValueProvider2 resource, Function1 onCheckedIcon, ValueProvider2 content, Function2 contentSlot, Function1 onEnabled, Function1 onText, ValueProvider2 trailing, Function1 onTrailing, SlotScope scope, int flags) {
        this.action = action;
        this.horizontalPadding = horizontalPadding;
        this.modifier = modifier;
        this.onAction = onAction;
        this.text = text;
        this.icon = icon;
        this.checkedIcon = checkedIcon;
        this.resource = resource;
        this.onCheckedIcon = onCheckedIcon;
        this.content = content;
        this.contentSlot = contentSlot;
        this.onEnabled = onEnabled;
        this.onText = onText;
        this.trailing = trailing;
        this.onTrailing = onTrailing;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The flags argument is only cast and null-checked; it never reaches render.
        SlotComposer composer = (SlotComposer) composerObject;
        ((Integer) flagsObject).getClass();
        // The changed value is rebuilt from 1 on every call, so render always sees the same flags
        // no matter what the caller passed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        Defaults.render(action, horizontalPadding, modifier, onAction, text, icon, checkedIcon, resource, onCheckedIcon, content, contentSlot, onEnabled, onText, trailing, onTrailing, scope, composer, changed);
        // Returns Unit to satisfy the Kotlin Function2 contract.
        return Unit.INSTANCE;
    }
}
