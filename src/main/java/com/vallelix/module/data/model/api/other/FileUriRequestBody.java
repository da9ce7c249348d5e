/*
 * Streams the content behind an Android content Uri as an OkHttp request body, so a picked file
 * can be uploaded without first copying it into memory or a temp file. The constructor measures
 * the size once through getFileSize and stores it for contentLength. On each call, writeTo reopens
 * the Uri through the same ContentResolver and copies it into the sink, so the body can be written
 * more than once.
 */
package com.vallelix.module.data.model.api.other;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUriRequestBody extends RequestBody {
    private static final String TAG = "FileUriRequestBody";

    private final MediaType contentType;
    private final ContentResolver contentResolver;
    private final Uri uri;
    private final long fileSize;

    public FileUriRequestBody(MediaType contentType, ContentResolver contentResolver, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        } else {
            this.contentType = contentType;
            this.contentResolver = contentResolver;
            this.uri = uri;
            // Measured only here, so if the file changes size before upload, contentLength still
            // reports this earlier value.
            this.fileSize = getFileSize(contentResolver, uri);
        }
    }

    private long getFileSize(ContentResolver contentResolver, Uri uri) {
        // Tries the file descriptor's stat size first. Only if opening it throws does it fall back
        // to the OpenableColumns.SIZE column, and only if that query yields no row does it use the
        // length of a File built from the Uri path.
        long size = -1;

        try {
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                size = parcelFileDescriptor.getStatSize();
                parcelFileDescriptor.close();
            }
        } catch (IOException e) {
            Cursor sizeCursor = contentResolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (sizeCursor != null && sizeCursor.moveToFirst()) {
                size = sizeCursor.getLong(0);
                sizeCursor.close();
            } else {
                try {
                    File file = new File(uri.getPath());
                    size = file.length();
                } catch (SecurityException es) {
                }
            }
        }

        // Zero and negative sizes, including the -1 start value, all become -1, which OkHttp reads
        // as an unknown length.
        if (size <= 0) {
            return -1;
        }

        return size;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public long contentLength() {
        return this.fileSize;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream inputStream = this.contentResolver.openInputStream(this.uri);
        if (inputStream != null) {
            Source source = Okio.source(inputStream);
            try {
                sink.writeAll(source);
            } finally {
                if (source != null) {
                    source.close();
                }
            }
        }
    }
}
