/*
 * Renders the rows of a notification feed with Jetpack Compose. renderNotification is the entry
 * point. A grouped entry goes to renderReactionNotification, and a single entry goes to
 * renderTipNotification or renderNoteNotification according to its type. Each row is a top-aligned
 * row holding an avatar or icon, then a weighted column with a header, a line about the referenced
 * note built by getNoteText, and a time stamp; grouped and tip rows also get a preview from
 * renderNotePreview. All renderers read names, avatars and the loaded note from the shared
 * NotificationItem, and each brackets its work in a restart group whose scope keeps the same
 * arguments for recomposition.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.collections.EmptyList;
import unnamed.TextViews;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.text.Regex;
import unnamed.SizeModifier;
import unnamed.ComposeHelpers;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.TypographyKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ColorSchemeKt;
import kotlin.Pair;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteKt;
import unnamed.NotificationParts.DateFormats;
import unnamed.NotificationParts.ModifierFactory;
import unnamed.NotificationParts.Patterns;
import unnamed.NotificationParts.PresetLocals;
import unnamed.NotificationParts.PresetParser;
import unnamed.NotificationParts.TextLinks;
import unnamed.NotificationParts.TextPreview;
import unnamed.NotificationParts.BackgroundTask;
import unnamed.NotificationParts.g80;
import unnamed.NotificationParts.mh5;
import unnamed.QuoteParts.o63;

/**
 * Holds only static composables and string helpers; being abstract it cannot be instantiated, and
 * every renderer takes its data as arguments rather than from fields.
 */
public abstract class NotificationContent {

    /**
     * Draws a row for a single event: the author's avatar, a header with the author's name, an
     * optional mention label and the time, then an optional line about the referenced note and the
     * event's own text. state supplies names, avatars and the referenced note, and names is only
     * forwarded to text formatting. onNoteClick serves the whole row when the event has a target,
     * and onAuthorClick serves the avatar when the event has an author.
     */
    public static final void renderNoteNotification(
            SingleNotification notification,
            NotificationItem state,
            Map names,
            Function1 onNoteClick,
            Function1 onAuthorClick,
            Composer composer,
            int changed
    ) {
        // Opens the restart group that endRestartGroup closes at the end; every path must reach
        // that call so the group stays balanced.
        composer.startRestartGroup(-793626223);
        int dirty;
        // Builds the dirty mask with three bits per argument: the slots are 6, 0x30, 0x180, 0xc00
        // and 0x6000 for the five arguments. A slot the caller left empty is filled by asking the
        // composer: 4, 32, 256, 2048 or 16384 mean the argument changed, while 2, 16, 128, 1024 or
        // 8192 mean it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(notification) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onNoteClick) ? 2048 : 1024;
        }
        int flags = (changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onAuthorClick) ? 16384 : 8192) : dirty;
        // The body may be skipped only when every slot reads unchanged and bit 0 is clear.
        // Example: all five unchanged gives 2 + 16 + 128 + 1024 + 8192 = 9362, and 9362 & 0x2493
        // is 9362, so the first shouldExecute argument is false and the composer's own skipping
        // state decides; any changed slot breaks the equality and forces execution.
        if (composer.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
            FeedEvent data = notification.data;
            String author = data.author;
            NotificationType type = data.type;
            String eventId = data.eventId;
            String content = data.content;
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            // The row reacts to taps only when the event has a targetId; with a null targetId the
            // remembered lambda is still built but passed with clickable false.
            boolean clickable = data.targetId != null;
            // The remembered click lambda is rebuilt when the onNoteClick slot reads changed
            // (0x1c00 bits equal 2048) or data is a different instance; otherwise the instance
            // stored in the slot table is reused across recompositions.
            boolean invalid = (flags & 0x1c00) == 2048 | composer.changedInstance(data);
            Object onClick = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // getEmpty marks a slot never written, so the first composition always creates the
            // lambda and stores it.
            if (invalid || onClick == empty) {
                onClick = new ClickLambda(data, onNoteClick, (byte) 21);
                composer.updateRememberedValue(onClick);
            }
            // kg0.n receives the clickable flag and the remembered lambda, the result goes to
            // DpPadding.U with 16 and 12, and the test tag is the event id prefixed with
            // notification-, so id abc gives notification-abc.
            Modifier rowModifier = TestTagKt.testTag(DpPadding.U(kg0.n(fillWidth, clickable, null, null, (Function0) onClick, 14), 16.0F, 12.0F), "notification-" + eventId);
            // Children of the outer row are aligned to the top.
            Alignment.Vertical centerVertically = Alignment.Companion.getTop();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            // Emits the outer row node: createNode on first insertion, useNode when an existing
            // node is reused, after which the setters push measure policy, composition locals, key
            // hash and modifier into it. It is matched by the last endNode in this branch.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, boxedHash);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // The avatar URL is looked up in state.avatars by author; a null author or a missing
            // entry yields null.
            String avatarUrl = author != null ? (String) state.avatars.get(author) : null;
            boolean authorClickable = author != null;
            // The avatar lambda is rebuilt when author differs by equality or the onAuthorClick
            // slot reads changed (0xe000 bits equal 16384).
            boolean authorInvalid = composer.changed(author) | (flags & 0xe000) == 16384;
            Object onAvatarClick = composer.rememberedValue();
            if (authorInvalid || onAvatarClick == empty) {
                onAvatarClick = new CallbackLambda(author, onAuthorClick, (byte) 4);
                composer.updateRememberedValue(onAvatarClick);
            }
            Function0 avatarClick = (Function0) onAvatarClick;
            Modifier modifier = Modifier.Companion;
            Modifier avatarClickable = kg0.n(modifier, authorClickable, null, null, avatarClick, 14);
            String displayName = "";
            // The avatar test tag takes at most the first 8 characters of author, or nothing when
            // author is null; an author abcdefghij gives notification-avatar-abcdefgh.
            Modifier avatarModifier = TestTagKt.testTag(avatarClickable, "notification-avatar-".concat(StringsKt.take(author == null ? "" : author, 8)));
            String avatarDescription;
            // The branches use neighbouring group keys so the string-resource slots of the
            // non-null branch stay apart from the empty null branch when author switches between
            // null and a value.
            if (author == null) {
                composer.startReplaceGroup(-398010203);
                composer.endReplaceGroup();
                avatarDescription = null;
            } else {
                composer.startReplaceGroup(-398010202);
                String name = (String) state.displayNames.get(author);
                // The avatar description names the author by display name and falls back to the
                // first 8 characters of author when state.displayNames has no entry.
                avatarDescription = StringResources_androidKt.stringResource(R.string.avatar_of, new Object[]{name == null ? StringsKt.take(author, 8) : name}, composer, 0);
                composer.endReplaceGroup();
            }
            // Passes 40.0F, the same number renderNotificationIcon uses as the width of the icon
            // box in the other row kinds.
            ModifierFactory.avatar(avatarUrl, avatarModifier, 40.0F, avatarDescription, composer, 384, 0);
            SpacerKt.Spacer(SizeModifier.width(modifier, 12.0F), composer, 0);
            // Weight 1 with fill true gives the column all width the row has left after the avatar
            // and the 12-wide spacer.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);
            // Second node, the text column; it reuses the constructor and setters fetched for the
            // outer row and is closed by the second-to-last endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            ComposeHelpers.set(setLocals, composer, columnLocals);
            ComposeHelpers.setKeyHash(columnHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, columnModifier);
            // Third node, the header row with vertically centred children, closed by the endNode
            // right after the time text.
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getCenterVertically(), composer, 48);
            int headerHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, headerPolicy);
            ComposeHelpers.set(setLocals, composer, headerLocals);
            ComposeHelpers.setKeyHash(headerHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, headerModifier);
            // displayName stays the empty string when author is null or has no display name;
            // unlike the avatar description there is no fallback to an author prefix.
            if (author != null) {
                String name = (String) state.displayNames.get(author);
                if (name != null) {
                    displayName = name;
                }
            }
            TextStyle nameStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleSmall();
            // Row measures the weighted name after its unweighted siblings, so the mention label,
            // spacer and time keep their width and the name gets what remains.
            TextViews.text(displayName, new LayoutWeightElement(1.0F, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle,
                    composer, 0, 24960, 110588);
            // Only MENTION events get the label, whose leading space separates it from the name.
            // Other types open an empty group with another key so both branches close through the
            // shared endReplaceGroup below.
            if (type == NotificationType.MENTION) {
                composer.startReplaceGroup(727365361);
                String mentioned = " ".concat(StringResources_androidKt.stringResource(R.string.notif_mentioned, composer, 0));
                TextStyle mentionStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                TextViews.text(mentioned, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                        mentionStyle, composer, 0, 24576, 114682);
            } else {
                composer.startReplaceGroup(727521043);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(SizeModifier.width(modifier, 6.0F), composer, 0);
            // createdAt goes through ModifierFactory.formatTime and then DateFormats.format, which
            // also reads the composer.
            String time = DateFormats.format(ModifierFactory.formatTime(data.createdAt), composer);
            TextStyle timeStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
            TextViews.text(time, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, timeStyle,
                    composer, 0, 0, 131066);
            // Closes the header row; the texts that follow become direct children of the column.
            composer.endNode();
            // The about line needs both a referenced id and a non-null note; a null note hides it
            // here, whereas the grouped and tip rows show getNoteText's loading text instead.
            if (data.referencedId != null && state.note != null) {
                composer.startReplaceGroup(-330597072);
                // QUOTE uses notif_about_quote and every other type notif_about_reply. flags >> 3
                // & 0x70 moves the names slot from bits 7–9 to bits 4–6, the slot of getNoteText's
                // second parameter; 256 (names changed) becomes 32.
                String about = StringResources_androidKt.stringResource(type == NotificationType.QUOTE ? R.string.notif_about_quote : R.string.notif_about_reply, new Object[]{getNoteText(state.note, names, composer, flags >> 3 & 0x70)}, composer, 0);
                TextStyle aboutStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
                long aboutColor = ThemeReads.onSurfaceVariant(composer);
                TextViews.text(about, TestTagKt.testTag(modifier, "notification-about-" + eventId), aboutColor, 0L, null, null, 0L, null,
                        0L, 2, false, 1, 0, null, aboutStyle, composer, 0, 24960, 110584);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-330190569);
                composer.endReplaceGroup();
            }
            // Event content is shown only when mh5.s0(content) returns false.
            if (!mh5.s0(content)) {
                composer.startReplaceGroup(-330140380);
                // Parsing is remembered and keyed on content by equality, so
                // NoteMedia.Companion.parse runs again only when the text itself changes, not on
                // every recomposition.
                boolean contentChanged = composer.changed(content);
                Object parsed = composer.rememberedValue();
                if (contentChanged || parsed == empty) {
                    parsed = NoteMedia.Companion.parse(content, EmptyList.INSTANCE, false);
                    composer.updateRememberedValue(parsed);
                }
                MediaExtraction media = (MediaExtraction) parsed;
                // hasMedia is true when parse found any media, which makes formatNoteText wrap the
                // text in notification_has_media.
                TextViews.text(formatNoteText(media.text, !media.media.isEmpty(), names, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 2, false, 3, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium(), composer, 0, 24960, 110590);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-329845353);
                composer.endReplaceGroup();
            }
            // Closes the column and then the outer row; the three startReusableNode calls above
            // need exactly these two endNode calls plus the one after the time text.
            composer.endNode();
            composer.endNode();
        } else {
            // When skipping, the output already recorded in this group is kept unchanged.
            composer.skipToGroupEnd();
        }
        // The registered SingleRenderer holds the original arguments and the caller's changed
        // value rather than the computed flags, with tag 1 here where renderTipNotification uses
        // tag 0.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SingleRenderer(notification, state, names, onNoteClick, onAuthorClick, changed, (byte) 1));
        }
    }

    /**
     * Draws a row for a grouped entry of several people acting on one note: an icon chosen by
     * type, a summary naming the first two authors and counting the rest, the referenced note's
     * text, the time, and a preview of the note on the right.
     */
    public static final void renderReactionNotification(
            GroupNotification notification,
            NotificationItem state,
            Map names,
            Function1 onNoteClick,
            Function1 onAuthorClick,
            Composer composer,
            int changed
    ) {
        // type is read before the restart group opens; it selects both the icon and the wording of
        // the summary.
        NotificationType type = notification.type;
        composer.startRestartGroup(1632084549);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(notification) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onNoteClick) ? 2048 : 1024;
        }
        int flags = (changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onAuthorClick) ? 16384 : 8192) : dirty;
        if (composer.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
            Pair iconAndColor;
            // The switch maps type through NotificationTypeSwitch's ordinal table: case 2 gets
            // c42.L with the primary color, and every other type gets the filled Favorite icon
            // with the error color, each branch in its own replace group.
            switch (NotificationTypeSwitch.$SwitchMap$unnamed$NotificationType[type.ordinal()]) {
                case 2:
                    {
                        composer.startReplaceGroup(770196287);
                        ImageVector vector = c42.L();
                        long color = ThemeReads.primary(composer);
                        Long boxedColor = color;
                        iconAndColor = new Pair(vector, boxedColor);
                        composer.endReplaceGroup();
                        break;
                    }
                default:
                    {
                        composer.startReplaceGroup(770198685);
                        ImageVector vector = FavoriteKt.getFavorite(Icons.Filled.INSTANCE);
                        long color = ThemeReads.error(composer);
                        Long boxedColor = color;
                        iconAndColor = new Pair(vector, boxedColor);
                        composer.endReplaceGroup();
                        break;
                    }
            }
            ImageVector icon = (ImageVector) iconAndColor.getFirst();
            // The tint travels boxed as a Long inside the Pair and is unboxed here into the long
            // color value.
            long tint = (Long) iconAndColor.getSecond();
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            EventState note = state.note;
            // The row is clickable unless Intrinsics.areEqual matches the note against NoteWithdrawn.INSTANCE. A
            // null note still counts as clickable.
            boolean clickable = !Intrinsics.areEqual(note, EventState.Withdrawn.INSTANCE);
            // Unlike the single-event row, the lambda is keyed on the whole notification instance
            // rather than on its data, and holds onNoteClick and notification in that order with
            // tag 22.
            boolean invalid = (flags & 0x1c00) == 2048 | composer.changedInstance(notification);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickLambda(onNoteClick, notification, (byte) 22);
                composer.updateRememberedValue(onClick);
            }
            // The test tag uses notification.getKey(), because a grouped entry has no single event
            // id.
            Modifier rowModifier = TestTagKt.testTag(DpPadding.U(kg0.n(fillWidth, clickable, null, null, (Function0) onClick, 14), 16.0F, 12.0F), "notification-".concat(notification.getKey()));
            Alignment.Vertical centerVertically = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, boxedHash);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // GroupIconContent receives notification, icon and tint inside a remembered composable
            // lambda keyed -146471710, which renderNotificationIcon places in its box.
            renderNotificationIcon(ComposableLambdaKt.rememberComposableLambda(-146471710, true, new GroupIconContent(notification, icon, tint), composer, 54), composer,
                    6);
            Modifier modifier = Modifier.Companion;
            SpacerKt.Spacer(SizeModifier.width(modifier, 12.0F), composer, 0);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            ComposeHelpers.set(setLocals, composer, columnLocals);
            ComposeHelpers.setKeyHash(columnHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, columnModifier);
            // The full-width BoxWithConstraints hosts LambdaContent, which gets notification,
            // state and onAuthorClick; within this method it is the only rendered content that
            // receives onAuthorClick.
            BoxWithConstraintsKt.BoxWithConstraints(fillWidth, null, false, (Function3)
                    ComposableLambdaKt.rememberComposableLambda(-1922368651, true, new LambdaContent(notification, state, onAuthorClick, (byte) 5), composer, 54),
                    composer, 3078, 6);
            SpacerKt.Spacer(SizeModifier.height(modifier, 6.0F), composer, 0);
            LinkedHashMap displayNames = state.displayNames;
            composer.startReplaceGroup(806453848);
            List authors = notification.authors;
            List reactions = notification.reactors;
            // authors must hold at least one entry, since get(0) is read unconditionally. Each
            // name falls back to the first 8 characters of the author when state.displayNames
            // lacks it.
            String firstName = (String) displayNames.get(authors.get(0));
            if (firstName == null) {
                firstName = StringsKt.take((String) authors.get(0), 8);
            }
            // getOrNull returns null when there is only one author, which selects the one-person
            // strings below.
            String secondAuthor = (String) CollectionsKt.getOrNull(authors, 1);
            String secondName;
            if (secondAuthor != null) {
                secondName = (String) displayNames.get(secondAuthor);
                if (secondName == null) {
                    secondName = StringsKt.take(secondAuthor, 8);
                }
            } else {
                secondName = null;
            }
            // others counts authors beyond the first two. With five authors it is 3 and picks the
            // plural form with 3; with two it is 0 and picks the two-name string; with one it is
            // -1 but unused, because secondName is null.
            int others = authors.size() - 2;
            boolean notRepost = type != NotificationType.REPOST;
            String summary;
            // Reaction wording applies to non-repost entries with at least one reactors entry, and
            // only the first reactor is shown, and only for a single author. A non-repost with an
            // empty reactors list falls to the liked strings, and REPOST always takes the reposted
            // strings.
            if (notRepost && !reactions.isEmpty()) {
                composer.startReplaceGroup(-980026118);
                if (secondName == null) {
                    composer.startReplaceGroup(1908049822);
                    summary = StringResources_androidKt.stringResource(R.string.notif_reacted_one, new Object[]{firstName, CollectionsKt.first(reactions)}, composer, 0);
                    composer.endReplaceGroup();
                } else if (others <= 0) {
                    composer.startReplaceGroup(1908052808);
                    summary = StringResources_androidKt.stringResource(R.string.notif_reacted_two, new Object[]{firstName, secondName}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1908054912);
                    summary = StringResources_androidKt.pluralStringResource(R.plurals.notif_reacted_more, others,
                            new Object[]{firstName, secondName, others}, composer, 0);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                // This branch closes its own group at once, so its liked or reposted groups sit
                // directly inside group 806453848, while the reacted groups sit inside -980026118;
                // every path still closes each group it opens.
                composer.startReplaceGroup(-979764726);
                composer.endReplaceGroup();
                if (secondName == null) {
                    composer.startReplaceGroup(1908058703);
                    summary = StringResources_androidKt.stringResource(notRepost ? R.string.notif_liked_one : R.string.notif_reposted_one, new Object[]{firstName}, composer, 0);
                    composer.endReplaceGroup();
                } else if (others <= 0) {
                    composer.startReplaceGroup(1908062258);
                    summary = StringResources_androidKt.stringResource(notRepost ? R.string.notif_liked_two : R.string.notif_reposted_two, new Object[]{firstName, secondName}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1908065708);
                    summary = StringResources_androidKt.pluralStringResource(notRepost ? R.plurals.notif_liked_more : R.plurals.notif_reposted_more, others,
                            new Object[]{firstName, secondName, others}, composer, 0);
                    composer.endReplaceGroup();
                }
            }
            composer.endReplaceGroup();
            TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
            // Weight Normal is set explicitly on top of the bodyMedium style.
            TextViews.text(summary, null, 0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 1572864,
                    0, 131006);
            // Called without the non-null guard renderNoteNotification uses, so a null note shows
            // getNoteText's loading text and a withdrawn note its withdrawn text.
            String noteText = getNoteText(note, names, composer, flags >> 3 & 0x70);
            TextStyle aboutStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
            long aboutColor = ThemeReads.onSurfaceVariant(composer);
            TextViews.text(noteText, TestTagKt.testTag(modifier, "notification-about-".concat(notification.getKey())), aboutColor, 0L, null,
                    null, 0L, null, 0L, 2, false, 2, 0, null, aboutStyle, composer, 0, 24960, 110584);
            String time = DateFormats.format(ModifierFactory.formatTime(notification.createdAt), composer);
            TextStyle timeStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
            TextViews.text(time, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, timeStyle,
                    composer, 0, 0, 131066);
            // Closes the column; the preview then becomes a further child of the outer row, placed
            // after the text.
            composer.endNode();
            // renderNotePreview draws nothing for a note that is not Loaded.
            renderNotePreview(note, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GroupRenderer(notification, state, names, onNoteClick, onAuthorClick, changed, (byte) 2));
        }
    }

    /**
     * Lays out an icon slot as a box 40 wide with content aligned top center, handing content to
     * hi1.w with the composer. Both callers in this file pass 6, so changed & 3 equals 2 and the
     * first shouldExecute argument is false; content is never compared here, so skipping rests on
     * the caller's bits and the composer's own skipping state.
     */
    public static final void renderNotificationIcon(Function3 content, Composer composer, int changed) {
        composer.startRestartGroup(1854542477);
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier size = SizeModifier.width(Modifier.Companion, 40.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, size);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer boxedHash = keyHash;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            hi1.w(6, content, composer, true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AvatarLambda(content, changed, (byte) 4));
        }
    }

    /**
     * Picks the renderer for state.item: GroupNotification goes to renderReactionNotification, and
     * SingleNotification goes to renderTipNotification when its type maps to case 1 of the switch
     * table and to renderNoteNotification otherwise.
     */
    public static final void renderNotification(
            NotificationItem state,
            Map names,
            Function1 onNoteClick,
            Function1 onAuthorClick,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(1229092237);
        // Unlike the renderers it calls, this method asks the composer about all four arguments
        // and ORs 4/2, 32/16, 256/128 and 2048/1024 into changed without first checking the
        // caller's slots.
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(names) ? 32 : 16)
                | (composer.changedInstance(onNoteClick) ? 256 : 128) | (composer.changedInstance(onAuthorClick) ? 2048 : 1024);
        // 0x493 keeps bit 0 and the low bit of each of the four slots; 1170 = 2 + 16 + 128 + 1024
        // is the all-unchanged pattern, the only one that lets the composer skip.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            NotificationEntry item = state.item;
            if (item instanceof GroupNotification) {
                composer.startReplaceGroup(41640065);
                // dirty << 3 & 0xfff0 moves each slot up one position because the callee's
                // parameters start with the entry: state moves from bits 1–3 to 4–6, and bits 0–3
                // are cleared so the callee queries the entry itself. Example: dirty 4 (state
                // changed) becomes 32, the callee's changed value for state.
                renderReactionNotification((GroupNotification) item, state, names, onNoteClick, onAuthorClick, composer,
                        dirty << 3 & 0xfff0);
                composer.endReplaceGroup();
            } else {
                // Any item that is neither grouped nor single opens and closes an empty group,
                // then calls o63.v and returns.
                if (!(item instanceof SingleNotification)) {
                    composer.startReplaceGroup(41638409);
                    composer.endReplaceGroup();
                    o63.v();
                    return;
                }
                composer.startReplaceGroup(1290935606);
                SingleNotification single = (SingleNotification) item;
                // The switch reads single.data.type through the same ordinal table
                // renderReactionNotification uses.
                NotificationType type = single.data.type;
                switch (NotificationTypeSwitch.$SwitchMap$unnamed$NotificationType[type.ordinal()]) {
                    case 1:
                        composer.startReplaceGroup(41644767);
                        renderTipNotification(single, state, names, onNoteClick, onAuthorClick, composer,
                                dirty << 3 & 0xfff0);
                        composer.endReplaceGroup();
                        break;
                    default:
                        composer.startReplaceGroup(41647042);
                        renderNoteNotification(single, state, names, onNoteClick, onAuthorClick, composer,
                                dirty << 3 & 0xfff0);
                        composer.endReplaceGroup();
                        break;
                }
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateRenderer(state, names, onNoteClick, onAuthorClick, changed, (byte) 4));
        }
    }

    /**
     * Shows a preview only when note is Loaded, using the reposted note when one is present. Every
     * other state, null included, ends the group at once and registers NoteRenderer with tag 0;
     * the normal path registers it with tag 1.
     */
    public static final void renderNotePreview(EventState note, Composer composer, int changed) {
        composer.startRestartGroup(-733703695);
        int dirty = (composer.changedInstance(note) ? 4 : 2) | changed;
        ScopeUpdateScope scope;
        // (dirty & 3) != 2 is false only when the note reads unchanged (2) and bit 0 is clear; a
        // changed note sets 4, leaving bit 1 clear, and callers passing 0 make the test true so
        // the body runs.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            EventState.Loaded loaded;
            if (note instanceof EventState.Loaded) {
                loaded = (EventState.Loaded) note;
            } else {
                loaded = null;
            }
            if (loaded == null) {
                // This early return must still end the restart group and register the scope;
                // without them the group would stay open for the caller's later calls.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new NoteRenderer(note, changed, (byte) 0));
                    return;
                }
                return;
            }
            Note shown = loaded.event;
            // The 12-wide spacer separates the preview from the text column in the caller's row.
            SpacerKt.Spacer(SizeModifier.width(Modifier.Companion, 12.0F), composer, 0);
            Note repost = shown.repost;
            // A repost previews the reposted note rather than its wrapper; 0.0F is passed as the
            // second argument of TextPreview.preview.
            TextPreview.preview(repost != null ? repost : shown, 0.0F, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new NoteRenderer(note, changed, (byte) 1));
    }

    /**
     * Draws a row for a single tip: a tip icon, a headline naming the tipper and the formatted
     * amount, a line saying what was tipped, the time, and a preview of the referenced note, with
     * a tap target worked out from the event's fields.
     */
    public static final void renderTipNotification(
            SingleNotification notification,
            NotificationItem state,
            Map names,
            Function1 onNoteClick,
            Function1 onAuthorClick,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(998972578);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(notification) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onNoteClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onAuthorClick) ? 16384 : 8192;
        }
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            FeedEvent data = notification.data;
            String eventId = data.eventId;
            String author = data.author;
            String targetId = data.targetId;
            // The tap target prefers targetId, then author, else NoTipTarget. Example: targetId
            // null with author set gives TipTargetByName(author).
            NoTipTarget noTarget = NoTipTarget.INSTANCE;
            Object target;
            if (targetId != null) {
                target = new TipTargetByKey(targetId);
            } else if (author != null) {
                target = new TipTargetByName(author);
            } else {
                target = noTarget;
            }
            // The row is tappable only with a target other than NoTipTarget and a note that is not
            // Withdrawn; a null note still allows taps.
            boolean clickable = !target.equals(noTarget) && !Intrinsics.areEqual(state.note, EventState.Withdrawn.INSTANCE);
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            // The lambda is rebuilt when the onNoteClick slot (0x1c00 equals 2048) or the
            // onAuthorClick slot (0xe000 equals 16384) reads changed, or when target is not the
            // instance remembered last time.
            boolean invalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(target) | (0xe000 & dirty) == 16384;
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                // BackgroundTask receives the target together with both callbacks, so one lambda
                // covers every target kind.
                onClick = new BackgroundTask(target, onNoteClick, onAuthorClick, (byte) 17);
                composer.updateRememberedValue(onClick);
            }
            Modifier rowModifier = TestTagKt.testTag(DpPadding.U(kg0.n(fillWidth, clickable, null, null, (Function0) onClick, 14), 16.0F, 12.0F), "notification-" + eventId);
            Alignment.Vertical centerVertically = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, boxedHash);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // The icon comes from NotificationParts.tipIcon, cast to the three-argument composable
            // renderNotificationIcon takes.
            renderNotificationIcon((Function3) NotificationParts.tipIcon(), composer, 6);
            Modifier modifier = Modifier.Companion;
            SpacerKt.Spacer(SizeModifier.width(modifier, 12.0F), composer, 0);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
            ComposeHelpers.set(setLocals, composer, columnLocals);
            ComposeHelpers.setKeyHash(columnHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, columnModifier);
            String tipped = null;
            String tipper;
            // tipper is the author's display name; a null author, or one missing from
            // state.displayNames, shows tip_anonymous instead, with no fallback to an author
            // prefix as in the other rows.
            if (author != null) {
                tipper = (String) state.displayNames.get(author);
            } else {
                tipper = null;
            }
            if (tipper == null) {
                composer.startReplaceGroup(1476681550);
                tipper = StringResources_androidKt.stringResource(R.string.tip_anonymous, composer, 0);
            } else {
                composer.startReplaceGroup(1476680434);
            }
            composer.endReplaceGroup();
            // A non-null amount is formatted by PresetParser.formatAmount against the TipDetails
            // read from PresetLocals.PRESET, and the same TipDetails supplies label as the second
            // argument of notif_tipped.
            Number amount = data.amount;
            if (amount == null) {
                // Keys -1467432256 and -1467432255 keep the null and non-null amount branches in
                // separate groups; the null branch opens an empty one.
                composer.startReplaceGroup(-1467432256);
            } else {
                composer.startReplaceGroup(-1467432255);
                Object[] args = new Object[2];
                long amountValue = amount.longValue();
                List presets = PresetParser.PRESETS;
                ProvidableCompositionLocal presetLocal = PresetLocals.PRESET;
                args[0] = PresetParser.formatAmount(amountValue, (TipDetails) composer.consume(presetLocal));
                args[1] = ((TipDetails) composer.consume(presetLocal)).label;
                tipped = StringResources_androidKt.stringResource(R.string.notif_tipped, args, composer, 0);
            }
            composer.endReplaceGroup();
            // tipped is still null only when amount was null, and then notif_tipped_plain is used.
            if (tipped == null) {
                composer.startReplaceGroup(1476688051);
                tipped = StringResources_androidKt.stringResource(R.string.notif_tipped_plain, composer, 0);
            } else {
                composer.startReplaceGroup(1476683773);
            }
            composer.endReplaceGroup();
            // The two parts are joined with one space, tipper first.
            String headline = tipper + " " + tipped;
            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // Typography is read straight from LocalTypography here rather than through
            // MaterialTheme, with bodyMedium and weight Normal as in the grouped row.
            TextStyle labelStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
            TextViews.text(headline, null, 0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                    1572864, 0, 131006);
            String about;
            // With no referenced id the line is notif_tip_profile; otherwise it is the note text,
            // with the names slot moved into getNoteText's second slot by dirty >> 3 & 0x70.
            if (data.referencedId == null) {
                composer.startReplaceGroup(1476693394);
                about = StringResources_androidKt.stringResource(R.string.notif_tip_profile, composer, 0);
            } else {
                composer.startReplaceGroup(1476694915);
                about = getNoteText(state.note, names, composer, dirty >> 3 & 0x70);
            }
            composer.endReplaceGroup();
            TextStyle aboutStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            ProvidableCompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
            long aboutColor = ThemeReads.onSurfaceVariant(composer);
            TextViews.text(about, TestTagKt.testTag(modifier, "notification-about-" + eventId), aboutColor, 0L, null, null, 0L, null, 0L, 2,
                    false, 2, 0, null, aboutStyle, composer, 0, 24960, 110584);
            String time = DateFormats.format(ModifierFactory.formatTime(data.createdAt), composer);
            TextStyle timeStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
            TextViews.text(time, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    timeStyle, composer, 0, 0, 131066);
            composer.endNode();
            // The preview uses state.note and draws nothing unless it is Loaded.
            renderNotePreview(state.note, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers SingleRenderer with tag 0, where renderNoteNotification uses tag 1.
            scope.updateScope(new SingleRenderer(notification, state, names, onNoteClick, onAuthorClick, changed, (byte) 0));
        }
    }

    /**
     * Returns the line describing the referenced note: a loading string for null, fixed strings
     * for NotFound and Withdrawn, and the formatted text of a Loaded note, or of its repost when
     * present. Any other state calls o63.v and returns null.
     */
    public static final String getNoteText(EventState note, Map names, Composer composer, int changed) {
        // The null check comes first so the equals calls below never run on null.
        if (note == null) {
            composer.startReplaceGroup(-1316464181);
            String text = StringResources_androidKt.stringResource(R.string.notif_note_loading, composer, 0);
            composer.endReplaceGroup();
            return text;
        }
        // NotFound and Withdrawn are matched with equals against their singleton instances; each
        // state has its own group key so a note changing state between recompositions does not mix
        // slots.
        if (note.equals(EventState.NotFound.INSTANCE)) {
            composer.startReplaceGroup(-1316461973);
            String text = StringResources_androidKt.stringResource(R.string.notif_note_missing, composer, 0);
            composer.endReplaceGroup();
            return text;
        }
        if (note.equals(EventState.Withdrawn.INSTANCE)) {
            composer.startReplaceGroup(-1316459699);
            String text = StringResources_androidKt.stringResource(R.string.notif_note_withdrawn, composer, 0);
            composer.endReplaceGroup();
            return text;
        }
        // Both text and media presence come from the shown note, so a repost's inner text and
        // media replace the wrapper's.
        if (note instanceof EventState.Loaded) {
            composer.startReplaceGroup(2139604418);
            Note shown = ((EventState.Loaded) note).event;
            Note repost = shown.repost;
            if (repost != null) {
                shown = repost;
            }
            String text = formatNoteText(shown.text, !shown.media.isEmpty(), names, composer);
            composer.endReplaceGroup();
            return text;
        }
        composer.startReplaceGroup(-1316464672);
        composer.endReplaceGroup();
        o63.v();
        return null;
    }

    /**
     * Turns note text into a single display line. Links and mentions come from
     * TextLinks.parseLinks, mentions are mapped through names, Patterns.WHITESPACE matches are
     * replaced with a space, and the result goes through StringsKt.trim.
     */
    public static final String formatNoteText(String text, boolean hasMedia, Map names, Composer composer) {
        Regex whitespace = Patterns.WHITESPACE;
        String joined = g80.C0(TextLinks.parseLinks(text), "", null, null, new MentionMapper(names, (byte) 1), 30);
        // Trimming runs after the replacement, so matches at the start or end leave no space at
        // either end.
        String result = StringsKt.trim(Patterns.WHITESPACE.replace(joined, " ")).toString();
        // With media the cleaned text becomes the sole argument of notification_has_media; an
        // empty text still goes through this format.
        if (hasMedia) {
            composer.startReplaceGroup(479217047);
            result = StringResources_androidKt.stringResource(R.string.notification_has_media, new Object[]{result}, composer, 0);
        } else {
            // Distinct keys keep the media branch's string-resource slots apart from the empty
            // no-media group.
            composer.startReplaceGroup(479218918);
        }
        composer.endReplaceGroup();
        return result;
    }
}
