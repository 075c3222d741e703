/*
 * Renders the login screen body for a `LoginScope`, emitting UI through a `Composer` and returning
 * `Unit.INSTANCE`. It builds an outer scrolling column capped to the scope's width, holding a
 * centered header (logo, wordmark, tagline) followed by the message, share hint, accounts button,
 * signer section, secret and optional password fields, a submit button and a create-account link.
 * `isCompact` drops the accounts button, signer section, share hint and create link, and adds a
 * back icon placed in the scope after the column closes. Button enabled states come from
 * `isLoggingIn` in `uiState` on every pass. The field text lives in `secretState` and
 * `passwordState`, which the remembered callbacks write back to.
 */
package unnamed;

import com.melneno.app.R;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.ButtonKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.TextStyle;
import unnamed.LoginTheme.MaterialTheme;
import unnamed.ComposeSlots.ComposableContent;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class LoginContent implements Function3 {
    public final AccountViewModel viewModel;
    /**
     * Holds a `LoginUiState`. It is read fresh through `getValue` for `message`, `isLoggingIn`,
     * `signerAvailable`, `secretError` and `passwordError`, and it is also handed to the
     * supporting-text blocks of both fields.
     */
    public final MutableState uiState;
    public final boolean isCompact;
    public final boolean showPassword;
    /**
     * Used only in compact mode, for the top-start back icon.
     */
    public final Function0 onBack;
    public final Function0 onCreateAccount;
    /**
     * May be null. The accounts button appears only when this is non-null and the layout is not
     * compact.
     */
    public final Function0 onAccounts;
    /**
     * Holds the `String` shown in the secret field. Submit reads it for the blank check.
     */
    public final MutableState secretState;
    public final MutableState passwordState;

    /**
     * The parameters come in a different order from the fields. Callers must match this signature,
     * not the field layout.
     */
    public LoginContent(boolean isCompacted, Function0 backCallback, Function0 accountsCallback,
                 AccountViewModel viewModel, boolean showPassword, Function0 createAccountCallback,
                 MutableState uiState, MutableState secretState, MutableState passwordState) {
        this.isCompact = isCompacted;
        this.onBack = backCallback;
        this.onAccounts = accountsCallback;
        this.viewModel = viewModel;
        this.showPassword = showPassword;
        this.onCreateAccount = createAccountCallback;
        this.uiState = uiState;
        this.secretState = secretState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LoginScope frame = (LoginScope) o;
        Composer composer0 = (Composer) o1;
        int frameFlags = (Integer) o2;
        // Calling `getClass` throws if `frame` is null, so a missing scope fails here before
        // anything is emitted.
        frame.getClass();
        // If neither the 2 nor the 4 bit is set, the caller has not said whether `frame` changed.
        // The composer is asked here, and the answer is ORed into the flags: 4 if it changed, 2
        // otherwise.
        if ((frameFlags & 6) == 0) {
            frameFlags |= composer0.changed(frame) ? 4 : 2;
        }

        // `shouldExecute` receives the low flag bit and whether the masked flags differ from 18.
        // When it returns false, `skipToGroupEnd` keeps the UI already emitted and the body does
        // not run at all.
        if (!composer0.shouldExecute((frameFlags & 19) != 18, frameFlags & 1)) {
            composer0.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        Unit done = Unit.INSTANCE;

        // Outer scrolling column, width-limited by the incoming constraints
        ScrollState scroll = ScrollKt.rememberScrollState(0, composer0, 0, 1);
        // The no-op modifier is the empty starting chain for every spacer and sized child below.
        Modifier empty = Modifier.Companion;
        Modifier scrolling = ScrollKt.verticalScroll(empty, scroll, true, null, false);
        FillModifier fillWidth = SizeModifier.fillMaxWidth;
        Modifier filled = scrolling.then(fillWidth);
        Scope scope = frame.density;
        long constraints = frame.constraints;
        // The maximum width is the bound from `constraints` converted through `scope.toDp`. When
        // the width is unbounded it is positive infinity, so there is no cap. Padding of 24 is
        // then added on the outside of that width limit.
        Modifier outerModifier = PaddingDefaults.padding(
                SizeModifier.widthIn(filled,
                        ConstraintsUtil.hasBoundedWidth(constraints)
                                ? scope.toDp(ConstraintsUtil.maxWidth(constraints))
                                : Float.POSITIVE_INFINITY,
                        0.0F, 2),
                24.0F);
        MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(), composer0, 6);
        int keyHash = composer0.getCompoundKeyHash();
        CompositionLocalMap localMap = composer0.getCurrentCompositionLocalMap();
        Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer0, outerModifier);
        ComposeUiNodeHolder.companion.getClass();
        // On the first composition `inserting` is true and a new layout node is created. On later
        // passes the existing node is reused, so the setters below must run in both cases.
        composer0.startNode();
        boolean inserting = composer0.getInserting();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        if (inserting) {
            composer0.createNode(nodeFactory);
        } else {
            composer0.useNode();
        }

        // The measure policy, local map, key hash and materialized modifier are pushed into the
        // node after it exists. `setValue` is used throughout, so the same sequence serves both
        // new and reused nodes.
        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeHelpers.set(setPolicy, composer0, outerPolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeHelpers.set(setLocals, composer0, localMap);
        Integer keyHashValue = keyHash;
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        ComposeHelpers.set(setKeyHash, composer0, keyHashValue);
        ComposeUtils.reconcileKeyHash(composer0);
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        ComposeHelpers.set(setModifier, composer0, outerMaterialized);

        // Inner centered column with logo, wordmark and tagline
        Alignment.Horizontal centered = Alignment.Companion.getCenterHorizontally();
        // The inner column fills the width and centers its children. The outer column stays open
        // until the final `endGroup(true)` near the end.
        MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centered, composer0, 48);
        int innerKeyHash = composer0.getCompoundKeyHash();
        CompositionLocalMap innerLocalMap = composer0.getCurrentCompositionLocalMap();
        Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer0, fillWidth);
        composer0.startNode();
        if (composer0.getInserting()) {
            composer0.createNode(nodeFactory);
        } else {
            composer0.useNode();
        }

        ComposeHelpers.set(setPolicy, composer0, innerPolicy);
        ComposeHelpers.set(setLocals, composer0, innerLocalMap);
        ComposeGroups.setKeyHash(innerKeyHash, composer0, setKeyHash, composer0);
        ComposeHelpers.set(setModifier, composer0, innerMaterialized);

        // The logo is a 96 square with no content description and is tinted with the theme primary
        // color. The wordmark below uses the `app_name` string as its description instead.
        Painter logo = PainterResources_androidKt.painterResource(R.drawable.ic_logo_mark, composer0, 0);
        long logoTint = MaterialTheme.INSTANCE.getColorScheme(composer0, 6).primary;
        TintColor logoFilter = new TintColor(logoTint, 5);
        ImageComposables.image(logo, null, SizeModifier.size(empty, 96.0F), null, null, 0.0F,
                logoFilter, composer0, 440, 56);

        LayoutNodes.spacer(composer0, SizeModifier.height(empty, 16.0F));
        Painter wordmark = PainterResources_androidKt.painterResource(R.drawable.ic_wordmark, composer0, 0);
        String appName = StringResources_androidKt.stringResource(R.string.app_name, composer0, 0);
        long wordmarkTint = MaterialTheme.INSTANCE.getColorScheme(composer0, 6).primary;
        TintColor wordmarkFilter = new TintColor(wordmarkTint, 5);
        ImageComposables.image(wordmark, appName, SizeModifier.height(empty, 34.0F), null, null, 0.0F,
                wordmarkFilter, composer0, 392, 56);

        LayoutNodes.spacer(composer0, SizeModifier.height(empty, 12.0F));
        String tagline = StringResources_androidKt.stringResource(R.string.login_tagline, composer0, 0);
        TextStyle taglineStyle = MaterialTheme.INSTANCE.getTypography(composer0, 6).getBodyLarge();
        TextComposables.text(tagline, null, MaterialTheme.INSTANCE.getColorScheme(composer0, 6).secondaryText, null,
                0L, null, null, 0L, new TextAlignment(3),
                0L, 0, false, 0, 0, null,
                taglineStyle, composer0, 0, 0, 130042);
        // Closes only the inner header column node. Every element emitted after this lands in the
        // outer column.
        composer0.endNode();

        MutableState uiState = this.uiState;
        // When `message` is null, an empty replace group is opened and closed. Otherwise a group
        // holds an 8 spacer and the resolved text in the error color. Either way, each branch
        // leaves one group at this position.
        UiText message = ((LoginUiState) uiState.getValue()).message;
        if (message == null) {
            composer0.startReplaceGroup(512742501);
            composer0.endReplaceGroup();
        } else {
            ComposeGroups.startSpacerGroup(composer0, 512742502, empty, 8.0F, composer0);
            String messageText = UiTexts.resolve(message, composer0);
            TextStyle messageStyle = MaterialTheme.INSTANCE.getTypography(composer0, 6).getBodySmall();
            TextComposables.text(messageText, null, MaterialTheme.INSTANCE.getColorScheme(composer0, 6).error, null,
                    0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, messageStyle, composer0, 0, 0, 131066);
            composer0.endReplaceGroup();
        }

        // `ShareIntentState.pending` is collected on every pass, even in compact mode, so the
        // collection stays in composition regardless of which branches below run.
        State shareHintVisible = FlowStates.collectAsState(ShareIntentState.pending, composer0);
        boolean isCompact = this.isCompact;
        Object emptyMarker = Composer.Companion.getEmpty();
        // In non-compact mode a launched effect keyed on `Unit` is started. Its `EffectBlock` is
        // stored only when the remembered slot holds the `EMPTY` sentinel, so the same block is
        // reused on later passes.
        if (!isCompact) {
            composer0.startReplaceGroup(-676184171);
            Object effect = composer0.rememberedValue();
            if (effect == emptyMarker) {
                effect = new EffectBlock((byte) 26);
                composer0.updateRememberedValue(effect);
            }
            Effects.launchedEffect(done, (Block) effect, composer0);
        } else {
            composer0.startReplaceGroup(513201178);
        }

        // This single `endGroup` closes whichever replace group the branch above opened.
        composer0.endReplaceGroup();

        // The share hint needs both the collected flag true and a non-compact layout. It carries
        // the `login-share-hint` test tag.
        if ((Boolean) shareHintVisible.getValue() && !isCompact) {
            ComposeGroups.startSpacerGroup(composer0, 513245539, empty, 8.0F, composer0);
            String shareHint = StringResources_androidKt.stringResource(R.string.login_share_hint, composer0, 0);
            TextStyle shareHintStyle = MaterialTheme.INSTANCE.getTypography(composer0, 6).getBodySmall();
            long shareHintColor = MaterialTheme.INSTANCE.getColorScheme(composer0, 6).secondaryText;
            TextComposables.text(shareHint,
                    TestTagKt.testTag(empty, "login-share-hint"),
                    shareHintColor, null, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, shareHintStyle,
                    composer0, 48, 0, 131064);
            composer0.endReplaceGroup();
        } else {
            composer0.startReplaceGroup(513544410);
            composer0.endReplaceGroup();
        }

        Function0 onAccounts = this.onAccounts;
        // The accounts button is disabled while `isLoggingIn` is true, as are the other action
        // buttons.
        if (onAccounts != null && !isCompact) {
            ComposeGroups.startSpacerGroup(composer0, 513597792, empty, 8.0F, composer0);
            boolean accountsEnabled = !((LoginUiState) uiState.getValue()).isLoggingIn;
            ButtonKt.Button(onAccounts, TestTagKt.testTag(fillWidth, "login-accounts"), accountsEnabled,
                    MaterialTheme.INSTANCE.getShapes(composer0, 6).getMedium(), null, null, null, null, null, Painters.accountsLabel,
                    composer0, 805306416, 496);
            composer0.endReplaceGroup();
        } else {
            composer0.startReplaceGroup(513899546);
            composer0.endReplaceGroup();
        }

        LayoutNodes.spacer(composer0, SizeModifier.height(empty, 48.0F));

        AccountViewModel viewModel = this.viewModel;
        // There are three cases. Compact shows nothing, an available signer shows a tonal button
        // plus an "or" label, and no signer shows explanatory text.
        if (isCompact) {
            composer0.startReplaceGroup(514009162);
            composer0.endReplaceGroup();
        } else if (((LoginUiState) uiState.getValue()).signerAvailable) {
            composer0.startReplaceGroup(514129411);
            // The click callback is rebuilt only when `viewModel` is a different instance or the
            // slot is empty. Otherwise `tonalButton` receives the same remembered object on each
            // pass.
            boolean viewModelChanged = composer0.changedInstance(viewModel);
            Object amberClick = composer0.rememberedValue();
            if (viewModelChanged || amberClick == emptyMarker) {
                // Wraps the `loginWithAmber` method of the current `viewModel` as the click
                // handler.
                amberClick = new ViewModelCallback(0, viewModel, AccountViewModel.class, "loginWithAmber",
                        "loginWithAmber()Lkotlinx/coroutines/Job;", 8, (byte) 1);
                composer0.updateRememberedValue(amberClick);
            }

            boolean amberEnabled = !((LoginUiState) uiState.getValue()).isLoggingIn;
            Modifier amberModifier = TestTagKt.testTag(fillWidth, "login-amber");
            Shape amberShape = MaterialTheme.INSTANCE.getShapes(composer0, 6).getMedium();
            ButtonKt.FilledTonalButton((Function0) amberClick, amberModifier, amberEnabled, amberShape, null, null, null, null,
                    null, Painters.amberLabel, composer0, 805306416, 496);
            LayoutNodes.spacer(composer0, SizeModifier.height(empty, 24.0F));
            TextComposables.text(StringResources_androidKt.stringResource(R.string.login_or_key, composer0, 0), null, 0L, null,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, MaterialTheme.INSTANCE.getTypography(composer0, 6).getLabelMedium(), composer0, 0, 0, 131070);
            composer0.endReplaceGroup();
        } else {
            composer0.startReplaceGroup(514499272);
            TextComposables.text(StringResources_androidKt.stringResource(R.string.login_no_signer, composer0, 0), null, 0L, null,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, MaterialTheme.INSTANCE.getTypography(composer0, 6).getBodyMedium(), composer0, 0, 0, 131070);
            composer0.endReplaceGroup();
        }

        LayoutNodes.spacer(composer0, SizeModifier.height(empty, 8.0F));

        MutableState secretState = this.secretState;
        String secret = (String) secretState.getValue();
        TextFieldOptions secretOptions = new TextFieldOptions();
        // The password field below uses the same limits and options as this field.
        TextFieldLimits secretLimits = new TextFieldLimits(7, 0, 121);
        boolean isErrorState = ((LoginUiState) uiState.getValue()).secretError != null;
        Modifier secretModifier = TestTagKt.testTag(fillWidth, "login-secret");
        Shape secretShape = MaterialTheme.INSTANCE.getShapes(composer0, 6).getMedium();
        // The change callback writes typed text into `secretState`. It is created only when the
        // remembered slot is empty.
        Object onSecretChange = composer0.rememberedValue();
        if (onSecretChange == emptyMarker) {
            onSecretChange = new ValueUpdater(secretState, (byte) 11);
            composer0.updateRememberedValue(onSecretChange);
        }

        Block secretCallback = (Block) onSecretChange;
        ComposableContent secretLabel = Painters.secretLabel;
        // The supporting content is a composable lambda with a fixed key, built from `uiState`.
        // The red error flag passed below is simply whether `secretError` is non-null.
        ComposableContent secretSupport = CoreHelpers.composableLambda(-1298938623,
                new ContentBlock(uiState, (byte) 15), composer0);
        TextFieldCore.textField(secret, secretCallback, secretModifier,
                false, null, secretLabel,
                null, null, null,
                null, secretSupport, isErrorState,
                secretOptions, secretLimits, null, true,
                0, 0, secretShape, null, composer0,
                1573296, 12583296, 6098872);

        boolean showPassword = this.showPassword;
        MutableState passwordState = this.passwordState;
        // The password field is wrapped in a group with an 8 spacer and writes to `passwordState`.
        // When it is hidden, an empty group keeps the same slot shape.
        if (showPassword) {
            ComposeGroups.startSpacerGroup(composer0, 515283293, empty, 8.0F, composer0);
            String password = (String) passwordState.getValue();
            TextFieldOptions passwordOptions = new TextFieldOptions();
            TextFieldLimits passwordLimits = new TextFieldLimits(7, 0, 121);
            boolean passwordError = ((LoginUiState) uiState.getValue()).passwordError != null;
            Modifier passwordModifier = TestTagKt.testTag(fillWidth, "login-password");
            Shape passwordShape = MaterialTheme.INSTANCE.getShapes(composer0, 6).getMedium();
            Object onPasswordChange = composer0.rememberedValue();
            if (onPasswordChange == emptyMarker) {
                onPasswordChange = new ValueUpdater(passwordState, (byte) 12);
                composer0.updateRememberedValue(onPasswordChange);
            }

            Block passwordCallback = (Block) onPasswordChange;
            ComposableContent passwordLabel = Painters.passwordLabel;
            ComposableContent passwordSupport = CoreHelpers.composableLambda(1887811340,
                    new ContentBlock(uiState, (byte) 16), composer0);
            TextFieldCore.textField(password, passwordCallback, passwordModifier,
                    false, null, passwordLabel,
                    null, null, null,
                    null, passwordSupport, passwordError,
                    passwordOptions, passwordLimits, null, true,
                    0, 0, passwordShape, null, composer0,
                    1573296, 12583296, 6098872);
            composer0.endReplaceGroup();
        } else {
            composer0.startReplaceGroup(515956954);
            composer0.endReplaceGroup();
        }

        LayoutNodes.spacer(composer0, SizeModifier.height(empty, 8.0F));

        // Submit needs a non-blank secret and, when shown, a non-empty password
        boolean canSubmit = !((LoginUiState) uiState.getValue()).isLoggingIn
                && !StringsKt.isBlank((String) secretState.getValue())
                && (!showPassword || ((String) passwordState.getValue()).length() > 0);
        // An example of `canSubmit`: with `isLoggingIn` false, a secret of "abc" and
        // `showPassword` true, an empty password makes it false. One typed character turns it
        // true. Only the password's length is checked, so spaces count there, while a secret made
        // only of spaces stays blocked by `isBlank`.
        Modifier submitModifier = TestTagKt.testTag(fillWidth, "login-secret-button");
        Shape submitShape = MaterialTheme.INSTANCE.getShapes(composer0, 6).getMedium();
        boolean viewModelChangedForSubmit = composer0.changedInstance(viewModel);
        Object onSubmit = composer0.rememberedValue();
        // The submit callback captures `viewModel`, `secretState` and `passwordState`, but it is
        // keyed only on the `viewModel` instance.
        if (viewModelChangedForSubmit || onSubmit == emptyMarker) {
            onSubmit = new ValueUpdater2(viewModel, secretState, passwordState, (byte) 21);
            composer0.updateRememberedValue(onSubmit);
        }

        ButtonKt.Button((Function0) onSubmit, submitModifier, canSubmit, submitShape, null, null, null,
                null, null, Painters.secretButtonLabel,
                composer0, 805306416, 496);

        // Non-compact mode adds a 16 spacer, the create-account text button and `LoginExtras`
        // inside one group.
        if (!isCompact) {
            ComposeGroups.startSpacerGroup(composer0, 516347120, empty, 16.0F, composer0);
            boolean createEnabled = !((LoginUiState) uiState.getValue()).isLoggingIn;
            Modifier createModifier = TestTagKt.testTag(fillWidth, "login-create");
            ButtonKt.TextButton(this.onCreateAccount, createModifier, createEnabled, null, null, null, null, null, null,
                    Painters.createLabel, composer0, 805306416, 504);
            LoginExtras.render(0, composer0);
            composer0.endReplaceGroup();
        } else {
            composer0.startReplaceGroup(516664250);
            composer0.endReplaceGroup();
        }

        // Closes the outer scrolling column node.
        composer0.endNode();

        // The back icon is aligned to the top start of `frame` and emitted after the column, as a
        // separate child of the scope. Both branches return the same `Unit`.
        if (isCompact) {
            composer0.startReplaceGroup(-1452208437);
            boolean backEnabled = !((LoginUiState) uiState.getValue()).isLoggingIn;
            Modifier backModifier = TestTagKt.testTag(frame.align(empty, Alignment.Companion.getTopStart()), "login-back");
            IconButtons.iconButton(onBack, backModifier, backEnabled, null, null, Painters.backLabel,
                    composer0, 1572864, 56);
            composer0.endReplaceGroup();
            return done;
        }

        composer0.startReplaceGroup(-1451961212);
        composer0.endReplaceGroup();
        return done;
    }
}
