/*
 * Turns lockout data into what the screen shows, using the injected context for string resources.
 * It gives a statement name with a default fallback, a readable error message, and a callback that
 * opens the statement URL.
 */
package com.vallelix.feature.activitycontrol

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import com.vallelix.module.data.model.error.ApiError
import javax.inject.Inject
import nl.vallelix.mytao.R

class LockoutUiMapper @Inject constructor(private val context: Context) {

    /**
     * A blank name, e.g. "  ", falls back to the default string resource.
     */
    fun mapStatementName(statement: ActivityControlStatementModel): String =
        statement.name.takeUnless { it.isBlank() } ?: context.getString(R.string.LOCKOUT_STATEMENT_DEFAULT_NAME)

    fun mapErrorMessage(throwable: Throwable): String {
        if (throwable is ApiError) {
            // A friendly message supplied with the ApiError wins over the code-based mappings
            // below.
            throwable.friendlyMessage?.let { return it }
            when (throwable.code) {
                ApiError.Code.NO_CONNECTION -> return context.getString(R.string.ERROR_NO_CONNECTION)
                ApiError.Code.SOCKET_TIMEOUT -> return context.getString(R.string.ERROR_SERVER_TIMEOUT)
                else -> Unit
            }
        }
        // Non-API errors, and API codes other than the two above, get the generic description.
        return context.getString(R.string.GENERAL_ERROR_DESCRIPTION)
    }

    /** Opens the statement at [url] in the app that shows web pages (the browser). */
    fun mapToStatementIntent(url: String): LockoutAction.StatementIntent =
        LockoutAction.StatementIntent {
            // NEW_TASK is needed because the injected context need not be an activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.no_application_available_to_view_this_file_type, Toast.LENGTH_LONG).show()
            }
        }
}
