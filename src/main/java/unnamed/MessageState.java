/*
 * Four message states; declaration order sets each constant's ordinal.
 */
package unnamed;

public enum MessageState {
   SENDING,
   SENT,
   FAILED,
   RECEIVED;
}
