/*
 * Reads the push channel id from the shared UAirship instance, either lazily or immediately.
 */
package com.vallelix.usecase

import com.urbanairship.UAirship
import io.reactivex.rxjava3.core.Single

class GetDeviceIdUseCase {
    fun execute(): Single<String> {
        // The id is read at subscription time, and a null id makes the Single fail because RxJava
        // 3 rejects null values.
        return Single.fromCallable { UAirship.shared().pushManager.channelId }
    }

    fun executeCo(): String? {
        return UAirship.shared().pushManager.channelId
    }
}
