/*
 * Renders one row of a Compose list of notes as a Function4 taking the item scope, index, Composer
 * and change flags. The variant byte picks the branch. Variant 0 renders bookmark holders and
 * shows a notice with a remove button when a holder's note is null. Variant 1 renders a plain note
 * feed, and any other value renders a note list. Each branch checks whether its inputs changed,
 * remembers click and action lambdas keyed on the target and note, passes them with the shared
 * callbacks to ModifierFactory.render, then draws a divider. Because invoke casts target,
 * profilesOrHandler and stateOrProfiles by variant, the constructor used must match the variant.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Profile;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.ComposedModifierKt;
import unnamed.BookmarkRowParts.ActionLambda;
import unnamed.BookmarkRowParts.AlignmentBase;
import unnamed.BookmarkRowParts.Alignments;
import unnamed.BookmarkRowParts.BiCallback;
import unnamed.BookmarkRowParts.BoxLayout;
import unnamed.BookmarkRowParts.ContentLambda;
import unnamed.BookmarkRowParts.EmptySerializers;
import unnamed.BookmarkRowParts.Holder;
import unnamed.BookmarkRowParts.ItemScope;
import unnamed.BookmarkRowParts.ModifierFactory;
import unnamed.BookmarkRowParts.NoteFeedActionLambda;
import unnamed.BookmarkRowParts.NoteFeedTarget;
import unnamed.BookmarkRowParts.NoteListActionLambda;
import unnamed.BookmarkRowParts.NoteListTarget;
import unnamed.BookmarkRowParts.Objects2;
import unnamed.BookmarkRowParts.Padding;
import unnamed.BookmarkRowParts.PropertyLambda;
import unnamed.BookmarkRowParts.Refresher;
import unnamed.BookmarkRowParts.RemoveLambda;
import unnamed.BookmarkRowParts.ScreenConfig;
import unnamed.BookmarkRowParts.StateLambda;
import unnamed.BookmarkRowParts.Target;
import unnamed.BookmarkRowParts.TestTags;
import unnamed.BookmarkRowParts.Theme;
import unnamed.BookmarkRowParts.ThemeLocals;
import unnamed.LambdaContentParts.ValueProvider2;

/**
 * Each instance renders rows from fixed fields that every invoke reads, so changing the items or
 * callbacks needs a new instance.
 */
public final class BookmarkRowContent implements Function4 {
  /**
   * The first constructor always stores 2 and the second stores whatever byte it is given. invoke
   * treats any value other than 0 and 1 as the note list branch.
   */
  public final byte variant;
  /**
   * Read by the index argument of invoke. It holds Holder objects for variant 0 and NoteUi objects
   * otherwise, and an index past the end throws from get.
   */
  public final List items;
  /**
   * Cast on each invoke to BookmarkTarget, NoteFeedTarget or NoteListTarget by variant. Its config
   * field goes to render, and the target is a key for most remembered lambdas.
   */
  public final Target target;
  /**
   * Used twice per row: wrapped with the note in the remembered open lambda, and also passed
   * unwrapped to render.
   */
  public final Function1 onOpen;
  public final Function1 onAuthor;
  public final Function1 onProfile;
  public final Function1 onSelect;
  /**
   * Variants 0 and 1 pass this unwrapped to render, while the note list branch wraps it with the
   * note in a remembered lambda.
   */
  public final Function1 onShare;
  /**
   * The note list branch passes this in the render slot that the other branches use for onShare.
   */
  public final Function1 onHashtag;
  /**
   * Passed unchanged to render in every branch.
   */
  public final BiCallback onReact;
  /**
   * Variants 0 and 1 store a State of the profile map here. Variant 2 stores a
   * Function1 handler. invoke casts it by variant, so it must match the constructor used.
   */
  public final Object profilesOrHandler;
  /**
   * Variants 0 and 1 hold a MutableValueState here, which StateLambda receives together with the
   * note. Variant 2 holds the profile Map, which goes straight to render.
   */
  public final Object stateOrProfiles;

  /**
   * Builds the note list form with variant 2. Its parameters run onShare, onHashtag, onReact,
   * while the other constructor takes onShare, onReact, onHashtag, so positional callers must not
   * mix the two orders.
   */
  public BookmarkRowContent(List items, NoteListTarget target, Function1 onOpen, Function1 onAuthor, Function1 onProfile, Function1 onSelect, Function1 onShare, Function1 onHashtag, BiCallback onReact, Function1 handler, Map profiles) {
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
          // The four Function4 arguments are unpacked here, with index and changed arriving boxed
          // as Numbers.
          ItemScope scope = (ItemScope) scopeArg;
          int index = ((Number) indexArg).intValue();
          Composer composer = (Composer) composerArg;
          int changed = ((Number) changedArg).intValue();
          // Throws ClassCastException if this variant 0 row was built with another target type.
          BookmarkTarget bookmarkTarget = (BookmarkTarget) this.target;
          int dirty;
          // Bits 0x2 and 0x4 of changed carry the scope's change state. When both are zero the
          // caller gave no answer, so the composer is asked and 4 (changed) or 2 (same) is
          // recorded.
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          // Bits 0x10 and 0x20 do the same for index: 32 marks a different index and 16 the same
          // one.
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          // 146 is 2 | 16 | 128, the pattern for an unchanged scope, an unchanged index and bit
          // 0x80. For example, scope same (2), index same (16) and a caller flag of 128 give 146,
          // and shouldExecute then decides from that false result together with bit 0.
          if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The holder's id is needed even when its note is null, for the notice text and the
            // remove button's test tag.
            Holder holder = (Holder) this.items.get(index);
            // Opens the outer row group that also holds the divider; it is closed by the last
            // endReplaceGroup of this branch.
            composer.startReplaceGroup(-467104513);
            NoteUi note = holder.note;
            String id = holder.id;
            if (note == null) {
              // the bookmarked note could not be loaded: show a notice with a remove button
              composer.startReplaceGroup(-467079528);
              Modifier modifier = Padding.symmetric(Modifier.Companion, 16.0F, 12.0F);
              Alignment alignment = Alignment.Companion.getCenterStart();
              MeasurePolicy measurePolicy = BoxLayout.measure(Alignments.BOTTOM_START, alignment, composer, 48);
              // The key hash, the composition locals and the materialized modifier are read before
              // the node starts, then written into it below.
              int compoundKeyHash = composer.getCompoundKeyHash();
              CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
              Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
              // On first composition a new layout node is created. On recomposition the existing
              // node is reused.
              composer.startReusableNode();
              if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
              } else {
                composer.useNode();
              }
              // These setters must run after createNode or useNode, because they fill the node
              // that call made current.
              ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
              ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
              ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compoundKeyHash));
              ProviderRegistry.updateKeyHash(composer);
              ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
              // The missing note's id is shortened with Profile.Companion.shortenKey and formatted
              // into the bookmarks_missing string resource.
              String tx = Refresher.stringResource(R.string.bookmarks_missing, new Object[] { Profile.Companion.shortenKey(id) }, composer);
              // Typography is read from a composition local, so the text picks up a new theme
              // value on recomposition.
              androidx.compose.ui.text.TextStyle typography = ((Theme) composer.consume(ThemeLocals.TYPOGRAPHY)).bodyStyle;
              // Weight 1 with fill set gives the text the row's remaining width beside the remove
              // button.
              TextLabel.render(tx, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography, composer, 0, 0, 131068);
              // The remove lambda is rebuilt only when the target or holder changes. Otherwise the
              // remembered instance is reused, so the button gets the same callback object.
              boolean removeChanged = composer.changed(bookmarkTarget) | composer.changed(holder);
              Object removeValue = composer.rememberedValue();
              if (removeChanged || removeValue == Composer.Companion.getEmpty()) {
                removeValue = new RemoveLambda(bookmarkTarget, holder, (byte) 0);
                composer.updateRememberedValue(removeValue);
              }
              ValueProvider2 removeClick = (ValueProvider2) removeValue;
              // The tag uses the first 8 characters of the id, or the whole id if it is shorter.
              // For an id starting abcdef0123, the tag is bookmark-remove-abcdef01.
              String tag = "bookmark-remove-".concat(StringsKt.take(id, 8));
              AlignmentBase.IconButton(removeClick, TestTagKt.testTag(TestTags.ID, tag), false, null, null, EmptySerializers.DEFAULT, composer, 1572864, 60);
              // The first end closes the node begun at startReusableNode. The second closes the
              // missing-note group.
              composer.endNode();
              composer.endReplaceGroup();
            } else {
              // Present-note path, with its own group key distinct from the missing-note group.
              composer.startReplaceGroup(-466359987);
              // The profile map is read through the State on every pass, so profile changes
              // reach the row.
              Map profiles = (Map) ((State) this.profilesOrHandler).getValue();
              ScreenConfig config = bookmarkTarget.config;
              // Each rememberedValue call reads the next slot in order, so the nine remember
              // blocks below must keep this order across compositions. Otherwise a lambda would be
              // read from another lambda's slot.
              boolean openChanged = composer.changedInstance(this.onOpen) | composer.changed(note);
              Object openValue = composer.rememberedValue();
              if (openChanged || openValue == Composer.Companion.getEmpty()) {
                // The byte selects which action PropertyLambda runs. Open, profile and select use
                // 0, 1 and 2 here, 3, 4 and 5 in the feed branch, 6, 7 and 8 in the list branch,
                // and share uses 9.
                openValue = new PropertyLambda(this.onOpen, note, (byte) 0);
                composer.updateRememberedValue(openValue);
              }
              ValueProvider2 openClick = (ValueProvider2) openValue;
              boolean profileChanged = composer.changedInstance(this.onProfile) | composer.changed(note);
              Object profileValue = composer.rememberedValue();
              if (profileChanged || profileValue == Composer.Companion.getEmpty()) {
                profileValue = new PropertyLambda(this.onProfile, note, (byte) 1);
                composer.updateRememberedValue(profileValue);
              }
              ValueProvider2 profileClick = (ValueProvider2) profileValue;
              // Target-bound actions are keyed on the target and the note, so a new target
              // instance rebuilds all four. Their bytes 0 to 3 pick which action runs.
              boolean firstChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object firstValue = composer.rememberedValue();
              if (firstChanged || firstValue == Composer.Companion.getEmpty()) {
                firstValue = new ActionLambda(bookmarkTarget, note, (byte) 0);
                composer.updateRememberedValue(firstValue);
              }
              ValueProvider2 firstAction = (ValueProvider2) firstValue;
              boolean secondChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object secondValue = composer.rememberedValue();
              if (secondChanged || secondValue == Composer.Companion.getEmpty()) {
                secondValue = new ActionLambda(bookmarkTarget, note, (byte) 1);
                composer.updateRememberedValue(secondValue);
              }
              ValueProvider2 secondAction = (ValueProvider2) secondValue;
              boolean selectChanged = composer.changedInstance(this.onSelect) | composer.changed(note);
              Object selectValue = composer.rememberedValue();
              if (selectChanged || selectValue == Composer.Companion.getEmpty()) {
                selectValue = new PropertyLambda(this.onSelect, note, (byte) 2);
                composer.updateRememberedValue(selectValue);
              }
              ValueProvider2 selectClick = (ValueProvider2) selectValue;
              boolean thirdChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object thirdValue = composer.rememberedValue();
              if (thirdChanged || thirdValue == Composer.Companion.getEmpty()) {
                thirdValue = new ActionLambda(bookmarkTarget, note, (byte) 2);
                composer.updateRememberedValue(thirdValue);
              }
              ValueProvider2 thirdAction = (ValueProvider2) thirdValue;
              // Keyed on the note only; stateOrProfiles is not part of the key.
              boolean stateChanged = composer.changed(note);
              Object stateValue = composer.rememberedValue();
              if (stateChanged || stateValue == Composer.Companion.getEmpty()) {
                // The cast holds only when the row was built through the second constructor, which
                // stores a MutableValueState here.
                stateValue = new StateLambda(note, (MutableValueState) this.stateOrProfiles, (byte) 0);
                composer.updateRememberedValue(stateValue);
              }
              ValueProvider2 stateAction = (ValueProvider2) stateValue;
              boolean fourthChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object fourthValue = composer.rememberedValue();
              if (fourthChanged || fourthValue == Composer.Companion.getEmpty()) {
                fourthValue = new ActionLambda(bookmarkTarget, note, (byte) 3);
                composer.updateRememberedValue(fourthValue);
              }
              ValueProvider2 fourthAction = (ValueProvider2) fourthValue;
              boolean contentChanged = composer.changed(bookmarkTarget) | composer.changed(note);
              Object contentValue = composer.rememberedValue();
              if (contentChanged || contentValue == Composer.Companion.getEmpty()) {
                // ContentLambda takes byte 6 here, 22 in the feed branch and 29 in the list branch
                // to select its behavior.
                contentValue = new ContentLambda(bookmarkTarget, note, (byte) 6);
                composer.updateRememberedValue(contentValue);
              }
              Function1 contentAction = (Function1) contentValue;
              // Render receives the state action between the third and fourth actions, followed by
              // onShare, onOpen, onReact and onHashtag. The six false flags and the trailing ints
              // are the same in the feed branch.
              ModifierFactory.render(note, openClick, this.onAuthor, profileClick, firstAction, secondAction, selectClick, thirdAction, stateAction, fourthAction, this.onShare, this.onOpen, this.onReact, this.onHashtag, profiles, config, false, false, false, false, false, false, contentAction, composer, 0, 0, 0, 4128768);
              composer.endReplaceGroup();
            }
            // The divider is drawn after both the missing and present paths, inside the outer row
            // group.
            Objects2.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.endReplaceGroup();
          } else {
            // Inputs were unchanged, so the composer keeps the row's previous output.
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          ItemScope scope = (ItemScope) scopeArg;
          int index = ((Number) indexArg).intValue();
          Composer composer = (Composer) composerArg;
          int changed = ((Number) changedArg).intValue();
          // Variant 1 expects a NoteFeedTarget, and the cast throws ClassCastException for any
          // other target type.
          NoteFeedTarget feedTarget = (NoteFeedTarget) this.target;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(scope) ? 4 : 2) | changed;
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          // Same skip test as variant 0: an unchanged scope and index plus bit 0x80 give 146.
          if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Feed items are NoteUi directly, so this branch has no missing-note path.
            NoteUi note = (NoteUi) this.items.get(index);
            composer.startReplaceGroup(1089347966);
            // As in variant 0, the profile map is read through a State on each pass.
            Map profiles = (Map) ((State) this.profilesOrHandler).getValue();
            ScreenConfig config = feedTarget.config;
            boolean openChanged = composer.changedInstance(this.onOpen) | composer.changed(note);
            Object openValue = composer.rememberedValue();
            if (openChanged || openValue == Composer.Companion.getEmpty()) {
              openValue = new PropertyLambda(this.onOpen, note, (byte) 3);
              composer.updateRememberedValue(openValue);
            }
            ValueProvider2 openClick = (ValueProvider2) openValue;
            boolean profileChanged = composer.changedInstance(this.onProfile) | composer.changed(note);
            Object profileValue = composer.rememberedValue();
            if (profileChanged || profileValue == Composer.Companion.getEmpty()) {
              profileValue = new PropertyLambda(this.onProfile, note, (byte) 4);
              composer.updateRememberedValue(profileValue);
            }
            ValueProvider2 profileClick = (ValueProvider2) profileValue;
            boolean firstChanged = composer.changed(feedTarget) | composer.changed(note);
            Object firstValue = composer.rememberedValue();
            if (firstChanged || firstValue == Composer.Companion.getEmpty()) {
              firstValue = new NoteFeedActionLambda(feedTarget, note, (byte) 0);
              composer.updateRememberedValue(firstValue);
            }
            ValueProvider2 firstAction = (ValueProvider2) firstValue;
            boolean secondChanged = composer.changed(feedTarget) | composer.changed(note);
            Object secondValue = composer.rememberedValue();
            if (secondChanged || secondValue == Composer.Companion.getEmpty()) {
              secondValue = new NoteFeedActionLambda(feedTarget, note, (byte) 1);
              composer.updateRememberedValue(secondValue);
            }
            ValueProvider2 secondAction = (ValueProvider2) secondValue;
            boolean selectChanged = composer.changedInstance(this.onSelect) | composer.changed(note);
            Object selectValue = composer.rememberedValue();
            if (selectChanged || selectValue == Composer.Companion.getEmpty()) {
              selectValue = new PropertyLambda(this.onSelect, note, (byte) 5);
              composer.updateRememberedValue(selectValue);
            }
            ValueProvider2 selectClick = (ValueProvider2) selectValue;
            boolean thirdChanged = composer.changed(feedTarget) | composer.changed(note);
            Object thirdValue = composer.rememberedValue();
            if (thirdChanged || thirdValue == Composer.Companion.getEmpty()) {
              thirdValue = new NoteFeedActionLambda(feedTarget, note, (byte) 2);
              composer.updateRememberedValue(thirdValue);
            }
            ValueProvider2 thirdAction = (ValueProvider2) thirdValue;
            boolean stateChanged = composer.changed(note);
            Object stateValue = composer.rememberedValue();
            if (stateChanged || stateValue == Composer.Companion.getEmpty()) {
              stateValue = new StateLambda(note, (MutableValueState) this.stateOrProfiles, (byte) 1);
              composer.updateRememberedValue(stateValue);
            }
            ValueProvider2 stateAction = (ValueProvider2) stateValue;
            boolean fourthChanged = composer.changed(feedTarget) | composer.changed(note);
            Object fourthValue = composer.rememberedValue();
            if (fourthChanged || fourthValue == Composer.Companion.getEmpty()) {
              fourthValue = new NoteFeedActionLambda(feedTarget, note, (byte) 3);
              composer.updateRememberedValue(fourthValue);
            }
            ValueProvider2 fourthAction = (ValueProvider2) fourthValue;
            boolean contentChanged = composer.changed(feedTarget) | composer.changed(note);
            Object contentValue = composer.rememberedValue();
            if (contentChanged || contentValue == Composer.Companion.getEmpty()) {
              contentValue = new ContentLambda(feedTarget, note, (byte) 22);
              composer.updateRememberedValue(contentValue);
            }
            Function1 contentAction = (Function1) contentValue;
            // Same argument layout as the bookmark branch.
            ModifierFactory.render(note, openClick, this.onAuthor, profileClick, firstAction, secondAction, selectClick, thirdAction, stateAction, fourthAction, this.onShare, this.onOpen, this.onReact, this.onHashtag, profiles, config, false, false, false, false, false, false, contentAction, composer, 0, 0, 0, 4128768);
            // The divider stays inside the row group opened above, so each item ends with one.
            Objects2.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.endReplaceGroup();
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          ItemScope scope = (ItemScope) scopeArg;
          int index = ((Number) indexArg).intValue();
          Composer composer = (Composer) composerArg;
          int changed = ((Number) changedArg).intValue();
          // Any variant other than 0 and 1 lands here and must hold a NoteListTarget.
          NoteListTarget listTarget = (NoteListTarget) this.target;
          int dirty;
          if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(scope) ? 4 : 2);
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
          }
          if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // List items are NoteUi, and this branch does not check for a missing note.
            NoteUi note = (NoteUi) this.items.get(index);
            composer.startReplaceGroup(25274610);
            ScreenConfig config = listTarget.config;
            boolean openChanged = composer.changedInstance(this.onOpen) | composer.changed(note);
            Object openValue = composer.rememberedValue();
            if (openChanged || openValue == Composer.Companion.getEmpty()) {
              openValue = new PropertyLambda(this.onOpen, note, (byte) 6);
              composer.updateRememberedValue(openValue);
            }
            ValueProvider2 openClick = (ValueProvider2) openValue;
            boolean profileChanged = composer.changedInstance(this.onProfile) | composer.changed(note);
            Object profileValue = composer.rememberedValue();
            if (profileChanged || profileValue == Composer.Companion.getEmpty()) {
              profileValue = new PropertyLambda(this.onProfile, note, (byte) 7);
              composer.updateRememberedValue(profileValue);
            }
            ValueProvider2 profileClick = (ValueProvider2) profileValue;
            boolean firstChanged = composer.changed(listTarget) | composer.changed(note);
            Object firstValue = composer.rememberedValue();
            if (firstChanged || firstValue == Composer.Companion.getEmpty()) {
              firstValue = new NoteListActionLambda(listTarget, note, (byte) 0);
              composer.updateRememberedValue(firstValue);
            }
            ValueProvider2 firstAction = (ValueProvider2) firstValue;
            boolean secondChanged = composer.changed(listTarget) | composer.changed(note);
            Object secondValue = composer.rememberedValue();
            if (secondChanged || secondValue == Composer.Companion.getEmpty()) {
              secondValue = new NoteListActionLambda(listTarget, note, (byte) 1);
              composer.updateRememberedValue(secondValue);
            }
            ValueProvider2 secondAction = (ValueProvider2) secondValue;
            boolean selectChanged = composer.changedInstance(this.onSelect) | composer.changed(note);
            Object selectValue = composer.rememberedValue();
            if (selectChanged || selectValue == Composer.Companion.getEmpty()) {
              selectValue = new PropertyLambda(this.onSelect, note, (byte) 8);
              composer.updateRememberedValue(selectValue);
            }
            ValueProvider2 selectClick = (ValueProvider2) selectValue;
            boolean thirdChanged = composer.changed(listTarget) | composer.changed(note);
            Object thirdValue = composer.rememberedValue();
            if (thirdChanged || thirdValue == Composer.Companion.getEmpty()) {
              thirdValue = new NoteListActionLambda(listTarget, note, (byte) 2);
              composer.updateRememberedValue(thirdValue);
            }
            ValueProvider2 thirdAction = (ValueProvider2) thirdValue;
            // Unlike the other branches, onShare is wrapped with the note in a lambda that is
            // remembered and keyed on the onShare instance and the note.
            Function1 onShare = this.onShare;
            boolean shareChanged = composer.changedInstance(onShare) | composer.changed(note);
            Object shareValue = composer.rememberedValue();
            if (shareChanged || shareValue == Composer.Companion.getEmpty()) {
              shareValue = new PropertyLambda(onShare, note, (byte) 9);
              composer.updateRememberedValue(shareValue);
            }
            ValueProvider2 shareClick = (ValueProvider2) shareValue;
            boolean fourthChanged = composer.changed(listTarget) | composer.changed(note);
            Object fourthValue = composer.rememberedValue();
            if (fourthChanged || fourthValue == Composer.Companion.getEmpty()) {
              fourthValue = new NoteListActionLambda(listTarget, note, (byte) 3);
              composer.updateRememberedValue(fourthValue);
            }
            ValueProvider2 fourthAction = (ValueProvider2) fourthValue;
            // Here profilesOrHandler holds a Function1 and stateOrProfiles holds a Map, so a
            // variant 2 row built through the second constructor fails these casts.
            Function1 handler = (Function1) this.profilesOrHandler;
            // The map is used as stored, with no State read, so profile changes reach this row
            // only through a new instance.
            Map profiles = (Map) this.stateOrProfiles;
            // Nine remember blocks run here too, but the seventh slot holds the share lambda where
            // the other branches keep the state lambda.
            boolean contentChanged = composer.changed(listTarget) | composer.changed(note);
            Object contentValue = composer.rememberedValue();
            if (contentChanged || contentValue == Composer.Companion.getEmpty()) {
              contentValue = new ContentLambda(listTarget, note, (byte) 29);
              composer.updateRememberedValue(contentValue);
            }
            Function1 contentAction = (Function1) contentValue;
            // The render slots differ from the other branches: shareClick takes the state action's
            // place, onHashtag takes onShare's, and handler takes onHashtag's.
            ModifierFactory.render(note, openClick, this.onAuthor, profileClick, firstAction, secondAction, selectClick, thirdAction, shareClick, fourthAction, this.onHashtag, this.onOpen, this.onReact, handler, profiles, config, false, false, false, false, false, false, contentAction, composer, 0, 0, 0, 4128768);
            Objects2.divider(null, 0.0F, 0L, composer, 0, 7);
            composer.endReplaceGroup();
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }

  /**
   * Meant for variants 0 and 1. Passing 2 here leaves a State and a MutableValueState where
   * the default branch casts to Function1 and Map.
   */
  public BookmarkRowContent(List items, Target target, Function1 onOpen, Function1 onAuthor, Function1 onProfile, Function1 onSelect, Function1 onShare, BiCallback onReact, Function1 onHashtag, State profiles, MutableValueState state, byte variant) {
    // Stores the variant byte as given, with no check that it is 0 or 1.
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
