/*
 * Saves a device record under a given device id. updateDeviceId first fetches the existing record
 * from DeviceRepository. An Android record is copied under the id. A null or non-Android result,
 * or a NOT_FOUND ApiError, is replaced by a default record, and any other error goes straight to
 * onFailure. Any record that is saved goes through updateDevice, whose outcome is reported to the
 * Listener.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.Environment;
import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.usecase.model.DeviceToNotificationSettingMapper;
import com.vallelix.usecase.model.notification.NotificationSettings;

import java.util.HashMap;

public class UpdateDeviceUseCase {

    private final DeviceRepository repository;
    private final DeviceToNotificationSettingMapper mapper;
    private final Environment environment;

    @Inject
    public UpdateDeviceUseCase(DeviceRepository repository, DeviceToNotificationSettingMapper mapper, Environment environment) {
        this.repository = repository;
        this.mapper = mapper;
        this.environment = environment;
    }

    public void updateDeviceId(final String deviceId, final Listener listener) {
        repository.getDevice(deviceId, response -> {
            final DeviceResponse device;
            // Only a record whose type is exactly "android" is reused; for example, a record of
            // type "ios" is dropped and the default record is saved instead.
            if (response != null && "android".equals(response.getType())) {
                device = cloneDeviceWithId(response, deviceId);
            } else {
                device = getDefaultDevice(deviceId);
            }
            updateDevice(device, listener);
        }, e -> {
            // A missing device is not treated as an error. NOT_FOUND leads to saving the default
            // record, while other failures, including ApiErrors with other codes, are passed to
            // the listener.
            if (e instanceof ApiError && ((ApiError) e).getCode() == ApiError.Code.NOT_FOUND) {
                updateDevice(getDefaultDevice(deviceId), listener);
            } else {
                listener.onFailure(e);
            }
        });
    }

    public String getLastRegisteredDeviceId() {
        return repository.getLastRegisteredDeviceId();
    }

    private void updateDevice(DeviceResponse device, final Listener listener) {
        repository.updateDevice(device, listener::onSuccess, throwable -> listener.onFailure(throwable));
    }

    private DeviceResponse getDefaultDevice(String deviceId) {
        // An empty white-label id is stored as null in the record, and a non-empty id is passed
        // through unchanged.
        String whiteLabelAppId = environment.getWhiteLabelAppId().isEmpty() ? null : environment.getWhiteLabelAppId();
        DeviceResponse device = new DeviceResponse("android", deviceId, new HashMap<>(), DeviceResponse.PrivacyLevel.HIGH, whiteLabelAppId);
        final NotificationSettings settings = NotificationSettings.getDefaultSettings();
        // The base record has an empty notification-type map and HIGH privacy, and the mapper's
        // result for the default settings is what gets saved.
        return mapper.toDevice(settings, device);
    }

    private DeviceResponse cloneDeviceWithId(DeviceResponse device, final String deviceId) {
        // Keeps every field of the fetched record except the id, which becomes the requested one.
        return new DeviceResponse(device.getType(), deviceId, device.getNotificationTypes(), device.getPrivacyLevel(), device.getWhitelabelApp());
    }

    public interface Listener {
        void onSuccess(DeviceResponse deviceResponse);

        void onFailure(Throwable throwable);
    }
}
