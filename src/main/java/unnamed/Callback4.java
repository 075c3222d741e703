/*
 * A single-method callback that is handed an Outcome through onResult.
 */
package unnamed;

public interface Callback4 {
  void onResult(Outcome outcome);
}
