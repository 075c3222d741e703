package unnamed;

public final class CompositeOperation implements kl1 {

    public final kl1[] operations;

    public CompositeOperation(kl1[] operations) {
        this.operations = operations;
    }

    @Override
    public final void a(ay event) {
        for (kl1 operation : this.operations) {
            operation.a(event);
        }
    }
}
