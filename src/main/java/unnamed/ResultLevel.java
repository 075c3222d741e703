/*
 * Three result levels, ordered OK, NEUTRAL, then WARN.
 */
package unnamed;

public enum ResultLevel {
  OK,
  NEUTRAL,
  WARN;
}
