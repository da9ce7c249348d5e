/*
 * Collects version strings from ApiVersion annotations and orders version strings numerically.
 * extractApiVersions reads every declared field reflectively. A true primitive Boolean field
 * contributes its own annotation, and an enum field contributes the annotations on its current
 * constant. apiVersionsComparator exposes compareApiVersions for sorting.
 */
package com.vallelix.util

import com.vallelix.storage.repository.featuretoggle.ApiVersion

/**
 * Function which extracts the list of Api versions from a given object.
 * Extraction is based on [ApiVersion] annotations.
 */
fun Any.extractApiVersions(): List<String> {
    return this.javaClass.declaredFields.fold(mutableListOf<ApiVersion>()) { fieldVersions, field ->

        field.isAccessible = true

        val versions = when (field.type) {
            Boolean::class.java -> if (field[this] as Boolean) {
                field.getAnnotation(ApiVersion::class.java)?.let { listOf(it) } ?: emptyList()
            } else {
                emptyList()
            }
            else -> {
                if (field.type.isEnum) {
                    // A null enum field adds nothing and keeps the accumulated list.
                    val constantName = field.get(this)?.toString() ?: return@fold fieldVersions
                    // Enum constant annotations sit on the constant's static field, looked up here
                    // by the value's toString.
                    val const = field.type.getField(constantName)
                    const.annotations.filterIsInstance<ApiVersion>()
                } else {
                    emptyList()
                }
            }
        }

        fieldVersions.addAll(versions)
        fieldVersions
    }.map {
        it.version
    }
}

// Compares dot-separated version parts numerically; missing parts count as "0".
private fun compareApiVersions(lhs: String, rhs: String): Int {
    val lhsParts = lhs.split(".")
    val rhsParts = rhs.split(".")
    var i = 0
    while (i < lhsParts.size || i < rhsParts.size) {
        val lhsValue = lhsParts.elementAtOrElse(i) { "0" }
        val rhsValue = rhsParts.elementAtOrElse(i) { "0" }
        // "1.10" against "1.9" gives 10 > 9, so the result is positive; "2" equals "2.0".
        // Non-numeric parts throw NumberFormatException.
        val compare = lhsValue.toInt().compareTo(rhsValue.toInt())
        if (compare != 0) {
            return compare
        }
        i++
    }
    return 0
}

fun apiVersionsComparator(): Comparator<String> = Comparator { lhs, rhs -> compareApiVersions(lhs, rhs) }
