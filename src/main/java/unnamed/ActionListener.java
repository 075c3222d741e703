/*
 * Single-method callback that receives an ActionEvent through handle.
 */
package unnamed;

public interface ActionListener {
    void handle(ActionEvent e);
}
