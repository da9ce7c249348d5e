/*
 * Maps group kinds to their string codes, with parse turning a code back into a constant.
 */
package com.vallelix.module.data.model.domain

enum class GroupType(val type: String) {
    PRIVATE("private"),
    RESTRICTED("restricted"),
    PUBLIC("public"),
    SECRET("secret"),
    NETWORK("network"),
    BASIC("basic"),
    ORGANIZATION("organization"),
    BUSINESS_UNIT("business_unit"),
    LOCAL_DEPARTMENT("local_department"),
    DEPARTMENT("department"),
    UNKNOWN("");

    companion object {
        /**
         * Null or unmatched input yields UNKNOWN, so parse("team") returns UNKNOWN.
         */
        fun parse(s: String?) = values().firstOrNull { it.type == s } ?: UNKNOWN
    }
}
