package unnamed;

public abstract class Defaults2 {
   public static final ComposeState DEFAULT = ComposeState.INITIAL;
}
