/*
 * Renders the bodies of the settings sections, choosing one behaviour by contentId inside a single
 * invoke. Every id except 14 is called as a composable with (scope, composer, flags): it observes
 * view-model state through Closer.observe, remembers callbacks bound to the view model, and passes
 * both to shared section, row and editor helpers. Id 14 instead takes (url, index, row state) and
 * rewrites one entry of the search relay list; id 13 hands it to the relay editor as the row edit
 * callback. In the same way, id 2 nests id 3 as a section body. Every branch returns Unit.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;

import com.melneno.app.R;

import java.util.List;

import rust.nostr.sdk.PublicKey;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.melneno.nostr.model.RelayMode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import unnamed.ThemeReads;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.layout.SpacerKt;

/**
 * Composable content of the settings page entries, selected by {@code contentId}.
 * Id 14 is not a composable body but the edit callback of a search relay row.
 */
public final class SettingsPageContent implements Function3 {
    /**
     * Chooses the branch of invoke. Ids 0 through 14 have their own cases; any other value, for
     * example 15, renders the translation settings in the default branch.
     */
    public final byte contentId;
    /**
     * Source of every observed state and target of every remembered callback. Most callbacks are
     * rebuilt only when the composer reports a different instance here.
     */
    public final DirectMessagesViewModel viewModel;

    public SettingsPageContent(DirectMessagesViewModel viewModel, byte contentId) {
        this.contentId = contentId;
        this.viewModel = viewModel;
    }

    /**
     * The three arguments are cast according to contentId. A caller must pass (ComposeScope,
     * Composer, Integer flags) for composable ids and (String, Integer, ItemState) for id 14; a
     * wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.contentId;
        // Written into the flags by case 1 when the composer reports the scope as unchanged; a
        // changed scope writes 4 instead.
        int unchangedFlag = 2;
        Modifier emptyModifier = Modifier.Companion;
        DirectMessagesViewModel viewModel = this.viewModel;
        // rememberedValue returns this value while the current slot holds nothing yet, so
        // comparing against it detects the first composition at that position.
        Object obj9 = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                {
                    ComposeScope scope = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    scope.getClass();
                    // The body runs unless the flags allow skipping. With flags 16, 16 & 0x11 is
                    // 16, so the second argument is false and the composer may skip. With flags
                    // 17, the result is 17, not 16, so the body runs. A skipped call goes through
                    // skipToGroupEnd so the previous output stays in place.
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        // Observing through the composer makes a change to the media server value
                        // recompose this body.
                        State mediaServer = SnapshotStateKt.collectAsState(viewModel2.mediaServer, null, composer, 0, 1);
                        // The full-width modifier is wrapped with the settings-media-server
                        // highlight and then padded; the result becomes the column node's modifier
                        // once merged with the composition key.
                        Modifier tokenModifier = ErrorsKt.padding(
                                HighlightKt.highlightIf(SizeModifier.fillMaxWidth, "settings-media-server", composer), 16.0F,
                                16.0F, 16.0F, 12.0F);
                        MeasurePolicy columnLayout = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                                composer, 0);
                        // Hash of the composer's compound key, written onto the node below so the
                        // node is tied to this position in the composition.
                        int hashCode = composer.getCompoundKeyHash();
                        CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
                        Modifier mergedModifier = ComposedModifierKt.materializeModifier(composer, tokenModifier);
                        NodeFactories.instance.getClass();
                        // Emits the column node by hand: create it on first composition, reuse it afterwards.
                        composer.startReusableNode();
                        // inserting is true when no node exists yet at this position, so one is
                        // created; on later passes the existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnLayout);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
                        ComposeHelpers.initNode(composer);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, mergedModifier);
                        String value = (String) mediaServer.getValue();
                        // The setter is rebuilt only when the view model instance changes or the
                        // slot is still empty. Each rememberedValue call reads the next slot, so
                        // these remember blocks must run in the same order and number on every
                        // pass.
                        boolean changed = composer.changedInstance(viewModel2);
                        Object setter = composer.rememberedValue();
                        if (changed || setter == obj9) {
                            // Reference to setMediaServer, which its descriptor shows taking a
                            // String and returning a boolean; it becomes the field's change
                            // callback.
                            setter = new SetterReference(1, viewModel2, DirectMessagesViewModel.class, "setMediaServer",
                                    "setMediaServer(Ljava/lang/String;)Z", 0, (byte) 29);
                            composer.updateRememberedValue(setter);
                        }
                        Function1 onChange = (Function1) (Delegate) setter;
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object action = composer.rememberedValue();
                        if (changed1 || action == obj9) {
                            // Second remembered slot: an action bound to the same view model,
                            // given to the field as its Action argument.
                            action = new SetMediaServerAction(viewModel2, (byte) 0);
                            composer.updateRememberedValue(action);
                        }
                        ErrorsKt.mediaServerField(value, onChange, (Action) action, composer, 0);
                        // Closes the node opened by startReusableNode, keeping the composer's node
                        // structure balanced.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ComposeScope composeScope = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    composeScope.getClass();
                    // When the flags carry no information about the scope, the composer is asked:
                    // a changed scope adds 4, an unchanged one adds 2. For example, flags 0 with
                    // an unchanged scope become 2; 2 & 0x13 is 2, not 18, so the body runs.
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(composeScope) ? 4 : unchangedFlag;
                    }
                    if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                        // The Android context and the note-copied text are passed, together with
                        // the npub, into the lambda that ProfileHeader receives.
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        String copiedText = StringResources_androidKt.stringResource(R.string.note_copied, composer, 0);
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        // The npub is keyed on the pubkey string rather than the view model, so
                        // parsing reruns only when the key text changes.
                        boolean changed = composer.changed(viewModel2.pubkey);
                        Object npub = composer.rememberedValue();
                        if (changed || npub == obj9) {
                            Object result;
                            // Any Throwable from parsing or encoding is wrapped in Failure instead
                            // of escaping from composition.
                            try {
                                String pubkey = viewModel2.pubkey;
                                pubkey.getClass();
                                result = PublicKey.Companion.parse(pubkey).toBech32();
                            } catch (Throwable th) {
                                result = new Result.Failure(th);
                            }
                            // An unparsable key leaves the profile without an npub.
                            npub = (String) (!(result instanceof Result.Failure) ? result : null);
                            composer.updateRememberedValue(npub);
                        }
                        String bech32 = (String) npub;
                        // ProfileHeader gets the tagged modifier, the no-name fallback text and a
                        // lambda carrying the npub, which is null when parsing failed.
                        SettingsScreensKt.ProfileHeader(viewModel2,
                                TestTagKt.testTag(emptyModifier, "settings-account-profile"),
                                StringResources_androidKt.stringResource(R.string.settings_no_name, composer, 0),
                                ComposableLambdaKt.rememberComposableLambda(-1984754739, true, new ScreenContentLambda(bech32, context, copiedText, (byte) 3), composer, 54),
                                composer, 3120, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ComposeScope preview = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    preview.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        // Three states are observed once here and handed into the section lambdas,
                        // so a change to any of them recomposes this body.
                        State theme = SnapshotStateKt.collectAsState(viewModel2.theme, null, composer, 0, 1);
                        State fontScale = SnapshotStateKt.collectAsState(viewModel2.fontScale, null, composer, 0, 1);
                        State maxImageSize = SnapshotStateKt.collectAsState(viewModel2.maxImageSize, null, composer, 0, 1);
                        // Theme mode section. Unlike the following sections it passes no highlight
                        // modifier and true as its third argument.
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_theme_mode, composer, 0), null, true,
                                ComposableLambdaKt.rememberComposableLambda(1432809314, true, new ArticleThemeLambda(viewModel2, theme, (byte) 0), composer, 54),
                                composer, 3456, 2);
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_accent, composer, 0),
                                HighlightKt.highlightIf(emptyModifier, "settings-accent", composer), false,
                                ComposableLambdaKt.rememberComposableLambda(933700761, true, new ComposeBlockLambda(viewModel2, theme, fontScale, maxImageSize, (byte) 7), composer, 54),
                                composer, 3072, 4);
                        // The article view section's body is another SettingsPageContent with id
                        // 3, so the reader settings shown here come from case 3 of this same
                        // method.
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_article_view, composer, 0),
                                HighlightKt.highlightIf(emptyModifier, "settings-article-view", composer), false,
                                ComposableLambdaKt.rememberComposableLambda(-762322598, true, new SettingsPageContent(viewModel2, (byte) 3), composer, 54),
                                composer, 3072, 4);
                        // The language section uses a shared content object instead of a lambda
                        // built here, so no view-model state is passed into it.
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_language, composer, 0), null, false,
                                LanguageSettingsContent.content, composer, 3072, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    ComposeScope scope = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    scope.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Reader swatch state comes from a composition local, not from the view
                        // model; the view model is only the target of the two setters.
                        ReaderSwatchState source = (ReaderSwatchState) composer.consume(ReaderSwatchDefaults.local);
                        Boolean darkMode = source.darkMode;
                        boolean dark;
                        // A null darkMode is resolved from the swatch mode through isDark; a
                        // non-null value is used as it is.
                        if (darkMode == null) {
                            // Each branch opens its own replace group, so slots used inside isDark
                            // are dropped when darkMode switches between null and a value. The
                            // other branch opens and closes an empty group so both paths leave a
                            // group at this position.
                            composer.startReplaceGroup(1847397450);
                            dark = ReaderSwatchDefaults.isDark(source.mode, composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1847396892);
                            composer.endReplaceGroup();
                            dark = darkMode;
                        }
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        boolean changed = composer.changedInstance(viewModel2);
                        Object swatchSetter = composer.rememberedValue();
                        if (changed || swatchSetter == obj9) {
                            swatchSetter = new SetterReference(1, viewModel2, DirectMessagesViewModel.class,
                                    "setReaderSwatch", "setReaderSwatch(Lcom/melneno/app/ui/article/ReaderSwatch;)V", 0,
                                    (byte) 2);
                            composer.updateRememberedValue(swatchSetter);
                        }
                        // The swatch setter and the text-step setter each occupy their own
                        // remembered slot and are rebuilt when the view model instance changes.
                        Function1 onSwatch = (Function1) (Delegate) swatchSetter;
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object textStepSetter = composer.rememberedValue();
                        if (changed1 || textStepSetter == obj9) {
                            textStepSetter = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "setReaderTextStep", "setReaderTextStep(I)Lkotlinx/coroutines/Job;", 8, (byte) 3);
                            composer.updateRememberedValue(textStepSetter);
                        }
                        NullSafeStrings.readerSettings(source, dark, onSwatch, (Function1) textStepSetter,
                                ThemeReads.padding(emptyModifier, 16.0F), composer, 24576, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    ComposeScope scope = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    scope.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // viewModel here is the local copied from the field at the top of invoke,
                        // the same object that the other cases read as this.viewModel.
                        State reactionInput = SnapshotStateKt.collectAsState(viewModel.reactionInput, null, composer, 0, 1);
                        ErrorsKt.card(HighlightKt.highlightIf(emptyModifier, "settings-reaction-input", composer),
                                ComposableLambdaKt.rememberComposableLambda(-1718388868, true, new ArticleThemeLambda(viewModel, reactionInput, (byte) 1), composer, 54),
                                composer, 48, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ComposeScope mediaOnTap = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    mediaOnTap.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        State onTap = SnapshotStateKt.collectAsState(viewModel2.mediaOnTap, null, composer, 0, 1);
                        String title = StringResources_androidKt.stringResource(R.string.settings_media_on_tap, composer, 0);
                        String hint = StringResources_androidKt.stringResource(R.string.settings_media_on_tap_hint, composer, 0);
                        // The observed value must be a non-null Boolean, since it is unboxed here.
                        boolean on = (Boolean) onTap.getValue();
                        boolean changed = composer.changedInstance(viewModel2);
                        Object onTapSetter = composer.rememberedValue();
                        if (changed || onTapSetter == obj9) {
                            onTapSetter = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "setMediaOnTap", "setMediaOnTap(Z)Lkotlinx/coroutines/Job;", 8, (byte) 4);
                            composer.updateRememberedValue(onTapSetter);
                        }
                        // Three rows in this order: the on-tap toggle, the blur toggle, and an
                        // expandable GIF row whose body is ValuePickerContent variant 1, with
                        // dividers between them. Each toggle has its own tag.
                        SettingsToggleRow.toggle(title, hint, on, (Function1) onTapSetter, "settings-media-on-tap", false,
                                composer, 24576, 32);
                        ErrorsKt.divider(0.0F, composer, 0, 1);
                        State blur = SnapshotStateKt.collectAsState(viewModel2.mediaBlur, null, composer, 0, 1);
                        String blurTitle = StringResources_androidKt.stringResource(R.string.settings_media_blur, composer, 0);
                        String blurHint = StringResources_androidKt.stringResource(R.string.settings_media_blur_hint, composer, 0);
                        boolean blurOn = (Boolean) blur.getValue();
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object blurSetter = composer.rememberedValue();
                        if (changed1 || blurSetter == obj9) {
                            blurSetter = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "setBlurSensitive", "setBlurSensitive(Z)Lkotlinx/coroutines/Job;", 8, (byte) 5);
                            composer.updateRememberedValue(blurSetter);
                        }
                        SettingsToggleRow.toggle(blurTitle, blurHint, blurOn, (Function1) blurSetter,
                                "settings-media-blur", false, composer, 24576, 32);
                        ErrorsKt.divider(0.0F, composer, 0, 1);
                        State gif = SnapshotStateKt.collectAsState(viewModel2.gif, null, composer, 0, 1);
                        SettingsToggleRow.expandable(StringResources_androidKt.stringResource(R.string.settings_gif, composer, 0),
                                StringResources_androidKt.stringResource(R.string.settings_gif_hint, composer, 0),
                                ComposableLambdaKt.rememberComposableLambda(-782181505, true, new ValuePickerContent(viewModel2, gif, (byte) 1), composer, 54),
                                composer, 384);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    ComposeScope powFilter = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    powFilter.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Expandable row for the pow filter; its body is ValuePickerContent
                        // variant 0, editing the observed value.
                        State model = SnapshotStateKt.collectAsState(viewModel.powFilter, null, composer, 0, 1);
                        SettingsToggleRow.expandable(StringResources_androidKt.stringResource(R.string.settings_pow_filter, composer, 0),
                                StringResources_androidKt.stringResource(R.string.settings_pow_filter_hint, composer, 0),
                                ComposableLambdaKt.rememberComposableLambda(934628471, true, new ValuePickerContent(viewModel, model, (byte) 0), composer, 54),
                                composer, 384);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    ComposeScope relay = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    relay.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        // Three states drive the DM relay editor: the archive feed's list state
                        // and two flags that suppress the hints computed below.
                        State feedRelays = SnapshotStateKt.collectAsState(viewModel2.archiveFeed.state, null, composer, 0, 1);
                        State isFirst = SnapshotStateKt.collectAsState(viewModel2.dmMissing, null, composer, 0, 1);
                        State isSecond = SnapshotStateKt.collectAsState(viewModel2.dmSecond, null, composer, 0, 1);
                        RelayListState value = (RelayListState) feedRelays.getValue();
                        RelayList2 archiveFeed = viewModel2.archiveFeed;
                        // The add callback is keyed on the archiveFeed instance itself, while
                        // remove and move are keyed on the view model.
                        boolean changed = composer.changedInstance(archiveFeed);
                        Object add = composer.rememberedValue();
                        if (changed || add == obj9) {
                            add = new ListAddFunction(1, archiveFeed, RelayList2.class, "add", "add(Ljava/lang/String;)Z",
                                    0, (byte) 2);
                            composer.updateRememberedValue(add);
                        }
                        Function1 onAdd = (Function1) (Delegate) add;
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object remove = composer.rememberedValue();
                        if (changed1 || remove == obj9) {
                            // Remove and move both use RelayActionLambda, told apart by variants 0
                            // and 1.
                            remove = new RelayActionLambda(viewModel2, (byte) 0);
                            composer.updateRememberedValue(remove);
                        }
                        Function2 onRemove = (Function2) remove;
                        boolean changed2 = composer.changedInstance(viewModel2);
                        Object move = composer.rememberedValue();
                        if (changed2 || move == obj9) {
                            move = new RelayActionLambda(viewModel2, (byte) 1);
                            composer.updateRememberedValue(move);
                        }
                        Function2 onMove = (Function2) move;
                        // Hint shown while the app's own relay is missing from the list.
                        boolean showMissingHint;
                        // For example, dmMissing false with a list that lacks the fixed relay URL
                        // gives true. Once that URL is in the list, or dmMissing becomes true, the
                        // hint is hidden.
                        if (!(Boolean) isFirst.getValue()) {
                            List defaults = DefaultRelays.list;
                            List urls = ((RelayListState) feedRelays.getValue()).urls;
                            urls.getClass();
                            if (!urls.contains("wss://relay.sample-app.example")) {
                                showMissingHint = true;
                            } else {
                                showMissingHint = false;
                            }
                        } else {
                            showMissingHint = false;
                        }
                        // Hint shown while the list holds a single relay.
                        boolean showSingleHint;
                        // For example, dmSecond false with one URL gives true. Zero URLs or two
                        // URLs give false, so an empty list shows no single-relay hint.
                        if (!(Boolean) isSecond.getValue()) {
                            List defaults = DefaultRelays.list;
                            List urls = ((RelayListState) feedRelays.getValue()).urls;
                            urls.getClass();
                            if (urls.size() == 1) {
                                showSingleHint = true;
                            } else {
                                showSingleHint = false;
                            }
                        } else {
                            showSingleHint = false;
                        }
                        // Replace is bound to the archive feed read again from the view model, and
                        // is rebuilt when that instance changes.
                        RelayList2 archiveFeed1 = viewModel2.archiveFeed;
                        boolean changed3 = composer.changedInstance(archiveFeed1);
                        Object replace = composer.rememberedValue();
                        if (changed3 || replace == obj9) {
                            replace = new SuspendFunctionAdapter(2, archiveFeed1, RelayList2.class, "replace",
                                    "replace(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 7);
                            composer.updateRememberedValue(replace);
                        }
                        Function2 onReplace = (Function2) (Delegate) replace;
                        boolean changed4 = composer.changedInstance(viewModel2);
                        Object dismissHint = composer.rememberedValue();
                        if (changed4 || dismissHint == obj9) {
                            ToggleCallback dismiss = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "dismissDmHint", "dismissDmHint(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8,
                                    (byte) 7);
                            composer.updateRememberedValue(dismiss);
                            dismissHint = dismiss;
                        }
                        // The editor receives the list state, the three edit callbacks, both hint
                        // flags, replace and dismiss, in that order.
                        RelaySettingsKt.dmRelayEditor(value, onAdd, onRemove, onMove, showMissingHint, showSingleHint,
                                onReplace, (Function1) dismissHint, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    ComposeScope client = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    client.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Both profile card states are observed here, so a change to either
                        // recomposes the card; the card itself gets no modifier.
                        State cardState = SnapshotStateKt.collectAsState(viewModel.profileCardState, null, composer, 0, 1);
                        State cardDetails = SnapshotStateKt.collectAsState(viewModel.profileCardDetails, null, composer, 0, 1);
                        ErrorsKt.card(null, ComposableLambdaKt.rememberComposableLambda(292003051, true, new ProfileScreenLambda(viewModel, cardState, cardDetails), composer, 54), composer, 48, 1);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    ComposeScope askLinks = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    askLinks.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        State ask = SnapshotStateKt.collectAsState(viewModel2.askLinks, null, composer, 0, 1);
                        String title = StringResources_androidKt.stringResource(R.string.settings_ask_links, composer, 0);
                        String hint = StringResources_androidKt.stringResource(R.string.settings_ask_links_hint, composer, 0);
                        // Two toggles, each with its own setter slot and tag, separated by a
                        // divider.
                        boolean on = (Boolean) ask.getValue();
                        boolean changed = composer.changedInstance(viewModel2);
                        Object askSetter = composer.rememberedValue();
                        if (changed || askSetter == obj9) {
                            askSetter = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class, "setAskLinks",
                                    "setAskLinks(Z)Lkotlinx/coroutines/Job;", 8, (byte) 10);
                            composer.updateRememberedValue(askSetter);
                        }
                        SettingsToggleRow.toggle(title, hint, on, (Function1) askSetter, "settings-ask-links", false,
                                composer, 24576, 32);
                        ErrorsKt.divider(0.0F, composer, 0, 1);
                        State previews = SnapshotStateKt.collectAsState(viewModel2.linkPreviews, null, composer, 0, 1);
                        String previewsTitle = StringResources_androidKt.stringResource(R.string.settings_link_previews, composer, 0);
                        String previewsHint = StringResources_androidKt.stringResource(R.string.settings_link_previews_hint, composer, 0);
                        boolean previewsOn = (Boolean) previews.getValue();
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object previewsSetter = composer.rememberedValue();
                        if (changed1 || previewsSetter == obj9) {
                            previewsSetter = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "setLinkPreviews", "setLinkPreviews(Z)Lkotlinx/coroutines/Job;", 8, (byte) 11);
                            composer.updateRememberedValue(previewsSetter);
                        }
                        SettingsToggleRow.toggle(previewsTitle, previewsHint, previewsOn, (Function1) previewsSetter,
                                "settings-link-previews", false, composer, 24576, 32);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    ComposeScope clientTag = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    clientTag.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        State model = SnapshotStateKt.collectAsState(viewModel2.clientTag, null, composer, 0, 1);
                        String title = StringResources_androidKt.stringResource(R.string.settings_client_tag, composer, 0);
                        String hint = StringResources_androidKt.stringResource(R.string.settings_client_tag_hint, composer, 0);
                        boolean on = (Boolean) model.getValue();
                        boolean changed = composer.changedInstance(viewModel2);
                        Object setter = composer.rememberedValue();
                        // The new callback is stored and also assigned to setter, so the cast
                        // below gets the fresh object on the first pass.
                        if (changed || setter == obj9) {
                            ToggleCallback callback = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "setClientTag", "setClientTag(Z)Lkotlinx/coroutines/Job;", 8, (byte) 12);
                            composer.updateRememberedValue(callback);
                            setter = callback;
                        }
                        SettingsToggleRow.toggle(title, hint, on, (Function1) setter, "settings-client-tag", false,
                                composer, 24576, 32);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    ComposeScope title = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    title.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        State model = SnapshotStateKt.collectAsState(viewModel2.authorRelays, null, composer, 0, 1);
                        String label = StringResources_androidKt.stringResource(R.string.settings_author_relays, composer, 0);
                        String hint = StringResources_androidKt.stringResource(R.string.settings_author_relays_hint, composer, 0);
                        boolean on = (Boolean) model.getValue();
                        boolean changed = composer.changedInstance(viewModel2);
                        Object setter = composer.rememberedValue();
                        if (changed || setter == obj9) {
                            ToggleCallback callback = new ToggleCallback(1, viewModel2, DirectMessagesViewModel.class,
                                    "setAuthorRelays", "setAuthorRelays(Z)Lkotlinx/coroutines/Job;", 8, (byte) 13);
                            composer.updateRememberedValue(callback);
                            setter = callback;
                        }
                        SettingsToggleRow.toggle(label, hint, on, (Function1) setter, "settings-author-relays", false,
                                composer, 24576, 32);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    ComposeScope pow = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    pow.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Expandable row for pow difficulty, edited through ValuePickerContent
                        // variant 2.
                        State difficulty = SnapshotStateKt.collectAsState(viewModel.pow, null, composer, 0, 1);
                        SettingsToggleRow.expandable(StringResources_androidKt.stringResource(R.string.settings_pow, composer, 0),
                                StringResources_androidKt.stringResource(R.string.settings_pow_hint, composer, 0),
                                ComposableLambdaKt.rememberComposableLambda(-125974720, true, new ValuePickerContent(viewModel, difficulty, (byte) 2), composer, 54),
                                composer, 384);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    ComposeScope go = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    go.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        // The search relay list and its pending input both come from
                        // secondaryFeed's observed state.
                        State model = SnapshotStateKt.collectAsState(viewModel2.secondaryFeed.state, null, composer, 0, 1);
                        String hint = StringResources_androidKt.stringResource(R.string.settings_search_relays_hint, composer, 0);
                        // The hint text takes its style and secondary color from composition
                        // locals rather than from the view model.
                        TextStyle textStyle = ((LabelInfo) composer.consume(ProfileKey.local)).smallText;
                        long hintColor = ((DimensionState) composer.consume(DimensionKey.local)).secondaryColor;
                        Modifier modifier = Modifier.Companion;
                        TextLabel.text(hint, ErrorsKt.paddingDefault(modifier, 16.0F, 0.0F, 16.0F, 12.0F, 2), hintColor,
                                null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0,
                                131064);
                        List urls = ((RelayListState) model.getValue()).urls;
                        ErrorCode input = ((RelayListState) model.getValue()).input;
                        RelayList2 secondaryFeed = viewModel2.secondaryFeed;
                        boolean changed = composer.changedInstance(secondaryFeed);
                        Object add = composer.rememberedValue();
                        if (changed || add == obj9) {
                            RelayAddFunction addFunction = new RelayAddFunction(1, secondaryFeed, RelayList2.class, "add",
                                    "add(Ljava/lang/String;)Z", 0, (byte) 19);
                            composer.updateRememberedValue(addFunction);
                            add = addFunction;
                        }
                        Function1 onAdd = (Function1) (Delegate) add;
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object remove = composer.rememberedValue();
                        if (changed1 || remove == obj9) {
                            remove = new RelayActionLambda(viewModel2, (byte) 3);
                            composer.updateRememberedValue(remove);
                        }
                        Function2 onRemove = (Function2) remove;
                        boolean changed2 = composer.changedInstance(viewModel2);
                        Object edit = composer.rememberedValue();
                        if (changed2 || edit == obj9) {
                            // The edit callback is this class with id 14, so editing a row writes
                            // straight into secondaryFeed by index.
                            edit = new SettingsPageContent(viewModel2, (byte) 14);
                            composer.updateRememberedValue(edit);
                        }
                        // The generic relay editor gets the URLs, the input, add, remove and edit;
                        // the settings-search-relay tag identifies its rows.
                        ComposeHelpers.relayEditor(urls, null, input, onAdd, onRemove, "settings-search-relay", null,
                                null, null, (Function3) edit, composer, 196656, 448);
                        SpacerKt.Spacer(SizeModifier.height(modifier, 8.0F), composer, 0);
                        boolean changed3 = composer.changedInstance(viewModel2);
                        Object reset = composer.rememberedValue();
                        // Reset is a zero-argument reference to resetSearchRelays and becomes the
                        // text button's action.
                        if (changed3 || reset == obj9) {
                            ResetCallback resetCallback = new ResetCallback(0, viewModel2, DirectMessagesViewModel.class,
                                    "resetSearchRelays", "resetSearchRelays()Lkotlinx/coroutines/Job;", 8, (byte) 2);
                            composer.updateRememberedValue(resetCallback);
                            reset = resetCallback;
                        }
                        // The reset button is both highlighted and tagged with the same key.
                        TextButtons.textButton((Action) reset,
                                TestTagKt.testTag(
                                        HighlightKt.highlightIf(modifier, "settings-search-relays-reset", composer),
                                        "settings-search-relays-reset"),
                                false, null, null, null, BaseUpdater.resetLabel, composer, 805306368, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    String url = (String) obj;
                    int index = (Integer) obj2;
                    RelayMode rowState = (RelayMode) obj3;
                    // A null URL fails here with NullPointerException before the list is touched.
                    url.getClass();
                    RelayList2 secondaryFeed = viewModel.secondaryFeed;
                    // The index, the feed's current items and the new URL are passed to setAt,
                    // which updates the search relay list.
                    secondaryFeed.setAt(index, secondaryFeed.items, url);
                    return unit;
                }
            default:
                {
                    // Any contentId outside 0 to 14 renders the translation settings.
                    ComposeScope composeScope = (ComposeScope) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    composeScope.getClass();
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        DirectMessagesViewModel viewModel2 = this.viewModel;
                        State settingState = SnapshotStateKt.collectAsState(viewModel2.translateSetting, null, composer, 0, 1);
                        State urlState = SnapshotStateKt.collectAsState(viewModel2.translateUrl, null, composer, 0, 1);
                        State modeState = SnapshotStateKt.collectAsState(viewModel2.translateMode, null, composer, 0, 1);
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        boolean changed = composer.changedInstance(viewModel2);
                        Object headerAction = composer.rememberedValue();
                        // The header action is TranslateActionLambda variant 1 and the selection
                        // callback is variant 2; both are remembered against the view model.
                        if (changed || headerAction == obj9) {
                            headerAction = new TranslateActionLambda(viewModel2, (byte) 1);
                            composer.updateRememberedValue(headerAction);
                        }
                        ChannelUtils.header(null, (Function1) headerAction, composer, 6);
                        TranslateSetting setting = (TranslateSetting) settingState.getValue();
                        String translateUrl = (String) urlState.getValue();
                        TranslateMode mode = (TranslateMode) modeState.getValue();
                        boolean changed1 = composer.changedInstance(viewModel2);
                        Object select = composer.rememberedValue();
                        if (changed1 || select == obj9) {
                            select = new TranslateActionLambda(viewModel2, (byte) 2);
                            composer.updateRememberedValue(select);
                        }
                        Function1 onSelect = (Function1) select;
                        boolean changed2 = composer.changedInstance(viewModel2);
                        Object urlSetter = composer.rememberedValue();
                        if (changed2 || urlSetter == obj9) {
                            urlSetter = new UrlSetterReference(1, viewModel2, DirectMessagesViewModel.class,
                                    "setTranslateUrl", "setTranslateUrl(Ljava/lang/String;)Z", 0, (byte) 15);
                            composer.updateRememberedValue(urlSetter);
                        }
                        Function1 onUrl = (Function1) (Delegate) urlSetter;
                        // The external-app action is keyed on the Android context rather than the
                        // view model, so it is rebuilt when the context changes.
                        boolean changed3 = composer.changedInstance(context);
                        Object openApp = composer.rememberedValue();
                        if (changed3 || openApp == obj9) {
                            openApp = new ExternalAppAction(context, (byte) 7);
                            composer.updateRememberedValue(openApp);
                        }
                        CollectionsBuilderKt.translateSettings(setting, translateUrl, mode, onSelect, onUrl,
                                (Action) openApp, null, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
