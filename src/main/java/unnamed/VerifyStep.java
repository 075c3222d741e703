/*
 * A value class pairing a list of positions with a wrong flag, with equality, hashing and text
 * built from both fields.
 */
package unnamed;

import java.util.List;

public final class VerifyStep extends ValueObject {
  public final List positions;
  public final boolean wrong;

  public VerifyStep(List positions, boolean wrong) {
    this.positions = positions;
    this.wrong = wrong;
  }

  @Override
  public final boolean equals(Object other) {
    boolean result;
    // Two steps are equal when their position lists are equal by `List.equals` and their flags
    // match. Same identity short-circuits to true.
    if (this != other) {
      label49: {
        if (other instanceof VerifyStep) {
          VerifyStep step = (VerifyStep) other;
          if (this.positions.equals(step.positions) && this.wrong == step.wrong) {
            break label49;
          }
        }

        result = false;
        return result;
      }
    }

    result = true;
    return result;
  }

  @Override
  public final int hashCode() {
    // Combines the same two fields that `equals` compares. For example, a list hash h with `wrong`
    // true gives h * 31 + 1231, and with false gives h * 31 + 1237.
    return Boolean.hashCode(this.wrong) + this.positions.hashCode() * 31;
  }

  @Override
  public final String toString() {
    return "Verify(positions=" + this.positions + ", wrong=" + this.wrong + ")";
  }
}
