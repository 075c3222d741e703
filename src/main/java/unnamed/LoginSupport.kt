/*
 * What the decompiled login screen (LoginContent) draws with: its layout scope, the fill-width
 * modifier, constraint reads, tinted images, spacers, texts and text fields, the labels of its
 * buttons and fields, and the small callbacks it remembers. The composables run with the composer
 * the Java caller holds; Compose's value-class arguments (colours, alignments, keyboard types)
 * come in as the raw values Java can hold and are rebuilt here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.melneno.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The login screen's layout scope: its density, its incoming constraints and alignment in it. */
class LoginScope(private val scope: BoxWithConstraintsScope, density: Density) {
    @JvmField val density: Scope = object : Scope, Density by density {}

    /** The incoming constraints, packed as Compose packs them. */
    @JvmField val constraints: Long = scope.constraints.value

    fun align(modifier: Modifier, alignment: Alignment): Modifier = with(scope) { modifier.align(alignment) }
}


/** Reads of packed constraints. */
object ConstraintsUtil {
    @JvmStatic fun hasBoundedWidth(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
}

/** A colour filter tinting with [color] (packed) in blend mode [blendMode] (5 = SrcIn). */
class TintColor(@JvmField val color: Long, @JvmField val blendMode: Int) {
    fun toColorFilter(): ColorFilter = ColorFilter.tint(Color(color.toULong()), BlendMode(blendMode))
}

object ImageComposables {
    /** An image of [painter]; a null alignment or content scale takes Image's default. */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, tint: TintColor?, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment ?: Alignment.Center,
            contentScale = contentScale ?: ContentScale.Fit,
            alpha = if (defaults and 32 != 0 || alpha == 0f) 1f else alpha,
            colorFilter = tint?.toColorFilter(),
        )
    }
}

object LayoutNodes {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = compose(composer) { Spacer(modifier) }
}

object TextComposables {
    /** TextViews' 19-argument Text (the npub row's). */
    @JvmStatic
    fun plainText(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = TextViews.text(
        text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, onTextLayout, style, composer, changed, changed1, mask,
    )

    /** TextViews' 20-argument Text, with the alignment given boxed as a TextAlignment. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, unused3: Any?, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = TextViews.text(
        text, modifier, color, fontSize, null, null, letterSpacing, textAlign?.let { TextAlign(it.value) }, lineHeight,
        overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, mask or (1 shl 6) or (1 shl 7) or (1 shl 16),
    )
}

/** The keyboard a login field opens: [keyboardType] is Compose's keyboard type value (7 = password). */
class TextFieldLimits(@JvmField val keyboardType: Int, @JvmField val imeAction: Int, @JvmField val defaults: Int) {
    fun toKeyboardOptions(): KeyboardOptions = KeyboardOptions(keyboardType = keyboardTypes.getOrElse(keyboardType) { KeyboardType.Unspecified })

    // KeyboardType's constructor is private: its named values in the order of their raw values.
    private val keyboardTypes = with(KeyboardType) { listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal) }
}

/** The keyboard actions of a login field: the keyboard's defaults. */
class TextFieldOptions {
    fun toKeyboardActions(): KeyboardActions = KeyboardActions.Default
}

object TextFieldCore {
    /**
     * An outlined, single-line text field of [value] (material3 OutlinedTextField), writing typed
     * text through [onValueChange] (a Function1); a password keyboard masks what is typed.
     */
    @JvmStatic
    fun textField(
        value: String, onValueChange: Block, modifier: Modifier, readOnly: Boolean, textStyle: TextStyle?,
        label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, leading: Function2<*, *, *>?, trailing: Function2<*, *, *>?,
        prefix: Function2<*, *, *>?, supporting: Function2<*, *, *>?, isError: Boolean, actions: TextFieldOptions?,
        keyboard: TextFieldLimits?, visualTransformation: VisualTransformation?, singleLine: Boolean, maxLines: Int, minLines: Int,
        shape: Shape?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = field(value, onValueChange as Function1<*, *>, modifier, readOnly, label, placeholder, leading, trailing, supporting,
        isError, actions, keyboard, visualTransformation, singleLine, shape, composer)

    /**
     * The same field in the form the new-message search field calls (ComposeBlockLambda kind 4):
     * the change callback a plain Function1, the slots in the same places (there the label is
     * null, and the two slots after it are the placeholder and the leading icon, as its defaults
     * mask tells).
     */
    @JvmStatic
    fun textField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier, readOnly: Boolean, textStyle: TextStyle?,
        label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, leading: Function2<*, *, *>?, trailing: Function2<*, *, *>?,
        prefix: Function2<*, *, *>?, supporting: Function2<*, *, *>?, isError: Boolean, actions: TextFieldOptions?,
        keyboard: TextFieldLimits?, visualTransformation: VisualTransformation?, singleLine: Boolean, maxLines: Int, minLines: Int,
        shape: Shape?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = field(value, onValueChange, modifier, readOnly, label, placeholder, leading, trailing, supporting,
        isError, actions, keyboard, visualTransformation, singleLine, shape, composer)

    private fun field(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier, readOnly: Boolean,
        label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, leading: Function2<*, *, *>?, trailing: Function2<*, *, *>?,
        supporting: Function2<*, *, *>?, isError: Boolean, actions: TextFieldOptions?, keyboard: TextFieldLimits?,
        visualTransformation: VisualTransformation?, singleLine: Boolean, shape: Shape?, composer: Composer,
    ) = compose(composer) {
        @Suppress("UNCHECKED_CAST")
        fun slot(f: Function2<*, *, *>?) = f as (@Composable () -> Unit)?
        val password = keyboard?.keyboardType == KeyboardType.Password.value
        @Suppress("UNCHECKED_CAST")
        OutlinedTextField(
            value = value,
            onValueChange = { (onValueChange as Function1<String, Unit>).invoke(it) },
            modifier = modifier,
            readOnly = readOnly,
            label = slot(label),
            placeholder = slot(placeholder),
            leadingIcon = slot(leading),
            trailingIcon = slot(trailing),
            supportingText = slot(supporting),
            isError = isError,
            visualTransformation = visualTransformation ?: if (password) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = keyboard?.toKeyboardOptions() ?: KeyboardOptions.Default,
            keyboardActions = actions?.toKeyboardActions() ?: KeyboardActions.Default,
            singleLine = singleLine,
            shape = shape ?: androidx.compose.material3.OutlinedTextFieldDefaults.shape,
        )
    }
}

/** The labels of the login screen's buttons (a row's content) and fields. */
object Painters {
    @JvmField val accountsLabel: @Composable RowScope.() -> Unit = label(R.string.accounts_title)
    @JvmField val amberLabel: @Composable RowScope.() -> Unit = label(R.string.login_amber)
    @JvmField val secretButtonLabel: @Composable RowScope.() -> Unit = label(R.string.login_button)
    @JvmField val createLabel: @Composable RowScope.() -> Unit = label(R.string.login_create)
    @JvmField val secretLabel: ComposeSlots.ComposableContent = CoreHelpers.slot(slot { Text(stringResource(R.string.settings_label_key)) })

    /** The password field's label: the lock icon. */
    @JvmField val passwordLabel: ComposeSlots.ComposableContent = CoreHelpers.slot(slot { Icon(AppUtils.getLockIcon().vector, null) })

    /** The back button's icon. */
    @JvmField val backLabel: ComposableLambda = slot { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }

    private fun slot(content: @Composable () -> Unit): ComposableLambda = content as ComposableLambda

    private fun label(id: Int): @Composable RowScope.() -> Unit = { Text(stringResource(id)) }
}

object IconButtons {
    /** An IconButton with [content] as its icon; [enabled] false disables it. */
    @JvmStatic
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        @Suppress("UNCHECKED_CAST")
        IconButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled, content = content as @Composable () -> Unit)
    }
}

object FlowStates {
    /** The flow collected as the list screen holds its state (read only). */
    @JvmStatic
    fun collect(flow: StateFlow<*>, composer: Composer): MutableValue = States.read(collectAsState(flow, composer))

    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer): State<*> {
        var state: State<*>? = null
        compose(composer) { state = flow.collectAsState() }
        return state!!
    }

    /** Flow.collectAsState(initial): [initial] until [flow] emits. */
    @JvmStatic
    fun collectAsStateInitial(flow: kotlinx.coroutines.flow.Flow<*>, initial: Any?, composer: Composer): State<*> {
        var state: State<*>? = null
        compose(composer) { state = flow.collectAsState(initial) }
        return state!!
    }
}

/**
 * Whether the hint under the login header shows (LoginContent collects it): set when the app was
 * opened to share something while no account is logged in, cleared a while after the login
 * screen first showed it.
 */
object ShareIntentState {
    @JvmField val pending = MutableStateFlow(false)
}

/** The extras below the create-account button: the login screen's Tor section. */
object LoginExtras {
    @JvmStatic
    fun render(changed: Int, composer: Composer) = TorUiKt.TorLoginSection(changed, composer)
}

/**
 * The supporting text under a login field: kind 15 the key field's error, 16 the password
 * field's; nothing while the field has none.
 */
class ContentBlock(private val uiState: MutableState<*>, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        val state = uiState.value as LoginUiState
        val error = if (kind.toInt() == 15) state.secretError else state.passwordError
        if (error != null) Text(stringResource(error.id, *error.args.map { it ?: "" }.toTypedArray()))
    }
}

/**
 * Kind 26: run once when the full login screen shows: the hint under its header (ShareIntentState)
 * stays for a while and then goes.
 */
class EffectBlock(private val kind: Byte) : Block, suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!ShareIntentState.pending.value) return
        delay(8000L)
        ShareIntentState.pending.value = false
    }
}
