/* The app's theme mode: follow the system, light, dark, or black (dark on pure black). */
package unnamed;

public enum xw6 {
    SYSTEM,
    LIGHT,
    DARK,
    BLACK
}
