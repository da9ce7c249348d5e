/*
 * Lists the account states an author can be shown with.
 */
package com.vallelix.ui.models

enum class AuthorState { ACTIVE, PENDING, ANONYMIZED, DELETED }
