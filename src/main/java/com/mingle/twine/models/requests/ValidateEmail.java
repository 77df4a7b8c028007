/*
 * Email validation request body: Base device fields plus a name fixed to "email" and the value to
 * check, which setValue supplies.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

public class ValidateEmail extends Base {
  private String name = "email";
  private String value;

  public ValidateEmail(Context context) {
    super(context);
  }

  public void setValue(String value) {
    this.value = value;
  }
}
