/*
 * Small stand-in for the koptional-rxjava3 module (com.gojuno.koptional.rxjava3), which is not served here.
 * Written from the app's callers: only the operators the app uses.
 */
package com.gojuno.koptional.rxjava3

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Lets only [Some] items through, unwrapped.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> =
    filter { it is Some<*> }.map { (it as Some<T>).value }

/**
 * Completes empty for [None], succeeds with the unwrapped value for [Some].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<out Optional<T>>.filterSome(): Maybe<T> =
    filter { it is Some<*> }.map { (it as Some<T>).value }
