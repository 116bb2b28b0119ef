package de.valnenix.opensearch;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * Stand-in for the device's legacy storage path, where a download may go to any folder of the
 * external storage. It takes that path only while the app targets SDK 28 or lower, as the
 * platform does, and otherwise keeps the host's own rule (the standard public folders only).
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > 28) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        File base = new File(Environment.getExternalStorageDirectory(), dirType);
        base.mkdirs();
        setDestinationFromBase(base, subPath);
        return request;
    }
}
