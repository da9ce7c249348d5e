package com.vallelix.util

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 *  Retries request up to maxRetries times, then passes through error.
 *  Also, multiplies the delay by exponentialBackoff (3 by default) with each attempt
 */
internal class RetryWithDelayFlowableFunction(
    private val maxRetries: Int,
    private val delayInMillis: Long,
    private val exponentialBackoff: Double = 3.0
) : Function<Flowable<out Throwable>, Flowable<*>> {
    private var retryCount = 0

    override fun apply(attempts: Flowable<out Throwable>): Flowable<Long> {
        return attempts.flatMap { e ->
            if (retryCount++ < maxRetries) {
                // retryCount is already incremented here, so the first wait is delayInMillis times
                // backoff: 1000 ms with backoff 3 gives 3000, 9000, 27000 ms.
                Flowable.timer(
                    delayInMillis * Math.pow(exponentialBackoff, retryCount.toDouble()).toLong(),
                    TimeUnit.MILLISECONDS
                )
            } else {
                // Once maxRetries attempts are spent, re-emitting the latest error ends retrying.
                Flowable.error(e)
            }
        }
    }
}
