/*
 * Request body adding a list of inbox user ids to the Base device fields; the raw list passed in
 * is stored and returned as the same reference.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import java.util.ArrayList;

@SuppressWarnings("unused") public class GetInboxUsersProfile extends Base {
  private ArrayList<Integer> inbox_user_ids;

  public GetInboxUsersProfile(Context context, ArrayList inbox_user_ids) {
    super(context);
    this.inbox_user_ids = inbox_user_ids;
  }

  public ArrayList<Integer> getInboxUserIds() {
    return inbox_user_ids;
  }

}
