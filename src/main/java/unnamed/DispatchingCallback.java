/*
 * A two-argument callable bound to a receiver that dispatches on its kind byte. Kind 0 renders the
 * receiver AvatarData with the composer and int it is given. Every other kind launches a
 * PlaybackAction in the PlaybackController's coroutine scope, carrying the value from the first
 * argument. Kind 1 builds the action with kind 2, and any other kind uses kind 3.
 */
package unnamed;

public final class DispatchingCallback extends CallbackBase implements Function2 {
    /**
     * Fixed at construction; it picks the branch in invoke and how the receiver is cast.
     */
    public final byte kind;

    public DispatchingCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (b) {
            case 0:
                Composer composer = (Composer) first;
                // The second argument arrives as a Number and is narrowed to int before being
                // passed to render.
                int intValue = ((Number) second).intValue();
                ((AvatarData) target).render(intValue, composer);
                return unit;
            case 1:
                // The receiver must be a PlaybackController and the first argument a
                // VelocityResult, otherwise the casts throw ClassCastException.
                CoroutineLauncher.launch(((PlaybackController) target).scope.coroutineScope(), null, null, new PlaybackAction((PlaybackController) target, ((VelocityResult) first).value, null, (byte) 2), 3);
                return unit;
            default:
                CoroutineLauncher.launch(((PlaybackController) target).scope.coroutineScope(), null, null, new PlaybackAction((PlaybackController) target, ((VelocityResult) first).value, null, (byte) 3), 3);
                return unit;
        }
    }
}
