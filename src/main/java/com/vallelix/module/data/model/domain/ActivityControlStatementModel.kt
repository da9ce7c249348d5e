package com.vallelix.module.data.model.domain

/** The statement a user must accept to use the app again after going over the daily usage limit. */
data class ActivityControlStatementModel(
    val name: String,
    val url: String
)
