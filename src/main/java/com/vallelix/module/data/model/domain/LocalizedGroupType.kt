/*
 * Lists group kinds, each tied to the exact string it is parsed from.
 */
package com.vallelix.module.data.model.domain

enum class LocalizedGroupType(val type: String) {
    BUSINESS_UNIT("business_unit"),
    DEPARTMENT("department"),
    LOCAL_DEPARTMENT("local_department"),
    DIVISION("division"),
    LOCATION("location"),
    STORE("store"),
    TEAM("team"),
    REGION("region");

    companion object {
        /**
         * Case-sensitive match, so "Team" or null input returns null.
         */
        fun parse(string: String?) = values().firstOrNull { it.type == string }
    }
}
