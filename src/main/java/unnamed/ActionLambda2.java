/*
 * Two-argument function dispatched on opcode, with its target taken from the inherited o field.
 * Opcode 0 renders composable content. Opcode 1 launches a direct-message task in the view model's
 * scope. Opcode 2 and every other value launch a ScrollTask, with variant 2 or 3, in the
 * controller's host scope. Each branch returns ec7.a without waiting for the launched work.
 */
package unnamed;

public final class ActionLambda2 extends v8 implements p72 {
    public final byte opcode;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.opcode) {
            case 0:
                t82 composer = (t82) p0;
                int i = ((Number) p1).intValue();
                ((ComposableContent) this.o).render(i, composer);
                return ec7.a;
            case 1:
                String str = (String) p0;
                MessageAction action = (MessageAction) p1;
                DirectMessagesViewModel viewModel = (DirectMessagesViewModel) this.o;
                // Throws before anything is launched if o is null.
                viewModel.getClass();
                Coroutines.launch(ScopeFactory.scopeOf(viewModel), null, null, new DirectMessageTask(viewModel, str, action, null, (byte) 13), 3);
                return ec7.a;
            case 2:
                long offset = ((jf7) p0).a;
                cu0 continuation = (cu0) p1;
                ScrollController controller = (ScrollController) this.o;
                // The offset is unwrapped from the jf7 argument's a field and captured by the
                // task.
                Coroutines.launch(controller.host.scope(), null, null, new ScrollTask(controller, offset, null, (byte) 2), 3);
                return ec7.a;
            default:
                long offset2 = ((jf7) p0).a;
                cu0 continuation2 = (cu0) p1;
                ScrollController controller2 = (ScrollController) this.o;
                Coroutines.launch(controller2.host.scope(), null, null, new ScrollTask(controller2, offset2, null, (byte) 3), 3);
                return ec7.a;
        }
    }

    /**
     * All arguments except the last go to v8 unchanged; b selects the branch in invoke.
     */
    public ActionLambda2(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.opcode = b;
    }
}
