/*
 * Builds the settings screen's section bodies as composable blocks and picks the body by
 * sectionIndex. Index 0 lays out the pictures, uploads, feed filter and reactions groups. Index 1
 * renders the quick-reactions row, index 2 the relay editor with its connections, relay-list,
 * other-lists, suggestion and sending groups, and any other value the DM and search relay rows.
 * Sections 0 and 2 nest new instances of this class with index 1 and 3 as group contents, so one
 * viewModel and onNavigate pair flows through every level. Each branch either runs its body
 * against the composer or skips the group, and every click or action callback is cached in the
 * composer so later passes reuse it until its dependency changes.
 */
package unnamed;

import com.melneno.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import java.lang.Object;

/**
 * Holds the three values each branch needs; the fields are final, so the branch chosen at
 * construction never changes for an instance.
 */
public final class SettingsSectionsLambda implements Function3 {
    public final byte sectionIndex;
    public final DirectMessagesViewModel viewModel;
    public final Function1 onNavigate;

    public SettingsSectionsLambda(DirectMessagesViewModel directMessagesViewModel, Function1 onNavigate, byte index) {
        this.sectionIndex = index;
        this.viewModel = directMessagesViewModel;
        this.onNavigate = onNavigate;
    }

    /**
     * Receives an untyped scope, composer and Integer flag word and casts them per branch; other
     * types fail with ClassCastException, and a null flags object fails when unboxed.
     */
    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object flagsObject) {
        byte sectionIndex = this.sectionIndex;
        // Sentinel held by a composer slot when nothing has been remembered yet; every caching
        // step below compares against it by identity.
        Object empty = Composer.Companion.getEmpty();
        DirectMessagesViewModel viewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        Function1 onNavigate = this.onNavigate;
        switch (sectionIndex) {
            case 0:
                ComposeScope composeScope = (ComposeScope) scopeObject;
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                // Calling getClass makes a null scope fail here with NullPointerException before
                // anything is emitted.
                composeScope.getClass();
                // The composer decides from the low flag bit and from whether flags & 17 equals 16
                // if the body must run; when it declines, the else branch skips to the group end
                // and the earlier output stands.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // Each group gets its title from a string resource and a body wrapped under a
                    // fixed key; only this first group passes true and different trailing ints
                    // from the three that follow.
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_pictures, composer, 0), null, true, ComposableLambdaKt.rememberComposableLambda(1886874411, true, new SettingsPageContent(viewModel, (byte) 5), composer, 54), composer, 3456, 2);
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_uploads, composer, 0), null, false, ComposableLambdaKt.rememberComposableLambda(547106018, true, new SettingsPageContent(viewModel, (byte) 0), composer, 54), composer, 3072, 6);
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_feed_filter, composer, 0), null, false, ComposableLambdaKt.rememberComposableLambda(1801888035, true, new SettingsPageContent(viewModel, (byte) 6), composer, 54), composer, 3072, 6);
                    // The reactions group's body is this class again with index 1, which renders
                    // the quick-reactions row.
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_reactions, composer, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-1238297244, true, new SettingsSectionsLambda(viewModel, onNavigate, (byte) 1), composer, 54), composer, 3072, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                ComposeScope composeScope2 = (ComposeScope) scopeObject;
                Composer composer2 = (Composer) composerObject;
                int intValue2 = ((Integer) flagsObject).intValue();
                composeScope2.getClass();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    State quickReactions = SnapshotStateKt.collectAsState(viewModel.sortOrder, null, composer2, 0, 1);
                    String title = StringResources_androidKt.stringResource(R.string.settings_quick_reactions, composer2, 0);
                    // Takes up to five entries and joins them with single spaces, so a list [a, b,
                    // c, d, e, f] is shown as "a b c d e".
                    String summary = ListUtils.joinToString(CollectionsKt.take((List) quickReactions.getValue(), 5), " ", null, null, null, 62);
                    boolean navigateChanged = composer2.changed(onNavigate);
                    Object onClick = composer2.rememberedValue();
                    // Rebuilds the click handler only when onNavigate changed or the slot still
                    // holds the sentinel; otherwise the handler cached on an earlier pass is
                    // reused.
                    if (navigateChanged || onClick == empty) {
                        onClick = new NavigateLambda(onNavigate, (byte) 0);
                        composer2.updateRememberedValue(onClick);
                    }
                    SettingsToggleRow.row(title, summary, "settings-open-reactions", null, false, 0L, null, false, null, (Function0) onClick, composer2, 384, 504);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                ComposeScope composeScope3 = (ComposeScope) scopeObject;
                Composer composer3 = (Composer) composerObject;
                int intValue3 = ((Integer) flagsObject).intValue();
                composeScope3.getClass();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    // Five state holders are collected up front; relays falls back to EmptyItems
                    // until its flow emits, and the relay-list state is read again below for urls,
                    // meta and the suggestion filter.
                    State relayListState = SnapshotStateKt.collectAsState(viewModel.primaryFeed.state, null, composer3, 0, 1);
                    State relayStatuses = SnapshotStateKt.collectAsState(viewModel.syncManager.relayStatus, null, composer3, 0, 1);
                    State relayItems = FlowStates.collectAsStateInitial(viewModel.relays, CollectionsKt.emptyList(), composer3);
                    State selectionState = SnapshotStateKt.collectAsState(viewModel.selection, null, composer3, 0, 1);
                    State pendingState = SnapshotStateKt.collectAsState(viewModel.pendingTarget, null, composer3, 0, 1);
                    SettingsToggleRow.header(StringResources_androidKt.stringResource(R.string.settings_label_my_relays, composer3, 0), null, true, composer3, 384);
                    List myRelays = ((RelayListState) relayListState.getValue()).urls;
                    List relayValues = (List) relayItems.getValue();
                    ErrorCode relayMeta = ((RelayListState) relayListState.getValue()).meta;
                    RelayList2 relayList2 = viewModel.primaryFeed;
                    // The add callback is keyed on the primaryFeed instance, so replacing that
                    // feed object rebuilds it; the callbacks after it are keyed on the viewModel
                    // instead.
                    boolean feedChanged = composer3.changedInstance(relayList2);
                    Object addRelay = composer3.rememberedValue();
                    if (feedChanged || addRelay == empty) {
                        // Wraps primaryFeed's add(String) method, which returns a boolean, as a
                        // one-argument callback.
                        NetworkActionDispatcher networkActionDispatcher = new NetworkActionDispatcher(1, relayList2, RelayList2.class, "add", "add(Ljava/lang/String;)Z", 0, (byte) 15);
                        composer3.updateRememberedValue(networkActionDispatcher);
                        addRelay = networkActionDispatcher;
                    }
                    Function1 addCallback = (Function1) ((Delegate) addRelay);
                    boolean viewModelChanged = composer3.changedInstance(viewModel);
                    Object relayAction = composer3.rememberedValue();
                    if (viewModelChanged || relayAction == empty) {
                        relayAction = new DmHintLambda(viewModel, (byte) 2);
                        composer3.updateRememberedValue(relayAction);
                    }
                    Function2 relayActionCallback = (Function2) relayAction;
                    Map selectionValues = (Map) selectionState.getValue();
                    Map pendingValues = (Map) pendingState.getValue();
                    boolean viewModelChanged2 = composer3.changedInstance(viewModel);
                    Object modeSetter = composer3.rememberedValue();
                    if (viewModelChanged2 || modeSetter == empty) {
                        // Reference to viewModel.setRelayMode taking a relay string and a mode;
                        // each callback has its own slot, so the changed check is repeated for
                        // every one.
                        ActionLambda2 actionLambda2 = new ActionLambda2(2, viewModel, DirectMessagesViewModel.class, "setRelayMode", "setRelayMode(Ljava/lang/String;Lcom/melneno/nostr/model/RelayMode;)Lkotlinx/coroutines/Job;", 8, (byte) 1);
                        composer3.updateRememberedValue(actionLambda2);
                        modeSetter = actionLambda2;
                    }
                    Function2 setRelayMode = (Function2) modeSetter;
                    boolean viewModelChanged3 = composer3.changedInstance(viewModel);
                    Object restoreRelay = composer3.rememberedValue();
                    if (viewModelChanged3 || restoreRelay == empty) {
                        // Three-argument reference to restoreRelay (string, int, mode), later
                        // handed to the editor as a ComposableBlock.
                        restoreRelay = new FunctionRef3(3, viewModel, DirectMessagesViewModel.class, "restoreRelay", "restoreRelay(Ljava/lang/String;ILcom/melneno/nostr/model/RelayMode;)V", 0, (byte) 2);
                        composer3.updateRememberedValue(restoreRelay);
                    }
                    // The editor receives the current urls, relay items, meta, selection map and
                    // pending map as values, plus all four cached callbacks.
                    ComposeHelpers.relayEditor(myRelays, relayValues, relayMeta, addCallback, relayActionCallback, "settings-relay", selectionValues, pendingValues, setRelayMode, (Function3) ((Delegate) restoreRelay), composer3, 196608, 0);
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_connections, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(1026781811, true, new SettingsPageContent(viewModel, (byte) 11), composer3, 54), composer3, 3072, 6);
                    // Unlike the editor, this body receives the state holders themselves, so it
                    // reads their values only when it runs.
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_relay_list, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-1875167766, true, new ComposeBlockLambda(viewModel, relayListState, pendingState, relayStatuses, (byte) 5), composer3, 54), composer3, 3072, 6);
                    // Index 3 matches no case, so the other-lists body is the default branch
                    // below.
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_other_lists, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(333956715, true, new SettingsSectionsLambda(viewModel, onNavigate, (byte) 3), composer3, 54), composer3, 3072, 6);
                    // Suggest only the default relays that are not in the user's list yet
                    Iterable<RelaySuggestion> iterable = DefaultRelays.ALL;
                    ArrayList suggestions = new ArrayList();
                    for (RelaySuggestion suggestion : iterable) {
                        // A suggestion is dropped when its url already appears in the current
                        // list; with urls [A] and defaults [A, B], only B is offered. Each check
                        // scans the list, so cost grows with both sizes.
                        if (!((RelayListState) relayListState.getValue()).urls.contains(suggestion.url)) {
                            suggestions.add(suggestion);
                        }
                    }
                    boolean viewModelChanged4 = composer3.changedInstance(viewModel);
                    Object addSuggestion = composer3.rememberedValue();
                    if (viewModelChanged4 || addSuggestion == empty) {
                        addSuggestion = new RelaySuggestionLambda(viewModel, (byte) 0);
                        composer3.updateRememberedValue(addSuggestion);
                    }
                    // The filtered list and a cached add-suggestion callback are passed to the
                    // suggestion widget, even when every default is already present and the list
                    // is empty.
                    ComposeHelpers.relaySuggestions(suggestions, (Function1) addSuggestion, composer3, 0);
                    ErrorMessages.group(StringResources_androidKt.stringResource(R.string.settings_label_sending, composer3, 0), null, false, ComposableLambdaKt.rememberComposableLambda(-1751886100, true, new SettingsPageContent(viewModel, (byte) 12), composer3, 54), composer3, 3072, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            // Handles index 3 and any other value not matched above.
            default:
                ComposeScope composeScope4 = (ComposeScope) scopeObject;
                Composer composer4 = (Composer) composerObject;
                int intValue4 = ((Integer) flagsObject).intValue();
                composeScope4.getClass();
                if (composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    State dmRelays = SnapshotStateKt.collectAsState(viewModel.archiveFeed.state, null, composer4, 0, 1);
                    State searchRelays = SnapshotStateKt.collectAsState(viewModel.secondaryFeed.state, null, composer4, 0, 1);
                    String dmTitle = StringResources_androidKt.stringResource(R.string.settings_dm_relays, composer4, 0);
                    // The subtitle is the number of urls in the archive feed's list as text; three
                    // urls display as "3".
                    String dmCount = String.valueOf(((RelayListState) dmRelays.getValue()).urls.size());
                    String dmSubtitle = StringResources_androidKt.stringResource(R.string.settings_dm_relays_sub, composer4, 0);
                    boolean navigateChanged2 = composer4.changed(onNavigate);
                    Object openDmRelays = composer4.rememberedValue();
                    if (navigateChanged2 || openDmRelays == empty) {
                        openDmRelays = new NavigateLambda(onNavigate, (byte) 7);
                        composer4.updateRememberedValue(openDmRelays);
                    }
                    // This row passes a subtitle where the search row passes null, and its final
                    // int differs from the search row's.
                    SettingsToggleRow.row(dmTitle, dmCount, "settings-open-dm-relays", dmSubtitle, false, 0L, null, false, null, (Function0) openDmRelays, composer4, 384, 496);
                    ErrorMessages.divider(0.0f, composer4, 0, 1);
                    String searchTitle = StringResources_androidKt.stringResource(R.string.settings_search_relays, composer4, 0);
                    String searchCount = String.valueOf(((RelayListState) searchRelays.getValue()).urls.size());
                    // Each row caches its own handler, so onNavigate is checked once per slot.
                    boolean navigateChanged3 = composer4.changed(onNavigate);
                    Object openSearchRelays = composer4.rememberedValue();
                    if (navigateChanged3 || openSearchRelays == empty) {
                        openSearchRelays = new NavigateLambda(onNavigate, (byte) 8);
                        composer4.updateRememberedValue(openSearchRelays);
                    }
                    SettingsToggleRow.row(searchTitle, searchCount, "settings-open-search-relays", null, false, 0L, null, false, null, (Function0) openSearchRelays, composer4, 384, 504);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
