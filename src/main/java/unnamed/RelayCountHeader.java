/* The header of the relay count list (what the count effect is keyed on). */
package unnamed;

public interface RelayCountHeader {
}
