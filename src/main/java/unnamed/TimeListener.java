/*
 * Stream sink callback that receives a changed time as a long.
 */
package unnamed;

public interface TimeListener extends StreamSink {
    void onTimeChanged(long time);
}
