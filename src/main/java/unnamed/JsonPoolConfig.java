/*
 * Sets the JSON buffer pool size once at class load.
 */
package unnamed;

public abstract class JsonPoolConfig {
  public static final int bufferPoolSize;

  static {
    int bufferPoolSize2;
    Object result;
    try {
      // A base-10 parse of the system property, where a missing or non-numeric value yields null.
      // Any throwable is kept as a Failure, and each of these outcomes falls back to 2097152.
      String propP = System.getProperty("kotlinx.serialization.json.pool.size");
      result = propP != null ? StringUtils2.toIntOrNull(10, propP) : null;
    } catch (Throwable e) {
      result = new Failure(e);
    }

    boolean failed = result instanceof Failure;
    Integer BUFFER_SIZE = (Integer)(failed ? null : result);
    if (BUFFER_SIZE != null) {
      bufferPoolSize2 = BUFFER_SIZE;
    } else {
      bufferPoolSize2 = 2 * 1024 * 1024;
    }
    bufferPoolSize = bufferPoolSize2;
  }
}
