/*
 * Result of a profile verification, holding a status string, the URL of the photo taken and a note
 * from the response. The is* checks compare the status against the Status constants, and
 * createAvailable() builds a local result in the available state.
 */
package com.mingle.twine.models.response;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Marked as a Room entity and Serializable, so it can be stored by Room and serialized with Java
 * serialization.
 */
@Entity
public class VerificationResult implements Serializable {

  private String status;
  @SerializedName("url") private String takenPhotoUrl;
  @SerializedName("response_note") private String responseNote;

  /**
   * Only status is set; the photo URL and response note stay null.
   */
  public static VerificationResult createAvailable() {
    VerificationResult verificationResult = new VerificationResult();
    verificationResult.setStatus(Status.AVAILABLE);

    return verificationResult;
  }

  public String getResponseNote() {
    return responseNote;
  }

  public String getStatus() {
    return status;
  }

  public String getTakenPhotoUrl() {
    return takenPhotoUrl;
  }

  /**
   * The constant sits on the left of equals, so a null status gives false here and in the two
   * checks below rather than throwing.
   */
  public boolean isApproved() {
    return Status.APPROVED.equals(status);
  }

  public boolean isRejected() {
    return Status.REJECTED.equals(status);
  }

  public boolean isAvailable() {
    return Status.AVAILABLE.equals(status);
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public static final class Status {
    public static final String APPROVED = "approved";
    public static final String REJECTED = "rejected";
    public static final String AVAILABLE = "available";
  }
}
