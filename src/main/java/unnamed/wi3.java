/*
 * The anchor class LazyValueProvider loads the bundled mnemonic word list through
 * (/mnemonic/english.txt, an absolute classpath path), with the class loader that loaded the app.
 */
package unnamed;

public final class wi3 {
    private wi3() {
    }
}
