/*
 * What PendingTipSync is handed to decide whether tips that go through a wallet may be sent now;
 * PendingTipSync only keeps it, and no built caller asks it anything yet.
 */
package unnamed

interface TipDispatcher
