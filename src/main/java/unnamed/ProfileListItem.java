package unnamed;

import com.melneno.nostr.model.Profile;

import java.util.List;
import java.util.Set;

/**
 * One lazy-list row for profiles[index]: avatar, label, an optional follow toggle and an optional
 * remove button.
 */
public final class ProfileListItem implements ls1 {
    public final List profiles;
    public final vr1 onProfileClick;
    public final Set listMembers;
    public final Set excluded;
    public final vr1 onFollow;
    public final boolean showRemove;
    public final vr1 onRemove;

    public ProfileListItem(List profiles, vr1 onProfileClick, Set listMembers, Set excluded, vr1 onFollow, boolean showRemove, vr1 onRemove) {
        this.profiles = profiles;
        this.onProfileClick = onProfileClick;
        this.listMembers = listMembers;
        this.excluded = excluded;
        this.onFollow = onFollow;
        this.showRemove = showRemove;
        this.onRemove = onRemove;
    }

    @Override
    public final Object h(Object scope, Object index, Object composer, Object changed) {
        ItemScope itemScope = (ItemScope) scope;
        int position = ((Number) index).intValue();
        ft1 matcher = (ft1) composer;
        int changedFlags = ((Number) changed).intValue();
        int diff;
        // When bits 1–2 of changed are unset, the scope is compared now: 4 means changed and 2
        // means unchanged.
        if ((changedFlags & 6) == 0) {
            diff = (matcher.f(itemScope) ? 4 : 2) | changedFlags;
        } else {
            diff = changedFlags;
        }
        // Same scheme for the index in bits 4–5: 32 means changed and 16 means unchanged.
        if ((changedFlags & 0x30) == 0) {
            diff |= matcher.d(position) ? 32 : 16;
        }
        // The row is skipped only when diff masked by 0x93 equals 146 (128+16+2), meaning both
        // arguments are known unchanged.
        if (matcher.R(diff & 1, (diff & 0x93) != 146)) {
            // position must lie within profiles, or get throws IndexOutOfBoundsException.
            Profile profile = (Profile) this.profiles.get(position);
            matcher.a0(134818587);
            tj1 fillModifier = Modifiers.a;
            vr1 onProfileClick = this.onProfileClick;
            // The cached action is rebuilt only when the callback or the profile changed, or when
            // the slot is still empty. Otherwise the same instance is reused.
            boolean clickChanged = matcher.f(onProfileClick) | matcher.h(profile);
            Object clickAction = matcher.O();
            r00 empty = me0.a;
            if (clickChanged || clickAction == empty) {
                clickAction = new ProfileAction(onProfileClick, profile, (byte) 0);
                matcher.k0(clickAction);
            }
            ModifierChain2 applier = Modifiers3.U(Defaults.n(fillModifier, false, null, null, (tr1) clickAction, 15), 16.0f, 10.0f);
            TextColor centerVertically = PlatformHelper.z;
            hu4 measurePolicy = gu4.a(mj.a, centerVertically, matcher, 48);
            int compositeKey = Long.hashCode(matcher.T);
            ContextHolder contextHolder = matcher.l();
            ModifierChain2 materialized = Defaults.A(matcher, applier);
            Id.c.getClass();
            matcher.d0();
            if (matcher.S) {
                matcher.k(UnitValue.f0);
            } else {
                matcher.n0();
            }
            iq5.f(PlatformHelper.Q, matcher, measurePolicy);
            iq5.f(PlatformHelper.P, matcher, contextHolder);
            Integer keyValue = compositeKey;
            iq5.f(PlatformHelper.R, matcher, keyValue);
            iq5.e(matcher);
            iq5.f(PlatformHelper.O, matcher, materialized);
            String picture = profile.picture;
            String pubkey = profile.pubkey;
            Avatars.a(picture, null, 0.0f, null, matcher, 0, 14);
            az2 companion = az2.n;
            Flows.k(matcher, Modifiers.n(companion, 12.0f));
            cu5.b(profile.getLabel(), new TextSize(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, matcher, 0,
                    24960, 241660);
            Set set = this.listMembers;
            // The toggle shows only when listMembers is non-null and the pubkey is not in
            // excluded.
            if (set != null && !this.excluded.contains(pubkey)) {
                matcher.a0(1119083071);
                // The toggle is on exactly when listMembers holds this pubkey.
                boolean following = set.contains(pubkey);
                vr1 onFollow = this.onFollow;
                boolean followChanged = matcher.f(onFollow) | matcher.h(profile);
                Object followAction = matcher.O();
                if (followChanged || followAction == empty) {
                    followAction = new ProfileAction(onFollow, profile, (byte) 1);
                    matcher.k0(followAction);
                }
                Comparisons.e(following, (tr1) followAction, "list-member-follow-".concat(mh5.N0(8, pubkey)), matcher, 0);
            } else {
                matcher.a0(331946389);
            }
            matcher.p(false);
            // The remove button's action is cached the same way, keyed on onRemove and the
            // profile.
            if (this.showRemove) {
                matcher.a0(331981078);
                vr1 onRemove = this.onRemove;
                boolean removeChanged = matcher.f(onRemove) | matcher.h(profile);
                Object removeAction = matcher.O();
                if (removeChanged || removeAction == empty) {
                    removeAction = new ProfileAction(onRemove, profile, (byte) 2);
                    matcher.k0(removeAction);
                }
                sp.k((tr1) removeAction, Comparisons.R(companion, "list-member-remove"), false, null, null,
                        LambdaFactory.N(-82198659, new ProfileContent(profile, (byte) 0), matcher), matcher, 1572912, 60);
                matcher.p(false);
            } else {
                matcher.a0(332256885);
                matcher.p(false);
            }
            matcher.p(true);
            Comparisons.f(null, 0.0f, 0L, matcher, 0, 7);
            matcher.p(false);
        } else {
            matcher.U();
        }
        return h66.a;
    }
}
