/*
 * Search result page of feed users plus its paging Meta, with getTotalPages() reporting -1 once no
 * further page can follow.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.TwineUtils;

import java.util.Collections;
import java.util.List;

public class WhoOnlineResponse {

  @SerializedName("search_result") private List<FeedUser> searchResult;
  private Meta meta;

  /**
   * Never returns null: an absent list becomes an empty immutable list.
   */
  public List getSearchResult() {
    return searchResult == null ? Collections.emptyList() : searchResult;
  }

  /**
   * Returns -1 when meta is missing, or when the list is empty or shorter than pageSize. For
   * example, pageSize 20 with 12 users gives -1, while 20 users and totalPages 5 gives 5.
   */
  public int getTotalPages() {
    return (meta == null
                || TwineUtils.isNullOrEmpty(getSearchResult())
                || getSearchResult().size() < meta.getPageSize())
        ? -1
        : meta.getTotalPages();
  }
}
