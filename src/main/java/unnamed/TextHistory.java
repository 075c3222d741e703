/*
 * Keeps utterances as a linked list with the newest first and a running total of text length. push
 * ignores an utterance equal to the head, and replaces the head's value when Objects2.m matches
 * the text values. Otherwise it puts a new node at the front, clears redoHead, and trims the
 * oldest node once the total passes 100000.
 */
package unnamed;

public final class TextHistory {
   public Node head;
   public Node redoHead;
   public int totalLength;
   public Long timestamp;
   public boolean pending;

   public final void push(Utterance utterance) {
      Text text = utterance.text;
      this.pending = false;
      Node current = this.head;
      // An utterance equal to the current head changes nothing except pending, which was already
      // set to false above.
      if (!utterance.equals(current != null ? (Utterance)current.value : null)) {
         String value = text.value;
         current = this.head;
         boolean sameText = Objects2.m(value, current != null ? ((Utterance)current.value).text.value : null);
         current = this.head;
         if (sameText) {
            if (current != null) {
               // Replacing the head in place leaves totalLength and redoHead unchanged.
               current.value = utterance;
               return;
            }
         } else {
            // The new node is built from the old head, so the list stays newest first.
            this.head = new Node(current, utterance, (byte)14);
            this.redoHead = null;
            this.totalLength += text.value.length();
            if (this.totalLength > 100000) {
               Node node = this.head;
               // Trimming needs at least two nodes, so a single entry over the limit stays, and
               // each push removes at most one node.
               if ((node != null ? (Node)node.next : null) != null) {
                  // Walk to the second-to-last node and drop the oldest entry.
                  while (true) {
                     Node next;
                     Node afterNext;
                     if (node != null && (next = (Node)node.next) != null) {
                        afterNext = (Node)next.next;
                     } else {
                        afterNext = null;
                     }

                     if (afterNext == null) {
                        break;
                     }

                     node = (Node)node.next;
                  }

                  if (node != null) {
                     node.next = null;
                  }
                  return;
               }
            }
         }
      }

   }
}
