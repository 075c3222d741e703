/*
 * The settings the composer is given; the compose view model reads none of them itself.
 */
package unnamed

interface ComposeSettings
