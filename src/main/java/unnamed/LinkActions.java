/*
 * Renders the button row of a link dialog as a ComposableBlock: a cancel button, an optional copy
 * button, one of three open variants, and an optional always button. Which of these appear depends
 * on showLinks, showAlways, hideOnCopy and the current values of linkState and copyState. Each
 * click action is a LinkAction, ContextLambda, StringContextLambda or StringsContextLambda built
 * from the captured fields and cached in the composer, rebuilt only when one of its inputs
 * changes. Every optional section opens a uniquely keyed group on both of its branches, so the
 * composer sees a stable structure.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import unnamed.LinkPromptNames.CharsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.platform.TestTagKt;
import java.lang.Object;
import unnamed.LinkPromptNames.Callback2;
import unnamed.LinkPromptNames.LinkAction;
import unnamed.LinkPromptNames.ContextLambda;
import unnamed.LinkPromptNames.StringsContextLambda;
import unnamed.LinkPromptNames.StringContextLambda;
import unnamed.LinkPromptNames.Shapes;
import unnamed.LinkPromptNames.ThemeLocals;
import unnamed.LinkPromptNames.ErrorMessages;

public final class LinkActions implements Function3 {
    public final Function0 scope;
    /**
     * linkState and copyState are read on every render, so the chosen buttons follow their current
     * values.
     */
    public final State linkState;
    public final State copyState;
    public final boolean showLinks;
    public final boolean showAlways;
    public final boolean hideOnCopy;
    public final MutableState viewState;
    public final Callback2 callback;
    public final Context context;
    public final String url;
    public final String title;

    public LinkActions(MutableState viewState, Function0 scope, Callback2 callback, boolean showLinks,
                       Context context, String url, String title, boolean showAlways,
                       boolean hideOnCopy, State linkState,
                       State copyState) {
        this.viewState = viewState;
        this.scope = scope;
        this.callback = callback;
        this.showLinks = showLinks;
        this.context = context;
        this.url = url;
        this.title = title;
        this.showAlways = showAlways;
        this.hideOnCopy = hideOnCopy;
        this.linkState = linkState;
        this.copyState = copyState;
    }


    @Override
    public final Object invoke(Object rowScope, Object composeBlock, Object element) {
        RowScope row = (RowScope) rowScope;
        Composer composer = (Composer) composeBlock;
        // element must be an Integer and composeBlock a Composer, otherwise these casts throw.
        int changed = (Integer) element;
        row.getClass();
        // The second argument is false only when bit 4 is set and bit 0 clear: changed 16 masks to
        // 16 and gives false, while 17 masks to 17 and gives true.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            MutableState viewState = this.viewState;
            boolean stateChanged = composer.changed(viewState);
            Function0 scope = this.scope;
            // Combines with | rather than || so every changed call runs on each pass instead of
            // short-circuiting after the first true result.
            boolean scopeChanged = stateChanged | composer.changed(scope);
            Callback2 callback = this.callback;
            boolean callbackChanged = scopeChanged | composer.changedInstance(callback);
            Object cancelAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (callbackChanged || cancelAction == empty) {
                // The cancel action is LinkAction kind 0, and the cancel button is always shown
                // when the body runs.
                cancelAction = new LinkAction(scope, callback, viewState, (byte) 0);
                composer.updateRememberedValue(cancelAction);
            }
            // The remembered value is cast to Function0, so every action class kept in this slot must
            // implement it.
            Function0 onCancel = (Function0) cancelAction;
            Modifier modifier = Modifier.Companion;
            Modifier cancelModifier = TestTagKt.testTag(modifier, "link-cancel");
            CompositionLocal shapesLocal = ThemeLocals.SHAPES;
            CharsKt.textButton(onCancel, cancelModifier, false, ((Shapes) composer.consume(shapesLocal)).shape, null, null, null,
                    ErrorMessages.CANCEL_LABEL, composer, 805306416, 500);
            // Worked cases: showLinks false gives both values null; showLinks true with link "x"
            // gives link "x" and copy null; showLinks true with no link and copy "y" gives link
            // null and copy "y".
            String linkValue = (String) linkState.getValue();
            boolean showLinks = this.showLinks;
            if (!showLinks) {
                linkValue = null;
            }
            // The copy value is only used when links are shown and no link value is present
            String copyValue = (String) this.copyState.getValue();
            if (!showLinks || linkValue != null) {
                copyValue = null;
            }
            Context context = this.context;
            String url = this.url;
            // The copy button appears only when links are shown and no copy value survived, which
            // covers both a present link value and an absent copy value.
            if (showLinks && copyValue == null) {
                // Keyed on viewState, context and url; a change in any of them rebuilds the copy
                // action.
                composer.startReplaceGroup(-284403251);
                boolean copyChanged = composer.changed(viewState) | composer.changedInstance(context) | composer.changed(url);
                Object copyAction = composer.rememberedValue();
                if (copyChanged || copyAction == empty) {
                    ContextLambda action = new ContextLambda((byte) 20, context, url, viewState, false);
                    composer.updateRememberedValue(action);
                    copyAction = action;
                }
                CharsKt.textButton((Function0) copyAction, TestTagKt.testTag(modifier, "link-copy"), false,
                        ((Shapes) composer.consume(shapesLocal)).shape, null, null, null, ErrorMessages.COPY_LABEL, composer,
                        805306416, 500);
            } else {
                // The empty branch still opens a group under its own key, so the single
                // endRestartGroup below closes exactly one group either way.
                composer.startReplaceGroup(-226422037);
            }
            composer.endReplaceGroup();
            String title = this.title;
            // Exactly one of three open variants follows: copy value present, link value present,
            // or neither; copyValue and linkValue are never both non-null here.
            if (copyValue != null) {
                composer.startReplaceGroup(-226370174);
                boolean openChanged = composer.changed(viewState) | composer.changed(scope) | composer.changedInstance(callback);
                Object openAction = composer.rememberedValue();
                if (openChanged || openAction == empty) {
                    // The open action here is LinkAction kind 1, paired with the
                    // link-torbrowser-copy icon button that captures copyValue, url and title.
                    openAction = new LinkAction(scope, callback, viewState, (byte) 1);
                    composer.updateRememberedValue(openAction);
                }
                CharsKt.textButton((Function0) openAction, TestTagKt.testTag(modifier, "link-open"), false,
                        ((Shapes) composer.consume(shapesLocal)).shape, null, null, null, ErrorMessages.OPEN_LABEL, composer,
                        805306416, 500);
                boolean torCopyChanged = composer.changed(viewState) | composer.changedInstance(context) | composer.changed(url)
                        | composer.changed(title) | composer.changed(copyValue);
                Object torCopyAction = composer.rememberedValue();
                if (torCopyChanged || torCopyAction == empty) {
                    StringsContextLambda action = new StringsContextLambda(copyValue, context, url, title, viewState, (byte) 2);
                    composer.updateRememberedValue(action);
                    torCopyAction = action;
                }
                CharsKt.iconButton((Function0) torCopyAction, TestTagKt.testTag(modifier, "link-torbrowser-copy"), false,
                        ((Shapes) composer.consume(shapesLocal)).shape, null, null, null, null,
                        ErrorMessages.TOR_BROWSER_COPY_LABEL, composer, 805306416, 500);
                composer.endReplaceGroup();
            } else if (linkValue != null) {
                composer.startReplaceGroup(-225862394);
                boolean torChanged = composer.changed(viewState) | composer.changedInstance(context) | composer.changed(title)
                        | composer.changed(linkValue);
                Object torAction = composer.rememberedValue();
                if (torChanged || torAction == empty) {
                    // This action captures linkValue but not url; the link-torbrowser button is
                    // emitted before the open button that uses OPEN_AFTER_TOR_LABEL.
                    StringContextLambda action = new StringContextLambda(linkValue, context, title, viewState, (byte) 6);
                    composer.updateRememberedValue(action);
                    torAction = action;
                }
                CharsKt.iconButton((Function0) torAction, TestTagKt.testTag(modifier, "link-torbrowser"), false,
                        ((Shapes) composer.consume(shapesLocal)).shape, null, null, null, null, ErrorMessages.TOR_BROWSER_LABEL,
                        composer, 805306416, 500);
                boolean openChanged = composer.changed(viewState) | composer.changed(scope) | composer.changedInstance(callback);
                Object openAction = composer.rememberedValue();
                if (openChanged || openAction == empty) {
                    openAction = new LinkAction(scope, callback, viewState, (byte) 2);
                    composer.updateRememberedValue(openAction);
                }
                CharsKt.textButton((Function0) openAction, TestTagKt.testTag(modifier, "link-open"), false,
                        ((Shapes) composer.consume(shapesLocal)).shape, null, null, null, ErrorMessages.OPEN_AFTER_TOR_LABEL,
                        composer, 805306416, 500);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-225384653);
                boolean openChanged = composer.changed(viewState) | composer.changed(scope) | composer.changedInstance(callback);
                Object openAction = composer.rememberedValue();
                if (openChanged || openAction == empty) {
                    // With neither value present, a single icon button opens through LinkAction
                    // kind 3.
                    openAction = new LinkAction(scope, callback, viewState, (byte) 3);
                    composer.updateRememberedValue(openAction);
                }
                CharsKt.iconButton((Function0) openAction, TestTagKt.testTag(modifier, "link-open"), false,
                        ((Shapes) composer.consume(shapesLocal)).shape, null, null, null, null, ErrorMessages.OPEN_ONLY_LABEL,
                        composer, 805306416, 500);
                composer.endReplaceGroup();
            }
            // The always button, LinkAction kind 4, requires showAlways with hideOnCopy false; it
            // is an outlined button rather than a text button.
            if (showAlways && !this.hideOnCopy) {
                composer.startReplaceGroup(-284354151);
                boolean alwaysChanged = composer.changed(viewState) | composer.changed(scope) | composer.changedInstance(callback);
                Object alwaysAction = composer.rememberedValue();
                if (alwaysChanged || alwaysAction == empty) {
                    alwaysAction = new LinkAction(scope, callback, viewState, (byte) 4);
                    composer.updateRememberedValue(alwaysAction);
                }
                CharsKt.outlinedButton((Function0) alwaysAction, TestTagKt.testTag(modifier, "link-always"), false, null, null, null,
                        ErrorMessages.ALWAYS_LABEL, composer, 805306416, 508);
            } else {
                composer.startReplaceGroup(-224919157);
            }
            // Closes whichever of the two groups was opened above.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit.INSTANCE whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
