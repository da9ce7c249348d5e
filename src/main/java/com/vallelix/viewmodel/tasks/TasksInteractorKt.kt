/*
 * Declares a token constant that is private to this file.
 */
package com.vallelix.viewmodel.tasks

private const val TASKS_FEEDBACK_TYPEFORM_TOKEN = "TYPEFORM_FORM_ID"
