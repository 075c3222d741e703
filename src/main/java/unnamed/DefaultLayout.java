package unnamed;

public abstract class DefaultLayout {
   public static final LayoutIndex DEFAULT = new LayoutIndex(0);
}
