/*
 * Runs a photo-verification screen by exposing loading, verification result, upload error, logout
 * and delete-account outcomes as LiveData, which Rx callbacks and EventBus events update. A taken
 * photo is saved to per-profile prefs, resized off the main thread and described by an upload
 * request. That request is sent through AppRepository.uploadFile, and the returned pre-signed
 * post, together with verifyKey, is passed to the application for the real upload. After that
 * hand-off, loading stays on until an UploadVerifyPhotoEvent arrives. Construction needs a current
 * user and registers with EventBus, and onCleared disposes pending Rx work and unregisters.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.global.utils.FileUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.UploadVerifyPhotoEvent
import com.mingle.twine.models.eventbus.VerificationPhotoEvent
import com.mingle.twine.models.requests.UploadMedia
import com.mingle.twine.models.response.VerificationResult
import com.mingle.twine.models.response.amazons3.S3PhotoVerificationResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineFileUtil
import com.mingle.twine.utils.TwineSessionManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the photo state across configuration changes, so path, name and key survive while the
 * screen is rebuilt.
 */
class VerifyPhotoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Seeded in init from the current user's verificationResult and re-read from the user after
     * every upload outcome or VerificationPhotoEvent.
     */
    private val photoUrlLiveData = MutableLiveData<VerificationResult?>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Both single events carry null on success and the throwable on failure, so observers must
     * tell the two cases apart by nullness.
     */
    private val logoutEvent = SingleLiveEvent<Throwable?>()
    private val deleteAccountEvent = SingleLiveEvent<Throwable?>()

    private var photoName: String? = null
    private var photoPath: String? = null
    private var verifyKey: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Null means the upload succeeded; a non-null value is the error, set either by the Rx error
     * path or by an UploadVerifyPhotoEvent.
     */
    private val uploadedPhotoLiveData = MutableLiveData<Throwable?>()


    /**
     * Registration happens before any work, so events posted while the model is alive reach the
     * onEvent handlers until onCleared unregisters.
     */
    init {
        EventBus.getDefault().register(this)
        loadSavedPhoto()
        val user = UserDataManager.getCurrentUser()
        photoUrlLiveData.value = user?.verificationResult
    }

    private fun loadSavedPhoto() {
        // The current user must already exist here; the prefs are keyed by its id, so each profile
        // keeps its own saved photo.
        val profileId = UserDataManager.getCurrentUser()!!.id
        photoPath = AppSharedPrefs.getInstance().getVerifyPhotoPath(getApplication<Application>(), profileId)
        photoName = AppSharedPrefs.getInstance().getVerifyPhotoName(getApplication<Application>(), profileId)
    }

    private fun savePhotoPrefs(photoPath: String, photoName: String) {
        val profileId = UserDataManager.getCurrentUser()!!.id
        AppSharedPrefs.getInstance().setVerifyPhotoName(getApplication<Application>(), profileId, photoName)
        AppSharedPrefs.getInstance().setVerifyPhotoPath(getApplication<Application>(), profileId, photoPath)
    }

    /**
     * Does nothing when there is no current user. User data is reset only after deleteUser
     * completes, and a failure in either step is delivered as the event value.
     */
    fun deleteAccount() {
        UserDataManager.getCurrentUser()?.let { user ->
            disposables.add(
                AppRepository.getInstance().deleteUser(user.id)
                    .doOnSubscribe { _ ->
                        loadingLiveData.value = true
                    }.doAfterTerminate {
                        // Loading is cleared when deleteUser terminates, before the reset
                        // completable runs, and is cleared again on error.
                        loadingLiveData.value = false
                    }.doOnError {
                        loadingLiveData.value = false
                    }
                    .andThen(TwineApplication.getInstance().resetUserDataCompletable())
                    .subscribe({
                        deleteAccountEvent.value = null
                    }, {
                        deleteAccountEvent.value = it
                    })
            )
        }
    }

    fun getLogoutLiveData(): LiveData<Throwable?> {
        return logoutEvent
    }

    fun getDeleteAccountLiveData(): LiveData<Throwable?> {
        return deleteAccountEvent
    }


    /**
     * Returns the user's samplePhotoUrl, or an empty string without a user, and buildUploadMedia
     * sends that value in the upload request.
     */
    fun getUserNameOrEmpty(): String {
        val user = UserDataManager.getCurrentUser()
        return user?.samplePhotoUrl ?: ""
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }


    fun getVerifyKey(): String? {
        return verifyKey
    }

    fun getPhotoPath(): String? {
        return photoPath
    }

    fun getUploadedPhotoLiveData(): LiveData<Throwable?> {
        return uploadedPhotoLiveData
    }


    fun getPhotoUrlLiveData(): LiveData<VerificationResult?> {
        return photoUrlLiveData
    }

    fun isChannelFlagTwo(): Boolean {
        return UserDataManager.getCurrentUser()?.channelSettings?.isAllowToLogoutWhenVerifyingPhoto == true
    }

    /**
     * Reports the user's isScammed flag, defaulting to false when there is no user.
     */
    fun isPhotoVerified(): Boolean {
        val user = UserDataManager.getCurrentUser()
        return user?.isScammed ?: false
    }

    fun canDeleteAccountOnVerify(): Boolean {
        return UserDataManager.getCurrentUser()?.channelSettings?.isAllowToDeleteAccountWhenVerifyingPhoto
            ?: false
    }

    /**
     * Mirrors deleteAccount: the reset runs only after requestLogout succeeds, and nothing happens
     * without a current user.
     */
    fun logout() {
        if (UserDataManager.getCurrentUser() != null) {
            disposables.add(
                AppRepository.getInstance().requestLogout()
                    .doOnSubscribe { _ ->
                        loadingLiveData.value = true
                    }
                    .doAfterTerminate {
                        loadingLiveData.value = false
                    }
                    .doOnError {
                        loadingLiveData.value = false
                    }
                    .andThen(TwineApplication.getInstance().resetUserDataCompletable())
                    .subscribe({
                        logoutEvent.value = null
                    }, {
                        logoutEvent.value = it
                    })
            )
        }
    }

    fun onPhotoTaken(photoPath: String?, photoName: String?) {
        // Null or empty input leaves the current photo, prefs and loading state untouched.
        if (photoPath.isNullOrEmpty() || photoName.isNullOrEmpty())
            return
        this.photoPath = photoPath
        this.photoName = photoName

        // Persisting before the upload keeps the chosen photo restorable by loadSavedPhoto even if
        // the upload fails.
        savePhotoPrefs(photoPath, photoName)


        loadingLiveData.value = true

        // The computation-thread callable may replace this with the resized file's path; the io
        // subscriber reads it afterwards, so the uploaded file is the resized one when resizing
        // succeeded.
        var finalPhotoPath: String = photoPath
        disposables.add(

            Observable.fromCallable {
                buildUploadMedia(this, finalPhotoPath) {
                    finalPhotoPath = it
                }
            }.subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap { uploadMedia ->
                    AppRepository.getInstance().uploadFile(uploadMedia) as Observable<S3PhotoVerificationResponse>
                }
                .subscribe({ response ->
                    TwineApplication.getInstance()
                        .uploadPhotoWithToken(
                            response.photo,
                            finalPhotoPath,
                            response.preSignedPost,
                            verifyKey
                        )
                }, { throwable ->

                    throwable.printStackTrace()

                    // postValue is used because this handler runs off the main thread. On success
                    // loading is not cleared here but waits for the UploadVerifyPhotoEvent.
                    loadingLiveData.postValue(false)
                    uploadedPhotoLiveData.postValue(throwable)
                    photoUrlLiveData.postValue(UserDataManager.getCurrentUser()?.verificationResult)

                })

        )

    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the disposables stops any upload chain that is still pending, so it can no
        // longer post into this model's LiveData.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * verifyKey is read only when the upload request succeeds, so it has to be set before
     * onPhotoTaken for that upload to use it.
     */
    fun setVerifyKey(key: String?) {
        verifyKey = key
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadVerifyPhotoEvent) {
        // Runs on the main thread, so plain value assignment is used; a null throwable in the
        // event marks the upload as successful.
        loadingLiveData.value = false
        uploadedPhotoLiveData.value = event.throwable
        photoUrlLiveData.value = UserDataManager.getCurrentUser()?.verificationResult
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VerificationPhotoEvent) {
        photoUrlLiveData.value = UserDataManager.getCurrentUser()?.verificationResult
    }

    companion object {

        // Resizes the photo when possible and builds the upload request for it.
        private fun buildUploadMedia(
            model: VerifyPhotoViewModel,
            photoPath: String?,
            onResized: (String) -> Unit
        ): UploadMedia {

            // When verifyPhotoSize is null, both limits fall back to 500, so the resize target is
            // at most 500 by 500.
            val maxWidth =
                TwineSessionManager.getInstance().photoSetting.verifyPhotoSize?.width ?: 500
            val maxHeight =
                TwineSessionManager.getInstance().photoSetting.verifyPhotoSize?.height ?: 500

            var finalPhotoPath = photoPath
            val photoFilePath = TwineFileUtil.resizeImageToFile(
                model.getApplication<Application>(),
                photoPath,
                maxWidth,
                maxHeight
            )
            // If resizing yields null or an empty path, the original photo is used and the
            // caller's path is left unchanged.
            if (!photoFilePath.isNullOrEmpty()) {
                finalPhotoPath = photoFilePath
                onResized(photoFilePath)
            }

            val photoFile = File(finalPhotoPath)

            val uploadMedia = UploadMedia(model.getApplication<Application>())
            // Uses the photoName stored by onPhotoTaken, and the size and type come from whichever
            // file was chosen above.
            uploadMedia.setName(model.photoName)
            uploadMedia.setFileType(FileUtil.getMimeType(photoFile))
            uploadMedia.setFileSize(photoFile.length())
            uploadMedia.setSamplePhotoUrl(model.getUserNameOrEmpty())
            return uploadMedia
        }
    }
}
