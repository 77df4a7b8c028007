/*
 * Gson model for an error body from the server, exposing its message and its error type so callers
 * can match the type against the code constants below.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;

public class BaseError {

  /**
   * Known error-type codes. Compare them with equals against getErrorType(), which is null when
   * the body has no error_type key.
   */
  public static final String UNDER_MAINTENANCE = "under_maintenance";
  public static final String EMAIL_HAS_ALREADY_BEEN_TAKEN = "email_has_already_been_taken";
  public static final String CANNOT_VERIFY_GOOGLE_TYPE = "cannot_verify_google_account";
  public static final String MAX_CHARM_PER_RECEIVER_TYPE = "max_charm_per_receiver";
  public static final String ACCOUNT_NOT_FOUND_TYPE = "account_is_not_found";
  public static final String ERROR_AI_REACH_LIMIT = "reach_limit";
  public static final String ERROR_AI_NO_SUPPORT = "no_support";
  public static final String ERROR_AI_NO_KEYWORDS = "no_keywords";

  private String error;
  private String message;
  @SerializedName("error_type") private String errorType;

  public String getErrorType() {
    return errorType;
  }

  public String getMessage() {
    return message;
  }
}
