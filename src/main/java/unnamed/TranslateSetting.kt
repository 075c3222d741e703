/*
 * Where notes are translated: the on-device translator app, the Melneno translate server, or a
 * server the user names (TranslateConfig keeps the choice by name).
 */
package unnamed

enum class TranslateSetting {
    DEVICE,
    MELNENO,
    CUSTOM,
}
