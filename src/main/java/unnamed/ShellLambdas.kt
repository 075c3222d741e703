/*
 * Composable bodies AppUtils remembers as composable lambdas (R8 merged each group into one class
 * told apart by a kind byte; these are the kinds the tree creates).
 */
@file:Suppress("ClassName")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.melneno.app.R

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The follow-all dialog's buttons: kind 10 confirms ("Follow all"), 11 cancels (tagged for the steps and tests). */
class q5(private val action: Function0<*>, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        TextButton(onClick = { action.invoke() }, Modifier.testTag(if (kind.toInt() == 10) "follow-all-confirm-yes" else "follow-all-confirm-no")) {
            Text(stringResource(if (kind.toInt() == 10) R.string.discover_follow_all else R.string.action_cancel))
        }
    }
}

/**
 * Texts by number: kind 0 the string resource [value] (a segmented button's label), kind 3 the
 * follow-all dialog's body, the number of accounts it follows.
 */
class uo(private val value: Int, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        if (kind.toInt() == 3) {
            Text(pluralStringResource(R.plurals.list_members, value, value))
        } else {
            Text(stringResource(value))
        }
    }
}

/**
 * The text of RichNoteText: the annotated note text, clickable when [onClick] is given and the
 * text is not selectable, limited to [lines]; a collapsible note not yet expanded records whether
 * its text overflowed, which shows the "more" button.
 */
class ik4(
    private val selectable: Boolean,
    private val onClick: Function0<*>?,
    private val modifier: Modifier,
    private val text: AnnotatedString,
    private val lines: Int,
    private val collapsible: Boolean,
    private val expanded: MutableState<Boolean>,
    private val overflowed: MutableState<Boolean>,
    private val style: TextStyle,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        val clickable = if (onClick != null && !selectable) modifier.clickable { onClick.invoke() } else modifier
        Text(
            text = text,
            modifier = clickable,
            maxLines = lines,
            overflow = TextOverflow.Ellipsis,
            style = style,
            onTextLayout = { layout ->
                if (collapsible && !expanded.value && layout.hasVisualOverflow) overflowed.value = true
            },
        )
    }
}
