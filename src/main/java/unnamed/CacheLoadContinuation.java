/*
 * Resumes cache.load: invokeSuspend saves the delivered result, sets the sign bit of label, then
 * calls load again with null and false arguments and this continuation.
 */
package unnamed;

public final class CacheLoadContinuation
  extends du0
{
  public String key;
  public SuspendLambda2 loader;
  public boolean flag;
  public Object result;
  public int label;
  public final CacheStore cache;
  
  public CacheLoadContinuation(CacheStore cache, du0 completion)
  {
    super(completion);
    this.cache = cache;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= 0x80000000;
    return cache.load(null, false, null, this);
  }
}
