/*
 * Restart lambda of SettingsScreensKt.SettingsItem: re-runs the settings row with its title,
 * subtitle, description, trailing action, click callback, modifier, content description and extra
 * content, and both changed masks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one SettingsItem call so that the composition runtime can run that call
 * again on its own; invoke takes the Composer and ignores its second argument.
 */
public final class SessionStarter implements Function2 {
    public final Function2 title;
    public final String subtitle;
    public final String description;
    public final Function2 action;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String contentDescription;
    public final Function2 content;
    /**
     * The two change masks the original call received, kept as they were passed; invoke adjusts
     * them each time it re-runs the row.
     */
    public final int changed;
    public final int changed1;

    public SessionStarter(Function2 title, String subtitle, String description, Function2 action, Function0 onClick, Modifier modifier, String contentDescription, Function2 content, int changed, int changed1) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.action = action;
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // OR-ing 1 into changed sets the lowest bit, which Compose reads as a forced
        // recomposition. updateChangedFlags rewrites the per-argument bits that only held relative
        // to the original parent call. changed1 carries no force bit, so it is only rewritten.
        SettingsScreensKt.SettingsItem(this.title, this.subtitle, this.description, this.action, this.onClick, this.modifier, this.contentDescription, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
