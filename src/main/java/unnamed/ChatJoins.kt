/*
 * The names the chat screen's first-commit layout (ComposeChatLambda kind 0) reads that the first
 * commit holds nowhere, written from it: the chat's callbacks (send, retry), the message list's
 * rows (MessageListCallback), the send button's and the input's lambdas, the placeholder and send
 * icon, the list's bottom alignment (pp0 kind 7), and R8's holders of the foundation and material3
 * calls it makes (b41.d LazyColumn, j81.f and j81.e text fields, sp.k IconButton).
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.melneno.app.R

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The chat's actions: [send] a text to the peer, [retry] a message whose send failed. */
class ChatCallbacks(private val onSend: (String) -> Unit, private val onRetry: (MessageRecord) -> Unit) {
    fun send(text: String) = onSend(text)
    fun retry(message: MessageRecord) = onRetry(message)
}

/**
 * The chat's messages, newest at the bottom (the list is reversed): each text on its side, a failed
 * one with its Retry; a long press opens a message's menu. While older messages load, a spinner
 * stands above them.
 */
class MessageListCallback(
    private val messages: List<*>,
    private val onRetry: Function1<*, *>,
    private val onOpenMedia: Function1<*, *>,
    private val onOpenVideo: Function1<*, *>,
    private val reactionDetails: Function2<*, *, *>,
    private val onMenu: Function1<*, *>,
    private val callbacks: ChatCallbacks,
    private val loading: State<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val shown = (messages as List<MessageRecord>).asReversed()
        scope.items(shown, key = { it.rumorId }) { message -> MessageRow(message, callbacks, onMenu as (Any?) -> Any?) }
        if (loading.value == true) scope.item(key = "chat-loading") { Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
    }
}

/** One message: its bubble on the sender's side, tagged chat-sent or chat-received; a failed sent one has its Retry. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageRow(message: MessageRecord, callbacks: ChatCallbacks, onMenu: (Any?) -> Any?) {
    androidx.compose.foundation.layout.Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalAlignment = if (message.outgoing) Alignment.End else Alignment.Start,
    ) {
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = if (message.outgoing) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            modifier = Modifier.widthIn(max = 300.dp).combinedClickable(onClick = {}, onLongClick = { onMenu(message) })
                .testTag(if (message.outgoing) "chat-sent" else "chat-received"),
        ) {
            Text(message.content, Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
        }
        if (message.outgoing && message.status == MessageState.FAILED) {
            TextButton({ callbacks.retry(message) }, Modifier.testTag("chat-retry")) { Text(stringResource(R.string.chat_retry)) }
        }
    }
}

/** Kind 16: the send button sends the input's text and empties the input; kind 19 belongs to ComposeChatLambda kind 1. */
class ButtonCallback private constructor(private val first: Any, private val second: Any, @JvmField val kind: Byte) : () -> Unit {
    constructor(callbacks: ChatCallbacks, input: MutableState<*>, kind: Byte) : this(callbacks as Any, input as Any, kind)
    constructor(quote: ComposeBarKinds.QuoteState, input: TextFieldState, kind: Byte) : this(quote as Any, input as Any, kind)

    override fun invoke() {
        if (kind.toInt() != 16) {
            throw IllegalStateException("ButtonCallback kind 19: only ComposeChatLambda kind 1, which no creator selects, runs it")
        }
        val input = second as MutableState<String>
        val text = input.value
        if (text.isBlank()) return
        input.value = ""
        (first as ChatCallbacks).send(text)
    }
}

/** Kind 5: the chat input's text changed. */
class TextChangeLambda(private val input: MutableState<Any?>, @JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        input.value = value
    }
}

/** The chat input's placeholder and the send button's icon. */
object ChatScreenSingletons {
    @JvmField val placeholder: Function2<Composer, Int, Unit> = @Composable { Text(stringResource(R.string.chat_input_hint)) } as Function2<Composer, Int, Unit>
    @JvmField val sendIcon: Function2<Composer, Int, Unit> =
        @Composable { Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.chat_send)) } as Function2<Composer, Int, Unit>
}

/** The chat list's alignment (kind 7): its messages sit at its bottom. */
class pp0(@JvmField val kind: Byte) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = Alignment.Bottom.align(0, size)
}

/** foundation's LazyColumn with R8's argument order, and the spaced arrangement of the chat list. */
object b41 {
    /** Items [space] dp apart, placed by [alignment] (pp0 kind 7: at the list's bottom); [rtlMirror] is a vertical list's false. */
    @JvmStatic
    fun <T> spacedAligned(space: Float, rtlMirror: Boolean, alignment: Function2<*, *, *>, marker: Any?): T =
        Arrangement.spacedBy(space.dp, Alignment.Vertical { _, available -> (alignment as (Int, LayoutDirection) -> Int)(available, LayoutDirection.Ltr) }) as T

    @JvmStatic
    fun d(
        changed: Int, defaults: Int, contentPadding: PaddingValues?, flingBehavior: Any?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, content: Function1<*, *>, composer: Composer, state: LazyListState?, modifier: Modifier?,
        overscroll: Any?, reverseLayout: Boolean, unused: Boolean,
    ) = compose(composer) {
        LazyColumn(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), reverseLayout,
            verticalArrangement ?: if (reverseLayout) Arrangement.Bottom else Arrangement.Top, horizontalAlignment ?: Alignment.Start,
            content = content as LazyListScope.() -> Unit,
        )
    }
}

/** material3's TextField, over a value (f) or a TextFieldState (e), with R8's argument order. */
object j81 {
    @JvmStatic
    fun f(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?, label: Any?, placeholder: Any?,
        leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = compose(composer) {
        TextField(
            value, onValueChange as (String) -> Unit, modifier ?: Modifier, readOnly = readOnly,
            placeholder = placeholder?.let { slot -> { (slot as (Composer, Int) -> Unit)(currentComposer, 0) } },
            isError = isError, keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, singleLine = singleLine,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
        )
    }

    @JvmStatic
    fun e(
        state: TextFieldState, modifier: Modifier?, singleLine: Boolean, readOnly: Boolean, textStyle: TextStyle?, label: Any?, placeholder: Any?,
        supportingText: Any?, isError: Boolean, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, a: Any?, b: Any?, c: Any?,
        d: Any?, e: Any?, f: Any?, composer: Composer, changed: Int,
    ) = compose(composer) {
        TextField(
            state, modifier ?: Modifier, readOnly = readOnly,
            placeholder = placeholder?.let { slot -> { (slot as (Composer, Int) -> Unit)(currentComposer, 0) } },
            supportingText = supportingText?.let { slot -> { (slot as (Composer, Int) -> Unit)(currentComposer, 0) } },
            isError = isError, keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        )
    }
}

