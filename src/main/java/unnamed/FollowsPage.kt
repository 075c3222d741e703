/*
 * MainNavGraph's "follows/{npub}?followers=" entry (RouteNavigationLambda kind 2 opens it): the
 * first commit's follows screen, ComposeBlockLambda kind 1, over a ProfileLoader for the profile
 * (its following and followers pages, read through the account's follow graph) with the pager on
 * the page the route asks for. Each row is the account's name, opening its profile, and, for an
 * account the logged-in one doesn't follow, a follow button (ProfileLoader.follow).
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import rust.nostr.sdk.PublicKey

/**
 * The route's npub is turned into hex once per npub; a value that fails to parse is used as given,
 * and that key decides which loader the page builds.
 */
@Composable
fun FollowsPage(npub: String, followers: Boolean, openProfile: (String) -> Unit) {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val pubkey = remember(npub) { runCatching { PublicKey.parse(npub).toHex() }.getOrDefault(npub) }
    val scope = rememberCoroutineScope()
    // Keyed on the pubkey, so opening another profile builds a new loader; it runs in the
    // composition's scope, which Compose cancels when the page leaves, and its clock reads whole
    // seconds.
    val loader = remember(pubkey) {
        ProfileLoader(pubkey, account.profileRepository, Clock { System.currentTimeMillis() / 1000 }, scope, account.connectivity, account.relayPool)
    }
    // Remembered without a key, so the followers flag only picks the first page; the tabs move it
    // afterwards.
    val pager = remember { FollowPager(if (followers) FollowPager.FOLLOWERS else FollowPager.FOLLOWING) }
    val state = loader.state.collectAsState()
    // Null until a follow list has been read; rows then treat every account as not followed.
    val follows by account.connectivity.contactListFlow().collectAsState()
    // Keyed on the account, so the own follow list is read from the relays once when the page
    // enters the composition.
    LaunchedEffect(account) { account.connectivity.load() }
    // The pager hands each row its key as a pubkey string; because the lambda is remembered and
    // updated on recomposition, rows see the latest follows.
    val row = rememberComposableLambda(0x0f011075, true) { key: Any?, composer: Composer, _: Int ->
        runComposable(composer) { FollowRow(key as String, loader, account, follows, openProfile) }
    }
    (ComposeBlockLambda(FollowsState(loader), row, pager, state) as (PaddingValues, Composer, Int) -> Any?)
        .invoke(PaddingValues(0.dp), currentComposer, 0)
}

@Composable
private fun FollowRow(pubkey: String, loader: ProfileLoader, account: Account, follows: Set<String>?, openProfile: (String) -> Unit) {
    // Shows the first 16 characters and an ellipsis until the profile loads; a failed load or an
    // empty result keeps that text.
    val name by produceState(pubkey.take(16) + "…", pubkey) {
        runCatching { loader.loadProfiles(listOf(pubkey)).first().getLabel() }.getOrNull()?.let { value = it }
    }
    val following by loader.contactsSet.collectAsState()
    Row(
        Modifier.fillMaxWidth().clickable { openProfile(pubkey) }.padding(horizontal = 16.dp, vertical = 8.dp).testTag("follows-row-" + pubkey.take(8)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(name, Modifier.weight(1f))
        // A row shows the button only when it is not the logged-in account and neither the
        // account's list nor the loader's contacts has it; a null list counts as not followed.
        if (pubkey != account.pubkey && follows?.contains(pubkey) != true && pubkey !in following) {
            // Nothing changes here on click; the button goes away once either followed set
            // includes the pubkey.
            Button({ loader.follow(pubkey) { } }, Modifier.testTag("follows-follow-" + pubkey.take(8))) {
                Text(stringResource(R.string.profile_follow))
            }
        }
    }
}
