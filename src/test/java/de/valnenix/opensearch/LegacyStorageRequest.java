package de.valnenix.opensearch;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * Host stand-in: the legacy external storage that the manifest asks for (target SDK 29,
 * requestLegacyExternalStorage), where a download may go to any folder of the storage.
 * Robolectric's own request only allows the standard public folders.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File base = new File(Environment.getExternalStorageDirectory(), dirType);
        base.mkdirs();
        setDestinationFromBase(base, subPath);
        return request;
    }
}
