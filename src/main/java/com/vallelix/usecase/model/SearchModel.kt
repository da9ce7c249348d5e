package com.vallelix.usecase.model

/** One category of search hits: the page(s) loaded so far and the server's total. */
data class SearchModel(
    val results: List<SearchModelData>,
    val numberOfHits: Int,
    val searchItemType: SearchItemType
)

/** Categories in the order the results screen shows them. */
enum class SearchItemType {
    USER, GROUP, BUSINESS_UNIT, DEPARTMENT, UPDATE, NEWS, POLL, EVENT, COMMENT, PRIVATE_MESSAGE, DOCUMENT, IMAGE, VIDEO, UNKNOWN
}

abstract class SearchModelData {
    abstract val eid: String
}
