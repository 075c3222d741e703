/*
 * Renders the translate controls shown under a post and tracks each post's translation state.
 * rememberTranslationState registers a post's text with the handle's TranslationManager, starts a
 * job when a provider is set, and returns the current value of that entry's flow.
 * TranslationStatusView reads the RelayPoolHandle from RelayPoolLocal, builds three cached
 * per-event actions and passes them to TranslationContent. TranslationContent then picks a link, a
 * progress indicator, an error card from ShowTranslateError, or a "translated by" row, based on
 * the state and the translated flag. ConsentPrompt collects the handle's text, language and mode
 * flows and shows ConsentDialog only while the text flow holds a value. Each composable ends by
 * handing composer.r()'s result a block that holds its own original arguments.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.melneno.app.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.State;
import unnamed.SizeModifier;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.material3.AlertDialogKt;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.ProvidableCompositionLocal;
import unnamed.SemanticsArgs.Role;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.TextViews;
import androidx.compose.foundation.layout.SpacerKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class TranslateComposablesKt {
    /**
     * Read through composer.j and cast to RelayPoolHandle; a null reading means there is no pool,
     * so TranslationStatusView draws nothing and rememberTranslationState returns Hidden.
     */
    public static final ProvidableCompositionLocal RelayPoolLocal;

    static {
        ResourceSupplier value = new ResourceSupplier((byte) 22);
        RelayPoolLocal = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), value);
    }

    /**
     * Draws a card tagged with labelTag whose content is ErrorContent. ErrorContent receives the
     * label and action string ids, the text style, a colour, the context, actionModifier, retry
     * and actionTag.
     */
    public static final void ShowTranslateError(int label, int action, String labelTag, String actionTag, Modifier modifier, Function1 actionModifier, Function0 retry, Composer composer, int startRestartGroup) {
        composer.startRestartGroup(1730555558);
        int dirty;
        // Each parameter owns a three-bit slot of the flag int (masks 6, 48, 384, 3072, 24576,
        // 196608, 1572864). A slot the caller left at zero is filled with 4 when the composer's
        // check on that argument returns true, and with 2 otherwise; for retry those values are
        // 1048576 and 524288.
        if ((startRestartGroup & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | startRestartGroup;
        } else {
            dirty = startRestartGroup;
        }
        if ((startRestartGroup & 48) == 0) {
            dirty |= composer.changed(action) ? 32 : 16;
        }
        if ((startRestartGroup & 384) == 0) {
            dirty |= composer.changed(labelTag) ? 256 : 128;
        }
        if ((startRestartGroup & 3072) == 0) {
            dirty |= composer.changed(actionTag) ? 2048 : 1024;
        }
        if ((startRestartGroup & 24576) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((196608 & startRestartGroup) == 0) {
            dirty |= composer.changedInstance(actionModifier) ? 131072 : 65536;
        }
        if ((startRestartGroup & 1572864) == 0) {
            dirty |= composer.changedInstance(retry) ? 1048576 : 524288;
        }
        // 599187 is bit 0 plus the value-2 bit of all seven slots
        // (1+2+16+128+1024+8192+65536+524288). The second argument is therefore false only when
        // every slot reads 2 and bit 0 is clear, and in that case Q runs instead of drawing the
        // card.
        if (composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
            long j = ThemeReads.primary(composer);
            Modifier testTagOf = TestTagKt.testTag(pp2.E(modifier, 0.0f, 4.0f, 1), labelTag);
            SpacedAlignedArrangement cardSpec = new SpacedAlignedArrangement(12.0f, true, new h11((byte) 8));
            t02.a(testTagOf, cardSpec, null, Alignment.Companion.getCenterVertically(), 0, 0, ComposableLambdaKt.rememberComposableLambda(-288284149, true, new ErrorContent(label, textStyle, action, actionModifier, context, j, retry, actionTag), composer, 54), composer, 1575984, 52);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The block keeps the caller's startRestartGroup, not dirty, so later runs recompute the
        // slots from the same inputs.
        endRestartGroup.updateScope(new ForwardingInvoker(label, action, labelTag, actionTag, modifier, actionModifier, retry, startRestartGroup));
    }

    /**
     * Bit 4 of defaults means modifier was not supplied and bit 8 means translated was not
     * supplied; they fall back to sj3.o and false. TranslationContent receives gi6.p1(8, eventId)
     * in place of eventId, so every test tag it builds ends with that value.
     */
    public static final void TranslationStatusView(TranslationState translationState, String eventId, Modifier modifier, boolean translated, Composer composer, int changed, int defaults) {
        Modifier modifier2;
        composer.startRestartGroup(-629354785);
        // Unlike the other parameters, the translationState and eventId slots are filled without
        // first looking at changed.
        int dirty = (composer.changed(translationState) ? 4 : 2) | changed | (composer.changed(eventId) ? 32 : 16);
        if ((defaults & 4) != 0) {
            // 384 sets both low bits of the modifier slot, including the 128 bit that the 1171
            // mask expects, so a defaulted modifier by itself does not force the body to run.
            dirty |= 384;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 384) == 0) {
                dirty |= composer.changed(modifier2) ? 256 : 128;
            }
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(translated) ? 2048 : 1024;
        }
        // 1171 is 1+2+16+128+1024, which covers bit 0 and the four slots of this method.
        if (composer.shouldExecute((1171 & dirty) != 1170, dirty & 1)) {
            if ((defaults & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if ((defaults & 8) != 0) {
                translated = false;
            }
            RelayPoolHandle relayPoolHandle = (RelayPoolHandle) composer.consume(TranslateComposablesKt.RelayPoolLocal);
            // With no handle nothing is drawn. The block is installed here, and the early return
            // skips the one installed at the end.
            if (relayPoolHandle == null) {
                ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup == null) {
                    return;
                }
                endRestartGroup.updateScope(new StatusBlock(translationState, eventId, modifier2, translated, changed, defaults, (byte) 0));
                return;
            }
            String truncate = StringsKt.take(eventId, 8);
            Object empty = Composer.Companion.getEmpty();
            // (dirty & 112) == 32 holds when eventId's slot reads 4. Each action is therefore
            // rebuilt for a new handle or a new event id, and the cached one is reused otherwise.
            boolean invalid = composer.changedInstance(relayPoolHandle) | ((dirty & 112) == 32);
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                // RelayAction kinds 1, 2 and 3 become onAction, onShowOriginal and
                // onShowTranslation of TranslationContent, in that order.
                rememberedValue = new RelayAction(relayPoolHandle, eventId, (byte) 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 action3 = (Function0) rememberedValue;
            boolean invalid2 = composer.changedInstance(relayPoolHandle) | ((dirty & 112) == 32);
            Object rememberedValue2 = composer.rememberedValue();
            if (invalid2 || rememberedValue2 == empty) {
                rememberedValue2 = new RelayAction(relayPoolHandle, eventId, (byte) 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 action4 = (Function0) rememberedValue2;
            boolean invalid3 = composer.changedInstance(relayPoolHandle) | ((dirty & 112) == 32);
            Object rememberedValue3 = composer.rememberedValue();
            if (invalid3 || rememberedValue3 == empty) {
                rememberedValue3 = new RelayAction(relayPoolHandle, eventId, (byte) 3);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 action5 = (Function0) rememberedValue3;
            // Shifting by 9 moves the modifier slot (bits 7-9) to bits 16-18 and the translated
            // slot (bits 10-12) to bits 19-21. Those are slots 5 and 6 of TranslationContent
            // (masks 458752 and 3670016). dirty & 14 keeps the translationState slot, while
            // eventId's slot is left at zero because a different string is passed.
            int shifted = dirty << 9;
            TranslationContent(translationState, truncate, action3, action4, action5, modifier2, translated, composer, (dirty & 14) | (458752 & shifted) | (shifted & 3670016), 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 == null) {
            return;
        }
        endRestartGroup2.updateScope(new StatusBlock(translationState, eventId, modifier2, translated, changed, defaults, (byte) 1));
    }

    /**
     * Shows ConsentDialog while textFlow holds a value; the value "article" sets isArticle.
     * consent and dismissConsent are passed as bound references. The use-device action is non-null
     * only when modeFlow is READY, and the too-old action only when it is TOO_OLD.
     */
    public static final void ConsentPrompt(RelayPoolHandle relayPoolHandle, Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-1952385992);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(relayPoolHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            State collectState = y37.l(relayPoolHandle.textFlow, composer);
            // When textFlow holds null, languageFlow and modeFlow are not collected at all. The
            // block is installed and the method returns.
            if (((String) collectState.getValue()) == null) {
                ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup == null) {
                    return;
                }
                endRestartGroup.updateScope(new ConsentBlock(relayPoolHandle, onDismiss, changed, (byte) 0));
                return;
            }
            State collectState2 = y37.l(relayPoolHandle.languageFlow, composer);
            State collectState3 = y37.l(relayPoolHandle.modeFlow, composer);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String provider = (String) collectState2.getValue();
            boolean invalid = composer.changedInstance(relayPoolHandle);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || rememberedValue == empty) {
                // These bound references call consent(), dismissConsent() and, further down,
                // useDevice() on the handle. Each is rebuilt only when the handle's check returns
                // true.
                rememberedValue = new BoundFunctionReference(0, relayPoolHandle, RelayPoolHandle.class, "consent", "consent()V", 0, (byte) 16);
                composer.updateRememberedValue(rememberedValue);
            }
            FunctionReferenceImpl delegate = (FunctionReferenceImpl) rememberedValue;
            boolean invalid2 = composer.changedInstance(relayPoolHandle);
            Object rememberedValue2 = composer.rememberedValue();
            if (invalid2 || rememberedValue2 == empty) {
                rememberedValue2 = new BoundFunctionReference(0, relayPoolHandle, RelayPoolHandle.class, "dismissConsent", "dismissConsent()V", 0, (byte) 17);
                composer.updateRememberedValue(rememberedValue2);
            }
            FunctionReferenceImpl delegate2 = (FunctionReferenceImpl) rememberedValue2;
            FunctionReferenceImpl delegate3 = null;
            boolean equalsKind = Intrinsics.areEqual((String) collectState.getValue(), "article");
            // Each branch opens with its own W key. Here the p(false) sits inside each branch,
            // while in the TOO_OLD test below one p(false) after the if closes whichever branch
            // was taken.
            if (((TranslateMode) collectState3.getValue()) == TranslateMode.READY) {
                composer.startReplaceGroup(-1083268172);
                boolean invalid3 = composer.changedInstance(relayPoolHandle);
                Object rememberedValue3 = composer.rememberedValue();
                if (invalid3 || rememberedValue3 == empty) {
                    rememberedValue3 = new BoundFunctionReference(0, relayPoolHandle, RelayPoolHandle.class, "useDevice", "useDevice()V", 0, (byte) 18);
                    composer.updateRememberedValue(rememberedValue3);
                }
                delegate3 = (FunctionReferenceImpl) rememberedValue3;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1083240955);
                composer.endReplaceGroup();
            }
            Function0 delegate4 = null;
            if (((TranslateMode) collectState3.getValue()) == TranslateMode.TOO_OLD) {
                composer.startReplaceGroup(-1083098106);
                boolean invalid4 = composer.changedInstance(relayPoolHandle) | composer.changedInstance(context);
                Object rememberedValue4 = composer.rememberedValue();
                if (invalid4 || rememberedValue4 == empty) {
                    rememberedValue4 = new ActionLambda(relayPoolHandle, context, (byte) 9);
                    composer.updateRememberedValue(rememberedValue4);
                }
                delegate4 = (Function0) rememberedValue4;
            } else {
                composer.startReplaceGroup(-1083025691);
            }
            composer.endReplaceGroup();
            boolean invalid5 = composer.changedInstance(relayPoolHandle) | ((dirty & 112) == 32);
            Object rememberedValue5 = composer.rememberedValue();
            if (invalid5 || rememberedValue5 == empty) {
                // ActionLambda(handle, onDismiss) becomes ConsentDialog's onDismiss, while the
                // dismissConsent reference becomes its onDismissRequest. The lambda is rebuilt
                // when the handle changes or onDismiss's slot reads 32.
                rememberedValue5 = new ActionLambda(relayPoolHandle, onDismiss, (byte) 10);
                composer.updateRememberedValue(rememberedValue5);
            }
            // Passing 0 as changed makes ConsentDialog check every one of its arguments itself.
            ConsentDialog(provider, (Function0) delegate, (Function0) rememberedValue5, (Function0) delegate2, equalsKind, (Function0) delegate3, delegate4, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new ConsentBlock(relayPoolHandle, onDismiss, changed, (byte) 1));
        }
    }

    /**
     * All seven slots are always computed; bits from changed are OR-ed in but never stop a check.
     * (dirty >> 9) & 14 moves onDismissRequest's slot (bits 10-12) into the first slot of AlertDialogKt.BasicAlertDialog's
     * flags, and 3120 adds fixed bits for its other arguments.
     */
    public static final void ConsentDialog(String provider, Function0 onConsent, Function0 onDismiss, Function0 onDismissRequest, boolean isArticle, Function0 onUseDevice, Function0 onTooOld, Composer composer, int changed) {
        composer.startRestartGroup(1053049421);
        int dirty = changed | (composer.changed(provider) ? 4 : 2) | (composer.changedInstance(onConsent) ? 32 : 16) | (composer.changedInstance(onDismiss) ? 256 : 128) | (composer.changedInstance(onDismissRequest) ? 2048 : 1024) | (composer.changed(isArticle) ? 16384 : 8192) | (composer.changedInstance(onUseDevice) ? 131072 : 65536) | (composer.changedInstance(onTooOld) ? 1048576 : 524288);
        if (composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            AlertDialogKt.BasicAlertDialog(onDismissRequest, TestTagKt.testTag(Modifier.Companion, "translate-consent"), null, (Function2) ComposableLambdaKt.rememberComposableLambda(458675168, true, new ConsentDialogContent(isArticle, provider, onUseDevice, onTooOld, onDismiss, onConsent), composer, 54), composer, ((dirty >> 9) & 14) | 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ConsentDialogBlock(provider, onConsent, onDismiss, onDismissRequest, isArticle, onUseDevice, onTooOld, changed));
        }
    }

    /**
     * When translated is false, the states map as follows: Idle shows a translate link, Loading
     * shows a progress indicator tagged "translate-loading-", PackMissing and AppMissing show
     * error cards, and Failed shows a text plus retry row. When translated is true, ShownText
     * shows the translator with a show-original link, and Untranslated shows a show-translation
     * link. Any other pairing draws nothing but still opens and closes its W group.
     */
    public static final void TranslationContent(TranslationState translationState, String eventId, Function0 onAction, Function0 onShowOriginal, Function0 onShowTranslation, Modifier modifier, boolean translated, Composer composer, int changed, int defaults) {
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
        composer.startRestartGroup(256728781);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed chooses which of the composer's two checks, f or h, is applied to
            // translationState.
            dirty = (((changed & 8) == 0 ? composer.changed(translationState) : composer.changedInstance(translationState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(eventId) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(onAction) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onShowOriginal) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onShowTranslation) ? 16384 : 8192;
        }
        Modifier modifier2 = modifier;
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= composer.changed(translated) ? 1048576 : 524288;
        }
        if (composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            Modifier baseModifier = Modifier.Companion;
            if ((defaults & 32) != 0) {
                modifier2 = baseModifier;
            }
            if ((defaults & 64) != 0) {
                translated = false;
            }
            TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
            ProvidableCompositionLocal colorLocal = ColorSchemeKt.getLocalColorScheme();
            // j colours every clickable link; j2 colours the plain "failed" and "translated by"
            // texts.
            long j = ThemeReads.primary(composer);
            long j2 = ThemeReads.onSurfaceVariant(composer);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (!translated) {
                composer.startReplaceGroup(-1129191825);
                if (translationState instanceof TranslationState.Idle) {
                    composer.startReplaceGroup(-1129177503);
                    TextViews.text(StringResources_androidKt.stringResource(R.string.translate_action, composer, 0), TestTagKt.testTag(pp2.E(u97.s(modifier2, false, null, new Role(0), onAction, 11), 0.0f, 4.0f, 1), "translate-".concat(eventId)), j, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                    composer.endReplaceGroup();
                } else if (translationState.equals(TranslationState.Loading.INSTANCE)) {
                    composer.startReplaceGroup(-1128901169);
                    ThemeReads.spinner(TestTagKt.testTag(SizeModifier.size(pp2.E(modifier2, 0.0f, 4.0f, 1), 14.0f), "translate-loading-".concat(eventId)), 0L, 2.0f, 0L, 0, 0.0f, composer, 384, 58);
                    composer.endReplaceGroup();
                } else {
                    boolean equals = translationState.equals(TranslationState.PackMissing.INSTANCE);
                    Object empty = Composer.Companion.getEmpty();
                    if (equals) {
                        composer.startReplaceGroup(1903253129);
                        String str2 = "translate-pack-missing-".concat(eventId);
                        String str3 = "translate-retry-".concat(eventId);
                        // The cached action has no key, so once stored it is reused for as long as
                        // that cached value is kept.
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == empty) {
                            rememberedValue = OpenDeviceAppAction.INSTANCE;
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // (dirty >> 3) & 57344 moves the modifier slot (bits 16-18) to bits 13-15,
                        // which is ShowTranslateError's modifier slot. 196608 fills the
                        // actionModifier slot, and (dirty << 12) & 3670016 moves onAction's slot
                        // (bits 7-9) to bits 19-21, the retry slot.
                        ShowTranslateError(R.string.translate_pack_missing, R.string.translate_open_device_app, str2, str3, modifier2, (Function1) (FunctionReferenceImpl) rememberedValue, onAction, composer, ((dirty >> 3) & 57344) | 196608 | ((dirty << 12) & 3670016));
                        composer.endReplaceGroup();
                    } else if (translationState.equals(TranslationState.AppMissing.INSTANCE)) {
                        composer.startReplaceGroup(1903260417);
                        String str4 = "translate-app-missing-".concat(eventId);
                        String str5 = "translate-retry-".concat(eventId);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = OpenAppAction.INSTANCE;
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        ShowTranslateError(R.string.translate_app_missing, R.string.translate_get_app, str4, str5, modifier2, (Function1) (FunctionReferenceImpl) rememberedValue2, onAction, composer, ((dirty >> 3) & 57344) | 196608 | ((dirty << 12) & 3670016));
                        composer.endReplaceGroup();
                    } else if (translationState.equals(TranslationState.Failed.INSTANCE)) {
                        composer.startReplaceGroup(1903267584);
                        Modifier testTagOf = TestTagKt.testTag(pp2.E(modifier2, 0.0f, 4.0f, 1), "translate-failed-".concat(eventId));
                        // The row node is built inline. composer.S chooses between k(nodeFactory)
                        // and j0, and measure policy, local map, key hash and modifier are then
                        // applied through u32.U in that order. p(true) closes the node and
                        // p(false) closes the branch group.
                        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, testTagOf);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy);
                        ComposeHelpers.set(setLocalMap, composer, localMap);
                        ComposeHelpers.set(setCompositeKeyHash, composer, keyHash);
                        ComposeHelpers.initNode(composer);
                        ComposeHelpers.set(setModifier, composer, materializedModifier);
                        // The appended " · " separates the failed message from the retry link that
                        // follows in the same row.
                        TextViews.text(StringResources_androidKt.stringResource(R.string.translate_failed, composer, 0) + " \u00b7 ", null, j2, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
                        // The retry link starts from baseModifier because modifier2 has already
                        // been applied to the enclosing row.
                        TextViews.text(StringResources_androidKt.stringResource(R.string.translate_retry, composer, 0), TestTagKt.testTag(u97.s(baseModifier, false, null, new Role(0), onAction, 11), "translate-retry-".concat(eventId)), j, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1903281617);
                        composer.endReplaceGroup();
                    }
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1127762849);
                if (translationState instanceof TranslationState.ShownText) {
                    composer.startReplaceGroup(1903284458);
                    Modifier testTagOf2 = TestTagKt.testTag(pp2.G(modifier2, 0.0f, 4.0f, 0.0f, 0.0f, 13), "translated-by-".concat(eventId));
                    MeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 48);
                    int keyHash2 = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer, testTagOf2);
                    ComposeUiNode.Companion.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy2);
                    ComposeHelpers.set(setLocalMap, composer, localMap2);
                    ComposeHelpers.set(setCompositeKeyHash, composer, keyHash2);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(setModifier, composer, materializedModifier2);
                    // The translator from ShownText is passed as the format argument of the
                    // translate_by string.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.translate_by, new Object[]{((TranslationState.ShownText) translationState).translator}, composer, 0), new LayoutWeightElement(1.0f, false), j2, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                    SpacerKt.Spacer(SizeModifier.width(baseModifier, 12.0f), composer, 0);
                    TextViews.text(StringResources_androidKt.stringResource(R.string.translate_original, composer, 0), TestTagKt.testTag(u97.s(baseModifier, false, null, new Role(0), onShowOriginal, 11), "translate-original-".concat(eventId)), j, null, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, textStyle, composer, 0, 24576, 114680);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else if (translationState instanceof TranslationState.Untranslated) {
                    composer.startReplaceGroup(1903306798);
                    Modifier testTagOf3 = TestTagKt.testTag(pp2.G(modifier2, 0.0f, 4.0f, 0.0f, 0.0f, 13), "translated-by-".concat(eventId));
                    // This row uses z7.z and flag 0 where ShownText uses z7.A and 48. Both rows
                    // share the "translated-by-" tag prefix.
                    MeasurePolicy measurePolicy3 = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composer, 0);
                    int keyHash3 = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier3 = ComposedModifierKt.materializeModifier(composer, testTagOf3);
                    ComposeUiNode.Companion.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy3);
                    ComposeHelpers.set(setLocalMap, composer, localMap3);
                    ComposeHelpers.set(setCompositeKeyHash, composer, keyHash3);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(setModifier, composer, materializedModifier3);
                    TextViews.text(StringResources_androidKt.stringResource(R.string.translate_show_translation, composer, 0), TestTagKt.testTag(u97.s(baseModifier, false, null, new Role(0), onShowTranslation, 11), "translate-show-".concat(eventId)), j, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1903316305);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // When the body ran, modifier2 and translated hold their defaulted values; the block also
        // receives the caller's original changed and defaults.
        endRestartGroup.updateScope(new TranslationContentBlock(translationState, eventId, onAction, onShowOriginal, onShowTranslation, modifier2, translated, changed, defaults));
    }

    /**
     * 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
     * from a non-activity context. Only ActivityNotFoundException from the store link leads to the
     * web fallback, and any Throwable from that second attempt is swallowed.
     */
    public static final void openTranslatorStore(Context context) {
        Intent addFlags = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=org.example.translator")).addFlags(268435456);
        try {
            context.startActivity(addFlags);
        } catch (ActivityNotFoundException unused) {
            // No store app handles the market link; fall back to F-Droid
            try {
                Intent addFlags2 = new Intent("android.intent.action.VIEW", Uri.parse("https://f-droid.org/packages/org.example.translator/")).addFlags(268435456);
                context.startActivity(addFlags2);
            } catch (Throwable unused2) {
            }
        }
    }

    /**
     * Returns Hidden when there is no handle. Otherwise the cached flow wrapper is rebuilt
     * whenever the handle, eventId or the device's language-tag list changes, so switching system
     * locales re-registers the entry and calls updateLanguage again.
     */
    public static final TranslationState rememberTranslationState(String eventId, String text, String label, Composer composer) {
        composer.startReplaceGroup(-540515288);
        RelayPoolHandle relayPoolHandle = (RelayPoolHandle) composer.consume(TranslateComposablesKt.RelayPoolLocal);
        if (relayPoolHandle == null) {
            composer.endReplaceGroup();
            return Hidden.INSTANCE;
        }
        // toLanguageTags gives a comma-separated list such as "en-US,de", so any change in the
        // list or its order counts as a new key.
        String tag = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().toLanguageTags();
        boolean invalid = composer.changed(relayPoolHandle) | composer.changed(eventId);
        boolean invalid2 = composer.changed(tag) | invalid;
        Object rememberedValue = composer.rememberedValue();
        if (invalid2 || rememberedValue == Composer.Companion.getEmpty()) {
            TranslationManager translationManager = relayPoolHandle.translation;
            TranslationEntry translationEntry;
            boolean startJob = false;
            synchronized (translationManager.lock) {
                translationEntry = (TranslationEntry) translationManager.entries.get(eventId);
                if (translationEntry == null) {
                    translationEntry = new TranslationEntry();
                    translationManager.entries.put(eventId, translationEntry);
                }
                // Only the first registration for an eventId stores text and label. A later call
                // with different text leaves the entry unchanged and starts no job.
                if (translationEntry.value == null) {
                    translationEntry.value = text;
                    translationEntry.label = label;
                    // A job is requested only if a provider was set at the moment the text was
                    // stored; entries registered while provider is null are not started here.
                    startJob = translationManager.getHelpProviderRef() != null;
                }
            }
            // The job is started once the lock has been released
            if (startJob) {
                translationManager.startJob(translationEntry);
            }
            TranslationManager translationManager2 = relayPoolHandle.translation;
            // This second locked section does not reuse the first section's entry. It looks the id
            // up again and creates an empty entry when none is found, so a flow is always
            // obtained.
            synchronized (translationManager2.lock) {
                translationManager2.updateLanguage();
                TranslationEntry translationEntry2 = (TranslationEntry) translationManager2.entries.get(eventId);
                if (translationEntry2 == null) {
                    translationEntry2 = new TranslationEntry();
                    translationManager2.entries.put(eventId, translationEntry2);
                }
                MutableStateFlow flow = translationEntry2.flow;
                rememberedValue = FlowKt.asStateFlow(flow);
            }
            composer.updateRememberedValue(rememberedValue);
        }
        // The returned state is the current value read through y37.l over the cached StateFlow, which
        // wraps the entry's flow.
        TranslationState translationState = (TranslationState) y37.l((StateFlow) rememberedValue, composer).getValue();
        composer.endReplaceGroup();
        return translationState;
    }
}
