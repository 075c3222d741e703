package unnamed;

import java.io.File;

/**
 * Saved state for a suspended FileOperations.runFileTask call; label records where execution
 * resumes.
 */
public final class FileContinuation extends ContinuationFrame {
    public File file;
    public Object result;
    public int label;

    public FileContinuation(ResumeTarget parent) {
        super(parent);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return FileOperations.runFileTask(null, null, this);
    }
}
