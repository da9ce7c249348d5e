/*
 * Implements the device store over asynchronous Retrofit calls to VallelixService. On an HTTP
 * response, the device is saved through deviceRepositoryCo.saveDevice before the success listener
 * runs, and network failures go straight to the failure listener. Only updateDevice writes the id
 * that getLastRegisteredDeviceId later reads from SharedPreferences.
 */
package com.vallelix.storage.repository.device;

import android.content.SharedPreferences;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.domain.DeviceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class DeviceRepositoryImpl implements DeviceRepository {
    /**
     * Key shared by storeLastDeviceId and getLastRegisteredDeviceId; changing it orphans an id
     * saved under the old key.
     */
    private static final String LAST_DEVICE_ID_KEY = "last_device_id";

    private final SharedPreferences sharedPreferences;
    private final VallelixService service;
    private final DeviceRepositoryCo deviceRepositoryCo;

    public DeviceRepositoryImpl(VallelixService service,
                                SharedPreferences sharedPreferences,
                                DeviceRepositoryCo deviceRepositoryCo) {
        this.service = service;
        this.sharedPreferences = sharedPreferences;
        this.deviceRepositoryCo = deviceRepositoryCo;
    }

    @Override
    public void getDevice(String deviceId,
                          final OnDeviceSuccessListener onSuccessListener,
                          final OnFailureListener onFailureListener) {
        service.getDevice(deviceId).enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onResponse(Call<DeviceResponse> call, Response<DeviceResponse> response) {
                // Retrofit gives a null body for non-successful HTTP responses, so the save is
                // skipped then, but the success listener still runs with null.
                DeviceResponse deviceResponse = response.body();
                if (deviceResponse != null)
                    deviceRepositoryCo.saveDevice(DeviceModel.Companion.fromLegacy(deviceResponse));
                onSuccessListener.onSuccess(deviceResponse);
            }

            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                onFailureListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateDevice(final DeviceResponse deviceResponse,
                             final OnDeviceSuccessListener onSuccessListener,
                             final OnFailureListener onFailureListener) {
        service.updateDevice(deviceResponse).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call,
                                   Response<FeedbackResponse> response) {
                // The FeedbackResponse body is never read. Any HTTP response, whatever its status,
                // stores the id and saves the locally sent device, and the listener gets back the
                // same object that was sent.
                storeLastDeviceId(deviceResponse.getDeviceId());
                deviceRepositoryCo.saveDevice(DeviceModel.Companion.fromLegacy(deviceResponse));
                onSuccessListener.onSuccess(deviceResponse);
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                onFailureListener.onFailure(t);
            }
        });
    }

    @Override
    public String getLastRegisteredDeviceId() {
        // Null when no preferences were supplied or nothing was stored yet.
        return sharedPreferences != null ? sharedPreferences.getString(LAST_DEVICE_ID_KEY, null) : null;
    }

    private void storeLastDeviceId(String lastDeviceId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            editor.putString(LAST_DEVICE_ID_KEY, lastDeviceId);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following read already sees the new id.
            editor.apply();
        }
    }
}
