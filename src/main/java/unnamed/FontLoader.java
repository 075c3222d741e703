/*
 * A lookup interface that finds font families by int and font faces by string.
 */
package unnamed;

public interface FontLoader {
    FontFamily getFamily(int i);

    FontFace findFace(String str) throws FontException;
}
