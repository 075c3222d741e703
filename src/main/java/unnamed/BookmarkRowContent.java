package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Profile;

import java.util.List;
import java.util.Map;

/**
 * One item renderer shared by three lists, picked by variant: 0 renders bookmark holders, 1 a note
 * feed, any other value a note list. The four invoke arguments are the item scope, the item index,
 * the composer and the caller's changed flags.
 */
public final class BookmarkRowContent implements Callable4 {
  public final byte variant;
  public final List items;
  public final Target target;
  public final SuspendFunction1 onOpen;
  public final SuspendFunction1 onAuthor;
  public final SuspendFunction1 onProfile;
  public final SuspendFunction1 onSelect;
  public final SuspendFunction1 onShare;
  public final SuspendFunction1 onHashtag;
  public final BiCallback onReact;
  /**
   * Variants 0 and 1 store a LazyState of the profile map here. Variant 2 stores a
   * SuspendFunction1 handler. invoke casts it by variant, so it must match the constructor used.
   */
  public final Object profilesOrHandler;
  /**
   * Variants 0 and 1 store a MutableValueState here. Variant 2 stores the profile Map.
   */
  public final Object stateOrProfiles;

  /**
   * Builds variant 2 only. onReact and onHashtag come in a different order than in the general
   * constructor, and handler and profiles fill the two shared fields the other way round.
   */
  public BookmarkRowContent(List items, NoteListTarget target, SuspendFunction1 onOpen, SuspendFunction1 onAuthor, SuspendFunction1 onProfile, SuspendFunction1 onSelect, SuspendFunction1 onShare, SuspendFunction1 onHashtag, BiCallback onReact, SuspendFunction1 handler, Map profiles) {
    this.variant = 2;
    this.items = items;
    this.target = target;
    this.onOpen = onOpen;
    this.onAuthor = onAuthor;
    this.onProfile = onProfile;
    this.onSelect = onSelect;
    this.onShare = onShare;
    this.onHashtag = onHashtag;
    this.onReact = onReact;
    this.profilesOrHandler = handler;
    this.stateOrProfiles = profiles;
  }

  @Override
  public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
    // variant 0: bookmark holders, variant 1: note feed, otherwise: note list
    switch (this.variant) {
      case 0:
        {
          ItemScope scope = (ItemScope) scopeArg;
          int index = ((Number) indexArg).intValue();
          UiComposer composer = (UiComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          BookmarkTarget bookmarkTarget = (BookmarkTarget) this.target;
          int dirty;
          // Bits 6 hold the scope's state. When the caller gave none, the composer is asked, and 4
          // (changed) or 2 (same) is recorded.
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          // Bits 0x30 do the same for the index: 32 means changed, 16 means same.
          if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
          }
          // Work is skipped only when the masked bits equal 146 (0x80 | 16 | 2), that is, both
          // arguments were reported unchanged. Any 4 or 32 bit, or bit 1, forces execution.
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // In this variant items must hold Holder values. An index outside the list throws.
            Holder holder = (Holder) this.items.get(index);
            // Each branch opens its own group key, and every start below is matched by an end
            // before the row finishes. Keep the keys distinct and the calls balanced.
            composer.startReplaceGroup(-467104513);
            NoteUi note = holder.note;
            String id = holder.id;
            if (note == null) {
              // the bookmarked note could not be loaded: show a notice with a remove button
              composer.startReplaceGroup(-467079528);
              ModifierChain2 modifier = Padding.symmetric(TestModifiers.INSTANCE, 16.0F, 12.0F);
              AlignmentValue alignment = PlatformHelper.CENTER_START;
              MeasureResult measurePolicy = BoxLayout.measure(Alignments.BOTTOM_START, alignment, composer, 48);
              int compoundKeyHash = Long.hashCode(composer.compositeKeyHash);
              ContextHolder localMap = composer.currentCompositionContext();
              ModifierChain2 materialized = Defaults.withDefaults(composer, modifier);
              composer.startDefaults();
              // A new node is created on first insertion. Otherwise the existing node is reused
              // and its settings below are re-applied.
              if (composer.inserting) {
                composer.createNode(NodeKinds.FACTORY);
              } else {
                composer.useNode();
              }
              ProviderRegistry.set(PlatformHelper.SET_MEASURE_POLICY, composer, measurePolicy);
              ProviderRegistry.set(PlatformHelper.SET_LOCAL_MAP, composer, localMap);
              ProviderRegistry.set(PlatformHelper.SET_KEY_HASH, composer, Integer.valueOf(compoundKeyHash));
              ProviderRegistry.updateKeyHash(composer);
              ProviderRegistry.set(PlatformHelper.SET_MODIFIER, composer, materialized);
              // The id is shortened for display, so the full key never appears in the notice.
              String tx = Refresher.stringResource(R.string.bookmarks_missing, new Object[] { Profile.Companion.shortenKey(id) }, composer);
              TypographyStyle typography = ((Theme) composer.consume(ThemeLocals.TYPOGRAPHY)).bodyStyle;
              TextLabel.render(tx, new WeightModifier(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography, composer, 0, 0, 131068);
              // A remembered callback is rebuilt only when its inputs changed or its slot is still
              // EMPTY, so the same instance survives recompositions. rememberedValue takes no key
              // and reads slots in call order, so adding, removing or reordering these blocks
              // changes which value each block gets back.
              boolean removeChanged = composer.changed(bookmarkTarget) | composer.changed(holder);
              Object removeValue = composer.rememberedValue();
              if (removeChanged || removeValue == ComposerDefaults.EMPTY) {
                removeValue = new RemoveLambda(bookmarkTarget, holder, (byte) 0);
                composer.updateRememberedValue(removeValue);
              }
              ValueProvider2 removeClick = (ValueProvider2) removeValue;
              // The tag uses only the first 8 characters of the id, so two bookmarks sharing that
              // prefix get the same tag.
              String tag = "bookmark-remove-".concat(StringUtils.takeFirst(8, id));
              AlignmentBase.IconButton(removeClick, Objects2.testTag(TestTags.ID, tag), false, null, null, EmptySerializers.DEFAULT, composer, 1572864, 60);
              // The first end closes the node begun at startDefaults. The second closes the
              // missing-note group.
              composer.end(true);
              composer.end(false);
            } else {
              composer.startReplaceGroup(-466359987);
              // The profile map is read through the LazyState on every pass, so profile changes
              // reach the row.
              Map profiles = (Map) ((LazyState) this.profilesOrHandler).getValue();
              ScreenConfig config = bookmarkTarget.config;
              boolean openChanged = composer.changedInstance(this.onOpen) | composer.changed(note);
              Object openValue = composer.rememberedValue();
              if (openChanged || openValue == ComposerDefaults.EMPTY) {
                // The trailing byte picks which action the lambda runs. Each variant uses its own
                // numbers (0–2, 3–5, 6–9), so they must not be reused across variants.
                openValue = new PropertyLambda(this.onOpen, note, (byte) 0);
                composer.updateRememberedValue(openValue);
              }
              ValueProvider2 openClick = (ValueProvider2) openValue;
              boolean profileChanged = composer.changedInstance(this.onProfile) | composer.changed(note);
              Object profileValue = composer.rememberedValue();
              if (profileChanged || profileValue == ComposerDefaults.EMPTY) {
                profileValue = new PropertyLambda(this.onProfile, note, (byte) 1);
                composer.updateRememberedValue(profileValue);
              }
              ValueProvider2 profileClick = (ValueProvider2) profileValue;
              boolean firstChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object firstValue = composer.rememberedValue();
              if (firstChanged || firstValue == ComposerDefaults.EMPTY) {
                firstValue = new ActionLambda(bookmarkTarget, note, (byte) 0);
                composer.updateRememberedValue(firstValue);
              }
              ValueProvider2 firstAction = (ValueProvider2) firstValue;
              boolean secondChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object secondValue = composer.rememberedValue();
              if (secondChanged || secondValue == ComposerDefaults.EMPTY) {
                secondValue = new ActionLambda(bookmarkTarget, note, (byte) 1);
                composer.updateRememberedValue(secondValue);
              }
              ValueProvider2 secondAction = (ValueProvider2) secondValue;
              boolean selectChanged = composer.changedInstance(this.onSelect) | composer.changed(note);
              Object selectValue = composer.rememberedValue();
              if (selectChanged || selectValue == ComposerDefaults.EMPTY) {
                selectValue = new PropertyLambda(this.onSelect, note, (byte) 2);
                composer.updateRememberedValue(selectValue);
              }
              ValueProvider2 selectClick = (ValueProvider2) selectValue;
              boolean thirdChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object thirdValue = composer.rememberedValue();
              if (thirdChanged || thirdValue == ComposerDefaults.EMPTY) {
                thirdValue = new ActionLambda(bookmarkTarget, note, (byte) 2);
                composer.updateRememberedValue(thirdValue);
              }
              ValueProvider2 thirdAction = (ValueProvider2) thirdValue;
              boolean stateChanged = composer.changed(note);
              Object stateValue = composer.rememberedValue();
              if (stateChanged || stateValue == ComposerDefaults.EMPTY) {
                // This slot is keyed on the note alone, so a different state holder does not
                // rebuild the lambda.
                stateValue = new StateLambda(note, (MutableValueState) this.stateOrProfiles, (byte) 0);
                composer.updateRememberedValue(stateValue);
              }
              ValueProvider2 stateAction = (ValueProvider2) stateValue;
              boolean fourthChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object fourthValue = composer.rememberedValue();
              if (fourthChanged || fourthValue == ComposerDefaults.EMPTY) {
                fourthValue = new ActionLambda(bookmarkTarget, note, (byte) 3);
                composer.updateRememberedValue(fourthValue);
              }
              ValueProvider2 fourthAction = (ValueProvider2) fourthValue;
              boolean contentChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object contentValue = composer.rememberedValue();
              if (contentChanged || contentValue == ComposerDefaults.EMPTY) {
                contentValue = new ContentLambda(bookmarkTarget, note, (byte) 6);
                composer.updateRememberedValue(contentValue);
              }
              SuspendFunction1 contentAction = (SuspendFunction1) contentValue;
              // Arguments are positional: ten callbacks, then onShare, onOpen, onReact and
              // onHashtag, then profiles and config. The trailing integers are passed through
              // unchanged.
              ModifierFactory.render(note, openClick, this.onAuthor, profileClick, firstAction, secondAction, selectClick, thirdAction, stateAction, fourthAction, this.onShare, this.onOpen, this.onReact, this.onHashtag, profiles, config, false, false, false, false, false, false, contentAction, composer, 0, 0, 0, 4128768);
              composer.end(false);
            }
            // Every row gets a divider, whether or not its note loaded.
            Objects2.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.end(false);
          } else {
            // Nothing changed, so the previous output for this row is kept as is.
            composer.skipToGroupEnd();
          }
          return UnitValue.INSTANCE;
        }
      case 1:
        {
          ItemScope scope = (ItemScope) scopeArg;
          int index = ((Number) indexArg).intValue();
          UiComposer composer = (UiComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          NoteFeedTarget feedTarget = (NoteFeedTarget) this.target;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(scope) ? 4 : 2) | changed;
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
          }
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // In variants 1 and 2, items must hold NoteUi values directly.
            NoteUi note = (NoteUi) this.items.get(index);
            composer.startReplaceGroup(1089347966);
            Map profiles = (Map) ((LazyState) this.profilesOrHandler).getValue();
            ScreenConfig config = feedTarget.config;
            boolean openChanged = composer.changedInstance(this.onOpen) | composer.changed(note);
            Object openValue = composer.rememberedValue();
            if (openChanged || openValue == ComposerDefaults.EMPTY) {
              openValue = new PropertyLambda(this.onOpen, note, (byte) 3);
              composer.updateRememberedValue(openValue);
            }
            ValueProvider2 openClick = (ValueProvider2) openValue;
            boolean profileChanged = composer.changedInstance(this.onProfile) | composer.changed(note);
            Object profileValue = composer.rememberedValue();
            if (profileChanged || profileValue == ComposerDefaults.EMPTY) {
              profileValue = new PropertyLambda(this.onProfile, note, (byte) 4);
              composer.updateRememberedValue(profileValue);
            }
            ValueProvider2 profileClick = (ValueProvider2) profileValue;
            boolean firstChanged = composer.changed(feedTarget) | composer.changed(note);
            Object firstValue = composer.rememberedValue();
            if (firstChanged || firstValue == ComposerDefaults.EMPTY) {
              firstValue = new NoteFeedActionLambda(feedTarget, note, (byte) 0);
              composer.updateRememberedValue(firstValue);
            }
            ValueProvider2 firstAction = (ValueProvider2) firstValue;
            boolean secondChanged = composer.changed(feedTarget) | composer.changed(note);
            Object secondValue = composer.rememberedValue();
            if (secondChanged || secondValue == ComposerDefaults.EMPTY) {
              secondValue = new NoteFeedActionLambda(feedTarget, note, (byte) 1);
              composer.updateRememberedValue(secondValue);
            }
            ValueProvider2 secondAction = (ValueProvider2) secondValue;
            boolean selectChanged = composer.changedInstance(this.onSelect) | composer.changed(note);
            Object selectValue = composer.rememberedValue();
            if (selectChanged || selectValue == ComposerDefaults.EMPTY) {
              selectValue = new PropertyLambda(this.onSelect, note, (byte) 5);
              composer.updateRememberedValue(selectValue);
            }
            ValueProvider2 selectClick = (ValueProvider2) selectValue;
            boolean thirdChanged = composer.changed(feedTarget) | composer.changed(note);
            Object thirdValue = composer.rememberedValue();
            if (thirdChanged || thirdValue == ComposerDefaults.EMPTY) {
              thirdValue = new NoteFeedActionLambda(feedTarget, note, (byte) 2);
              composer.updateRememberedValue(thirdValue);
            }
            ValueProvider2 thirdAction = (ValueProvider2) thirdValue;
            boolean stateChanged = composer.changed(note);
            Object stateValue = composer.rememberedValue();
            if (stateChanged || stateValue == ComposerDefaults.EMPTY) {
              stateValue = new StateLambda(note, (MutableValueState) this.stateOrProfiles, (byte) 1);
              composer.updateRememberedValue(stateValue);
            }
            ValueProvider2 stateAction = (ValueProvider2) stateValue;
            boolean fourthChanged = composer.changed(feedTarget) | composer.changed(note);
            Object fourthValue = composer.rememberedValue();
            if (fourthChanged || fourthValue == ComposerDefaults.EMPTY) {
              fourthValue = new NoteFeedActionLambda(feedTarget, note, (byte) 3);
              composer.updateRememberedValue(fourthValue);
            }
            ValueProvider2 fourthAction = (ValueProvider2) fourthValue;
            boolean contentChanged = composer.changed(feedTarget) | composer.changed(note);
            Object contentValue = composer.rememberedValue();
            if (contentChanged || contentValue == ComposerDefaults.EMPTY) {
              contentValue = new ContentLambda(feedTarget, note, (byte) 22);
              composer.updateRememberedValue(contentValue);
            }
            SuspendFunction1 contentAction = (SuspendFunction1) contentValue;
            // Same positions as in variant 0, with onShare passed unwrapped.
            ModifierFactory.render(note, openClick, this.onAuthor, profileClick, firstAction, secondAction, selectClick, thirdAction, stateAction, fourthAction, this.onShare, this.onOpen, this.onReact, this.onHashtag, profiles, config, false, false, false, false, false, false, contentAction, composer, 0, 0, 0, 4128768);
            Objects2.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.end(false);
          } else {
            composer.skipToGroupEnd();
          }
          return UnitValue.INSTANCE;
        }
      default:
        {
          ItemScope scope = (ItemScope) scopeArg;
          int index = ((Number) indexArg).intValue();
          UiComposer composer = (UiComposer) composerArg;
          int changed = ((Number) changedArg).intValue();
          NoteListTarget listTarget = (NoteListTarget) this.target;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
          }
          if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            NoteUi note = (NoteUi) this.items.get(index);
            composer.startReplaceGroup(25274610);
            ScreenConfig config = listTarget.config;
            boolean openChanged = composer.changedInstance(this.onOpen) | composer.changed(note);
            Object openValue = composer.rememberedValue();
            if (openChanged || openValue == ComposerDefaults.EMPTY) {
              openValue = new PropertyLambda(this.onOpen, note, (byte) 6);
              composer.updateRememberedValue(openValue);
            }
            ValueProvider2 openClick = (ValueProvider2) openValue;
            boolean profileChanged = composer.changedInstance(this.onProfile) | composer.changed(note);
            Object profileValue = composer.rememberedValue();
            if (profileChanged || profileValue == ComposerDefaults.EMPTY) {
              profileValue = new PropertyLambda(this.onProfile, note, (byte) 7);
              composer.updateRememberedValue(profileValue);
            }
            ValueProvider2 profileClick = (ValueProvider2) profileValue;
            boolean firstChanged = composer.changed(listTarget) | composer.changed(note);
            Object firstValue = composer.rememberedValue();
            if (firstChanged || firstValue == ComposerDefaults.EMPTY) {
              firstValue = new NoteListActionLambda(listTarget, note, (byte) 0);
              composer.updateRememberedValue(firstValue);
            }
            ValueProvider2 firstAction = (ValueProvider2) firstValue;
            boolean secondChanged = composer.changed(listTarget) | composer.changed(note);
            Object secondValue = composer.rememberedValue();
            if (secondChanged || secondValue == ComposerDefaults.EMPTY) {
              secondValue = new NoteListActionLambda(listTarget, note, (byte) 1);
              composer.updateRememberedValue(secondValue);
            }
            ValueProvider2 secondAction = (ValueProvider2) secondValue;
            boolean selectChanged = composer.changedInstance(this.onSelect) | composer.changed(note);
            Object selectValue = composer.rememberedValue();
            if (selectChanged || selectValue == ComposerDefaults.EMPTY) {
              selectValue = new PropertyLambda(this.onSelect, note, (byte) 8);
              composer.updateRememberedValue(selectValue);
            }
            ValueProvider2 selectClick = (ValueProvider2) selectValue;
            boolean thirdChanged = composer.changed(listTarget) | composer.changed(note);
            Object thirdValue = composer.rememberedValue();
            if (thirdChanged || thirdValue == ComposerDefaults.EMPTY) {
              thirdValue = new NoteListActionLambda(listTarget, note, (byte) 2);
              composer.updateRememberedValue(thirdValue);
            }
            ValueProvider2 thirdAction = (ValueProvider2) thirdValue;
            // Here onShare is wrapped in a remembered lambda and sent in the slot the other
            // variants use for stateAction. onHashtag moves into onShare's slot and the handler
            // into onHashtag's.
            SuspendFunction1 onShare = this.onShare;
            boolean shareChanged = composer.changedInstance(onShare) | composer.changed(note);
            Object shareValue = composer.rememberedValue();
            if (shareChanged || shareValue == ComposerDefaults.EMPTY) {
              shareValue = new PropertyLambda(onShare, note, (byte) 9);
              composer.updateRememberedValue(shareValue);
            }
            ValueProvider2 shareClick = (ValueProvider2) shareValue;
            boolean fourthChanged = composer.changed(listTarget) | composer.changed(note);
            Object fourthValue = composer.rememberedValue();
            if (fourthChanged || fourthValue == ComposerDefaults.EMPTY) {
              fourthValue = new NoteListActionLambda(listTarget, note, (byte) 3);
              composer.updateRememberedValue(fourthValue);
            }
            ValueProvider2 fourthAction = (ValueProvider2) fourthValue;
            // These casts rely on the variant-2 constructor having filled the shared fields as
            // handler and Map.
            SuspendFunction1 handler = (SuspendFunction1) this.profilesOrHandler;
            Map profiles = (Map) this.stateOrProfiles;
            boolean contentChanged = composer.changed(listTarget) | composer.changed(note);
            Object contentValue = composer.rememberedValue();
            if (contentChanged || contentValue == ComposerDefaults.EMPTY) {
              contentValue = new ContentLambda(listTarget, note, (byte) 29);
              composer.updateRememberedValue(contentValue);
            }
            SuspendFunction1 contentAction = (SuspendFunction1) contentValue;
            ModifierFactory.render(note, openClick, this.onAuthor, profileClick, firstAction, secondAction, selectClick, thirdAction, shareClick, fourthAction, this.onHashtag, this.onOpen, this.onReact, handler, profiles, config, false, false, false, false, false, false, contentAction, composer, 0, 0, 0, 4128768);
            Objects2.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.end(false);
          } else {
            composer.skipToGroupEnd();
          }
          return UnitValue.INSTANCE;
        }
    }
  }

  /**
   * Meant for variants 0 and 1. Passing 2 here leaves a LazyState and a MutableValueState where
   * the default branch casts to SuspendFunction1 and Map.
   */
  public BookmarkRowContent(List items, Target target, SuspendFunction1 onOpen, SuspendFunction1 onAuthor, SuspendFunction1 onProfile, SuspendFunction1 onSelect, SuspendFunction1 onShare, BiCallback onReact, SuspendFunction1 onHashtag, LazyState profiles, MutableValueState state, byte variant) {
    this.variant = variant;
    this.items = items;
    this.target = target;
    this.onOpen = onOpen;
    this.onAuthor = onAuthor;
    this.onProfile = onProfile;
    this.onSelect = onSelect;
    this.onShare = onShare;
    this.onReact = onReact;
    this.onHashtag = onHashtag;
    this.profilesOrHandler = profiles;
    this.stateOrProfiles = state;
  }
}
