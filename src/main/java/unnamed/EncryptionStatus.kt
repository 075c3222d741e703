/*
 * Where the password backup of the key stands: editing the password, encrypting, done with an
 * ncryptsec, or failed. Written from EncryptionViewModel.
 */
package unnamed

enum class EncryptionStatus { Edit, Busy, Done, Failed }
