// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.callback.CropCallback.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Receives the result of a crop. */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
