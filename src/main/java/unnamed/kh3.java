/*
 * R8's kh3 in two namings: CollectionsBuilderKt's bundled TextFieldCore (a dead library body left
 * as it is) builds its tap handler under this name, and ScreenLambda's tag 24 (which no creator in
 * the tree selects) reads its first capture as one. Nothing live creates a kh3; the type exists so
 * that cast compiles.
 */
package unnamed;

public final class kh3 {
    private kh3() {
    }
}
