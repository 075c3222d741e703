/*
 * What a ListenerBinder is built from. ListenerBinder (merged by R8 from code the tree does not
 * otherwise hold) hands it to its Bridge; nothing in the tree creates one or calls a member on it,
 * so this type names it and no more.
 */
package unnamed;

public interface ListenerSource {
}
