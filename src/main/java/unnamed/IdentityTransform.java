/*
 * Ignores both the scope and the input and always returns this same instance as the transform
 * result.
 */
package unnamed;

public final class IdentityTransform implements Transformer
{
  public final TransformOwner owner;
  
  public IdentityTransform(TransformOwner owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final Object transform(Scope scope, Object input) {
    return this;
  }
}
