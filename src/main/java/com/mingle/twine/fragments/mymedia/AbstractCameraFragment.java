/*
 * Declares the recording and photo-capture controls a hosting screen can call on a camera
 * fragment.
 */
package com.mingle.twine.fragments.mymedia;

import com.mingle.twine.fragments.BaseFragment;

public abstract class AbstractCameraFragment extends BaseFragment {
    public abstract void pauseRecording();

    public abstract void stopRecording(boolean discard);

    public abstract void activatePhotoCapture();
}
