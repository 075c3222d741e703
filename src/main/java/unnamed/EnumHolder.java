/*
 * A setting value kept under its enum constant's name (CollectRequest kind 28 writes it under
 * ModePreferenceKeys.mode).
 */
package unnamed;

public interface EnumHolder {
    String name();
}
