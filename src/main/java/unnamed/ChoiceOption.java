/*
 * Four shared instances of a BitFlags subclass, told apart by identity since they declare no
 * fields.
 */
package unnamed;

public final class ChoiceOption extends BitFlags {
    public static final ChoiceOption FIRST = new ChoiceOption();
    public static final ChoiceOption SECOND = new ChoiceOption();
    public static final ChoiceOption THIRD = new ChoiceOption();
    public static final ChoiceOption FOURTH = new ChoiceOption();
}
