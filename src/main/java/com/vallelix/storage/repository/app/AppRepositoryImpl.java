/*
 * Requests a signed app request from the service and passes the app URL and signed request string
 * to the listener. The reply is checked in stages, so a missing body, missing data, or a missing
 * URL or signature each ends in onFailure with its own message.
 */
package com.vallelix.storage.repository.app;

import javax.inject.Inject;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.SignedRequestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppRepositoryImpl implements AppRepository {

    private final VallelixService service;

    @Inject
    public AppRepositoryImpl(VallelixService service) {
        this.service = service;
    }

    @Override
    public void signRequest(
            String networkId,
            String appId,
            String position,
            String locale,
            String appData,
            SignedRequestListener signedRequestListener
    ) {
        // The service takes its arguments in a different order from this method's parameters:
        // appId and appData come first, then the fixed "phone" value, then locale, networkId and
        // position.
        service
                .signRequest(appId, appData, "phone", locale, networkId, position)
                .enqueue(new Callback<SignedRequestResponse>() {
                    @Override
                    public void onResponse(Call<SignedRequestResponse> call, Response<SignedRequestResponse> response) {
                        SignedRequestResponse body = response.body();
                        // A null body (as with an error status) and a body without data are both
                        // handled as missing data.
                        SignedRequestResponse.Data responseData = body == null ? null : body.getData();
                        if (responseData == null) {
                            signedRequestListener.onFailure(new Exception("Missing data in signed request response"));
                            return;
                        }

                        String appUrl = responseData.getAppUrl();
                        String signedRequest = responseData.getSignedRequest();
                        // Both values must be present; a reply with a URL but no signed request
                        // still counts as a failure.
                        if (appUrl == null || signedRequest == null) {
                            signedRequestListener.onFailure(new Exception("Missing app URL or signed request"));
                            return;
                        }

                        signedRequestListener.onSuccess(appUrl, signedRequest);
                    }

                    @Override
                    public void onFailure(Call<SignedRequestResponse> call, Throwable t) {
                        // Network or conversion failures go straight to the listener without being
                        // wrapped.
                        signedRequestListener.onFailure(t);
                    }
                });
    }
}
