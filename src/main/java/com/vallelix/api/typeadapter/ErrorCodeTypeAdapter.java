/*
 * Converts API error codes between their JSON integer form and ApiError.Code for Gson. On write it
 * emits the constant's numeric value, and on read it maps the integer back through findByCode.
 */
package com.vallelix.api.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.util.Logger;

import java.io.IOException;

public class ErrorCodeTypeAdapter extends TypeAdapter<ApiError.Code> {
    private static final String TAG = ErrorCodeTypeAdapter.class.getSimpleName();

    @Override
    public void write(JsonWriter out, ApiError.Code value) throws IOException {
        out.value(value.value());
    }

    @Override
    public ApiError.Code read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        int code = in.nextInt();
        ApiError.Code apiCode = ApiError.Code.findByCode(code);
        // A present but unrecognised code is logged and becomes GENERIC_ERROR rather than null.
        // Null is returned only for an explicit JSON null.
        if (apiCode == null) {
            Logger.reportWarning(TAG, "Received unknown error code " + code);
            apiCode = ApiError.Code.GENERIC_ERROR;
        }
        return apiCode;
    }
}
