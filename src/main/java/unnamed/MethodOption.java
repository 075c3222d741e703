/*
 * A content method setting kept under its enum constant's name (CollectRequest's default kind
 * writes it under ContentSettings.method).
 */
package unnamed;

public interface MethodOption {
    String name();
}
