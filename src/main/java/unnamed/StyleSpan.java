/*
 * A styled range of text (italic and the like), from start to end offset.
 */
package unnamed;

public interface StyleSpan {
    int getStart();

    int getEnd();
}
