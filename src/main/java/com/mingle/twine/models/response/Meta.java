/*
 * Paging metadata that comes with list responses; WhoOnlineResponse reads pageSize and totalPages
 * from it to decide whether more pages exist.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;

public class Meta {

  @SerializedName("page_size") private int pageSize;
  @SerializedName("starting_after") private String startingAfter;
  @SerializedName("total_pages") private int totalPages;
  /**
   * Boxed so an absent count stays null, whereas the int fields fall back to 0.
   */
  @SerializedName("who_viewed_me_count") private Integer whoViewedMeCount;

  public int getPageSize() {
    return pageSize;
  }

  public String getStartingAfter() {
    return startingAfter;
  }

  public int getTotalPages() {
    return totalPages;
  }

  public Integer getWhoViewedMeCount() {
    return whoViewedMeCount;
  }
}
