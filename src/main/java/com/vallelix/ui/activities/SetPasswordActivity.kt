/*
 * Handles the temporary-password precondition: it asks for a new password twice and checks it
 * locally before sending it. It returns RESULT_OK with the network EID on success. The network
 * chooser's launcher uses that EID to go on to the next precondition. Without an EID extra the
 * screen finishes right after setting its layout.
 */
package com.vallelix.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.ValidationUtils
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * The "reset_temporary_password" access precondition: the user signed in with a temporary password and chooses a
 * new one (POST setpassword through [UserRepository.changePassword]). Returns RESULT_OK with the network's EID once
 * the server took the new password, so that the network chooser can enter the network.
 */
class SetPasswordActivity : AppCompatActivity() {

    @Inject
    lateinit var userRepository: UserRepository

    private lateinit var passwordLayout: TextInputLayout
    private lateinit var passwordView: EditText
    private lateinit var confirmationLayout: TextInputLayout
    private lateinit var confirmationView: EditText
    private lateinit var saveButton: Button
    private lateinit var progressView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)

        // finish() returns Unit, so this ends onCreate early and nothing below is wired.
        val networkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: return finish()

        findViewById<TextView>(R.id.set_password_explanation).text =
            getString(R.string.SET_PASSWORD_EXPLANATION, intent.getStringExtra(Extra.NETWORK_NAME).orEmpty())
        passwordLayout = findViewById(R.id.set_password_new_layout)
        passwordView = findViewById(R.id.set_password_new)
        confirmationLayout = findViewById(R.id.set_password_confirmation_layout)
        confirmationView = findViewById(R.id.set_password_confirmation)
        saveButton = findViewById(R.id.set_password_button)
        progressView = findViewById(R.id.set_password_progress)

        saveButton.setOnClickListener { attemptSetPassword(networkEid) }
    }

    private fun attemptSetPassword(networkEid: String) {
        val password = passwordView.text.toString()
        val confirmation = confirmationView.text.toString()

        // Only one password error shows at a time: an empty field is reported before the validity
        // check.
        passwordLayout.error = when {
            password.isEmpty() -> getString(R.string.ERROR_FIELD_REQUIRED)
            !ValidationUtils.isValidPassword(password) -> getString(R.string.ERROR_SHORT_PASSWORD)
            else -> null
        }
        confirmationLayout.error =
            if (passwordLayout.error == null && confirmation != password) getString(R.string.SET_PASSWORD_MISMATCH) else null
        if (passwordLayout.error != null || confirmationLayout.error != null) return

        // The button stays disabled while the request runs, so a second tap cannot send another
        // request.
        setSaving(true)
        userRepository.changePassword(
            password,
            {
                // The EID lets SelectNetworkActivity's launcher tell the presenter which network
                // to continue with.
                setResult(Activity.RESULT_OK, Intent().putExtra(Extra.NETWORK_EID, networkEid))
                finish()
            },
            { throwable ->
                setSaving(false)
                ErrorHandler.handleError(this, throwable)
            }
        )
    }

    private fun setSaving(isSaving: Boolean) {
        saveButton.isEnabled = !isSaving
        progressView.visibility = if (isSaving) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, networkName: String): Intent =
            Intent(context, SetPasswordActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.NETWORK_NAME, networkName)
    }
}
