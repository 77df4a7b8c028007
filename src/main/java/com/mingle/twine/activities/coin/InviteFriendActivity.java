/*
 * Shows an invite screen and copies the user's link to the clipboard. initContent binds the
 * layout, sets a slide exit transition and fills the description with the invite text, formatted
 * with the app name. It also routes both buttons to onClick and caches the current user. onClick
 * copies that user's link or closes the screen.
 */
package com.mingle.twine.activities.coin;

import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityInviteFriendBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineUtils;

public class InviteFriendActivity extends BaseTwineActivity implements View.OnClickListener {

  private ActivityInviteFriendBinding binding;

  private User user;

  private void setInviteMessage() {
    String message = getString(R.string.tw_invite_friends_message1, getString(R.string.tw_app_name));
    binding.descriptionText.setText(message);
  }

  private void loadUser() {
    UserDataManager dataManager = UserDataManager.INSTANCE;
    if (dataManager.isLoggedOut()) {
      return;
    }
    user = dataManager.getUser();
  }

  private void bindClickListeners() {
    binding.copyLinkButton.setOnClickListener(this);
    binding.backButton.setOnClickListener(this);
  }

  private void setupExitTransition() {
    Transition slide = new Slide();
    // The duration is in milliseconds, so the slide lasts one second.
    slide.setDuration(1000);
    getWindow().setExitTransition(slide);
  }

  @Override
  protected void initContent(Bundle savedState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);
    setupExitTransition();
    setInviteMessage();
    bindClickListeners();
    // When the data manager reports a logged-out state, user keeps its default of null. onClick
    // reads it when the copy button is tapped.
    loadUser();
  }

  @Override
  public void onClick(View v) {
    if (v == binding.copyLinkButton) {
      TwineUtils.copyToClipboard(this, user.getBranchioUrl());
    } else if (v == binding.backButton && !isFinishing()) {
      finish();
    }
  }
}
