/*
 * MainNavGraph's "list/{address}" and "list-edit?address=&add=" entries (mm3, FeedHeader and
 * LinkNavigator open the list; LinkNavigator kinds 8 and 19 the editor, ListEditRoute builds its
 * route):
 * - ListRoute: the first commit's list screen, ListComposablesKt.ListScreen, over its view model
 *   (ListViewModel, made by the entry with the route's address), with the screen's navigator for its
 *   links; its edit button opens the editor (LinkNavigator kind 8).
 * - ListEditPage: the plainest screen that arranges the list editor's parts the tree holds: its
 *   title and counters (ComposeContentLambda kinds 7, 8 and 6 over ListEditState), the name, the
 *   description, the private switch, the members (the route's add= among them) with a field for
 *   one more (a key that isn't one is said so, and nothing is saved), and the buttons' labels
 *   (ButtonContent 15 save, 16 delete list); making a private list public and deleting the list
 *   each ask first (ListActionLambda's dialog buttons over the editor's ComposeViewModel). A deleted
 *   list takes the list screen under the editor with it (LinkNavigator kind 18).
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Note
import kotlinx.coroutines.flow.Flow
import rust.nostr.sdk.PublicKey
import unnamed.lists.ComposeViewModel
import unnamed.lists.ListActionsHost

@Composable
fun ListRoute(navController: NavController, openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    // The no-op is remembered once, so the same lambda instance fills every unused callback slot
    // below on every recomposition.
    val none: (Any?) -> Unit = remember { { _: Any? -> } }
    // Keyed on navController, so the back callback is rebuilt only when the controller changes.
    // getValue returns popBackStack's Boolean, and getState is an empty flow because back has no
    // state to watch.
    val back = remember(navController) {
        object : ValueProvider2 {
            override fun getValue(): Any? = navController.popBackStack()
            override fun getState(): Flow<*> = kotlinx.coroutines.flow.emptyFlow<Any?>()
        }
    }
    // Composables under ListScreen that read FeedList.LocalNavController get this route's
    // controller.
    CompositionLocalProvider(FeedList.LocalNavController provides navController) {
        // The arguments go in ListScreen's order: back, profile, edit list, note, then reply,
        // repost and react as no-ops, a two-argument no-op for zap, a no-op for media, and a null
        // view model. A note target opens by its id and a String target opens as an id. Any other
        // target does nothing. An edit address that ListAddress.parse rejects opens nothing.
        ListComposablesKt.ListScreen(
            back, { pubkey: Any? -> openProfile(pubkey as String) },
            { address: Any? -> ListAddress.parse(address as String)?.let { LinkNavigator(navController, 8).invoke(it) } },
            { target: Any? -> if (target is Note) openNote(target.id, null) else if (target is String) openNote(target, null) },
            none, none, none, { _: Any?, _: Any? -> }, none, null, currentComposer, 0,
        )
    }
}

/** The list at [address] ("kind:pubkey:identifier"), loaded from the relays; null once none was found. */
@Composable
private fun loadedList(account: Account, address: ListAddress?): Pair<Boolean, FeedRequest?> {
    // The state starts as (false, null) and restarts when address changes. Once the coroutine has
    // run, the first element is true. For example, a load that throws gives (true, null), and a
    // null address gives (true, null) without loading.
    val loaded by produceState<Pair<Boolean, FeedRequest?>>(false to null, address) {
        value = true to address?.let { runCatching { account.eventRepository.loadList(it, true) }.getOrNull() }
    }
    // Reading the delegated value here subscribes the calling composable to the load's result.
    return loaded
}

/**
 * A null address means a new list. add is an optional public key to put among the members.
 */
@Composable
fun ListEditPage(address: String?, add: String?, navController: NavController) {
    val context = LocalContext.current
    // The account is looked up once for as long as this page stays composed.
    val account = remember { Bookmarks.account(context) }
    // An address that ListAddress.parse rejects leaves listAddress null, so the page goes on as it
    // does for a new list.
    val listAddress = remember(address) { address?.let { ListAddress.parse(it) } }
    val (loaded, list) = loadedList(account, listAddress)
    // An address was given but no list is known yet. The page shows nothing while loading and the
    // unavailable text once loaded. Either way it returns before any editor state below is
    // remembered.
    if (listAddress != null && list == null) {
        if (loaded) Text(stringResource(R.string.list_unavailable), Modifier.padding(16.dp))
        return
    }
    // Keyed on list, so a newly loaded list builds a fresh ComposeViewModel. The model is seeded
    // with that list and its private flag, and the flag is false for a new list.
    val model = remember(list) {
        // The component graph is read from the application object, so the app's Application must
        // be a MelnenoApp.
        val graph = (context.applicationContext as com.melneno.app.MelnenoApp).generatedComponent() as AppComponent
        ComposeViewModel(account.eventRepository, account.runtime.scope, AccountTabs(account, graph, account.runtime.scope)).also {
            it.list = list
            it.isPrivate.value = list?.isPrivate == true
        }
    }
    // The dialog buttons act on the model through this host, which is rebuilt only with the model.
    val host = remember(model) { ListActionsHost(model) }
    // The title and description start from the list, or empty for a new one. The last argument is
    // true only when creating.
    val state = remember(list) { mutableStateOf(ListEditState(list?.name.orEmpty(), list?.description.orEmpty(), list == null)) }
    // The members: the list's, and the one the route adds (a profile's "Add to list").
    val members = remember(list) {
        // A key that PublicKey.parse rejects is dropped without a message. distinct keeps the
        // first occurrence, so members [a, b] with add=b stay [a, b].
        val added = add?.let { key -> runCatching { PublicKey.parse(key).toHex() }.getOrNull() }
        mutableStateListOf(*(list?.members.orEmpty() + listOfNotNull(added)).distinct().toTypedArray())
    }
    // member, invalid and failed have no key, so they keep their values when list changes.
    var member by remember { mutableStateOf("") }
    var invalid by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    // These collected flows drive the private switch and the two confirmation dialogs.
    val private by model.isPrivate.collectAsState()
    val confirmingPublic by model.confirmingPublic.collectAsState()
    val confirmingDelete by model.confirmingDelete.collectAsState()
    // The collector runs as long as this model stays. SAVED pops the editor and DELETED goes
    // through LinkNavigator kind 18. FAILED raises failed until the next save tap clears it.
    LaunchedEffect(model) {
        model.results.collect { result ->
            when (result) {
                ComposeViewModel.Result.SAVED -> navController.popBackStack()
                ComposeViewModel.Result.DELETED -> LinkNavigator(navController, 18).invoke(true)
                ComposeViewModel.Result.FAILED -> failed = true
            }
        }
    }
    // A new ListEditState replaces the old one, so readers of state recompose. The default
    // arguments keep whichever field was not edited.
    fun edit(title: String = state.value.title, description: String = state.value.description) {
        state.value = ListEditState(title, description, list == null)
    }
    // The ComposeContentLambda is called as a (Composer, Int) function with the current composer.
    // The kind byte picks the content it draws.
    @Composable
    fun label(kind: Int) = (ComposeContentLambda(state, kind.toByte()) as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
    // The padding comes after verticalScroll, so it scrolls with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("list-editor")) {
        Row { androidx.compose.material3.ProvideTextStyle(MaterialTheme.typography.headlineSmall) { label(7) } }
        OutlinedTextField(
            state.value.title, { edit(title = it) }, Modifier.fillMaxWidth().padding(top = 8.dp).testTag("list-edit-name"),
            singleLine = true, supportingText = { label(8) },
        )
        OutlinedTextField(
            state.value.description, { edit(description = it) }, Modifier.fillMaxWidth().padding(top = 8.dp).testTag("list-edit-description"),
            supportingText = { label(6) },
        )
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.list_private), Modifier.weight(1f))
            Switch(private, { model.setPrivate(it) }, Modifier.testTag("list-edit-private"))
        }
        // members is a snapshot list, so removing a key recomposes this loop.
        for (key in members) {
            Row(Modifier.fillMaxWidth().testTag("list-edit-member-" + key.take(8)), verticalAlignment = Alignment.CenterVertically) {
                // The label starts as the key's first 8 characters, "…", and its last 4, so a
                // 64-character hex key shows 12 characters. A loaded label replaces it. A failed
                // load, or a null label, keeps the short form.
                val name by produceState(key.take(8) + "…" + key.takeLast(4), key) {
                    runCatching { account.profileLoader.loadProfiles(listOf(key)).firstOrNull()?.getLabel() }.getOrNull()?.let { value = it }
                }
                Text(name, Modifier.weight(1f))
                // Removal only changes the local list. Nothing is sent until save is tapped.
                IconButton({ members.remove(key) }, Modifier.testTag("list-edit-remove-" + key.take(8))) { Icon(Icons.Filled.Close, null) }
            }
        }
        // Typing clears the error. The error text is composed only while invalid is true.
        OutlinedTextField(
            member, { member = it; invalid = false }, Modifier.fillMaxWidth().padding(top = 8.dp).testTag("list-edit-member"), singleLine = true,
            isError = invalid, supportingText = if (invalid) ({ Text(stringResource(R.string.login_error_invalid_key)) }) else null,
        )
        if (failed) Text(stringResource(R.string.list_save_failed), color = MaterialTheme.colorScheme.error)
        Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // An empty or blank field saves with no new member. A non-empty entry that
            // PublicKey.parse rejects sets invalid and returns without saving. For example, "  "
            // saves and "abc" does not.
            Button({
                val typed = member.trim()
                val key = typed.takeIf { it.isNotEmpty() }?.let { runCatching { PublicKey.parse(it).toHex() }.getOrNull() }
                if (typed.isNotEmpty() && key == null) {
                    invalid = true
                    return@Button
                }
                // An earlier failure's text is cleared before the new attempt.
                failed = false
                // distinct drops the typed key when it is already a member.
                val all = (members + listOfNotNull(key)).distinct()
                // The time is in whole seconds. A new list uses it as its time and in its
                // identifier, "list-<seconds>".
                val now = System.currentTimeMillis() / 1000
                // An existing list is copied with the edits. A new list gets a kind 30000 address
                // under the account's key. In both cases a blank description is stored as null.
                val edited = list?.copy(name = state.value.title, description = state.value.description.ifBlank { null }, members = all, isPrivate = private)
                    ?: FeedRequest(
                        ListAddress(30000, account.pubkey, "list-$now"), state.value.title, state.value.description.ifBlank { null }, all, private,
                        account.pubkey, now, false, emptyList(), "",
                    )
                model.save(edited)
            }, Modifier.testTag("list-save")) { ButtonContent(15.toByte()).invoke(this, currentComposer, 0) }
            // Delete is offered only for an existing list whose author is the signed-in account.
            if (list != null && list.author == account.pubkey) {
                TextButton({ model.requestDelete() }, Modifier.padding(start = 8.dp).testTag("list-delete")) {
                    ButtonContent(16.toByte()).invoke(this, currentComposer, 0)
                }
            }
        }
    }
    // The dialogs sit outside the Column. ListActionLambda 0 and 1 are the public confirmation's
    // buttons, and 2 and 3 are the delete confirmation's. Dismissing a dialog outside its buttons
    // calls the matching dismiss.
    if (confirmingPublic) Confirmation(R.string.list_public_confirm, model::dismissPublic, ListActionLambda(host, 0), ListActionLambda(host, 1))
    if (confirmingDelete) Confirmation(R.string.list_delete, model::dismissDelete, ListActionLambda(host, 2), ListActionLambda(host, 3))
}

/** A confirmation with the editor's dialog buttons (ListActionLambda: confirm, dismiss). */
@Composable
private fun Confirmation(title: Int, dismiss: () -> Unit, confirm: ListActionLambda, cancel: ListActionLambda) {
    // The arguments are onDismissRequest first, then confirmButton. Each button calls its
    // ListActionLambda with the current composer.
    AlertDialog(
        dismiss, { confirm.invoke(currentComposer, 0) }, dismissButton = { cancel.invoke(currentComposer, 0) },
        title = { Text(stringResource(title)) },
    )
}
