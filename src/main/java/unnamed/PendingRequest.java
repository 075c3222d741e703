/*
 * Mutable per-request bookkeeping: subscription, connection, start time, retry count and its own
 * backoff policy.
 */
package unnamed;

public final class PendingRequest {
  public Subscription subscription;
  public Connection connection;
  public long startTime = 0L;
  public int retryCount = 0;
  public final RetryPolicy2 backoff = new RetryPolicy2();
}
