/*
 * Gson model for unlock expiry times kept as unparsed strings; only the fans expiry has a getter.
 */
package com.mingle.twine.models.response;

public class UnlockExpired {

  private String unlocked_fans_until;
  private String unlocked_viewed_me_until;

  public String getUnlockedFansUntil() {
    return unlocked_fans_until;
  }
}
