/*
 * Stand-in for the choose-photo helper library, which no registry serves: the callback that
 * receives the chosen photo's path. Written from its caller, ImagePickCallback.
 */
package com.aminography.choosephotohelper.callback;

public interface ChoosePhotoCallback {
    void setImagePath(Object path);
}
