/*
 * What NotificationContent (the notification rows) names under R8 holder names or names the build
 * already uses for other classes: NotificationContent imports these nested holders, so each name
 * here means what the rows call and the same-named built classes keep their own meaning. Each
 * member hands the call to the app's code or the library function that does the job.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteMedia

object NotificationParts {
    /** The tip row's icon: the app's tip coin. */
    @JvmStatic
    fun tipIcon(): Any = tipIcon

    private val tipIcon: @Composable BoxScope.() -> Unit = {
        Icon((TipIcons.lazyIcon.value as ImageVector), null, tint = MaterialTheme.colorScheme.primary)
    }

    /** A notification's time as text. */
    object DateFormats {
        @JvmStatic
        fun format(text: UiText, composer: Composer): String = UiTexts.resolve(text, composer)
    }

    /** The row's avatar and the age of a notification. */
    object ModifierFactory {
        /** The round avatar of [pictureUrl] (CollectionsBuilderKt.AvatarImage). */
        @JvmStatic
        fun avatar(pictureUrl: String?, modifier: Modifier?, size: Float, contentDescription: String?, composer: Composer, changed: Int, defaults: Int) =
            CollectionsBuilderKt.AvatarImage(pictureUrl, modifier, size, contentDescription, composer, changed, defaults)

        /** The age of [createdAt] (seconds) as the note cards show it. */
        @JvmStatic
        fun formatTime(createdAt: Long): UiText = CollectionsBuilderKt.relativeTimeFromNow(createdAt)
    }

    /** A note's text made one line: each run of white space becomes one space. */
    object Patterns {
        @JvmField
        val WHITESPACE = Regex("\\s+")
    }

    /** The unit tip amounts are shown in, as the notification list provides it. */
    object PresetLocals {
        @JvmField
        val PRESET: ProvidableCompositionLocal<TipDetails> = staticCompositionLocalOf { TipDetails.XMR }
    }

    /** Tip amounts (piconero) in a unit, as the tip settings show them. */
    object PresetParser {
        /** The units an amount can be shown in. */
        @JvmField
        val PRESETS: List<TipDetails> = TipDetails.ENTRIES

        @JvmStatic
        fun formatAmount(atomic: Long, unit: TipDetails): String = SyncManager.format(atomic, unit)
    }

    /** Note text split into its pieces (RichTextParser, the app's parser of links and mentions). */
    object TextLinks {
        @JvmStatic
        fun parseLinks(text: String): List<*> = RichTextParser.parseCached(text)
    }

    /** The thumbnail of a note's first picture beside its row (nothing for a note without one). */
    object TextPreview {
        @JvmStatic
        fun preview(note: Note, size: Float, composer: Composer, changed: Int) = runComposable(composer) {
            val picture = note.media.firstOrNull { it.type == NoteMedia.Kind.IMAGE }
            if (picture != null) {
                AsyncImage(
                    model = picture.url, contentDescription = picture.alt, contentScale = ContentScale.Crop,
                    modifier = Modifier.size(if (size > 0f) size.dp else 48.dp).clip(RoundedCornerShape(6.dp)),
                )
            }
        }
    }

    /**
     * A tip row's click (the first commit's BackgroundTask case 17, whose class merges many other
     * actions and stays out): a tip to a note opens the note, one to the profile the tipper's profile.
     */
    class BackgroundTask(
        @JvmField val target: Any?, @JvmField val onNote: Function1<Any?, Any?>, @JvmField val onAuthor: Function1<Any?, Any?>,
        @JvmField val kind: Byte,
    ) : Function0<Unit> {
        override fun invoke() {
            when (val tipTarget = target as TipTarget) {
                is TipTargetByKey -> onNote.invoke(tipTarget.value)
                is TipTargetByName -> onAuthor.invoke(tipTarget.value)
                else -> {}
            }
        }
    }

    /** Collections: the pieces of a text joined (joinToString with its defaults mask; bit 0 the separator). */
    object g80 {
        @JvmStatic
        fun C0(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<Any?, CharSequence>?, defaults: Int): String =
            items.joinToString(
                if (defaults and 1 != 0 || separator == null) ", " else separator,
                if (defaults and 2 != 0 || prefix == null) "" else prefix,
                if (defaults and 4 != 0 || postfix == null) "" else postfix,
                transform = if (defaults and 32 != 0) null else transform,
            )
    }

    /** Whether a text is blank. */
    object mh5 {
        @JvmStatic
        fun s0(text: CharSequence): Boolean = text.isBlank()
    }
}

/** Where a tip row leads (a TipTarget): the tipped note, the tipper, or nowhere. */
data class TipTargetByKey(@JvmField val value: String) : TipTarget

data class TipTargetByName(@JvmField val value: String) : TipTarget

object NoTipTarget : TipTarget
