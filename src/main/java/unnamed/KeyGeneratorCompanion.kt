/* The companion of VideoFrameKeyGenerator; the keyer reads nothing from it. */
package unnamed

class KeyGeneratorCompanion
