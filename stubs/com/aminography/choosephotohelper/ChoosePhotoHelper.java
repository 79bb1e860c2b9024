/*
 * Stand-in for the choose-photo helper library, which no registry serves. Only the members that
 * PhotoWidgetConfigureActivity calls: it acts on results and permission answers of its own request
 * code and hands the picked photo's path (or Uri) to the callback.
 */
package com.aminography.choosephotohelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;

public final class ChoosePhotoHelper {
    public static final int REQUEST_CODE = 0x3a01;
    private final Activity activity;
    private final ChoosePhotoCallback callback;

    private ChoosePhotoHelper(Activity activity, ChoosePhotoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** A picked photo of its own request: a file Uri gives its path, any other Uri its text. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        callback.setImagePath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }

    /** Storage permission granted for its own request: opens the gallery. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE);
        }
    }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder asFilePath() {
            return this;
        }

        public ChoosePhotoHelper build(ChoosePhotoCallback callback) {
            return new ChoosePhotoHelper(activity, callback);
        }
    }
}
