package unnamed;

/**
 * A layout component whose layout result is typed as an Orientation.
 */
public interface TextLayoutProvider extends LayoutComponent {
    Orientation getLayoutResult();
}
