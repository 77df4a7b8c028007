/*
 * Declares the injection entry points used for fragments. Each method takes one concrete fragment
 * and fills that fragment's injected members from the bindings reachable in this graph. The
 * interface is a @Subcomponent, so it is obtained from a parent component that supplies the wider
 * bindings, not built on its own. Dagger injects by the parameter's declared type, so a fragment
 * must be passed to the method for its exact class; passing it through a supertype's method would
 * leave the subclass's injected fields unset.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.fragments.InboxFragment;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeetFragment;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment;
import com.mingle.twine.fragments.inbox.InboxBlockedUsersFragment;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.fragments.myprofile.EditProfileInterestFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment;
import com.mingle.twine.fragments.myprofile.EditProfileTagFragment;
import com.mingle.twine.fragments.notification.NotificationsFragment;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment;
import com.mingle.twine.injection.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent
public interface FragmentComponent {
    /**
     * The parameter name differs from its type, but the method injects an InboxFragment.
     */
    void injectInboxFragment(InboxFragment inboxMessagesFragment);

    void injectEditProfileBasicsFragment(EditProfileBasicsFragment editProfileBasicsFragment);
    void injectInboxBlockedUsersFragment(InboxBlockedUsersFragment fragment);

    void injectIcebreakerGeneratorFragment(IcebreakerGeneratorFragment fragment);

    void injectEditProfileGeneralFragment(EditProfileGeneralFragment editProfileGeneralFragment);
    void injectMeetFragment(MeetFragment fragment);
    void injectFeedFilterFragment(FeedFilterFragment fragment);
    void injectEditProfileInterestFragment(EditProfileInterestFragment editProfileInterestFragment);
    void injectEditProfileReligionFragment(EditProfileReligionFragment editProfileReligionFragment);
    void injectNotificationsFragment(NotificationsFragment fragment);
    void injectPushNotificationConfigFragment(PushNotificationConfigFragment fragment);
    void injectMeFragment(MeFragment meFragment);
    void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment);

    /**
     * Each edit-profile screen has its own method because injection follows the declared type, not
     * a shared base class.
     */
    void injectEditProfileFragment(EditProfileFragment fragment);
    void injectEditProfileLifestyleFragment(EditProfileLifestyleFragment fragment);

    void injectEditProfileTagFragment(EditProfileTagFragment fragment);

    void injectAboutMeGeneratorFragment(AboutMeGeneratorFragment fragment);
    void injectPeopleILikedFragment(PeopleILikedFragment fragment);

    void injectEditProfileRelationshipFragment(EditProfileRelationshipFragment fragment);
    void injectEditProfileLanguageIKnowFragment(EditProfileLanguageIKnowFragment fragment);
}
