/*
 * Interface extending r94 with two continuation-taking calls: awaitResult and launchCollect.
 */
package unnamed;

public interface ChannelBridge extends r94 {
    Object awaitResult(rk5 continuation);

    Object launchCollect(TransactionMode transactionMode, js1 function2, rk5 continuation);
}
