/*
 * Pairs an EID with a type string, and both are required.
 */
package com.vallelix.module.data.model.api.request

data class Recipient(val EID: String, val type: String)
