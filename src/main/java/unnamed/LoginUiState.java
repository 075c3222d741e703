/*
 * The login screen's state as LoginContent reads it, from the login holder's LoginState: the
 * notice shown above the buttons (why the last session ended), whether an attempt runs (every
 * button is disabled meanwhile), whether a signer app is installed, and the error texts shown under
 * the key field and under the password field.
 */
package unnamed;

import java.util.Objects;

public final class LoginUiState {
    public final StringResource message;
    public final boolean isLoggingIn;
    public final boolean signerAvailable;
    public final StringResource secretError;
    public final StringResource passwordError;

    public LoginUiState(StringResource message, boolean isLoggingIn, boolean signerAvailable, StringResource secretError,
            StringResource passwordError) {
        this.message = message;
        this.isLoggingIn = isLoggingIn;
        this.signerAvailable = signerAvailable;
        this.secretError = secretError;
        this.passwordError = passwordError;
    }

    /** The screen's view of the login holder's [state]. */
    public static LoginUiState of(LoginState state) {
        return new LoginUiState(state.getNotice(), state.isLoading(), state.getSignerAvailable(), state.getError(),
                state.getErrorDetail());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginUiState)) return false;
        LoginUiState state = (LoginUiState) other;
        return isLoggingIn == state.isLoggingIn && signerAvailable == state.signerAvailable
                && Objects.equals(message, state.message) && Objects.equals(secretError, state.secretError)
                && Objects.equals(passwordError, state.passwordError);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, isLoggingIn, signerAvailable, secretError, passwordError);
    }
}
