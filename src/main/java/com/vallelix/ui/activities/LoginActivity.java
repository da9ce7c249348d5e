/*
 * Runs the sign-in screen. onCreate wires the username and password fields, the login button and
 * the forgot-password link, and may prefill and lock the username from a "USERNAME" intent extra.
 * attemptLogin checks the form locally, then hands the credentials to the injected LoginUseCase
 * while showProgress swaps the form for a spinner. The listener either opens the next screen and
 * logs an analytics event, or sends the error through onLoginFailed to a toast, a field error or a
 * timed lockout. The lockout shares the dialog and timer fields between showLoginDisabledDialog,
 * its CountDownTimer and onStop, which cancels both when the screen stops.
 */
package com.vallelix.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.VallelixApplication;
import com.vallelix.extensions.FrameworkExtensionsKt;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.usecase.LoginUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.Event;
import com.vallelix.util.NavigationUtils;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UiUtils;
import com.vallelix.util.ValidationUtils;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

/**
 * The activity used for login and authentication
 */
public class LoginActivity extends Activity {

    /**
     * Set by AndroidInjection in onCreate. These fields are package-visible rather than private so
     * the members injector can assign them.
     */
    @Inject LoginUseCase loginUseCase;
    @Inject SharedStorageUtils sharedStorageUtils;
    @Inject AnalyticsWrapper analyticsWrapper;

    // UI references.
    private AutoCompleteTextView usernameView;
    private EditText passwordView;
    private View loginFormView;
    private View progressView;
    private Button loginButton;

    /**
     * The backoff dialog currently on screen, or null. showLoginDisabledDialog writes it, and both
     * the timer's onFinish and onStop clear it.
     */
    private AlertDialog dialog;
    /**
     * Counts the backoff down once per second, updating dialog and re-enabling login when it ends.
     * Only one runs at a time because a new dialog cancels the previous timer.
     */
    private CountDownTimer timer;

    private TextInputLayout usernameInputLayout;
    private TextInputLayout passwordInputLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the @Inject fields are set before anything below
        // uses sharedStorageUtils or loginUseCase.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        FrameworkExtensionsKt.makeStatusBarTransparent(this);

        setContentView(R.layout.activity_login);

        // Set up the login form.
        usernameInputLayout = (TextInputLayout) findViewById(R.id.login_username_textinputlayout);
        usernameInputLayout.setErrorEnabled(true);

        usernameView = (AutoCompleteTextView) findViewById(R.id.login_username);

        passwordInputLayout = (TextInputLayout) findViewById(R.id.login_password_textinputlayout);
        passwordInputLayout.setErrorEnabled(true);

        passwordView = (EditText) findViewById(R.id.login_password);
        // The keyboard's Go or Enter action on the password field submits the form. Returning true
        // consumes the event, and any other action falls through to default handling.
        passwordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (UiUtils.isKeyboardActionGoOrEnter(id, keyEvent)) {
                attemptLogin();
                return true;
            }
            return false;
        });

        // Runs after both text views are found because it may fill usernameView and move focus to
        // passwordView. A null or empty extra means a free-entry username.
        initUsernameView(getIntent().getStringExtra("USERNAME"));

        // Clearing the errors applies the neutral background tint to both fields from the start.
        setUsernameError(null);
        setPasswordError(null);

        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(view -> attemptLogin());

        loginFormView = findViewById(R.id.login_form_scrall);
        progressView = findViewById(R.id.login_progress);

        View resetPassword = findViewById(R.id.login_forgot_password_view);
        resetPassword.setOnClickListener(v -> openForgetPassword());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling the timer means its onFinish never runs, so login is re-enabled here instead;
        // otherwise the fields and button would stay disabled on return.
        if (timer != null) {
            timer.cancel();
            setLoginEnabled(true);
        }

        // The dialog is dropped on stop, so a later showLoginDisabledDialog builds a fresh one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void initUsernameView(String email) {
        // No username supplied: offer the stored usernames as autocomplete suggestions and put the
        // keyboard on the username field.
        if (TextUtils.isEmpty(email)) {
            List<String> usernames = sharedStorageUtils.getUsernamesForLoginAutocomplete();

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, usernames);

            usernameView.setAdapter(adapter);
            UiUtils.showSoftKeyboard(this, usernameView);
        } else {
            // A supplied username is shown read-only in the hint color. The user only types the
            // password, which gets focus and a visible keyboard.
            usernameView.setText(email);
            usernameView.setEnabled(false);
            usernameView.setTextColor(ContextCompat.getColor(this, R.color.loginTextViewColorHint));

            passwordView.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Attempts to sign in with the credentials specified by the login form.
     * If there are form errors (missing fields, too short password), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {
        // Hide soft keyboard
        UiUtils.hideSoftKeyboard(this);

        // Store values at the time of the login attempt.
        String username = usernameView.getText().toString();
        String password = passwordView.getText().toString();

        // Trim surrounding whitespace from the username.
        username = username.trim();
        // Writing the trimmed value back keeps the field showing exactly what will be sent. The
        // password is used as typed.
        usernameView.setText(username);

        boolean error = false;
        View focusView = null;

        // The password is checked before the username, so when both fail the later username
        // assignment to focusView wins: with both fields empty, both errors show and focus lands
        // on the username.
        if (TextUtils.isEmpty(password)) {
            setPasswordError(getString(R.string.ERROR_FIELD_REQUIRED));
            focusView = passwordView;
            error = true;
        } else if (!ValidationUtils.isValidPassword(password)) {
            setPasswordError(getString(R.string.ERROR_SHORT_PASSWORD));
            focusView = passwordView;
            error = true;
        } else {
            setPasswordError(null);
        }

        if (TextUtils.isEmpty(username)) {
            setUsernameError(getString(R.string.ERROR_FIELD_REQUIRED));
            focusView = usernameView;
            error = true;
        } else {
            setUsernameError(null);
        }

        // focusView is non-null here whenever error is true, because each branch that sets error
        // also sets focusView.
        if (error) {
            // There was an error; don't attempt login and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner and perform the user login attempt.
            showProgress(true);
            // Login runs only after local validation passes, and the spinner stays until one of
            // the listener callbacks hides it.
            performLogin(username, password);
        }
    }

    private void performLogin(final String username, String password) {
        // Both callbacks hide the spinner first. On success the next screen opens and a Login
        // event with true is logged; on failure onLoginFailed picks the message.
        loginUseCase.login(username, password, new LoginUseCase.Listener() {
            @Override
            public void onSuccess() {
                showProgress(false);
                navigateUserToNextScreen();
                analyticsWrapper.logEvent(Event.Login.INSTANCE, true);
            }

            @Override
            public void onFailure(Throwable error) {
                showProgress(false);
                onLoginFailed(error);
            }
        });
    }

    private void onLoginFailed(Throwable t) {
        if (t instanceof AuthenticationError) {
            AuthenticationError e = (AuthenticationError) t;
            // Seconds to wait before retrying; any value above zero turns the error into a
            // lockout.
            int backoff_time = e.getBackoffTime();

            switch (e.getError()) {
                case UNKNOWN:
                    showGenericErrorMessage(R.string.ERROR_LOGGING_IN);
                    break;
                // Wrong credentials: with backoff 60 the form is disabled and a dialog counts down
                // from 60, while with backoff 0 the password is cleared and flagged instead.
                case INVALID_GRANT:
                    if (backoff_time > 0) {
                        showTooManyAttemptsError(backoff_time);
                    } else {
                        showCredentialError();
                    }
                    break;
                // Rate limiting without a backoff period has nothing to count down, so it falls
                // back to the generic message.
                case RATE_LIMITED:
                    if (backoff_time > 0) {
                        showTooManyAttemptsError(backoff_time);
                    } else {
                        showGenericErrorMessage(R.string.ERROR_LOGGING_IN);
                    }
                    break;
                default:
                    showGenericErrorMessage(R.string.ERROR_LOGGING_IN);
                    break;
            }
        } else if (t instanceof ApiError) {
            ApiError e = (ApiError) t;
            switch (e.getCode()) {
                // Only a missing connection gets its own text; every other API code shares the
                // generic login error.
                case NO_CONNECTION:
                    showGenericErrorMessage(R.string.ERROR_NO_CONNECTION);
                    break;
                default:
                    showGenericErrorMessage(R.string.ERROR_LOGGING_IN);
                    break;
            }
        } else {
            showGenericErrorMessage(R.string.ERROR_LOGGING_IN);
        }
    }

    private void showGenericErrorMessage(int errorStringResource) {
        // The toast is built on the application context rather than on this activity.
        Toast.makeText(
                VallelixApplication.getApplication(),
                getString(errorStringResource),
                Toast.LENGTH_LONG
        ).show();
    }

    private void showTooManyAttemptsError(int backOffPeriod) {
        // The form is locked before the dialog starts the countdown whose onFinish unlocks it.
        setLoginEnabled(false);
        showLoginDisabledDialog(backOffPeriod);
    }

    private void showCredentialError() {
        // The typed password is cleared and focused so the user can retype it at once.
        setPasswordError(getString(R.string.LOGIN_VALIDATION_EMAIL));
        passwordView.setText("");
        passwordView.requestFocus();
    }

    private void navigateUserToNextScreen() {
        // Forwards any PUSH_MESSAGE parcelable from the launching intent; getParcelableExtra
        // yields null when the extra is absent.
        NavigationUtils.openSelectNetworkOrMainActivity(this, getIntent().getParcelableExtra("PUSH_MESSAGE"));
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    public void showProgress(final boolean show) {
        // Fade the login form and the progress spinner in or out.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once and again in onAnimationEnd. setListener replaces any earlier
        // listener, so after quick toggles only the last call's final state is applied.
        loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        loginFormView.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 0 : 1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });

        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });

    }

    public void setLoginEnabled(boolean enabled) {
        // The guard covers calls made before onCreate has found the views. onCreate assigns
        // usernameView and passwordView before loginButton, so a non-null button means they are
        // set.
        if (loginButton == null) return;

        usernameView.setEnabled(enabled);
        passwordView.setEnabled(enabled);

        if (enabled) {
            loginButton.setOnClickListener(view -> attemptLogin());
            loginButton.setAlpha(1);
        } else {
            loginButton.setAlpha(0.6f);
            // A tap while disabled passes 0, which showLoginDisabledDialog rejects at its first
            // check, so the dimmed button opens nothing.
            loginButton.setOnClickListener(view -> showLoginDisabledDialog(0));
        }
    }

    public void showLoginDisabledDialog(final int backoffTimeInSeconds) {
        // Don't show dialog if back off is shorter than 1 second - we don't have to display
        // 'Login is disabled' message in this case
        if ((backoffTimeInSeconds < 1) || isFinishing()) return;

        // The isFinishing check above also skips the dialog, and with it the timer, when the
        // activity is closing.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.AppCompatAlertDialogStyle);

        builder.setTitle(getString(R.string.LOGIN_DISABLED_DIALOG_TITLE));
        builder.setMessage(getString(R.string.LOGIN_DISABLED_MESSAGE, String.valueOf(backoffTimeInSeconds)));
        // The reset button leads to the same forgot-password screen as the link on the form.
        builder.setPositiveButton(R.string.FORGOR_PASSWORD_RESET_BUTTON, (dialog, which) -> openForgetPassword());
        builder.setNegativeButton(getString(R.string.ALERTVIEW_BUTTON_OK), null);

        dialog = builder.create();
        dialog.show();

        // Any previous countdown is cancelled before the new timer replaces it.
        if (timer != null) {
            timer.cancel();
        }

        // The multiplication is done in long to avoid int overflow. For example, 45 seconds become
        // 45000 ms with a tick every 1000 ms. Each tick shows the remaining whole seconds by
        // integer division, so 12400 ms left reads 12.
        timer = new CountDownTimer(backoffTimeInSeconds * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                dialog.setMessage(getString(R.string.LOGIN_DISABLED_MESSAGE, String.valueOf(millisUntilFinished / 1000)));
            }

            // When the countdown ends, the dialog goes away and the fields and button work again.
            public void onFinish() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                setLoginEnabled(true);
            }
        };

        timer.start();
    }

    private void openForgetPassword() {
        setUsernameError(null);
        setPasswordError(null);
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // The current username is passed under the same USERNAME key this activity reads, so the
        // reset screen can start from it.
        intent.putExtra("USERNAME", usernameView.getText().toString());
        startActivity(intent);
    }

    /**
     * Sets the username error and tints the username view background accordingly.
     *
     * @param error Error text.
     */
    private void setUsernameError(String error) {
        usernameInputLayout.setError(error);

        if (error == null) {
            // -1 is opaque white, and multiplying by it leaves the background colors unchanged,
            // which clears any error tint.
            usernameView.getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
        } else {
            // SRC_ATOP paints the error color over only the background's visible pixels, tinting
            // it without changing its shape.
            usernameView.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.error), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Sets the password error and tints the password view background accordingly.
     *
     * @param error Error text.
     */
    private void setPasswordError(String error) {
        // Uses the same tinting scheme as setUsernameError, applied to the password field.
        passwordInputLayout.setError(error);

        if (error == null) {
            passwordView.getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
        } else {
            passwordView.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.error), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
