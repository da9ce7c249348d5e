/*
 * Extension helpers for RxJava 3 and Kotlin Flow. They add subscribe overloads that take Kotlin
 * lambdas with no-op defaults, emitter calls that do nothing once the subscriber is gone, and
 * combine-latest helpers that pack the newest values into a Pair or Triple. Other helpers run an
 * action on a scheduler, map a Maybe lazily, retry a Single after a delay and react to a Flow's
 * normal completion. The functions keep no state and can be used in any order.
 */
package com.vallelix.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion

/**
 * Lets callers write `disposables += d` to add to the composite.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun <T : Any> Observable<T>.concatWith(item: T): Observable<T> {
    return concatWith(Observable.just(item))
}

/**
 * Because onError is always passed, the empty default silently swallows errors instead of leaving
 * them unhandled.
 */
fun <T : Any> Observable<T>.subscribe(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
) = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Single<T>.subscribe(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
) = subscribe({ onNext(it) }, { onError(it) })

/**
 * RxJava's overload takes onComplete first and onError second, so the lambdas are swapped here.
 */
fun Completable.subscribe(
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
) = subscribe({ onComplete() }, { onError(it) })

fun <T : Any> Maybe<T>.subscribe(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
) = subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })

/**
 * After disposal, the value is dropped rather than sent downstream. The Unit else branch gives
 * both branches the same type.
 */
fun <T : Any> ObservableEmitter<T>.tryOnNext(value: T) = if (!isDisposed) onNext(value) else Unit

fun <T : Any> SingleEmitter<T>.tryOnSuccess(value: T) = if (!isDisposed) onSuccess(value) else Unit

fun CompletableEmitter.tryOnComplete() = if (!isDisposed) onComplete() else Unit

/**
 * Nothing is emitted until each source has emitted once. For example, first emits 1 and second
 * emits "a", giving (1, "a"); then first emits 2, giving (2, "a").
 */
fun <T : Any, R : Any> combineLatestWithPair(first: Observable<T>, second: Observable<R>): Observable<Pair<T, R>> {
    return Observable.combineLatest(first, second) { t, r -> Pair(t, r) }
}

fun <T, R> combineLatestWithPair(first: Flow<T>, second: Flow<R>): Flow<Pair<T, R>> {
    return combine(first, second) { t, r -> Pair(t, r) }
}

/**
 * The JVM name is needed because this compiles to the same static signature as the two-argument
 * function above.
 */
@JvmName("combineLatestWithPairOf")
fun <T, R> Flow<T>.combineLatestWithPair(second: Flow<R>): Flow<Pair<T, R>> = combineLatestWithPair(this, second)

fun <T : Any, R : Any, S : Any> combineLatestWithTriple(
    first: Observable<T>,
    second: Observable<R>,
    third: Observable<S>
): Observable<Triple<T, R, S>> {
    return Observable.combineLatest(first, second, third) { t, r, s -> Triple(t, r, s) }
}

fun <T, R, S> combineLatestWithTriple(
    first: Flow<T>,
    second: Flow<R>,
    third: Flow<S>
): Flow<Triple<T, R, S>> {
    return combine(first, second, third) { t, r, s -> Triple(t, r, s) }
}

@JvmName("combineLatestWithTripleOf")
fun <T, R, S> Flow<T>.combineLatestWithTriple(second: Flow<R>, third: Flow<S>): Flow<Triple<T, R, S>> =
    combineLatestWithTriple(this, second, third)

/**
 * Any exception from the action becomes a normal completion. The returned Disposable can cancel
 * the action before it runs.
 */
fun Scheduler.executeIgnoreError(action: () -> Unit): Disposable {
    return Completable.fromCallable { action() }
        .subscribeOn(this)
        .onErrorComplete()
        .subscribe()
}

/**
 * The mapper runs only on success, and an exception it throws becomes onError.
 */
fun <T : Any, R : Any> Maybe<T>.mapMaybe(mapper: (T) -> R): Maybe<R> {
    return flatMap { Maybe.fromCallable { mapper(it) } }
}

fun <T : Any> Single<T>.retryWithDelay(maxRetries: Int, delayInMillis: Long): Single<T> {
    return retryWhen(RetryWithDelayFlowableFunction(maxRetries, delayInMillis))
}

fun <T> Flow<T>.onSuccessfulCompletion(action: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    return onCompletion { cause ->
        if (cause == null) {
            // This runs only when the cause is null, that is, when upstream finished without an
            // exception or cancellation. It runs inside the collector, so it may emit trailing
            // values.
            action()
        }
    }
}
