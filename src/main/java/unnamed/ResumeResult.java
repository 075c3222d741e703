/*
 * What a dismissed snackbar's waiting caller is resumed with (material3's SnackbarResult).
 */
package unnamed;

import androidx.compose.material3.SnackbarResult;

public final class ResumeResult {
    private ResumeResult() {
    }

    public static final SnackbarResult Dismissed = SnackbarResult.Dismissed;
    public static final SnackbarResult ActionPerformed = SnackbarResult.ActionPerformed;
}
