/*
 * One helper picks among four client calls from two flags, and the other maps a task kind onto a
 * flow controller action.
 */
package unnamed

private suspend fun resolveSignInUrl(
    input: String,
    source: Boolean,
    closeReason: IvUrlResolver,
): String? {
    val isIv = IvUrlResolver.matches(input)
    val pubkey = closeReason.client.requirePublicKeyHex()

    // The combined case must be tested first. For example, an Iv match with source false falls
    // through to resolveOnly.
    return when {
        isIv && source -> closeReason.client.resolveAndFetch(pubkey, input)
        isIv -> closeReason.client.resolveOnly(pubkey, input)
        source -> closeReason.client.fetchOnly(pubkey, input)
        else -> closeReason.client.fetchPlain(pubkey, input)
    }
}

private suspend fun runSignInTask(
    source: TaskKind,
    closeReason: SessionHolder,
    initialContext: Boolean,
) {
    val controller = closeReason.flowController
    when (source) {
        TaskKind.ACTIVATE -> controller.setActive(true)
        // Pause passes the flag through rather than always pausing.
        TaskKind.PAUSE -> controller.setPaused(initialContext)
        TaskKind.TEARDOWN -> controller.reset()
    }
}
