/*
 * Where the account's Monero view key stands as the settings screen shows it: none stored yet,
 * stored on the device, or published with the tip settings.
 */
package unnamed

enum class KeyStatus { MISSING, STORED, PUBLISHED }
