package com.vallelix.extensions

import com.gojuno.koptional.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

/**
 * Lets only [com.gojuno.koptional.Some] items through, unwrapped.
 */
fun <T : Any> Flow<Optional<T>>.filterSome(): Flow<T> =
    mapNotNull { optional -> optional.toNullable() }

/**
 * Retypes a flow: items of type [T] pass, all others (e.g. the Unit of a side-effect step) are dropped, so the flow
 * can be merged into a stream of [T] while its completion and errors still reach the collector.
 */
inline fun <reified T> Flow<*>.toTypedFlow(): Flow<T> = filterIsInstance<T>()
