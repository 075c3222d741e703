package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static rendering functions for the notification list. Each one takes a composer and a changed
 * bitmask that holds a 3-bit group per parameter: bits 1-3 for the first, 4-6 for the second, and
 * so on. Bit 0 is handled separately.
 */
public abstract class NotificationContent {

    /**
     * Renders one non-tip notification as a row: avatar, then a column with name, optional mention
     * label and time, then an optional "about" line and the note text.
     */
    public static final void renderNoteNotification(
            SingleNotification notification,
            NotificationState state,
            Map names,
            vr1 onNoteClick,
            vr1 onAuthorClick,
            ft1 composer,
            int changed
    ) {
        composer.b0(-793626223);
        int dirty;
        // A group is filled in here only when the caller left its two low bits at zero. It becomes
        // 4 or 2 from composer.h. The same check repeats for each parameter, shifted 3 bits each
        // time: 0x30, 0x180, 0xc00, 0x6000.
        if ((changed & 6) == 0) {
            dirty = (composer.h(notification) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onNoteClick) ? 2048 : 1024;
        }
        int flags = (changed & 0x6000) == 0 ? dirty | (composer.h(onAuthorClick) ? 16384 : 8192) : dirty;
        // 0x2493 is 9363: bit 0 plus the lowest bit of each of the five groups. 9362 is
        // 2+16+128+1024+8192. The second argument is false only when every group has that lowest
        // bit set and bit 0 is clear.
        if (com.melneno.app.R(flags & 1, (flags & 0x2493) != 9362)) {
            NotificationData data = notification.data;
            String author = data.author;
            NotificationType type = data.type;
            String eventId = data.eventId;
            String content = data.content;
            tj1 fillWidth = ka5.a;
            // Without a targetId the row is drawn but gets no click handling.
            boolean clickable = data.targetId != null;
            // 0x1c00 is the onNoteClick group (bits 10-12), and 2048 is value 4 in it. The stored
            // lambda captures data and onNoteClick, so it is rebuilt when either flags as changed.
            // Otherwise it would keep the old ones.
            boolean invalid = (flags & 0x1c00) == 2048 | composer.h(data);
            Object onClick = composer.O();
            r00 empty = me0.a;
            if (invalid || onClick == empty) {
                onClick = new ClickLambda(data, onNoteClick, (byte) 21);
                composer.k0(onClick);
            }
            // The tag includes eventId so each row gets its own tag. A null eventId is
            // concatenated as the text "null".
            dz2 rowModifier = f82.R(tw.U(kg0.n(fillWidth, clickable, null, null, (tr1) onClick, 14), 16.0F, 12.0F),
                    "notification-" + eventId);
            vs centerVertically = v2.y;
            hj start = mj.a;
            hu4 rowPolicy = gu4.a(start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, rowModifier);
            composer.d0();
            boolean inserting = composer.S;
            y11 constructor = ed2.f0;
            if (inserting) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            pc0 setMeasurePolicy = v2.Q;
            iq5.f(setMeasurePolicy, composer, rowPolicy);
            pc0 setLocals = v2.P;
            iq5.f(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            pc0 setKeyHash = v2.R;
            iq5.f(setKeyHash, composer, boxedHash);
            iq5.e(composer);
            pc0 setModifier = v2.O;
            iq5.f(setModifier, composer, materialized);
            // With no author there is no avatar lookup, no avatar click target and no content
            // description.
            String avatarUrl = author != null ? (String) state.avatars.get(author) : null;
            boolean authorClickable = author != null;
            boolean authorInvalid = composer.f(author) | (flags & 0xe000) == 16384;
            Object onAvatarClick = composer.O();
            if (authorInvalid || onAvatarClick == empty) {
                onAvatarClick = new CallbackLambda(author, onAuthorClick, (byte) 4);
                composer.k0(onAvatarClick);
            }
            tr1 avatarClick = (tr1) onAvatarClick;
            az2 modifier = az2.n;
            dz2 avatarClickable = kg0.n(modifier, authorClickable, null, null, avatarClick, 14);
            String displayName = "";
            // The avatar tag is built even for a null author, from an empty string in that case.
            dz2 avatarModifier = f82.R(avatarClickable,
                    "notification-avatar-".concat(mh5.N0(8, author == null ? "" : author)));
            String avatarDescription;
            // Every a0 in these branches is paired with a p(false) before the branch ends. A new
            // branch has to keep that pairing, and its own distinct key literal.
            if (author == null) {
                composer.a0(-398010203);
                composer.p(false);
                avatarDescription = null;
            } else {
                composer.a0(-398010202);
                String name = (String) state.displayNames.get(author);
                avatarDescription = n61.a0(R.string.avatar_of, new Object[]{name == null ? mh5.N0(8, author) : name},
                        composer);
                composer.p(false);
            }
            ModifierFactory.avatar(avatarUrl, avatarModifier, 40.0F, avatarDescription, composer, 384, 0);
            y81.k(composer, ka5.n(modifier, 12.0F));
            vd2 weight = new vd2(1.0F, true);
            g90 columnPolicy = e90.a(mj.c, v2.B, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            b44 columnLocals = composer.l();
            dz2 columnModifier = kg0.A(composer, weight);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            iq5.f(setMeasurePolicy, composer, columnPolicy);
            iq5.f(setLocals, composer, columnLocals);
            ay3.r(columnHash, composer, setKeyHash, composer);
            iq5.f(setModifier, composer, columnModifier);
            hu4 headerPolicy = gu4.a(start, v2.z, composer, 48);
            int headerHash = Long.hashCode(composer.T);
            b44 headerLocals = composer.l();
            dz2 headerModifier = kg0.A(composer, modifier);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            iq5.f(setMeasurePolicy, composer, headerPolicy);
            iq5.f(setLocals, composer, headerLocals);
            ay3.r(headerHash, composer, setKeyHash, composer);
            iq5.f(setModifier, composer, headerModifier);
            // Stays "" when the author is null or has no entry in state.displayNames. Unlike the
            // avatar description, there is no fallback to a key-derived value here.
            if (author != null) {
                String name = (String) state.displayNames.get(author);
                if (name != null) {
                    displayName = name;
                }
            }
            av5 nameStyle = sa2.m(composer).i;
            cu5.b(displayName, new vd2(1.0F, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle,
                    composer, 0, 24960, 110588);
            // Only MENTION adds the suffix. It is a single space joined to the notif_mentioned
            // text.
            if (type == NotificationType.MENTION) {
                composer.a0(727365361);
                String mentioned = xp4.g(" ", n61.Z(R.string.notif_mentioned, composer));
                av5 mentionStyle = sa2.m(composer).l;
                cu5.b(mentioned, null, sa2.l(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                        mentionStyle, composer, 0, 24576, 114682);
            } else {
                composer.a0(727521043);
            }
            composer.p(false);
            y81.k(composer, ka5.n(modifier, 6.0F));
            String time = DateFormats.format(ModifierFactory.formatTime(data.createdAt), composer);
            av5 timeStyle = sa2.m(composer).o;
            cu5.b(time, null, sa2.l(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, timeStyle,
                    composer, 0, 0, 131066);
            composer.p(true);
            // The about line needs both a referencedId and a state.note. QUOTE picks the quote
            // wording; every other type gets the reply wording.
            if (data.referencedId != null && state.note != null) {
                composer.a0(-330597072);
                // flags >> 3 & 0x70 moves the names group (bits 7-9) into getNoteText's second
                // slot (bits 4-6). For example, 256 >> 3 = 32.
                String about = n61.a0(
                        type == NotificationType.QUOTE ? R.string.notif_about_quote : R.string.notif_about_reply,
                        new Object[]{getNoteText(state.note, names, composer, flags >> 3 & 0x70)}, composer);
                av5 aboutStyle = sa2.m(composer).o;
                long aboutColor = sa2.l(composer).s;
                cu5.b(about, f82.R(modifier, "notification-about-" + eventId), aboutColor, 0L, null, null, 0L, null,
                        0L, 2, false, 1, 0, null, aboutStyle, composer, 0, 24960, 110584);
                composer.p(false);
            } else {
                composer.a0(-330190569);
                composer.p(false);
            }
            // Parsing happens only when mh5.s0(content) is false. The MediaResult is stored and
            // reparsed only when content flags as changed.
            if (!mh5.s0(content)) {
                composer.a0(-330140380);
                boolean contentChanged = composer.f(content);
                Object parsed = composer.O();
                if (contentChanged || parsed == empty) {
                    parsed = NoteMedia.Companion.parse(content, ca1.n, false);
                    composer.k0(parsed);
                }
                MediaResult media = (MediaResult) parsed;
                // Attached media only adds a marker through formatNoteText. The media items
                // themselves are not drawn in this row.
                cu5.b(formatNoteText(media.text, !media.items.isEmpty(), names, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 2, false, 3, 0, null, sa2.m(composer).k, composer, 0, 24960, 110590);
                composer.p(false);
            } else {
                composer.a0(-329845353);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        } else {
            composer.U();
        }
        // The stored SingleRenderer gets the caller's original changed, not the computed flags. A
        // rerun therefore recomputes every group from scratch.
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new SingleRenderer(notification, state, names, onNoteClick, onAuthorClick, changed, (byte) 1);
        }
    }

    /**
     * Renders a grouped notification: icon, a summary naming up to two authors plus a count, the
     * note's text, the time, and a note preview below.
     */
    public static final void renderReactionNotification(
            GroupNotification notification,
            NotificationState state,
            Map names,
            vr1 onNoteClick,
            vr1 onAuthorClick,
            ft1 composer,
            int changed
    ) {
        NotificationType type = notification.type;
        composer.b0(1632084549);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(notification) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onNoteClick) ? 2048 : 1024;
        }
        int flags = (changed & 0x6000) == 0 ? dirty | (composer.h(onAuthorClick) ? 16384 : 8192) : dirty;
        if (com.melneno.app.R(flags & 1, (flags & 0x2493) != 9362)) {
            e14 iconAndColor;
            // Only case 2 of the switch map gets the j71.U icon with color a. Every other type
            // gets n61.D with color w.
            switch (NotificationTypeSwitch.$SwitchMap$unnamed$NotificationType[type.ordinal()]) {
                case 2:
                    {
                        composer.a0(770196287);
                        o22 vector = j71.U();
                        long color = sa2.l(composer).a;
                        n80 boxedColor = new n80(color);
                        iconAndColor = new e14(vector, boxedColor);
                        composer.p(false);
                        break;
                    }
                default:
                    {
                        composer.a0(770198685);
                        o22 vector = n61.D();
                        long color = sa2.l(composer).w;
                        n80 boxedColor = new n80(color);
                        iconAndColor = new e14(vector, boxedColor);
                        composer.p(false);
                        break;
                    }
            }
            o22 icon = (o22) iconAndColor.n;
            long tint = ((n80) iconAndColor.o).a;
            tj1 fillWidth = ka5.a;
            NoteItem note = state.note;
            // The row is clickable unless f82.m matches the note against NoteWithdrawn.INSTANCE. A
            // null note still counts as clickable.
            boolean clickable = !f82.m(note, NoteWithdrawn.INSTANCE);
            // The lambda captures onNoteClick and the whole group, so either one changing rebuilds
            // it.
            boolean invalid = (flags & 0x1c00) == 2048 | composer.h(notification);
            Object onClick = composer.O();
            if (invalid || onClick == me0.a) {
                onClick = new ClickLambda(onNoteClick, notification, (byte) 22);
                composer.k0(onClick);
            }
            dz2 rowModifier = f82.R(tw.U(kg0.n(fillWidth, clickable, null, null, (tr1) onClick, 14), 16.0F, 12.0F),
                    "notification-".concat(notification.getKey()));
            vs centerVertically = v2.y;
            hu4 rowPolicy = gu4.a(mj.a, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, rowModifier);
            composer.d0();
            boolean inserting = composer.S;
            y11 constructor = ed2.f0;
            if (inserting) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            pc0 setMeasurePolicy = v2.Q;
            iq5.f(setMeasurePolicy, composer, rowPolicy);
            pc0 setLocals = v2.P;
            iq5.f(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            pc0 setKeyHash = v2.R;
            iq5.f(setKeyHash, composer, boxedHash);
            iq5.e(composer);
            pc0 setModifier = v2.O;
            iq5.f(setModifier, composer, materialized);
            renderNotificationIcon(xl4.N(-146471710, new GroupIconContent(notification, icon, tint), composer), composer,
                    6);
            az2 modifier = az2.n;
            y81.k(composer, ka5.n(modifier, 12.0F));
            vd2 weight = new vd2(1.0F, true);
            g90 columnPolicy = e90.a(mj.c, v2.B, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            b44 columnLocals = composer.l();
            dz2 columnModifier = kg0.A(composer, weight);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            iq5.f(setMeasurePolicy, composer, columnPolicy);
            iq5.f(setLocals, composer, columnLocals);
            ay3.r(columnHash, composer, setKeyHash, composer);
            iq5.f(setModifier, composer, columnModifier);
            vm.a(fillWidth, null, false,
                    xl4.N(-1922368651, new LambdaContent(notification, state, onAuthorClick, (byte) 5), composer),
                    composer, 3078, 6);
            y81.k(composer, ka5.e(modifier, 6.0F));
            LinkedHashMap displayNames = state.displayNames;
            composer.a0(806453848);
            List authors = notification.authors;
            List reactions = notification.reactors;
            // Precondition: authors is not empty. get(0) on an empty list throws
            // IndexOutOfBoundsException.
            String firstName = (String) displayNames.get(authors.get(0));
            if (firstName == null) {
                firstName = mh5.N0(8, (String) authors.get(0));
            }
            String secondAuthor = (String) g80.y0(1, authors);
            String secondName;
            if (secondAuthor != null) {
                secondName = (String) displayNames.get(secondAuthor);
                if (secondName == null) {
                    secondName = mh5.N0(8, secondAuthor);
                }
            } else {
                secondName = null;
            }
            // Authors beyond the first two. For example, 5 authors give 3. Both 1 and 2 authors
            // give 0 or less, so the "two" wording is used.
            int others = authors.size() - 2;
            boolean notRepost = type != NotificationType.REPOST;
            String summary;
            // A repost always uses the reposted wording. For other types, a non-empty reactions
            // list picks the reacted wording and an empty list falls back to liked.
            if (notRepost && !reactions.isEmpty()) {
                composer.a0(-980026118);
                if (secondName == null) {
                    composer.a0(1908049822);
                    // Only the single-author reacted wording gets the g80.v0(reactions) value. The
                    // two and more variants pass names only.
                    summary = n61.a0(R.string.notif_reacted_one, new Object[]{firstName, g80.v0(reactions)}, composer);
                    composer.p(false);
                } else if (others <= 0) {
                    composer.a0(1908052808);
                    summary = n61.a0(R.string.notif_reacted_two, new Object[]{firstName, secondName}, composer);
                    composer.p(false);
                } else {
                    composer.a0(1908054912);
                    // The plural is picked by others and repeats it as the third format argument.
                    summary = n61.N(R.plurals.notif_reacted_more, others,
                            new Object[]{firstName, secondName, others}, composer);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.a0(-979764726);
                composer.p(false);
                if (secondName == null) {
                    composer.a0(1908058703);
                    summary = n61.a0(notRepost ? R.string.notif_liked_one : R.string.notif_reposted_one,
                            new Object[]{firstName}, composer);
                    composer.p(false);
                } else if (others <= 0) {
                    composer.a0(1908062258);
                    summary = n61.a0(notRepost ? R.string.notif_liked_two : R.string.notif_reposted_two,
                            new Object[]{firstName, secondName}, composer);
                    composer.p(false);
                } else {
                    composer.a0(1908065708);
                    summary = n61.N(notRepost ? R.plurals.notif_liked_more : R.plurals.notif_reposted_more, others,
                            new Object[]{firstName, secondName, others}, composer);
                    composer.p(false);
                }
            }
            composer.p(false);
            av5 labelStyle = sa2.m(composer).k;
            cu5.b(summary, null, 0L, 0L, aq1.s, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 1572864,
                    0, 131006);
            // Passes the names group on as in the single-note case (bits 7-9 shifted into bits
            // 4-6).
            String noteText = getNoteText(note, names, composer, flags >> 3 & 0x70);
            av5 aboutStyle = sa2.m(composer).l;
            long aboutColor = sa2.l(composer).s;
            cu5.b(noteText, f82.R(modifier, "notification-about-".concat(notification.getKey())), aboutColor, 0L, null,
                    null, 0L, null, 0L, 2, false, 2, 0, null, aboutStyle, composer, 0, 24960, 110584);
            String time = DateFormats.format(ModifierFactory.formatTime(notification.createdAt), composer);
            av5 timeStyle = sa2.m(composer).o;
            cu5.b(time, null, sa2.l(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, timeStyle,
                    composer, 0, 0, 131066);
            composer.p(true);
            // The preview is drawn outside the text column but inside the row, so it sits to the
            // right of the text.
            renderNotePreview(note, composer, 0);
            composer.p(true);
        } else {
            composer.U();
        }
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new GroupRenderer(notification, state, names, onNoteClick, onAuthorClick, changed, (byte) 2);
        }
    }

    /**
     * Draws content in a fixed 40-unit box. With one parameter, (changed & 3) != 2 is false only
     * when its group holds 2 and bit 0 is clear.
     */
    public static final void renderNotificationIcon(xb0 content, ft1 composer, int changed) {
        composer.b0(1854542477);
        if (com.melneno.app.R(changed & 1, (changed & 3) != 2)) {
            dz2 size = ka5.n(az2.n, 40.0F);
            cs2 boxPolicy = dx.c(v2.q, false);
            int keyHash = Long.hashCode(composer.T);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, size);
            composer.d0();
            if (composer.S) {
                composer.k(ed2.f0);
            } else {
                composer.n0();
            }
            iq5.f(v2.Q, composer, boxPolicy);
            iq5.f(v2.P, composer, locals);
            Integer boxedHash = keyHash;
            iq5.f(v2.R, composer, boxedHash);
            iq5.e(composer);
            iq5.f(v2.O, composer, materialized);
            hi1.w(6, content, composer, true);
        } else {
            composer.U();
        }
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new AvatarLambda(content, changed, (byte) 4);
        }
    }

    /**
     * Dispatches on the item's kind. A group uses the reaction layout, a single item whose type
     * maps to case 1 uses the tip layout, and any other single item uses the note layout.
     */
    public static final void renderNotification(
            NotificationState state,
            Map names,
            vr1 onNoteClick,
            vr1 onAuthorClick,
            ft1 composer,
            int changed
    ) {
        composer.b0(1229092237);
        // Every group here is computed from composer.h and ORed with changed, with no check of
        // bits the caller already set. There are four parameters in bits 1-12.
        int dirty = changed | (composer.h(state) ? 4 : 2) | (composer.h(names) ? 32 : 16)
                | (composer.h(onNoteClick) ? 256 : 128) | (composer.h(onAuthorClick) ? 2048 : 1024);
        // 0x493 is 1171: bit 0 plus the lowest bit of the four groups. 1170 is 2+16+128+1024.
        if (com.melneno.app.R(dirty & 1, (dirty & 0x493) != 1170)) {
            NotificationItem item = state.item;
            if (item instanceof GroupNotification) {
                composer.a0(41640065);
                // The callees take the notification first, so every group moves up one slot. For
                // example, state's 4 at bits 1-3 becomes 32 at bits 4-6. & 0xfff0 clears bit 0 and
                // the first slot, so the callee fills in the notification group itself.
                renderReactionNotification((GroupNotification) item, state, names, onNoteClick, onAuthorClick, composer,
                        dirty << 3 & 0xfff0);
                composer.p(false);
            } else {
                // An item that is neither group nor single calls o63.v() and returns. This also
                // skips the scope step at the end.
                if (!(item instanceof SingleNotification)) {
                    composer.a0(41638409);
                    composer.p(false);
                    o63.v();
                    return;
                }
                composer.a0(1290935606);
                SingleNotification single = (SingleNotification) item;
                NotificationType type = single.data.type;
                switch (NotificationTypeSwitch.$SwitchMap$unnamed$NotificationType[type.ordinal()]) {
                    case 1:
                        composer.a0(41644767);
                        renderTipNotification(single, state, names, onNoteClick, onAuthorClick, composer,
                                dirty << 3 & 0xfff0);
                        composer.p(false);
                        break;
                    default:
                        composer.a0(41647042);
                        renderNoteNotification(single, state, names, onNoteClick, onAuthorClick, composer,
                                dirty << 3 & 0xfff0);
                        composer.p(false);
                        break;
                }
                composer.p(false);
            }
        } else {
            composer.U();
        }
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new StateRenderer(state, names, onNoteClick, onAuthorClick, changed, (byte) 4);
        }
    }

    /**
     * Draws a 12-unit spacer and the note's text preview, but only for a loaded note.
     */
    public static final void renderNotePreview(NoteItem note, ft1 composer, int changed) {
        composer.b0(-733703695);
        int dirty = (composer.h(note) ? 4 : 2) | changed;
        ln4 scope;
        if (com.melneno.app.R(dirty & 1, (dirty & 3) != 2)) {
            NoteItemLoaded loaded;
            if (note instanceof NoteItemLoaded) {
                loaded = (NoteItemLoaded) note;
            } else {
                loaded = null;
            }
            // A note that is not loaded returns before the spacer. Its scope gets NoteRenderer tag
            // 0; the normal path below uses tag 1.
            if (loaded == null) {
                scope = composer.t();
                if (scope != null) {
                    scope.d = new NoteRenderer(note, changed, (byte) 0);
                    return;
                }
                return;
            }
            Note shown = loaded.note;
            y81.k(composer, ka5.n(az2.n, 12.0F));
            // A repost shows the reposted note, not the wrapper.
            Note repost = shown.repost;
            TextPreview.preview(repost != null ? repost : shown, 0.0F, composer, 0);
        } else {
            composer.U();
        }
        scope = composer.t();
        if (scope == null) {
            return;
        }
        scope.d = new NoteRenderer(note, changed, (byte) 1);
    }

    /**
     * Renders a tip: a fixed icon, "tipper tipped" headline, about line, time and note preview.
     */
    public static final void renderTipNotification(
            SingleNotification notification,
            NotificationState state,
            Map names,
            vr1 onNoteClick,
            vr1 onAuthorClick,
            ft1 composer,
            int changed
    ) {
        composer.b0(998972578);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(notification) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onNoteClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onAuthorClick) ? 16384 : 8192;
        }
        if (com.melneno.app.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            NotificationData data = notification.data;
            String eventId = data.eventId;
            String author = data.author;
            String targetId = data.targetId;
            NoTipTarget noTarget = NoTipTarget.INSTANCE;
            Object target;
            // Target precedence is targetId first, then author, then none. A tip with a targetId
            // never targets the author.
            if (targetId != null) {
                target = new TipTargetByKey(targetId);
            } else if (author != null) {
                target = new TipTargetByName(author);
            } else {
                target = noTarget;
            }
            // No target, or a note matching NoteWithdrawn, leaves the row without click handling.
            boolean clickable = !target.equals(noTarget) && !f82.m(state.note, NoteWithdrawn.INSTANCE);
            tj1 fillWidth = ka5.a;
            // The lambda captures the target and both callbacks, so a change in any of the three
            // rebuilds it. 0x1c00 == 2048 and 0xe000 == 16384 mean group value 4 for onNoteClick
            // and onAuthorClick.
            boolean invalid = (dirty & 0x1c00) == 2048 | composer.h(target) | (0xe000 & dirty) == 16384;
            Object onClick = composer.O();
            if (invalid || onClick == me0.a) {
                onClick = new BackgroundTask(target, onNoteClick, onAuthorClick, (byte) 17);
                composer.k0(onClick);
            }
            dz2 rowModifier = f82.R(tw.U(kg0.n(fillWidth, clickable, null, null, (tr1) onClick, 14), 16.0F, 12.0F),
                    "notification-" + eventId);
            vs centerVertically = v2.y;
            hu4 rowPolicy = gu4.a(mj.a, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, rowModifier);
            composer.d0();
            boolean inserting = composer.S;
            y11 constructor = ed2.f0;
            if (inserting) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            pc0 setMeasurePolicy = v2.Q;
            iq5.f(setMeasurePolicy, composer, rowPolicy);
            pc0 setLocals = v2.P;
            iq5.f(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            pc0 setKeyHash = v2.R;
            iq5.f(setKeyHash, composer, boxedHash);
            iq5.e(composer);
            pc0 setModifier = v2.O;
            iq5.f(setModifier, composer, materialized);
            renderNotificationIcon(f82.m, composer, 6);
            az2 modifier = az2.n;
            y81.k(composer, ka5.n(modifier, 12.0F));
            vd2 weight = new vd2(1.0F, true);
            g90 columnPolicy = e90.a(mj.c, v2.B, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            b44 columnLocals = composer.l();
            dz2 columnModifier = kg0.A(composer, weight);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            iq5.f(setMeasurePolicy, composer, columnPolicy);
            iq5.f(setLocals, composer, columnLocals);
            ay3.r(columnHash, composer, setKeyHash, composer);
            iq5.f(setModifier, composer, columnModifier);
            String tipped = null;
            String tipper;
            if (author != null) {
                tipper = (String) state.displayNames.get(author);
            } else {
                tipper = null;
            }
            // A null author, or an author missing from displayNames, shows the tip_anonymous text.
            // The key itself is never shown here.
            if (tipper == null) {
                composer.a0(1476681550);
                tipper = n61.Z(R.string.tip_anonymous, composer);
            } else {
                composer.a0(1476680434);
            }
            composer.p(false);
            Number amount = data.amount;
            // With an amount, the value is formatted through the PresetSource read from
            // PresetLocals.PRESET, and its symbol is added. Without one, tipped stays null and the
            // plain wording is used below.
            if (amount == null) {
                composer.a0(-1467432256);
            } else {
                composer.a0(-1467432255);
                Object[] args = new Object[2];
                long amountValue = amount.longValue();
                List presets = PresetParser.PRESETS;
                w71 presetLocal = PresetLocals.PRESET;
                args[0] = PresetParser.formatAmount(amountValue, (PresetSource) composer.j(presetLocal));
                args[1] = ((PresetSource) composer.j(presetLocal)).symbol;
                tipped = n61.a0(R.string.notif_tipped, args, composer);
            }
            composer.p(false);
            if (tipped == null) {
                composer.a0(1476688051);
                tipped = n61.Z(R.string.notif_tipped_plain, composer);
            } else {
                composer.a0(1476683773);
            }
            composer.p(false);
            // The two parts are joined with a single space, so each string resource must not add
            // its own leading or trailing space.
            String headline = tipper + " " + tipped;
            w71 typographyLocal = p46.a;
            av5 labelStyle = ((n46) composer.j(typographyLocal)).k;
            cu5.b(headline, null, 0L, 0L, aq1.s, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                    1572864, 0, 131006);
            String about;
            // A tip with no referencedId is about the profile, so state.note is not consulted for
            // this line.
            if (data.referencedId == null) {
                composer.a0(1476693394);
                about = n61.Z(R.string.notif_tip_profile, composer);
            } else {
                composer.a0(1476694915);
                about = getNoteText(state.note, names, composer, dirty >> 3 & 0x70);
            }
            composer.p(false);
            av5 aboutStyle = ((n46) composer.j(typographyLocal)).l;
            w71 colorsLocal = x80.a;
            long aboutColor = ((v80) composer.j(colorsLocal)).s;
            cu5.b(about, f82.R(modifier, "notification-about-" + eventId), aboutColor, 0L, null, null, 0L, null, 0L, 2,
                    false, 2, 0, null, aboutStyle, composer, 0, 24960, 110584);
            String time = DateFormats.format(ModifierFactory.formatTime(data.createdAt), composer);
            av5 timeStyle = ((n46) composer.j(typographyLocal)).o;
            cu5.b(time, null, ((v80) composer.j(colorsLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    timeStyle, composer, 0, 0, 131066);
            composer.p(true);
            renderNotePreview(state.note, composer, 0);
            composer.p(true);
        } else {
            composer.U();
        }
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new SingleRenderer(notification, state, names, onNoteClick, onAuthorClick, changed, (byte) 0);
        }
    }

    /**
     * The checks run in order: null means still loading, then missing, then withdrawn, then a
     * loaded note's text. The changed parameter is not read.
     */
    public static final String getNoteText(NoteItem note, Map names, ft1 composer, int changed) {
        if (note == null) {
            composer.a0(-1316464181);
            String text = n61.Z(R.string.notif_note_loading, composer);
            composer.p(false);
            return text;
        }
        if (note.equals(NoteMissing.INSTANCE)) {
            composer.a0(-1316461973);
            String text = n61.Z(R.string.notif_note_missing, composer);
            composer.p(false);
            return text;
        }
        if (note.equals(NoteWithdrawn.INSTANCE)) {
            composer.a0(-1316459699);
            String text = n61.Z(R.string.notif_note_withdrawn, composer);
            composer.p(false);
            return text;
        }
        if (note instanceof NoteItemLoaded) {
            composer.a0(2139604418);
            Note shown = ((NoteItemLoaded) note).note;
            // As in the preview, a repost shows the reposted note's text and media flag.
            Note repost = shown.repost;
            if (repost != null) {
                shown = repost;
            }
            String text = formatNoteText(shown.text, !shown.media.isEmpty(), names, composer);
            composer.p(false);
            return text;
        }
        // Any other NoteItem subtype calls o63.v() and returns null.
        composer.a0(-1316464672);
        composer.p(false);
        o63.v();
        return null;
    }

    /**
     * Turns note text into a single display line. Links and mentions come from
     * TextLinks.parseLinks, mentions are mapped through names, Patterns.WHITESPACE matches are
     * replaced with a space, and the result goes through mh5.P0.
     */
    public static final String formatNoteText(String text, boolean hasMedia, Map names, ft1 composer) {
        ip4 whitespace = Patterns.WHITESPACE;
        // The pieces are joined with an empty separator, so any spacing between them has to come
        // from the pieces themselves.
        String joined = g80.C0(TextLinks.parseLinks(text), "", null, null, new MentionMapper(names, (byte) 1), 30);
        String result = mh5.P0(Patterns.WHITESPACE.f(joined, " ")).toString();
        // With media, the whole text is wrapped in the notification_has_media format rather than
        // having a marker appended.
        if (hasMedia) {
            composer.a0(479217047);
            result = n61.a0(R.string.notification_has_media, new Object[]{result}, composer);
        } else {
            composer.a0(479218918);
        }
        composer.p(false);
        return result;
    }
}
