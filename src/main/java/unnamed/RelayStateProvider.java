/*
 * Interface for state sources that can also build a fresh RelayState.
 */
package unnamed;

public interface RelayStateProvider extends StateSource2 {
  RelayState createState();
}
