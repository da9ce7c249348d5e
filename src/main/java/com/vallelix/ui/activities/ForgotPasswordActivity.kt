/*
 * Lets the user request a password link by e-mail. The field is prefilled from the username extra.
 * A tap validates the trimmed address, then disables the button and shows progress while
 * AuthService's request runs. Any HTTP response shows the "sent" message and closes the screen;
 * only a failed call re-enables the button and passes the error to ErrorHandler.
 */
package com.vallelix.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.api.webservice.AuthService
import com.vallelix.error.ErrorHandler
import com.vallelix.util.ValidationUtils
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/** Asks the server to e-mail a link for setting a new password. */
class ForgotPasswordActivity : AppCompatActivity() {

    @Inject
    lateinit var authService: AuthService

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        val emailLayout = findViewById<TextInputLayout>(R.id.forgot_password_email_layout)
        val emailView = findViewById<EditText>(R.id.forgot_password_email)
        val button = findViewById<Button>(R.id.forgot_password_button)
        val progress = findViewById<View>(R.id.forgot_password_progress)
        emailView.setText(intent.getStringExtra(Extra.USERNAME))

        button.setOnClickListener {
            val email = emailView.text.toString().trim()
            if (!ValidationUtils.isValidEmail(email)) {
                emailLayout.error = getString(R.string.LOGIN_VALIDATION_EMAIL)
                return@setOnClickListener
            }
            emailLayout.error = null
            // The button stays disabled until the call ends, so repeated taps cannot send
            // overlapping requests.
            button.isEnabled = false
            progress.visibility = View.VISIBLE
            authService.requestPasswordLink(email).enqueue(object : Callback<Void> {
                // Retrofit calls this for any HTTP status, so a rejected request also reads as
                // sent.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    Toast.makeText(this@ForgotPasswordActivity, R.string.FORGOT_PASSWORD_LINK_SENT, Toast.LENGTH_LONG).show()
                    finish()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    button.isEnabled = true
                    progress.visibility = View.GONE
                    ErrorHandler.handleError(this@ForgotPasswordActivity, t)
                }
            })
        }
    }
}
