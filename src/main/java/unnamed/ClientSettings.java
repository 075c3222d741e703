/*
 * Holds a client's setup and connection state: the application context, the config, a 15000 ms
 * default timeout, a new MessageCache and the DEFAULT policy, with session null and both flags
 * false at start.
 */
package unnamed;

import android.content.Context;

public final class ClientSettings {
  public final Context context;
  public final ClientConfig config;
  public long timeoutMillis;
  public ClientSession session;
  public final MessageCache cache;
  public boolean closed;
  public boolean connected;
  public ConnectionPolicy policy;

  public ClientSettings(Context context, ClientConfig config) {
    // Keeps the application context in place of the given one.
    this.context = context.getApplicationContext();
    this.config = config;
    timeoutMillis = 15000;
    cache = new MessageCache();
    policy = ConnectionPolicy.DEFAULT;
  }
}
