package com.vallelix.feature.search.global.results

/** The text typed so far: [Type.SUGGESTION] while typing, [Type.RESULT] once submitted. */
data class Query(val query: String?, val type: Type) {
    enum class Type { RESULT, SUGGESTION }
}
