package com.vallelix.storage.repository.app;

public interface AppRepository {

    interface SignedRequestListener {
        void onSuccess(String appUrl, String signedRequest);

        void onFailure(Throwable t);
    }

    /** Asks the server to sign a request for an app, which gives the URL to open the app with. */
    void signRequest(String networkId,
                     String appId,
                     String position,
                     String locale,
                     String appData,
                     SignedRequestListener signedRequestListener);
}
