/*
 * Contract for a tree node: size, count and depth queries, neighbour and root navigation, lookup
 * by long offset, listener registration, containment test and child creation from a Header.
 */
package unnamed;

public interface TreeNode {
    public boolean isEmpty();

    public Node getLast();

    public int getSize();

    public Node getAtOffset(long offset);

    public Header getHeader();

    public Node getNext();

    public int getCount();

    public Node getPrevious();

    public RootNode getRoot();

    public void setListener(Listener listener);

    public Node getTail();

    public int getDepth();

    public boolean contains(TreeNode other);

    public ChildNode createChild(Header header);
}
