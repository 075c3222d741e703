/*
 * yi5: R8's merged holder of app composables and helpers: the multi-item media grid of a note (p),
 * the new-message floating button (m), the translation server field's label, error and save
 * texts (G, F, H), the text field's behind-drawing (O) and the WCAG contrast ratio of two ARGB
 * colours (d0) the accent palette is tuned with; the tip setup's steps (e, b, a, z, h, x, y, i, k,
 * j, u, t) and the relay sheet's groups (v).
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.NoteMedia
import kotlin.math.pow

object yi5 {
    /** Label of the custom translation server field. */
    @JvmField
    val G: ComposableLambda = composableLambdaInstance(-1617220891, true, labelText)

    /** Shown under the translation server field while its text isn't a valid https address. */
    @JvmField
    val F: ComposableLambda = composableLambdaInstance(-1617220892, true, invalidText)

    /** The translation server field's save button text. */
    @JvmField
    val H: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.list_save)) }

    /** The Filled.ExpandLess vector, built on first use by the list that shows it. */
    @JvmField
    var V: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** drawBehind(onDraw). */
    @JvmStatic
    fun O(modifier: Modifier, onDraw: Function1<DrawScope, Unit>): Modifier = modifier.drawBehind(onDraw)

    /**
     * The contrast ratio of two colours given as ARGB ints in a long (1 for equal luminance, 21 for
     * black on white), as WCAG 2 defines it; alpha is ignored.
     */
    @JvmStatic
    fun d0(first: Long, second: Long): Double {
        val a = luminance(first)
        val b = luminance(second)
        return (maxOf(a, b) + 0.05) / (minOf(a, b) + 0.05)
    }

    private fun luminance(argb: Long): Double {
        fun channel(shift: Int): Double {
            val c = ((argb shr shift) and 0xFF) / 255.0
            return if (c <= 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
        }
        return 0.2126 * channel(16) + 0.7152 * channel(8) + 0.0722 * channel(0)
    }

    /**
     * material3 FloatingActionButton(onClick, modifier, shape, containerColor, contentColor,
     * elevation, content) for Java callers, the colours packed in longs.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(
        onClick: Function0<Unit>, modifier: Modifier, shape: Shape, containerColor: Long, contentColor: Long,
        elevation: FloatingActionButtonElevation, content: Any, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            FloatingActionButton(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                containerColor = Color(containerColor.toULong()),
                contentColor = Color(contentColor.toULong()),
                elevation = elevation,
                content = content as @Composable () -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * A note's media when there are several: a grid of at most two tiles a row and
     * maxGridHeightDp high in all, each tile drawn by renderMedia with its index, so taps and
     * long presses name the item.
     */
    @JvmStatic
    @Composable
    fun p(
        medias: List<NoteMedia>, noteId: String, isBlurred: Boolean, isBlurredOrLoadPending: Boolean, clickEnabled: Boolean,
        onMediaTap: Function1<*, *>, onMediaLongPress: Function1<*, *>, maxGridHeightDp: Float,
    ) {
        if (medias.isEmpty()) return
        val rows = medias.withIndex().chunked(2)
        val rowHeight = maxGridHeightDp / rows.size
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            for (row in rows) {
                Row(Modifier.fillMaxWidth().height(rowHeight.dp), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    for ((index, media) in row) {
                        NoteMediaComposables.renderMedia(
                            media, index, noteId, Modifier.weight(1f).fillMaxHeight(), isBlurred, isBlurredOrLoadPending,
                            clickEnabled, onMediaTap, onMediaLongPress, ContentScale.Crop, Alignment.Center, null,
                            currentComposer, 0, 0,
                        )
                    }
                }
            }
        }
    }
    /** A notice above a setup step, with the way out of the setup. */
    @JvmStatic
    @Composable
    fun e(notice: String, onSkip: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            Text(notice, style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = onSkip, modifier = Modifier.testTag("setup-notice-skip")) { Text(stringResource(R.string.setup_skip)) }
        }
    }

    /** The pay-to address step: the address field, then publishing it, a new wallet or skipping. */
    @JvmStatic
    @Composable
    fun b(
        step: g66, busy: Boolean, canCreateWallet: Boolean, error: String?, onAddressChange: (String) -> Unit,
        onPublish: () -> Unit, onCreateWallet: () -> Unit, onSkip: () -> Unit,
    ) {
        SetupStep(R.string.setup_title_intro) {
            OutlinedTextField(
                value = step.address, onValueChange = onAddressChange, enabled = !busy, singleLine = true,
                label = { Text(stringResource(R.string.settings_label_payto)) },
                modifier = Modifier.fillMaxWidth().testTag("setup-address"),
            )
            SetupError(error)
            Button(onClick = onPublish, enabled = !busy && step.address.isNotBlank(), modifier = Modifier.testTag("setup-publish")) {
                Text(stringResource(if (busy) R.string.setup_address_publish else R.string.setup_existing_wallet))
            }
            if (canCreateWallet) {
                OutlinedButton(onClick = onCreateWallet, enabled = !busy, modifier = Modifier.testTag("setup-new-wallet")) {
                    Text(stringResource(R.string.setup_new_wallet))
                }
            }
            TextButton(onClick = onSkip, modifier = Modifier.testTag("setup-skip")) { Text(stringResource(R.string.setup_skip)) }
        }
    }

    /** A wallet set up before: use the same one again (upgrade) or keep the current setup (finish). */
    @JvmStatic
    @Composable
    fun a(step: h66, onUpgrade: () -> Unit, onFinish: () -> Unit) {
        SetupStep(R.string.setup_title) {
            Text(step.address, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("setup-previous-address"))
            Button(onClick = onUpgrade, modifier = Modifier.testTag("setup-reuse")) { Text(stringResource(R.string.setup_reuse_wallet)) }
            TextButton(onClick = onFinish, modifier = Modifier.testTag("setup-keep")) { Text(stringResource(R.string.setup_keep_existing)) }
        }
    }

    /** The watcher step: its address, loading it (cancellable while checking), a personal watcher instead, or skipping. */
    @JvmStatic
    @Composable
    fun z(
        step: r66, busy: Boolean, error: String?, onUrlChange: (String) -> Unit, onLoad: () -> Unit, onCancel: () -> Unit,
        onStartPersonal: () -> Unit, onSkip: () -> Unit,
    ) {
        SetupStep(R.string.setup_title) {
            OutlinedTextField(
                value = step.url, onValueChange = onUrlChange, enabled = !busy, singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("setup-watcher-url"),
            )
            SetupError(error)
            if (busy) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                    Text(stringResource(R.string.setup_checking), Modifier.padding(start = 8.dp).weight(1f))
                    TextButton(onClick = onCancel, modifier = Modifier.testTag("setup-cancel")) { Text(stringResource(R.string.setup_try_again)) }
                }
            } else {
                Button(onClick = onLoad, modifier = Modifier.testTag("setup-load-watcher")) { Text(stringResource(R.string.setup_load_watcher)) }
            }
            OutlinedButton(onClick = onStartPersonal, enabled = !busy, modifier = Modifier.testTag("setup-personal")) {
                Text(stringResource(R.string.setup_personal_watcher))
            }
            TextButton(onClick = onSkip, modifier = Modifier.testTag("setup-skip")) { Text(stringResource(R.string.setup_skip)) }
        }
    }

    /** A setup announced before for this account: keep it, or set up anew. */
    @JvmStatic
    @Composable
    fun h(step: i66, notice: String?, viewModel: ql3) {
        SetupStep(R.string.setup_title) {
            Text(stringResource(R.string.setup_announced_notice, step.npub.take(8), step.npub.takeLast(6)))
            if (notice != null) Text(notice, style = MaterialTheme.typography.bodySmall)
            Button(onClick = viewModel::finish, modifier = Modifier.testTag("setup-keep-existing")) { Text(stringResource(R.string.setup_keep_existing)) }
            TextButton(onClick = viewModel::skip, modifier = Modifier.testTag("setup-skip")) { Text(stringResource(R.string.setup_skip)) }
        }
    }

    /** A new wallet's seed words, to be written down before going on. */
    @JvmStatic
    @Composable
    fun x(step: p66, viewModel: ql3) {
        SetupStep(R.string.setup_new_wallet) {
            Text(step.words.joinToString(" "), style = MaterialTheme.typography.bodyLarge, modifier = Modifier.testTag("setup-seed"))
            Button(onClick = viewModel::createWallet, modifier = Modifier.testTag("setup-seed-written")) { Text(stringResource(R.string.setup_seed_written)) }
        }
    }

    /**
     * The seed check: a field for each word asked back; Check hands them to WatcherTask, which
     * registers the new wallet when they match the seed. Or back to the seed.
     */
    @JvmStatic
    @Composable
    fun y(step: q66, viewModel: ql3) {
        val entered = remember(step.positions) { mutableStateOf(step.positions.map { "" }) }
        SetupStep(R.string.setup_new_wallet) {
            step.positions.forEachIndexed { i, position ->
                OutlinedTextField(
                    value = entered.value[i], onValueChange = { text -> entered.value = entered.value.toMutableList().also { it[i] = text } },
                    singleLine = true, label = { Text(stringResource(R.string.setup_seed_word, position + 1)) },
                    modifier = Modifier.fillMaxWidth().testTag("setup-seed-word-$i"),
                )
            }
            SetupError(if (step.wrong) stringResource(R.string.setup_err_seed_words) else null)
            Button(onClick = { WatcherTask(viewModel as SetupViewModel, entered, 1).invoke() }, modifier = Modifier.testTag("setup-seed-check")) {
                Text(stringResource(R.string.action_check))
            }
            TextButton(onClick = viewModel::createWallet, modifier = Modifier.testTag("setup-back-to-seed")) { Text(stringResource(R.string.setup_back_to_seed)) }
        }
    }

    /** An existing wallet's address, with the error under it; registering goes on from there. */
    @JvmStatic
    @Composable
    fun i(step: j66, error: String?, viewModel: ql3) {
        SetupStep(R.string.setup_existing_wallet) {
            Text(step.address, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("setup-existing-address"))
            SetupError(error)
            Button(onClick = viewModel::publishAddress, modifier = Modifier.testTag("setup-register")) { Text(stringResource(R.string.setup_register)) }
            TextButton(onClick = viewModel::skip, modifier = Modifier.testTag("setup-skip")) { Text(stringResource(R.string.setup_skip)) }
        }
    }

    /** An existing wallet's address and view key (the view key stays hidden), with the error under it. */
    @JvmStatic
    @Composable
    fun k(step: l66, error: String?, viewModel: ql3) {
        SetupStep(R.string.setup_existing_wallet) {
            Text(step.address, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("setup-existing-address"))
            SetupError(error)
            Button(onClick = viewModel::loadWatcher, enabled = step.viewKey.isNotBlank(), modifier = Modifier.testTag("setup-register")) {
                Text(stringResource(R.string.setup_register))
            }
            TextButton(onClick = viewModel::skip, modifier = Modifier.testTag("setup-skip")) { Text(stringResource(R.string.setup_skip)) }
        }
    }

    /** The registration finished. */
    @JvmStatic
    @Composable
    fun j(step: k66, viewModel: ql3) {
        SetupStep(R.string.setup_title) {
            Text(step.address, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("setup-registered-address"))
            Button(onClick = viewModel::finish, modifier = Modifier.testTag("setup-finish")) { Text(stringResource(R.string.setup_keep_existing)) }
        }
    }

    /** The personal watcher step: its key and relay, loading it (cancellable), or back to the watcher step. */
    @JvmStatic
    @Composable
    fun u(
        step: m66, error: String?, onInputChange: (String) -> Unit, onRelayChange: (String) -> Unit, onLoad: () -> Unit,
        onBack: () -> Unit, onCancel: () -> Unit,
    ) {
        SetupStep(R.string.setup_personal_watcher) {
            OutlinedTextField(
                value = step.input, onValueChange = onInputChange, enabled = !step.loading, singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("setup-personal-input"),
            )
            OutlinedTextField(
                value = step.relay, onValueChange = onRelayChange, enabled = !step.loading, singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("setup-personal-relay"),
            )
            SetupError(error)
            if (step.loading) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                    Text(stringResource(R.string.setup_checking), Modifier.padding(start = 8.dp).weight(1f))
                    TextButton(onClick = onCancel, modifier = Modifier.testTag("setup-cancel")) { Text(stringResource(R.string.setup_try_again)) }
                }
            } else {
                Button(onClick = onLoad, modifier = Modifier.testTag("setup-personal-load")) { Text(stringResource(R.string.setup_personal_load)) }
            }
            TextButton(onClick = onBack, modifier = Modifier.testTag("setup-back")) { Text(stringResource(R.string.setup_load_watcher)) }
        }
    }

    /** Confirming the personal watcher found, optionally replacing the pay-to address. */
    @JvmStatic
    @Composable
    fun t(step: n66, error: String?, onConfirm: () -> Unit, onBack: () -> Unit, onReplace: (Boolean) -> Unit) {
        SetupStep(R.string.setup_personal_watcher) {
            Text(step.watcher, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("setup-personal-found"))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = step.replacePayto, onCheckedChange = onReplace, modifier = Modifier.testTag("setup-replace-payto"))
                Text(stringResource(R.string.settings_monero_payto_change))
            }
            SetupError(error)
            Button(onClick = onConfirm, modifier = Modifier.testTag("setup-personal-confirm")) { Text(stringResource(R.string.setup_personal_confirm)) }
            TextButton(onClick = onBack, modifier = Modifier.testTag("setup-back")) { Text(stringResource(R.string.setup_load_watcher)) }
        }
    }

    /** A group of the relay sheet: its header, then each relay's url with its health under it. */
    @JvmStatic
    @Composable
    fun v(header: String, rows: List<xn5>) {
        if (rows.isEmpty()) return
        Text(header, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
        for (row in rows) {
            Column(Modifier.fillMaxWidth().padding(vertical = 6.dp).testTag("relay-row-" + row.a.a)) {
                Text(row.a.a, style = MaterialTheme.typography.bodyMedium)
                Text(row.c, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** A setup step: its title, then its fields and buttons one under the other. */
@Composable
private fun SetupStep(title: Int, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
        content()
    }
}

/** The error under a setup step's fields, when there is one. */
@Composable
private fun SetupError(error: String?) {
    if (error != null) Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("setup-error"))
}

private val labelText: @Composable () -> Unit = { Text(stringResource(R.string.settings_translate_custom)) }

private val invalidText: @Composable () -> Unit = { Text(stringResource(R.string.settings_media_server_invalid)) }
