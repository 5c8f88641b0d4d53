// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropRequest.
package com.isseiaoki.simplecropview;

import android.net.Uri;
import com.isseiaoki.simplecropview.callback.CropCallback;

/** A crop asked for with {@link CropImageView#crop(Uri)}, run by {@link #execute}. */
public class CropRequest {

    private final CropImageView view;
    private final Uri sourceUri;

    CropRequest(CropImageView view, Uri sourceUri) {
        this.view = view;
        this.sourceUri = sourceUri;
    }

    public void execute(CropCallback callback) {
        view.cropAsync(sourceUri, callback);
    }
}
