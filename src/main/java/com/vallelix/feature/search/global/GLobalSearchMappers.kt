/*
 * Converts the search screen's UI item types into the use-case layer's SearchItemType, mapping
 * each constant to the one of the same name, UNKNOWN included. The when is an expression over an
 * enum with no else branch, so adding a constant to SearchItemUiModel.SearchItemType fails
 * compilation until it gets a mapping here.
 */
package com.vallelix.feature.search.global

import com.vallelix.usecase.model.SearchItemType

fun SearchItemUiModel.SearchItemType.toDomainModel(): SearchItemType = when (this) {
    SearchItemUiModel.SearchItemType.USER -> SearchItemType.USER
    SearchItemUiModel.SearchItemType.UPDATE -> SearchItemType.UPDATE
    SearchItemUiModel.SearchItemType.COMMENT -> SearchItemType.COMMENT
    SearchItemUiModel.SearchItemType.NEWS -> SearchItemType.NEWS
    SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE -> SearchItemType.PRIVATE_MESSAGE
    SearchItemUiModel.SearchItemType.DOCUMENT -> SearchItemType.DOCUMENT
    SearchItemUiModel.SearchItemType.EVENT -> SearchItemType.EVENT
    SearchItemUiModel.SearchItemType.IMAGE -> SearchItemType.IMAGE
    SearchItemUiModel.SearchItemType.VIDEO -> SearchItemType.VIDEO
    SearchItemUiModel.SearchItemType.GROUP -> SearchItemType.GROUP
    SearchItemUiModel.SearchItemType.POLL -> SearchItemType.POLL
    SearchItemUiModel.SearchItemType.UNKNOWN -> SearchItemType.UNKNOWN
    SearchItemUiModel.SearchItemType.BUSINESS_UNIT -> SearchItemType.BUSINESS_UNIT
    SearchItemUiModel.SearchItemType.DEPARTMENT -> SearchItemType.DEPARTMENT
}
