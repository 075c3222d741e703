/*
 * Holds the parameters for one list-subscription step. subscribeToRelay subscribes the repository
 * client to a single relay, with a filter from the followed pubkeys. saveEntry stores the target,
 * subscription id, hex pubkey string and cloud-relay flag through the model's repository.
 */
package unnamed

import java.time.Duration

class RelayQueryJob(
    private val composeModel: ComposeViewModel,
    private val target: ListTarget,
    private val subscriptionId: String,
    private val followedPubkeysHex: String,
    private val options: RelayOptions
) {
    suspend fun subscribeToRelay(
        repository: FeedRepository,
        relayUrl: String,
        followedPubkeys: List<String>,
        timeout: Duration,
        relayHints: HashSet<String>
    ) {
        // The pubkey list feeds both the filter and, as a set, the Builder.
        repository.client
            .subscribe(
                TagUtils.listOf(relayUrl),
                FilterBuilder.fromPubkeys(followedPubkeys),
                timeout,
                false,
                Builder(CollectionUtils.toSet(followedPubkeys)),
                relayHints
            )
    }

    suspend fun saveEntry(): Any? =
        (composeModel.randomSource as NostrListRepository).setEntry(
            target,
            subscriptionId,
            followedPubkeysHex,
            options.allowCloudRelay
        )
}
