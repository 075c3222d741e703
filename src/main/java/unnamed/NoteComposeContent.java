/*
 * Builds the note composer's body inside a box scope. It lays out a scrollable column with an
 * optional target label, then a row holding the author avatar and a text column. The text column
 * holds the editor, an error line, mention suggestions, a link preview, a quote card, a poll
 * editor, the attachments with a sensitive switch, a divider and a tool row. Every section reads
 * the current ComposeUiState from draftState again on each run. Callbacks are cached through the
 * composer and rebuilt only when the objects they capture change. Layout nodes are opened in
 * nesting order and closed in reverse by endGroup(true).
 */
package unnamed;

import com.melneno.app.R;
import androidx.compose.foundation.lazy.LazyDslKt;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import unnamed.ComposeTheme.MaterialTheme;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.semantics.Role;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.EffectsKt;

public final class NoteComposeContent implements Function3 {
  public final MutableState draftState;
  public final MutableState profileState;
  /**
   * Wrapped in a TargetModifier on the editor modifier; it is not called directly here.
   */
  public final ComposeTarget inputCallback;
  public final TextFieldState textFieldState;
  /**
   * Handed unchanged to TextFields.field together with textStyle.
   */
  public final TextFieldColors fieldColors;
  public final TextFieldStyle textStyle;
  public final ComposeModel composeModel;
  public final AttachCallback attachCallback;
  public final AttachState attachState;
  /**
   * attachVideoCallback is captured by the image attach action. attachVideoState and
   * attachVideoStateHolder build the separate video attach action.
   */
  public final AttachCallback attachVideoCallback;
  public final AttachState attachVideoStateHolder;
  public final AttachCallback attachVideoState;
  /**
   * Holds the URL whose link preview is hidden: a preview whose URL equals this value is dropped,
   * and the same state is handed to LinkPreviewDismiss.
   */
  public final MutableState lastUrl;

  /**
   * Parameter order differs from field order: lastUrl comes eighth, and attachVideoState comes
   * before attachVideoStateHolder, so callers must match this signature rather than the field
   * list.
   */
  public NoteComposeContent(
      MutableState draftState,
      MutableState profileState,
      ComposeTarget inputCallback,
      TextFieldState textFieldState,
      TextFieldColors fieldColors,
      TextFieldStyle textStyle,
      ComposeModel composeModel,
      MutableState lastUrl,
      AttachCallback attachCallback,
      AttachState attachState,
      AttachCallback attachVideoCallback,
      AttachCallback attachVideoState,
      AttachState attachVideoStateHolder) {
    this.draftState = draftState;
    this.profileState = profileState;
    this.inputCallback = inputCallback;
    this.textFieldState = textFieldState;
    this.fieldColors = fieldColors;
    this.textStyle = textStyle;
    this.composeModel = composeModel;
    this.lastUrl = lastUrl;
    this.attachCallback = attachCallback;
    this.attachState = attachState;
    this.attachVideoCallback = attachVideoCallback;
    this.attachVideoState = attachVideoState;
    this.attachVideoStateHolder = attachVideoStateHolder;
  }

  /**
   * The three arguments arrive untyped and are cast to LayoutScope, Composer and an Integer flag
   * word; the method always returns Unit.INSTANCE, whether it draws or skips.
   */
  @Override
  public Object invoke(Object boxScopeObj, Object composerObj, Object changedObj) {
    ComposeModel composeModel = this.composeModel;
    // Read once at the start: a non-null quoteId shows the quote card and also blocks link
    // previews further down.
    String quote = composeModel.quoteId;
    BoxScope BoxScope = (BoxScope) boxScopeObj;
    Composer composer = (Composer) composerObj;
    int $changed = (Integer) changedObj;
    Alignment topStart = Alignment.Companion.getTopStart();
    // When the caller left both bits of mask 6 clear, the composer is asked whether the box scope
    // changed, and 4 or 2 is recorded so the skip check below has an answer.
    if (($changed & 6) == 0) {
      $changed |= composer.changed(BoxScope) ? 4 : 2;
    }
    boolean shouldCompose = composer.shouldExecute(($changed & 0x13) != 18, $changed & 1);
    Unit unit = Unit.INSTANCE;
    // On a skip, skipToGroupEnd keeps the whole earlier subtree untouched, so none of the
    // remembered callbacks or nodes are rebuilt.
    if (!shouldCompose) {
      composer.skipToGroupEnd();
      return unit;
    }
    Modifier modifier = Modifier.Companion;
    // Outer modifier chain: box-scope alignment, default insets, padding of 16 and 8, full size,
    // then vertical scrolling with a remembered scroll state and the flag true.
    Modifier scrollModifier = ComposeWidgets.scrollable(
        PaddingModifiers.padding(
                PaddingModifiers.withInsets(
                    PainterHelper.scopeAligned(PaddingModifiers.boxScoped(modifier, BoxScope), BoxScope),
                    PaddingModifiers.defaultInsets),
                16.0f, 8.0f)
            .then(SizeModifier.fillMaxSize),
        ComposeWidgets.rememberScroll(composer), true);
    Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
    Alignment.Horizontal start = Alignment.Companion.getStart();
    // Column policy with top arrangement and start alignment; it is installed as the measure
    // policy of the node opened just below.
    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
    int keyHash = composer.getCompoundKeyHash();
    CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
    // Node emission pattern repeated for every layout below: start a reusable node, create it when
    // inserting or reuse the existing one, then set measure policy, locals, key hash and modifier.
    // The node stays open until a matching endGroup(true).
    composer.startReusableNode();
    boolean inserting = composer.getInserting();
    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
    if (inserting) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    ComposeHelpers.set(setLocalMap, composer, localValues);
    Integer hash = keyHash;
    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    ComposeHelpers.set(setKeyHash, composer, hash);
    // Runs right after the key hash is set, so the hash is in place before the modifier is
    // applied.
    Anchors.initKeyHash(composer);
    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    ComposeHelpers.set(setModifier, composer, columnModifier);

    MutableState draftState = this.draftState;
    // Label source: the target note's title when there is a note with a title, otherwise
    // targetLabel. A target note with a null title falls through to targetLabel, and if that is
    // also null no label is drawn.
    Note target = ((ComposeUiState) draftState.getValue()).targetNote;
    String message;
    if (target == null || (message = target.title) == null) {
      message = ((ComposeUiState) draftState.getValue()).targetLabel;
    }
    // Each branch uses its own replace-group key and ends its own group, so the composer can tell
    // which branch ran; the same pairing recurs for every optional section below.
    if (message == null) {
      composer.startReplaceGroup(-2143664856);
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(-2143664855);
      TextStyle labelStyle = ((LabelInfo) composer.consume(ProfileKey.local)).caption;
      TextViews.text(message, TestTagKt.testTag(modifier, "compose-article-target"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 3, 0,
          null, labelStyle, composer, 48, 24576, 114684);
      // A 12-unit spacer separates the label from the avatar row, and only appears when a label
      // does.
      SpacerKt.Spacer(SizeModifier.height(modifier, 12.0f), composer, 0);
      composer.endReplaceGroup();
    }

    Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
    Alignment.Vertical topAlignment = Alignment.Companion.getTop();
    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, topAlignment, composer, 0);
    int rowKeyHash = composer.getCompoundKeyHash();
    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
    composer.startReusableNode();
    if (composer.getInserting()) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
    ComposeHelpers.set(setLocalMap, composer, rowLocals);
    ComposeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
    ComposeHelpers.set(setModifier, composer, rowModifier);
    // The avatar URL comes from profileState, read on every run, so a profile update redraws it at
    // size 40.
    String pictureUrl = ((Profile) this.profileState.getValue()).picture;
    ComposeUiHelpers.avatar(pictureUrl, null, 40.0f, null, composer, 384, 10);
    SpacerKt.Spacer(SizeModifier.width(modifier, 12.0f), composer, 0);
    // Weight 1 with fill true lets the text column take all width left after the 40-unit avatar
    // and the 12-unit spacer.
    LayoutWeightElement fillDistribution = new LayoutWeightElement(1.0f, true);
    MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
    int textKeyHash = composer.getCompoundKeyHash();
    CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
    Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, fillDistribution);
    composer.startReusableNode();
    if (composer.getInserting()) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    ComposeHelpers.set(setMeasurePolicy, composer, textColumnPolicy);
    ComposeHelpers.set(setLocalMap, composer, textLocals);
    ComposeHelpers.setKeyHash(textKeyHash, composer, setKeyHash, composer);
    ComposeHelpers.set(setModifier, composer, textColumnModifier);
    // Field text style is the theme's input typography with the content color swapped in; the same
    // style also feeds the decoration.
    TextStyle fieldStyle = ComposeTheme.withColor(MaterialTheme.INSTANCE.getTypography(composer, 6).input, MaterialTheme.INSTANCE.getColorScheme(composer, 6).content, 0L, null, null, null,
        0L, 0L, null, 16777214);

    // Focus the editor once when it first appears.
    Object $memo = composer.rememberedValue();
    Object empty = Composer.Companion.getEmpty();
    if ($memo == empty) {
      // Remembered with no key, so one FocusHandle lives for as long as this composition slot
      // does.
      $memo = new FocusRequester();
      composer.updateRememberedValue($memo);
    }
    FocusRequester editorFocusRequester = (FocusRequester) $memo;
    Object $memo2 = composer.rememberedValue();
    if ($memo2 == empty) {
      // The focus task is built once around the same FocusHandle, so a restarted effect would
      // still target the editor's requester.
      $memo2 = new FocusRequestTask(editorFocusRequester, null, (byte) 4);
      composer.updateRememberedValue($memo2);
    }
    // Keyed on Unit, which never changes, so recomposition never restarts this effect.
    EffectsKt.LaunchedEffect(unit, (Function2) $memo2, composer, 0);

    // readOnly is passed to the field each run, so the editor locks and unlocks with the draft
    // state.
    boolean readOnly = ((ComposeUiState) draftState.getValue()).readOnly;
    SolidColor cursorBrush = ComposeTheme.solid(MaterialTheme.INSTANCE.getColorScheme(composer, 6).accent);
    FillModifier fullWidth = SizeModifier.fillMaxWidth;
    // Editor modifier: full width, minimum height 120, top padding 8, attached focus requester,
    // then the TargetModifier around inputCallback, tagged for tests.
    Modifier textModifier = TestTagKt.testTag(lb3.withFocus(PaddingModifiers.paddingEdges(SizeModifier.heightIn(fullWidth, 120.0f, 0.0f, 2), 0.0f, 8.0f, 0.0f, 0.0f, 13),
                editorFocusRequester)
            .then(new TargetModifier(inputCallback)), "compose-text");
    TextFieldState textFieldState = this.textFieldState;
    FieldDecoration decoration = new FieldDecoration(textFieldState, fieldStyle, (byte) 15);
    // The cursor uses a solid brush in the theme accent color; textStyle goes in a separate slot
    // from fieldStyle.
    TextFields.field(textFieldState, textModifier, false, readOnly, this.fieldColors, fieldStyle, null, null, cursorBrush, this.textStyle,
        decoration, null, composer, 0);

    // An error, when present, is shown under the editor as caption text in the theme's error color
    // with 4 units of top padding.
    ComposeError error = ((ComposeUiState) draftState.getValue()).error;
    if (error == null) {
      composer.startReplaceGroup(1800256863);
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(1800256864);
      String errorText = ErrorMessages.describe(error, composer);
      TextStyle errorStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).caption;
      long errorColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).error;
      TextViews.text(errorText, PaddingModifiers.paddingEdges(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), errorColor, null, 0L, null, null, 0L, null,
          0L, 0, false, 0, 0, null, errorStyle, composer, 48, 0, 131064);
      composer.endReplaceGroup();
    }

    // The mention list is drawn only while the draft state has mentions, and is capped at 280
    // units high.
    if (!((ComposeUiState) draftState.getValue()).mentions.isEmpty()) {
      composer.startReplaceGroup(1800500803);
      Modifier mentionModifier = TestTagKt.testTag(SizeModifier.heightIn(fullWidth, 0.0f, 280.0f, 1), "mention-list");
      // The list content is rebuilt when draftState, composeModel or textFieldState changes, so it
      // always captures the current objects.
      boolean mentionChanged = composer.changed(draftState) | composer.changedInstance(composeModel) | composer.changed(textFieldState);
      Object mentionContent = composer.rememberedValue();
      if (mentionChanged || mentionContent == empty) {
        mentionContent = new MentionListContent(draftState, composeModel, textFieldState);
        composer.updateRememberedValue(mentionContent);
      }
      LazyDslKt.LazyColumn(mentionModifier, null, null, false, null, null, null, false, null, (Function1) mentionContent, composer, 6, 510);
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(1801819295);
      composer.endReplaceGroup();
    }

    // Current editor text, read from a fresh snapshot; it drives URL extraction for the preview.
    String content = textFieldState.getText().toString();
    ComposeViewModel viewModel = composeModel.viewModel;
    // 0 means nothing blocks a preview. With no quote, no attachments and no embed this is 0; any
    // one of the three present makes it 1 and skips the preview work.
    int previewBlocked = quote == null && ((ComposeUiState) draftState.getValue()).attachments.isEmpty()
        && !((ComposeUiState) draftState.getValue()).hasEmbed ? 0 : 1;
    // Opened before the checks; every exit path below ends it exactly once with endGroup(false),
    // so adding a branch must keep that pairing.
    composer.startReplaceGroup(-1625747551);
    boolean previewsEnabled = ((DeviceState) composer.consume(SpringDefaults.local)).previewsEnabled;
    EmptyItems noItems = EmptyItems.instance;
    EventPair result;
    // The preview needs three things: the device setting enabled, nothing blocking, and a
    // LinkPreviewLoader provided as a composition local; a missing loader just yields no preview.
    if (previewsEnabled && previewBlocked == 0) {
      LinkPreviewLoader loader = (LinkPreviewLoader) composer.consume(LinkPreviews.local);
      if (loader != null) {
        boolean contentChanged = composer.changed(content);
        Object urlMemo = composer.rememberedValue();
        if (contentChanged || urlMemo == empty) {
          // First URL in the text, recomputed only when the text changes. With no URL in the text,
          // the result is null and the preview is skipped.
          urlMemo = LinkExtractor.firstUrl(content);
          composer.updateRememberedValue(urlMemo);
        }
        String url = (String) urlMemo;
        if (url != null) {
          boolean urlChanged = composer.changed(url);
          Object stateMemo = composer.rememberedValue();
          if (urlChanged || stateMemo == empty) {
            // State is created seeded with fetch(url), and is recreated only when the URL changes.
            stateMemo = SnapshotStateKt.mutableStateOf(loader.repository.fetch(url), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(stateMemo);
          }
          MutableState metadataState = (MutableState) stateMemo;
          boolean effectChanged = composer.changed(metadataState) | composer.changedInstance(loader) | composer.changed(url);
          Object effectMemo = composer.rememberedValue();
          if (effectChanged || effectMemo == empty) {
            // The effect is rebuilt whenever the state object, loader or URL changes, so it never
            // writes into a stale state.
            effectMemo = new LinkPreviewEffect(loader, url, metadataState, null, (byte) 6);
            composer.updateRememberedValue(effectMemo);
          }
          // Keyed on the URL: editing text around the same URL does not restart the effect.
          EffectsKt.LaunchedEffect(url, (Function2) effectMemo, composer, 0);
          Object noteMemo = composer.rememberedValue();
          if (noteMemo == empty) {
            // Placeholder note remembered once with no key, so the same instance is reused across
            // URL changes.
            noteMemo = new Note("draft-link", "", "", 0L, 1, null, null, null, noItems, null, null, null, null,
                null, null, false, null, null, null, null, null, null, null, null, null, 0, null,
                null, 268434944);
            composer.updateRememberedValue(noteMemo);
          }
          Note note = (Note) noteMemo;
          LinkMetadata metadata = (LinkMetadata) metadataState.getValue();
          // A pair of placeholder note and preview data is formed only after metadata has arrived;
          // until then result stays null and nothing is shown.
          if (metadata != null) {
            LinkPreviewData data = new LinkPreviewData(url, metadata);
            result = new EventPair(note, data);
          } else {
            result = null;
          }
          composer.endReplaceGroup();
        } else {
          composer.endReplaceGroup();
          result = null;
        }
      } else {
        composer.endReplaceGroup();
        result = null;
      }
    } else {
      composer.endReplaceGroup();
      result = null;
    }
    // Dismissal is checked after loading, so a hidden URL can still have metadata fetched.
    MutableState lastUrl = this.lastUrl;
    // A preview the user dismissed for this URL stays hidden.
    if (result == null || ((LinkPreviewData) result.second).url.equals((String) lastUrl.getValue())) {
      result = null;
    }
    if (result == null) {
      composer.startReplaceGroup(1802310551);
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(1802310552);
      Note previewNote = (Note) result.first;
      LinkPreviewData previewData = (LinkPreviewData) result.second;
      Modifier previewModifier = TestTagKt.testTag(modifier, "compose-link-preview");
      MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
      int previewKeyHash = composer.getCompoundKeyHash();
      CompositionLocalMap previewLocals = composer.getCurrentCompositionLocalMap();
      Modifier previewBoxModifier = ComposedModifierKt.materializeModifier(composer, previewModifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
      ComposeHelpers.set(setLocalMap, composer, previewLocals);
      ComposeHelpers.setKeyHash(previewKeyHash, composer, setKeyHash, composer);
      ComposeHelpers.set(setModifier, composer, previewBoxModifier);
      String previewUrl = previewData.url;
      LinkMetadata previewMetadata = previewData.metadata;
      // The dismiss callback is rebuilt when lastUrl or the preview data changes, so it always
      // refers to the URL on screen.
      boolean dismissChanged = composer.changed(lastUrl) | composer.changed(previewData);
      Object dismissMemo = composer.rememberedValue();
      if (dismissChanged || dismissMemo == empty) {
        dismissMemo = new LinkPreviewDismiss(previewData, lastUrl, (byte) 3);
        composer.updateRememberedValue(dismissMemo);
      }
      LinkPreviews.preview(previewNote, previewUrl, previewMetadata, (Function0) dismissMemo, composer, 0, 0);
      // The first call closes the preview box node and the second closes its replace group;
      // swapping them would mismatch the groups.
      composer.endNode();
      composer.endReplaceGroup();
    }

    if (quote == null) {
      composer.startReplaceGroup(1802542896);
      composer.endReplaceGroup();
    } else {
      // Takes the place of startReplaceGroup for this branch, with a 12-unit gap before the hint;
      // it is closed by the final endGroup(false).
      ComposeSupport.startGroupWithSpacer(composer, 1802542897, modifier, 12.0f, composer);
      String quoteHint = StringResources.string(R.string.compose_quote_hint, composer);
      TextStyle hintStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).label;
      TextViews.text(quoteHint, null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).hint, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle,
          composer, 0, 0, 131066);
      SpacerKt.Spacer(SizeModifier.height(modifier, 4.0f), composer, 0);
      Modifier quoteModifier = TestTagKt.testTag(modifier, "compose-quote");
      MeasurePolicy quoteBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
      int quoteKeyHash = composer.getCompoundKeyHash();
      CompositionLocalMap quoteLocals = composer.getCurrentCompositionLocalMap();
      Modifier quoteBoxModifier = ComposedModifierKt.materializeModifier(composer, quoteModifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      ComposeHelpers.set(setMeasurePolicy, composer, quoteBoxPolicy);
      ComposeHelpers.set(setLocalMap, composer, quoteLocals);
      ComposeHelpers.setKeyHash(quoteKeyHash, composer, setKeyHash, composer);
      ComposeHelpers.set(setModifier, composer, quoteBoxModifier);
      // Both quote card callbacks are remembered with no key and are never rebuilt, since they
      // capture nothing from this scope.
      Object quoteMemo = composer.rememberedValue();
      if (quoteMemo == empty) {
        quoteMemo = new QuoteCardCallback((byte) 0);
        composer.updateRememberedValue(quoteMemo);
      }
      Function1 onQuoteClick = (Function1) quoteMemo;
      Object quoteMemo2 = composer.rememberedValue();
      if (quoteMemo2 == empty) {
        quoteMemo2 = new QuoteCardCallback((byte) 1);
        composer.updateRememberedValue(quoteMemo2);
      }
      Function1 onQuoteProfile = (Function1) quoteMemo2;
      // The card receives only the quote id, plus empty item and entry collections.
      QuoteCards.card(quote, noItems, EmptyEntries.instance, onQuoteClick, onQuoteProfile, null, null, null, null, composer, 28080, 480);
      composer.endNode();
      composer.endReplaceGroup();
    }

    PollDraft poll = ((ComposeUiState) draftState.getValue()).poll;
    if (poll == null) {
      composer.startReplaceGroup(1803085117);
      composer.endReplaceGroup();
    } else {
      ComposeSupport.startGroupWithSpacer(composer, 1803085118, modifier, 12.0f, composer);
      // Poll editing is disabled while a submit is in progress or the draft is read-only.
      boolean pollEnabled = !((ComposeUiState) draftState.getValue()).submitting && !((ComposeUiState) draftState.getValue()).readOnly;
      // Each view-model method reference below is rebuilt only when the viewModel instance
      // changes, which keeps the lambdas stable across recompositions.
      boolean choiceChanged = composer.changedInstance(viewModel);
      Object setChoiceMemo = composer.rememberedValue();
      if (choiceChanged || setChoiceMemo == empty) {
        TwoArgReference setChoice = new TwoArgReference(2, viewModel, ComposeViewModel.class, "setChoice", "setChoice(ILjava/lang/String;)V", 0,
            (byte) 5);
        composer.updateRememberedValue(setChoice);
        setChoiceMemo = setChoice;
      }
      // The remembered value is cast through FunctionRef to the arity the poll editor expects: two
      // args for setChoice, none for addChoice, three for setLength.
      Function2 onSetChoice = (Function2) (KFunction) setChoiceMemo;
      boolean addChoiceChanged = composer.changedInstance(viewModel);
      Object addChoiceMemo = composer.rememberedValue();
      if (addChoiceChanged || addChoiceMemo == empty) {
        addChoiceMemo = new NoArgReference(0, viewModel, ComposeViewModel.class, "addChoice", "addChoice()V", 0, (byte) 16);
        composer.updateRememberedValue(addChoiceMemo);
      }
      Function0 onAddChoice = (Function0) (KFunction) addChoiceMemo;
      boolean lengthChanged = composer.changedInstance(viewModel);
      Object setLengthMemo = composer.rememberedValue();
      if (lengthChanged || setLengthMemo == empty) {
        ThreeArgReference setLength = new ThreeArgReference(3, viewModel, ComposeViewModel.class, "setLength", "setLength(III)V", 0, (byte) 0);
        composer.updateRememberedValue(setLength);
        setLengthMemo = setLength;
      }
      Function3 onSetLength = (Function3) (KFunction) setLengthMemo;
      boolean removeChanged = composer.changedInstance(viewModel);
      Object removePollMemo = composer.rememberedValue();
      if (removeChanged || removePollMemo == empty) {
        NoArgReference removePoll = new NoArgReference(0, viewModel, ComposeViewModel.class, "removePoll", "removePoll()V", 0, (byte) 17);
        composer.updateRememberedValue(removePoll);
        removePollMemo = removePoll;
      }
      ComposeWidgets.pollEditor(poll, pollEnabled, onSetChoice, onAddChoice, onSetLength, (Function0) (KFunction) removePollMemo, null,
          composer, 0);
      composer.endReplaceGroup();
    }

    // The attachment list and the sensitive row appear together, and only when the draft has at
    // least one attachment.
    if (!((ComposeUiState) draftState.getValue()).attachments.isEmpty()) {
      ComposeSupport.startGroupWithSpacer(composer, 1803544259, modifier, 12.0f, composer);
      List attachments = ((ComposeUiState) draftState.getValue()).attachments;
      // Same enabled rule as the poll editor: not submitting and not read-only.
      boolean attachmentsEnabled = !((ComposeUiState) draftState.getValue()).submitting && !((ComposeUiState) draftState.getValue()).readOnly;
      boolean removeChanged = composer.changedInstance(viewModel);
      Object removeMemo = composer.rememberedValue();
      if (removeChanged || removeMemo == empty) {
        OneArgReference removeAttachment = new OneArgReference(1, viewModel, ComposeViewModel.class, "removeAttachment",
            "removeAttachment(J)V", 0, (byte) 28);
        composer.updateRememberedValue(removeAttachment);
        removeMemo = removeAttachment;
      }
      Function1 onRemove = (Function1) (KFunction) removeMemo;
      boolean retryChanged = composer.changedInstance(viewModel);
      Object retryMemo = composer.rememberedValue();
      if (retryChanged || retryMemo == empty) {
        retryMemo = new OneArgReference(1, viewModel, ComposeViewModel.class, "retry", "retry(J)V", 0, (byte) 26);
        composer.updateRememberedValue(retryMemo);
      }
      Function1 onRetry = (Function1) (KFunction) retryMemo;
      boolean uploadChanged = composer.changedInstance(viewModel);
      Object uploadMemo = composer.rememberedValue();
      if (uploadChanged || uploadMemo == empty) {
        NoArgReference uploadWaiting = new NoArgReference(0, viewModel, ComposeViewModel.class, "uploadWaiting", "uploadWaiting()V", 0,
            (byte) 14);
        composer.updateRememberedValue(uploadWaiting);
        uploadMemo = uploadWaiting;
      }
      // removeAttachment and retry take a long id, and uploadWaiting takes none.
      AttachmentLists.list(attachments, attachmentsEnabled, onRemove, onRetry, (Function0) (KFunction) uploadMemo, composer, 0);
      Modifier sensitivePadding = PaddingModifiers.paddingEdges(fullWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13);
      boolean sensitive = ((ComposeUiState) draftState.getValue()).sensitive;
      boolean sensitiveEnabled;
      // Computed the same way as attachmentsEnabled, and used to enable the whole toggleable row.
      if (!((ComposeUiState) draftState.getValue()).submitting && !((ComposeUiState) draftState.getValue()).readOnly) {
        sensitiveEnabled = true;
      } else {
        sensitiveEnabled = false;
      }
      Role role = ComposeTheme.role(2);
      boolean sensitiveChanged = composer.changedInstance(viewModel);
      Object sensitiveMemo = composer.rememberedValue();
      if (sensitiveChanged || sensitiveMemo == empty) {
        OneArgReference setSensitive = new OneArgReference(1, viewModel, ComposeViewModel.class, "setSensitive", "setSensitive(Z)V", 0,
            (byte) 27);
        composer.updateRememberedValue(setSensitive);
        sensitiveMemo = setSensitive;
      }
      // The whole row is toggleable: a tap goes through setSensitive with the new value, and only
      // while the row is enabled.
      Modifier sensitiveModifier = TestTagKt.testTag(Toggles.toggleable(sensitivePadding, sensitive, sensitiveEnabled, role, (Function1) (KFunction) sensitiveMemo, 8), "compose-sensitive");
      MeasurePolicy sensitiveRowPolicy = RowKt.rowMeasurePolicy(startArrangement, Alignment.Companion.getCenterVertically(), composer, 48);
      int sensitiveKeyHash = composer.getCompoundKeyHash();
      CompositionLocalMap sensitiveLocals = composer.getCurrentCompositionLocalMap();
      Modifier sensitiveRowModifier = ComposedModifierKt.materializeModifier(composer, sensitiveModifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      ComposeHelpers.set(setMeasurePolicy, composer, sensitiveRowPolicy);
      ComposeHelpers.set(setLocalMap, composer, sensitiveLocals);
      ComposeHelpers.setKeyHash(sensitiveKeyHash, composer, setKeyHash, composer);
      ComposeHelpers.set(setModifier, composer, sensitiveRowModifier);
      // The label column takes the row's remaining width, so the switch sits at the end after a
      // 16-unit spacer.
      LayoutWeightElement sensitiveWeight = new LayoutWeightElement(1.0f, true);
      MeasurePolicy sensitiveColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
      int sensitiveColumnKeyHash = composer.getCompoundKeyHash();
      CompositionLocalMap sensitiveColumnLocals = composer.getCurrentCompositionLocalMap();
      Modifier sensitiveColumnModifier = ComposedModifierKt.materializeModifier(composer, sensitiveWeight);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      ComposeHelpers.set(setMeasurePolicy, composer, sensitiveColumnPolicy);
      ComposeHelpers.set(setLocalMap, composer, sensitiveColumnLocals);
      ComposeHelpers.setKeyHash(sensitiveColumnKeyHash, composer, setKeyHash, composer);
      ComposeHelpers.set(setModifier, composer, sensitiveColumnModifier);
      TextViews.text(StringResources.string(R.string.compose_sensitive, composer), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
          0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).title, composer, 0, 0, 131070);
      String sensitiveHint = StringResources.string(R.string.compose_sensitive_hint, composer);
      TextStyle sensitiveHintStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).caption;
      TextViews.text(sensitiveHint, null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).hint, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
          sensitiveHintStyle, composer, 0, 0, 131066);
      // Closes the label column; the next endGroup(true) closes the row, and the last call closes
      // the attachments group.
      composer.endNode();
      SpacerKt.Spacer(SizeModifier.width(modifier, 16.0f), composer, 0);
      // The switch shows the sensitive flag and the same enabled rule as the row around it.
      Switches.toggle(((ComposeUiState) draftState.getValue()).sensitive, null,
          !((ComposeUiState) draftState.getValue()).submitting && !((ComposeUiState) draftState.getValue()).readOnly, null, composer, 48,
          108);
      composer.endNode();
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(1804801247);
      composer.endReplaceGroup();
    }

    // Divider with 12 units of top padding separates the content from the tools.
    lb3.divider(PaddingModifiers.paddingEdges(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13), 0.0f, 0L, composer, 6, 6);
    // Tools row shifted by -12 and given 4 units of padding.
    Modifier toolsModifier = TestTagKt.testTag(PaddingModifiers.paddingDefaults(ToolButtons.offset(modifier, -12.0f, 2), 0.0f, 4.0f, 1), "compose-tools");
    MeasurePolicy toolsRowPolicy = RowKt.rowMeasurePolicy(startArrangement, topAlignment, composer, 0);
    int toolsKeyHash = composer.getCompoundKeyHash();
    CompositionLocalMap toolsLocals = composer.getCurrentCompositionLocalMap();
    Modifier toolsRowModifier = ComposedModifierKt.materializeModifier(composer, toolsModifier);
    composer.startReusableNode();
    if (composer.getInserting()) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    ComposeHelpers.set(setMeasurePolicy, composer, toolsRowPolicy);
    ComposeHelpers.set(setLocalMap, composer, toolsLocals);
    ComposeHelpers.setKeyHash(toolsKeyHash, composer, setKeyHash, composer);
    ComposeHelpers.set(setModifier, composer, toolsRowModifier);
    // Each tool button's enabled state comes from the draft's own can-checks, read again on every
    // run.
    boolean canAttach = ((ComposeUiState) draftState.getValue()).canAttach();
    Modifier attachModifier = TestTagKt.testTag(modifier, "compose-attach");
    boolean draftChanged = composer.changed(draftState);
    AttachCallback attachCallback = this.attachCallback;
    // The image action is rebuilt when draftState, attachCallback, attachState or
    // attachVideoCallback changes, all four of which it captures.
    boolean attachChanged = draftChanged | composer.changedInstance(attachCallback);
    AttachState attachState = this.attachState;
    boolean attachStateChanged = attachChanged | composer.changedInstance(attachState);
    AttachCallback attachVideoCallback = this.attachVideoCallback;
    boolean attachAllChanged = attachStateChanged | composer.changedInstance(attachVideoCallback);
    Object attachMemo = composer.rememberedValue();
    if (attachAllChanged || attachMemo == empty) {
      attachMemo = new AttachImageAction(attachCallback, attachState, attachVideoCallback, draftState, (byte) 1);
      composer.updateRememberedValue(attachMemo);
    }
    ToolButtons.iconButton((Function0) attachMemo, attachModifier, canAttach, null, null,
        ComposableLambdas.remember(-726995387, new ToolIcon(draftState, (byte) 4), composer), composer, 1572912, 56);
    boolean canAttachVideo = ((ComposeUiState) draftState.getValue()).canAttachVideo();
    Modifier videoModifier = TestTagKt.testTag(modifier, "compose-attach-video");
    AttachCallback attachVideoState = this.attachVideoState;
    boolean videoChanged = composer.changedInstance(attachVideoState);
    AttachState attachVideoStateHolder = this.attachVideoStateHolder;
    boolean videoAllChanged = videoChanged | composer.changedInstance(attachVideoStateHolder);
    Object videoMemo = composer.rememberedValue();
    if (videoAllChanged || videoMemo == empty) {
      // The video action captures only its two holders, so it is keyed on just those.
      videoMemo = new AttachVideoAction(attachVideoState, attachVideoStateHolder, (byte) 0);
      composer.updateRememberedValue(videoMemo);
    }
    ToolButtons.iconButton((Function0) videoMemo, videoModifier, canAttachVideo, null, null,
        ComposableLambdas.remember(-1889284164, new ToolIcon(draftState, (byte) 5), composer), composer, 1572912, 56);
    // The poll tool exists only when polls are enabled; canAddPoll separately decides if it is
    // clickable.
    if (((ComposeUiState) draftState.getValue()).pollsEnabled) {
      composer.startReplaceGroup(1775732281);
      boolean pollChanged = composer.changedInstance(viewModel);
      Object addPollMemo = composer.rememberedValue();
      if (pollChanged || addPollMemo == empty) {
        NoArgReference addPoll = new NoArgReference(0, viewModel, ComposeViewModel.class, "addPoll", "addPoll()V", 0, (byte) 15);
        composer.updateRememberedValue(addPoll);
        addPollMemo = addPoll;
      }
      KFunction onAddPoll = (KFunction) addPollMemo;
      boolean canAddPoll = ((ComposeUiState) draftState.getValue()).canAddPoll();
      Modifier pollToolModifier = TestTagKt.testTag(modifier, "compose-poll-tool");
      ToolButtons.iconButton((Function0) onAddPoll, pollToolModifier, canAddPoll, null, null,
          ComposableLambdas.remember(325592800, new ToolIcon(draftState, (byte) 6), composer), composer, 1572912, 56);
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(1776318491);
      composer.endReplaceGroup();
    }
    // Closes, in order, the tools row, the text column, the avatar row and the outer scroll
    // column, matching the order they were opened.
    composer.endNode();
    composer.endNode();
    composer.endNode();
    composer.endNode();
    return unit;
  }
}
