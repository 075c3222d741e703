/*
 * Compose item content for a lazy list of profiles. For each index it draws one clickable row: an
 * avatar, a gap, the profile label, an optional follow toggle and an optional remove button,
 * followed by a Comparisons.f call. Three click callbacks are remembered per item and rebuilt only
 * when the callback or the profile changes. Each optional part opens a replace group even when it
 * is hidden, so the group structure stays the same across recompositions.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

import java.util.List;
import java.util.Set;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.TextViews;
import kotlin.jvm.functions.Function0;
import unnamed.ComposeHelpers;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.lists.Defaults;
import unnamed.profile.PlatformHelper;

public final class ProfileListItem implements Function4 {
    public final List profiles;
    public final Function1 onProfileClick;
    /**
     * When null, no follow toggle is drawn.
     */
    public final Set listMembers;
    /**
     * Pubkeys that never get a follow toggle, even when listMembers is present.
     */
    public final Set excluded;
    public final Function1 onFollow;
    public final boolean showRemove;
    public final Function1 onRemove;

    public ProfileListItem(List profiles, Function1 onProfileClick, Set listMembers, Set excluded, Function1 onFollow, boolean showRemove, Function1 onRemove) {
        this.profiles = profiles;
        this.onProfileClick = onProfileClick;
        this.listMembers = listMembers;
        this.excluded = excluded;
        this.onFollow = onFollow;
        this.showRemove = showRemove;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int position = ((Number) index).intValue();
        Composer matcher = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        int diff;
        // If the caller did not state whether the scope changed (bits 2 and 4 clear), the composer
        // is asked. It sets 4 for changed and 2 for unchanged.
        if ((changedFlags & 6) == 0) {
            diff = (matcher.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            diff = changedFlags;
        }
        // Does the same for the index, using 32 for changed and 16 for unchanged.
        if ((changedFlags & 0x30) == 0) {
            diff |= matcher.changed(position) ? 32 : 16;
        }
        // The body is skipped only when diff masked with 0x93 equals 146, meaning bits 2, 16 and
        // 128 are set and the low bit is clear. For example, 2 | 16 | 128 skips, while adding 4
        // runs the body.
        if (matcher.shouldExecute((diff & 0x93) != 146, diff & 1)) {
            // The index must be within the profiles list, or get throws.
            Profile profile = (Profile) this.profiles.get(position);
            matcher.startReplaceGroup(134818587);
            Modifier fillModifier = SizeModifier.fillMaxWidth;
            Function1 onProfileClick = this.onProfileClick;
            // Uses the bitwise OR so that both change checks run and record their state.
            boolean clickChanged = matcher.changed(onProfileClick) | matcher.changedInstance(profile);
            Object clickAction = matcher.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Builds a new click action on the first composition, or when the callback or profile
            // has changed. Otherwise the remembered one is reused.
            if (clickChanged || clickAction == empty) {
                clickAction = new ProfileAction(onProfileClick, profile, (byte) 0);
                matcher.updateRememberedValue(clickAction);
            }
            // Adds the click handler to a full-width modifier, then passes 16 and 10 to
            // Modifiers3.U.
            Modifier applier = Modifiers3.U(Defaults.n(fillModifier, false, null, null, (Function0) clickAction, 15), 16.0f, 10.0f);
            TextColor centerVertically = PlatformHelper.z;
            // Lays out the children in a horizontal row that starts at the leading edge, aligned
            // by PlatformHelper.z.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, matcher, 48);
            int compositeKey = matcher.getCompoundKeyHash();
            CompositionLocalMap contextHolder = matcher.getCurrentCompositionLocalMap();
            Modifier materialized = Defaults.A(matcher, applier);
            Id.c.getClass();
            // Creates a new layout node while inserting, or reuses the existing one. The measure
            // policy, locals, key and modifier are then set on it.
            matcher.startReusableNode();
            if (matcher.getInserting()) {
                matcher.createNode(UnitValue.f0);
            } else {
                matcher.useNode();
            }
            ComposeHelpers.set(PlatformHelper.Q, matcher, measurePolicy);
            ComposeHelpers.set(PlatformHelper.P, matcher, contextHolder);
            Integer keyValue = compositeKey;
            ComposeHelpers.set(PlatformHelper.R, matcher, keyValue);
            ComposeHelpers.initNode(matcher);
            ComposeHelpers.set(PlatformHelper.O, matcher, materialized);
            String picture = profile.picture;
            String pubkey = profile.pubkey;
            // The avatar is drawn from the profile picture URL.
            Avatars.a(picture, null, 0.0f, null, matcher, 0, 14);
            Modifier companion = Modifier.Companion;
            // Puts a gap of 12 between the avatar and the label.
            Flows.k(matcher, Modifiers.n(companion, 12.0f));
            TextViews.text(profile.getLabel(), new TextSize(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, matcher, 0,
                    24960, 241660);
            Set set = this.listMembers;
            // A follow toggle appears only when listMembers is non-null and this pubkey is not
            // excluded.
            if (set != null && !this.excluded.contains(pubkey)) {
                matcher.startReplaceGroup(1119083071);
                boolean following = set.contains(pubkey);
                Function1 onFollow = this.onFollow;
                boolean followChanged = matcher.changed(onFollow) | matcher.changedInstance(profile);
                Object followAction = matcher.rememberedValue();
                if (followChanged || followAction == empty) {
                    followAction = new ProfileAction(onFollow, profile, (byte) 1);
                    matcher.updateRememberedValue(followAction);
                }
                // The tag combines a fixed prefix with the first 8 characters of the pubkey.
                // StringsKt.take returns the whole pubkey when it is shorter than 8 characters.
                Comparisons.e(following, (Function0) followAction, "list-member-follow-".concat(StringsKt.take(pubkey, 8)), matcher, 0);
            } else {
                // Opens an empty group under a different key, so the shared endReplaceGroup below
                // stays balanced.
                matcher.startReplaceGroup(331946389);
            }
            matcher.endReplaceGroup();
            // A remove button appears only when showRemove is set. Its content is built by
            // ProfileContent for this profile.
            if (this.showRemove) {
                matcher.startReplaceGroup(331981078);
                Function1 onRemove = this.onRemove;
                boolean removeChanged = matcher.changed(onRemove) | matcher.changedInstance(profile);
                Object removeAction = matcher.rememberedValue();
                if (removeChanged || removeAction == empty) {
                    removeAction = new ProfileAction(onRemove, profile, (byte) 2);
                    matcher.updateRememberedValue(removeAction);
                }
                sp.k((Function0) removeAction, Comparisons.R(companion, "list-member-remove"), false, null, null,
                        LambdaFactory.N(-82198659, new ProfileContent(profile, (byte) 0), matcher), matcher, 1572912, 60);
                matcher.endReplaceGroup();
            } else {
                // An empty group keeps the structure balanced when the remove button is hidden.
                matcher.startReplaceGroup(332256885);
                matcher.endReplaceGroup();
            }
            matcher.endNode();
            // Called after the row node is closed, so whatever it emits follows the row rather
            // than sitting inside it.
            Comparisons.f(null, 0.0f, 0L, matcher, 0, 7);
            matcher.endReplaceGroup();
        } else {
            // Nothing relevant changed, so the composer reuses the previous output for this item.
            matcher.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
