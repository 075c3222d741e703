/*
 * Three session phases, declared in the order planned, live, ended.
 */
package unnamed;

public enum SessionState4 {
   PLANNED,
   LIVE,
   ENDED;
}
