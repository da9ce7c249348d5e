/*
 * Wraps VallelixService calls in callback listeners: resolving a stream URL, fetching link
 * metadata and uploading local attachments as multipart form data. Every request is enqueued
 * asynchronously, and its result or its failure goes to the given listener. Uploads are kept in
 * callCache, keyed by attachment, from enqueue until a callback runs, so cancelUpload can reach a
 * call that is still in flight.
 */
package com.vallelix.storage.repository.file;

import android.content.ContentResolver;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.other.FileUriRequestBody;
import com.vallelix.module.data.model.api.response.FileUploadResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.domain.LocalAttachment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileRepositoryImpl implements FileRepository {

    private final VallelixService service;
    /**
     * Maps each attachment to its pending upload call. Entries are added before enqueue and
     * removed in both callbacks, so the map holds only unfinished uploads. Lookups rely on
     * LocalAttachment's equals and hashCode, and a new upload of an equal attachment replaces the
     * earlier entry.
     */
    private final Map<LocalAttachment, Call<FileUploadResponse>> callCache;
    private final ContentResolver contentResolver;

    public FileRepositoryImpl(VallelixService service, ContentResolver contentResolver) {
        this.service = service;
        this.contentResolver = contentResolver;
        callCache = new HashMap<>();
    }

    @Override
    public void getStreamLocation(String url, final StreamLocationListener listener, final ErrorListener errorListener) {
        service.getStreamLocation(url).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Reports the URL of the final request in the raw OkHttp response, which is the
                // address after any redirects, not the url passed in. It is reported even when the
                // status is not 2xx.
                listener.onSuccess(response.raw().request().url().toString());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getUrlMetadata(String url, final MetadataListener listener, final ErrorListener errorListener) {
        service.getUrlMetadata(url).enqueue(new Callback<MessageResponse.Embed>() {
            @Override
            public void onResponse(Call<MessageResponse.Embed> call, Response<MessageResponse.Embed> response) {
                // Retrofit's body() is null for a non-2xx status, so the listener can receive null
                // instead of the error listener being called.
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<MessageResponse.Embed> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void uploadFile(String networkEid, final LocalAttachment localAttachment, final FileUploadListener listener, final ErrorListener errorListener, String usage) {
        // MediaType.parse returns null for a malformed MIME type string. The multipart part is
        // named file and carries the attachment's file name.
        RequestBody fileBody = new FileUriRequestBody(MediaType.parse(localAttachment.getMimeType()), contentResolver, localAttachment.getFileUri());

        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("file", localAttachment.getFileName(), fileBody);

        HashMap<String, RequestBody> additionalInfo = new HashMap<>();
        // With a null usage the extra-part map stays empty and no type field is sent.
        if (usage != null) {
            additionalInfo.put("type", RequestBody.create(usage, MultipartBody.FORM));
        }

        Call<FileUploadResponse> call = service.uploadFile(networkEid, localAttachment.getFileName(), filePart, additionalInfo);

        // Registered before enqueue so that cancelUpload can find the call as soon as this method
        // returns.
        callCache.put(localAttachment, call);

        call.enqueue(new Callback<FileUploadResponse>() {
            @Override
            public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                // Removed first, so a finished upload can no longer be cancelled.
                callCache.remove(localAttachment);
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                callCache.remove(localAttachment);
                // A call cancelled through cancelUpload also ends here. Its failure is dropped, so
                // the error listener hears only failures that were not cancellations.
                if(!call.isCanceled())
                    errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void cancelUpload(LocalAttachment localAttachment) {
        // For an unknown or finished attachment this does nothing. A cancelled call then runs
        // onFailure, which removes the entry.
        if (callCache.containsKey(localAttachment))
            callCache.get(localAttachment).cancel();
    }
}
