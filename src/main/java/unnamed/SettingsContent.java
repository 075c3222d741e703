/*
 * Draws several settings sections as Compose-style lambdas that take a scope, a composer and a
 * flag word, with the byte variant choosing the page. Variant 0 draws the logged-in, key and
 * other-accounts sections, 1 the logout section, 2 the receiving, privacy, sending, pay-to and
 * danger sections for tips, 3 the links, visibility and muted sections, and any other value the
 * muted accounts and threads rows. Variants nest one another: variant 0 embeds variant 1 with its
 * actions swapped, and variant 3 embeds variant 4. Each branch draws only when the composer says
 * to execute, and every remembered object is rebuilt only when its inputs change or nothing is
 * stored yet.
 */
package unnamed;

import android.content.Context;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import unnamed.SettingsContentParts.StateLambda;
import unnamed.SettingsContentParts.TaskContinuation;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.compose.LifecycleEffectKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.EffectsKt;

public final class SettingsContent implements Function3 {
    /**
     * Chooses the branch in invoke; every value above 3 falls through to the muted-rows branch.
     */
    public final byte variant;
    public final DirectMessagesViewModel viewModel;
    /**
     * In the muted-rows branch this is the click handler of the muted-accounts row; in variant 1
     * it goes to LogoutSection unchanged.
     */
    public final Action firstAction;
    /**
     * In the muted-rows branch this is the click handler of the muted-threads row; in variant 1 it
     * is wrapped in a remembered SuspendAction before reaching LogoutSection.
     */
    public final Action secondAction;

    public SettingsContent(DirectMessagesViewModel viewModel, Action firstAction, Action secondAction, byte variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        byte variant = this.variant;
        Modifier noOpModifier = Modifier.Companion;
        // Marks a remembered slot that has never been filled; every cache check below compares
        // against it.
        Object byteStrings = Composer.Companion.getEmpty();
        Action secondAction = this.secondAction;
        Action firstAction = this.firstAction;
        // Shared by the branches: variant 2 sets text to payToAddress only when there is neither
        // an account nor a pending setup, and the muted-rows branch sets it to the thread count
        // when that count is positive.
        String text = null;
        // Stays null in variant 0 until the drawing succeeds, so the early return after fail
        // returns null.
        Object result = null;
        DirectMessagesViewModel viewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        boolean unchanged = false;
        switch (variant) {
            case 0: {
                ComposeScope composeScope = (ComposeScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                composeScope.getClass();
                // True unless the bits under mask 0x11 equal exactly 16; for example, flags 16
                // gives false, and flags 17 or 0 gives true.
                if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_logged_in_as, composer, 0), null, true, ComposableLambdaKt.rememberComposableLambda(-2006696064, true, new SettingsPageContent(viewModel, (byte) 1), composer, 54), composer, 3456, 2);
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_key, composer, 0), null, false, ComposableLambdaKt.rememberComposableLambda(902269047, true, new SettingsKeyContent(viewModel, firstAction, (byte) 0), composer, 54), composer, 3072, 6);
                    // Passes the two actions in swapped order, so in the nested variant 1 this
                    // page's secondAction reaches LogoutSection directly and its firstAction is
                    // the one wrapped in a SuspendAction.
                    ErrorsKt.section(null, null, false, ComposableLambdaKt.rememberComposableLambda(2065850232, true, new SettingsContent(viewModel, secondAction, firstAction, (byte) 1), composer, 54), composer, 3078, 6);
                    // AccountsViewModel needs a view-model owner from the composition; without one
                    // the branch calls fail and draws none of the later sections.
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory factory = DecoderSupportCache.defaultFactory(owner, composer);
                    // An owner that is an ExtraOwner supplies its own default creation extras, and
                    // any other owner gets EmptyCreationExtras.
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    AccountsViewModel accountsViewModel = (AccountsViewModel) ComposeHelpers.getViewModel(JvmClassMappingKt.getKotlinClass(AccountsViewModel.class), owner, factory, extras, composer);
                    // The TaskContinuation is remembered per AccountsViewModel instance and then
                    // passed to launchedEffect together with that same view model.
                    boolean changed = composer.changed(accountsViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == byteStrings) {
                        TaskContinuation taskContinuation = new TaskContinuation(accountsViewModel, null, (byte) 0);
                        composer.updateRememberedValue(taskContinuation);
                        rememberedValue = taskContinuation;
                    }
                    EffectsKt.LaunchedEffect(accountsViewModel, (Function2) rememberedValue, composer, 0);
                    // Reads the current Action from AccountComponents.LocalAction and hands it,
                    // with the view model, to the other-accounts section.
                    Action accountAction = (Action) composer.consume(AccountComponents.LocalAction);
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.accounts_other, composer, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-1065535879, true, new ScreenLambda(accountsViewModel, accountAction, (byte) 8), composer, 54), composer, 3072, 6);
                    AccountComponents.hint(StringResources_androidKt.stringResource(R.string.accounts_page_hint, composer, 0), false, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                result = unit;
                return result;
            }
            case 1: {
                ComposeScope composeScope2 = (ComposeScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                composeScope2.getClass();
                if (composer2.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // Captures the current function from RememberedLambdas; the SuspendAction
                    // built from it is rebuilt when either this function or secondAction changes.
                    Function2 currentFunction = RememberedLambdas.current(composer2);
                    // The non-short-circuit | makes both changedValue calls run on every pass,
                    // even when the first one already reports a change.
                    boolean changedValue = composer2.changed(currentFunction) | composer2.changed(secondAction);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedValue || rememberedValue2 == byteStrings) {
                        SuspendAction suspendAction = new SuspendAction(currentFunction, secondAction, (byte) 0);
                        composer2.updateRememberedValue(suspendAction);
                        rememberedValue2 = suspendAction;
                    }
                    SettingsScreensKt.LogoutSection(viewModel, firstAction, (Action) rememberedValue2, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ComposeScope composeScope3 = (ComposeScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                composeScope3.getClass();
                if (composer3.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // Collects the tip settings flow as state; each getValue below reads the
                    // latest MoneroSettingsState.
                    State settingsState = SnapshotStateKt.collectAsState(viewModel.tipSettings.state, null, composer3, 0, 1);
                    Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_RESUME;
                    boolean changed2 = composer3.changed(viewModel);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed2 || rememberedValue3 == byteStrings) {
                        SetMediaServerAction setMediaServerAction = new SetMediaServerAction(viewModel, (byte) 2);
                        composer3.updateRememberedValue(setMediaServerAction);
                        rememberedValue3 = setMediaServerAction;
                    }
                    // Runs the remembered SetMediaServerAction on ON_RESUME; that action is
                    // rebuilt only when viewModel changes.
                    LifecycleEffectKt.LifecycleEventEffect(lifecycleEvent, null, (Function0) rememberedValue3, composer3, 6, 2);
                    // account is captured once and passed to the receiving-tips, privacy and
                    // danger sections, and it also decides whether the privacy, pay-to and danger
                    // sections appear.
                    MoneroAccount account = ((MoneroSettingsState) settingsState.getValue()).account;
                    MoneroSettingsState moneroSettingsState = (MoneroSettingsState) settingsState.getValue();
                    String payToAddress = moneroSettingsState.payToAddress;
                    // The pay-to address is used only with neither an account nor a pending setup;
                    // in every other case text stays null and the pay-to section is not drawn.
                    if (moneroSettingsState.account == null && moneroSettingsState.pendingSetup == null) {
                        text = payToAddress;
                        result = text;
                    }
                    // Resolved here and passed into the receiving-tips section together with the
                    // Context.
                    String copiedMessage = StringResources_androidKt.stringResource(R.string.note_copied, composer3, 0);
                    // With an empty inputs array the LazyValueProvider is created once, and
                    // remember returns statusState, a state holding an optional DisplayStatus that
                    // decides whether the dialog appears.
                    Object[] inputs = new Object[0];
                    Object rememberedValue4 = composer3.rememberedValue();
                    if (rememberedValue4 == byteStrings) {
                        LazyValueProvider lazyValueProvider = new LazyValueProvider((byte) 25);
                        composer3.updateRememberedValue(lazyValueProvider);
                        rememberedValue4 = lazyValueProvider;
                    }
                    MutableState statusState = (MutableState) RememberSaveableKt.rememberSaveable(inputs, (Function0) rememberedValue4, composer3, 48);
                    KeyMenuOption displayStatus = (KeyMenuOption) statusState.getValue();
                    // A null status draws nothing but still opens and closes a replace group, so
                    // both outcomes keep one group at this position.
                    if (displayStatus == null) {
                        composer3.startReplaceGroup(265754274);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(265754275);
                        // The dialog's title, body and confirm label all come from string
                        // resources named by the current DisplayStatus.
                        String titleText = StringResources_androidKt.stringResource(displayStatus.titleRes, composer3, 0);
                        String bodyText = StringResources_androidKt.stringResource(displayStatus.textRes, composer3, 0);
                        String confirmText = StringResources_androidKt.stringResource(displayStatus.confirmRes, composer3, 0);
                        String testTag = displayStatus.testTag;
                        // The confirm action is rebuilt when the status state, the status ordinal
                        // or the view model changes; | again makes all three checks run.
                        boolean changedValue2 = composer3.changed(statusState) | composer3.changed(displayStatus.ordinal()) | composer3.changed(viewModel);
                        Object rememberedValue5 = composer3.rememberedValue();
                        if (changedValue2 || rememberedValue5 == byteStrings) {
                            Action lambdaTask = new KeyMenuConfirm(displayStatus, viewModel, statusState);
                            composer3.updateRememberedValue(lambdaTask);
                            rememberedValue5 = lambdaTask;
                        }
                        Action confirmAction = (Action) rememberedValue5;
                        // The second dialog action depends only on statusState and is rebuilt only
                        // when that state object changes.
                        boolean changedValue3 = composer3.changed(statusState);
                        Object rememberedValue6 = composer3.rememberedValue();
                        if (changedValue3 || rememberedValue6 == byteStrings) {
                            StateLambda stateLambda = new StateLambda(statusState, (byte) 18);
                            composer3.updateRememberedValue(stateLambda);
                            rememberedValue6 = stateLambda;
                        }
                        CollectionToArrayKt.dialog(titleText, bodyText, confirmText, testTag, confirmAction, (Action) rememberedValue6, null, true, null, null, composer3, 12582912, 832);
                        composer3.endReplaceGroup();
                    }
                    // Reads the Android Context from the composition for the receiving-tips
                    // section.
                    Context context = (Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_receiving_tips, composer3, 0), null, true, ComposableLambdaKt.rememberComposableLambda(-513513706, true, new MoneroSettingsSection(account, text, firstAction, settingsState, context, copiedMessage, secondAction), composer3, 54), composer3, 3456, 2);
                    // The privacy section appears only when an account exists; the empty else
                    // group keeps the group layout the same for both outcomes.
                    if (account != null) {
                        composer3.startReplaceGroup(272470363);
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_privacy, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-637471759, true, new ProfileScreenLambda(account, viewModel, settingsState, (byte) 8), composer3, 54), composer3, 3072, 6);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(273407338);
                        composer3.endReplaceGroup();
                    }
                    // The sending-tips section is drawn in every case, using the view model and
                    // the settings state.
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_sending_tips, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-1037860403, true, new SettingsScreenLambda(viewModel, settingsState, (byte) 0), composer3, 54), composer3, 3072, 6);
                    // The pay-to section is shown only without an account and with a non-null
                    // text, that is, when neither an account nor a pending setup exists and
                    // payToAddress is not null.
                    if (account != null || text == null) {
                        composer3.startReplaceGroup(277293002);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(276705831);
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_payto, composer3, 0), HighlightKt.highlightIf(noOpModifier, "settings-monero-payto", composer3), false, ComposableLambdaKt.rememberComposableLambda(97534952, true, new ProfileScreenLambda(firstAction, statusState, settingsState, (byte) 9), composer3, 54), composer3, 3072, 4);
                        composer3.endReplaceGroup();
                    }
                    // With an account the danger section always shows; without one it shows only
                    // if dangerZoneVisible is set in the current settings state.
                    if (account != null || ((MoneroSettingsState) settingsState.getValue()).dangerZoneVisible) {
                        composer3.startReplaceGroup(277368859);
                        ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_danger, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-1907955927, true, new ProfileScreenLambda(account, statusState, settingsState, (byte) 7), composer3, 54), composer3, 3072, 6);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(278213578);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ComposeScope composeScope4 = (ComposeScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                composeScope4.getClass();
                if (composer4.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    ErrorsKt.header(HighlightKt.highlightIf(noOpModifier, "settings-tor", composer4), NullSafeStrings.empty, composer4, 48, 0);
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_links, composer4, 0), null, false, ComposableLambdaKt.rememberComposableLambda(734348128, true, new SettingsPageContent(viewModel, (byte) 9), composer4, 54), composer4, 3072, 6);
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_visibility, composer4, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-651654057, true, new SettingsPageContent(viewModel, (byte) 10), composer4, 54), composer4, 3072, 6);
                    // Nests this class as variant 4 with the actions in their original order, so
                    // firstAction and secondAction become the handlers of the muted accounts and
                    // threads rows.
                    ErrorsKt.section(StringResources_androidKt.stringResource(R.string.settings_label_muted, composer4, 0), null, false, ComposableLambdaKt.rememberComposableLambda(511927128, true, new SettingsContent(viewModel, firstAction, secondAction, (byte) 4), composer4, 54), composer4, 3072, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ComposeScope composeScope5 = (ComposeScope) scopeArg;
                Composer composer5 = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                composeScope5.getClass();
                // The ternary equals the plain comparison, because unchanged is false.
                if (composer5.shouldExecute((flags & 0x11) != 16 ? true : unchanged, flags & 1)) {
                    // Collects the muted-account and muted-thread counts as state, so the rows
                    // redraw when either count changes.
                    State mutedAccounts = SnapshotStateKt.collectAsState(viewModel.mutedAccountCount, null, composer5, 0, 1);
                    State mutedThreads = SnapshotStateKt.collectAsState(viewModel.mutedThreadCount, null, composer5, 0, 1);
                    String accountsLabel = StringResources_androidKt.stringResource(R.string.mute_settings_accounts, composer5, 0);
                    int accountCount = ((Number) mutedAccounts.getValue()).intValue();
                    Integer num = accountCount;
                    // A count of zero or below shows no value: num becomes null and the row gets a
                    // null value string; for example, 3 shows "3" and 0 shows nothing.
                    if (accountCount <= 0) {
                        num = null;
                    }
                    SettingsItem.render(accountsLabel, num != null ? String.valueOf(num.intValue()) : null, "settings-muted", null, false, 0L, "settings-muted", false, null, this.firstAction, composer5, 1573248, 440);
                    String threadsLabel = StringResources_androidKt.stringResource(R.string.mute_settings_threads, composer5, 0);
                    int threadCount = ((Number) mutedThreads.getValue()).intValue();
                    Integer num2 = threadCount;
                    if (threadCount <= 0) {
                        num2 = null;
                    }
                    // The thread count goes into the shared text variable, which is still null in
                    // this branch unless it is set here.
                    if (num2 != null) {
                        text = String.valueOf(num2.intValue());
                        result = text;
                    }
                    SettingsItem.render(threadsLabel, text, "settings-muted-threads", null, false, 0L, "settings-muted-threads", false, null, this.secondAction, composer5, 1573248, 440);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
