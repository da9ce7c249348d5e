/*
 * Entry screen: a user whose refresh token is still valid is handed straight to
 * NavigationUtils.openSelectNetworkOrMainActivity, and anyone else sees login and register
 * buttons. The injected fields must be set before anything reads them. A login-info request picks
 * a login screen from the identity provider in its response. Any PUSH_MESSAGE parcelable in the
 * launching intent is passed on to whichever screen opens next.
 */
package com.vallelix.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallelix.Environment;
import com.vallelix.EnvironmentBridge;
import com.vallelix.VallelixApplication;
import com.vallelix.error.ErrorHandler;
import com.vallelix.extensions.FrameworkExtensionsKt;
import com.vallelix.module.data.model.api.response.LoginInfoResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.service.NavigationService;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.util.Logger;
import com.vallelix.util.NavigationUtils;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.Map;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

public class LauncherActivity extends AppCompatActivity {
    public static final String TAG = LauncherActivity.class.getName();

    /**
     * Set by AndroidInjection.inject in onCreate and null before that call.
     */
    @Inject Environment environment;
    @Inject AuthRepository authRepository;
    @Inject SharedStorageUtils sharedStorageUtils;
    @Inject NavigationService navigationService;

    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so sharedStorageUtils and the other fields are
        // already set when the body below reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (sharedStorageUtils.isRefreshTokenValid()) {
            // With a valid token no layout is inflated; the PUSH_MESSAGE extra, possibly null, is
            // passed on, and finish keeps Back from returning to this screen.
            NavigationUtils.openSelectNetworkOrMainActivity(this, getIntent().getParcelableExtra("PUSH_MESSAGE"));
            this.finish();
        } else {
            FrameworkExtensionsKt.makeStatusBarTransparent(this);
            setContentView(R.layout.activity_launcher);

            // Kept as a field because the login-info callbacks disable it and enable it again.
            loginButton = findViewById(R.id.launcher_login_button);
            Button registerButton = findViewById(R.id.launcher_register_button);
            View regularLoginButton = findViewById(R.id.regular_login_button);

            loginButton.setOnClickListener(v -> NavigationUtils.openDefaultOrSamlLoginActivity(this));
            // Read once and captured by the click listener; the register button is made visible
            // only when this string is non-empty, and otherwise it keeps the visibility the layout
            // gives it.
            String signUpLink = getString(R.string.register_account_link);
            registerButton.setOnClickListener(v -> {
                Intent mainIntent1 = new Intent(Intent.ACTION_VIEW);
                mainIntent1.setData(Uri.parse(signUpLink));
                mainIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent1);
            });

            if (!TextUtils.isEmpty(signUpLink)) {
                registerButton.setVisibility(View.VISIBLE);
            }

            // Always hidden here, although its listener is still wired to open LoginActivity.
            regularLoginButton.setVisibility(View.GONE);
            regularLoginButton.setOnClickListener(v -> navigateToLoginActivity());

            setEnvironmentInfo();
        }
    }

    public void launchEnvironmentChooser(View view) {
        EnvironmentBridge.launch(getSupportFragmentManager());
    }

    public void setEnvironmentInfo() {
        EnvironmentBridge.setEnvironmentInfo(this, environment);
    }

    private void getLoginInfoAndOpenScreen() {
        // The button stays disabled until one of the two callbacks enables it again, which blocks
        // repeated requests; the username passed is null.
        loginButton.setEnabled(false);
        authRepository.loginInfoForUsername(null,
                this::openMatchingLoginScreen,
                this::showErrorOnLoginInfo);
    }

    private void openMatchingLoginScreen(LoginInfoResponse response) {
        Log.d(TAG, "Login-info API request succeeded.");
        loginButton.setEnabled(true);

        // There is no default branch, so any other identity provider value opens nothing and
        // leaves the button enabled. For example, SAML2 passes the response's IdP URL and form map
        // to the web view screen.
        switch (response.getIdentityProvider()) {
            case UNKNOWN:
                Logger.reportWarning(TAG, "Unknown identity provider");
                displayErrorMessage();
                break;
            case DEFAULT:
                navigateToLoginActivity();
                break;
            case SAML2:
                navigateToSamlWebViewActivity(response.getIdpUrl(), response.getForm());
                break;
        }
    }

    private void displayErrorMessage() {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(
                VallelixApplication.getApplication(),
                getString(R.string.ERROR_LOGGING_IN),
                Toast.LENGTH_LONG)
                .show();
    }

    private void showErrorOnLoginInfo(Throwable throwable) {
        Log.d(TAG, "Login-info API request failed.");
        loginButton.setEnabled(true);

        // Only an ApiError whose code is NO_CONNECTION gets the retry snackbar, and its action
        // reruns the whole login-info request. Any other throwable, including one that is not an
        // ApiError, goes to ErrorHandler.
        if (throwable instanceof ApiError && ((ApiError) throwable).getCode().equals(ApiError.Code.NO_CONNECTION)) {
            NetworkUtils.showNoConnectionSnackbar(this, view -> {
                getLoginInfoAndOpenScreen();
            });
        } else {
            ErrorHandler.handleError(this, throwable);
        }
    }

    private void navigateToSamlWebViewActivity(String endpoint, Map<String, String> formInfo) {
        Intent webViewActivityIntent = new Intent(this, SamlWebViewActivity.class);
        webViewActivityIntent.putExtra("IPD_URL", endpoint);
        // The map is stored as a Serializable extra; a map type that does not implement
        // Serializable makes this cast throw ClassCastException.
        webViewActivityIntent.putExtra("FORM_JSON", (Serializable) formInfo);
        Parcelable pushMessage = getIntent().getParcelableExtra("PUSH_MESSAGE");
        // The push message is copied only when the launching intent has one, so otherwise the next
        // screen sees no PUSH_MESSAGE key.
        if (pushMessage != null) {
            webViewActivityIntent.putExtra("PUSH_MESSAGE", pushMessage);
        }
        startActivity(webViewActivityIntent);
    }

    private void navigateToLoginActivity() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        Parcelable pushMessage = getIntent().getParcelableExtra("PUSH_MESSAGE");
        if (pushMessage != null) {
            loginIntent.putExtra("PUSH_MESSAGE", pushMessage);
        }
        // Suppresses the transition animation. Unlike the refresh-token path, this activity does
        // not finish and stays on the back stack.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(loginIntent);
    }
}
