/*
 * Media upload request body: Base device fields plus file name, type and size, a sample photo URL,
 * gender, face and text detection results, a face count and a checksum. Each value has an explicit
 * serialized key and its own setter.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UploadMedia extends Base {

    @SerializedName("name")
    private String name;

    @SerializedName("sample_photo_url")
    private String samplePhotoUrl;

    @SerializedName("filetype")
    private String fileType;

    /**
     * Held as a long, so sizes beyond the int range fit.
     */
    @SerializedName("filesize")
    private long fileSize;

    @SerializedName("gender")
    private String gender;

    /**
     * The detection flags and the face count stay false and 0 until they are set.
     */
    @SerializedName("face_detected")
    private boolean faceDetected;

    @SerializedName("text_detected")
    private boolean textDetected;

    @SerializedName("num_of_faces")
    private int numOfFaces;

    public UploadMedia(Context context) {
        super(context);
    }

    public void setFaceDetected(boolean faceDetected) {
        this.faceDetected = faceDetected;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSamplePhotoUrl(String samplePhotoUrl) {
        this.samplePhotoUrl = samplePhotoUrl;
    }

    public void setTextDetected(boolean textDetected) {
        this.textDetected = textDetected;
    }

    public void setNumOfFaces(int numOfFaces) {
        this.numOfFaces = numOfFaces;
    }

    @SerializedName("checksum")
    private String checksum;

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
