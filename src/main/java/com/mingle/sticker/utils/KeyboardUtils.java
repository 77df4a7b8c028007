/*
 * Static helpers that settle the height to use for the sticker keyboard and that show the soft
 * keyboard for a text field.
 */
package com.mingle.sticker.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mingle.sticker.R;

public class KeyboardUtils {

  /**
   * A nonzero height, or a null context, is returned unchanged; for example 600 gives 600, while 0
   * with nothing stored gives the R.dimen.a size.
   */
  public static int resolveKeyboardHeight(Context context, int keyboardHeight) {
    // Use keyboard height if needed
    if (context != null && keyboardHeight == 0) {
      int savedKeyboardHeight =
          SharedPrefHelper.getInt2(context, "prefs_key_keyboard_height", 0);
      // A stored 0 is treated the same as a missing value, since 0 is also the default.
      if (savedKeyboardHeight == 0) {
        keyboardHeight = context.getResources().getDimensionPixelSize(R.dimen.a);
      } else {
        keyboardHeight = savedKeyboardHeight;
      }
    }
    return keyboardHeight;
  }

  /**
   * A null context skips the focus request too; editText itself must be non-null.
   */
  public static void showKeyboard(Context context, EditText editText) {
    if (context != null) {
      editText.requestFocus();
      InputMethodManager imm = (InputMethodManager) context
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }


}
