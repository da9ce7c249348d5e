/*
 * Declares an asynchronous device store. Fetch and update report either a DeviceResponse to the
 * success listener or the Throwable to the failure listener, while the last registered id is read
 * synchronously.
 */
package com.vallelix.storage.repository.device;

import com.vallelix.module.data.model.api.response.DeviceResponse;

@SuppressWarnings("unused")
public interface DeviceRepository {
    void getDevice(String deviceId,
                   OnDeviceSuccessListener onSuccessListener,
                   OnFailureListener onFailureListener);

    void updateDevice(DeviceResponse deviceResponse,
                      OnDeviceSuccessListener onSuccessListener,
                      OnFailureListener onFailureListener);

    String getLastRegisteredDeviceId();

    interface OnDeviceSuccessListener {
        void onSuccess(DeviceResponse deviceResponse);
    }

    /**
     * Shared failure callback for both getDevice and updateDevice.
     */
    interface OnFailureListener {
        void onFailure(Throwable throwable);
    }
}
