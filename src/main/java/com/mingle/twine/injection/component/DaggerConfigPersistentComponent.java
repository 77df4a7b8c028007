/*
 * Builds the object graph that hands a ViewModelProvider to the app's fragments and activities,
 * drawing Application and UserRepository from an AppComponent. Builder takes the AppComponent, and
 * build() wraps it in ConfigPersistentComponentImpl, whose two providers call back into the
 * AppComponent on every get(). That component creates a new FragmentComponentImpl or
 * ActivityComponentImpl for each module passed to it, and both kinds wire the same 22 ViewModel
 * factories to the parent's two providers. Every injection builds a class-to-provider map, wraps
 * it in a ViewModelFactory and passes that to a module method, whose ViewModelProvider is stored
 * in the target. None of these per-injection objects is cached, so each call builds them again.
 */
package com.mingle.twine.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity_MembersInjector;
import com.mingle.twine.activities.feedusers.FeedFilterActivity;
import com.mingle.twine.activities.feedusers.FeedFilterActivity_MembersInjector;
import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.activities.notification.NotificationsActivity_MembersInjector;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity_MembersInjector;
import com.mingle.twine.activities.settings.PushNotificationConfigActivity;
import com.mingle.twine.activities.settings.PushNotificationConfigActivity_MembersInjector;
import com.mingle.twine.base.viewmodels.ViewModelFactory;
import com.mingle.twine.fragments.InboxFragment;
import com.mingle.twine.fragments.InboxFragment_MembersInjector;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeFragment_MembersInjector;
import com.mingle.twine.fragments.MeetFragment;
import com.mingle.twine.fragments.MeetFragment_MembersInjector;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment_MembersInjector;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment_MembersInjector;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment_MembersInjector;
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment;
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment_MembersInjector;
import com.mingle.twine.fragments.inbox.InboxBlockedUsersFragment;
import com.mingle.twine.fragments.inbox.InboxBlockedUsersFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileInterestFragment;
import com.mingle.twine.fragments.myprofile.EditProfileInterestFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileTagFragment;
import com.mingle.twine.fragments.myprofile.EditProfileTagFragment_MembersInjector;
import com.mingle.twine.fragments.notification.NotificationsFragment;
import com.mingle.twine.fragments.notification.NotificationsFragment_MembersInjector;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.fragments.settings.AccountSettingsFragment_MembersInjector;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment_MembersInjector;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.injection.module.ActivityModule_ProvidesViewModelProvidersFactory;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.injection.module.FragmentModule_ProvidesActivityViewModelProviderFactory;
import com.mingle.twine.injection.module.FragmentModule_ProvidesFragmentViewModelProviderFactory;
import com.mingle.twine.repository.UserRepository;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;
import com.mingle.twine.viewmodels.AccountSettingsViewModel_Factory;
import com.mingle.twine.viewmodels.DailySetOfLikeViewModel;
import com.mingle.twine.viewmodels.DailySetOfLikeViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileBasicsViewModel;
import com.mingle.twine.viewmodels.EditProfileBasicsViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileGeneralViewModel;
import com.mingle.twine.viewmodels.EditProfileGeneralViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileInterestViewModel;
import com.mingle.twine.viewmodels.EditProfileInterestViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileLanguagesIKnowViewModel;
import com.mingle.twine.viewmodels.EditProfileLanguagesIKnowViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileLifestyleViewModel;
import com.mingle.twine.viewmodels.EditProfileLifestyleViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileRelationshipViewModel;
import com.mingle.twine.viewmodels.EditProfileRelationshipViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileReligionViewModel;
import com.mingle.twine.viewmodels.EditProfileReligionViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileTagViewModel;
import com.mingle.twine.viewmodels.EditProfileTagViewModel_Factory;
import com.mingle.twine.viewmodels.EditProfileViewModel;
import com.mingle.twine.viewmodels.EditProfileViewModel_Factory;
import com.mingle.twine.viewmodels.FeedFilterViewModel;
import com.mingle.twine.viewmodels.FeedFilterViewModel_Factory;
import com.mingle.twine.viewmodels.InboxBlockedUsersViewModel;
import com.mingle.twine.viewmodels.InboxBlockedUsersViewModel_Factory;
import com.mingle.twine.viewmodels.InboxViewModel;
import com.mingle.twine.viewmodels.InboxViewModel_Factory;
import com.mingle.twine.viewmodels.MeViewModel;
import com.mingle.twine.viewmodels.MeViewModel_Factory;
import com.mingle.twine.viewmodels.MeetViewModel;
import com.mingle.twine.viewmodels.MeetViewModel_Factory;
import com.mingle.twine.viewmodels.NotificationsViewModel;
import com.mingle.twine.viewmodels.NotificationsViewModel_Factory;
import com.mingle.twine.viewmodels.PeopleILikedViewModel;
import com.mingle.twine.viewmodels.PeopleILikedViewModel_Factory;
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel;
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel_Factory;
import com.mingle.twine.viewmodels.SetPasswordViewModel;
import com.mingle.twine.viewmodels.SetPasswordViewModel_Factory;
import com.mingle.twine.viewmodels.ai.AboutMeGeneratorViewModel;
import com.mingle.twine.viewmodels.ai.AboutMeGeneratorViewModel_Factory;
import com.mingle.twine.viewmodels.ai.IcebreakerGeneratorViewModel;
import com.mingle.twine.viewmodels.ai.IcebreakerGeneratorViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds no state of its own. The component implementations are private nested classes, reachable
 * only through builder() and the ConfigPersistentComponent interface that build() returns.
 */
@DaggerGenerated
public final class DaggerConfigPersistentComponent  {

  /**
   * Returns a fresh Builder on each call. Builder's constructor is private, so this is the only
   * way to obtain one from outside the class.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input, an AppComponent, before build() assembles the component
   * from it.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() checks it and will not proceed while
     * it is still null.
     */
    private AppComponent appComponent;

    /**
     * A null argument fails here at once with a NullPointerException from checkNotNull, rather
     * than later inside build(). Calling again replaces the earlier value, and returning this lets
     * the setter be chained with build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If appComponent(...) was never called, checkBuilderRequirement throws an
     * IllegalStateException that names AppComponent. Each call creates a separate component: two
     * builds from one Builder share the same AppComponent but hold their own pair of providers.
     */
    public ConfigPersistentComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ConfigPersistentComponentImpl(appComponent);
    }

    /**
     * Private so that builder() is the only entry point.
     */
    private Builder() {
    }
  }

  /**
   * Parent component that owns the two providers reaching into the AppComponent. It creates the
   * fragment and activity components, and they read its private provider fields directly, which
   * Java allows between nested classes of one outer class.
   */
  private static final class ConfigPersistentComponentImpl implements ConfigPersistentComponent {
    /**
     * Self reference handed to each child component so the child can read applicationProvider and
     * userRepositoryProvider during its own initialize.
     */
    private final ConfigPersistentComponentImpl configPersistentComponentImpl = this;
    /**
     * Raw Provider holding an ApplicationProvider, set once in initialize. Every ViewModel factory
     * of every child component created from this instance receives this same object.
     */
    private Provider applicationProvider;
    /**
     * Raw Provider holding a UserRepositoryProvider, set once in initialize and shared with all
     * child factories that need a UserRepository.
     */
    private Provider userRepositoryProvider;

    /**
     * initialize runs inside the constructor, so both provider fields are set before any child
     * component can exist. Children can only be made through methods of a constructed instance, so
     * they never see these fields as null.
     */
    private ConfigPersistentComponentImpl(AppComponent appComponentParam) {

      initialize(appComponentParam);
    }

    /**
     * The unchecked suppression covers the raw Provider fields. initialize only stores the
     * AppComponent in two adapter objects; nothing is asked of the AppComponent at this point.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      // The adapter keeps a reference to the AppComponent and resolves the Application only when
      // get() is called.
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
    }

    /**
     * A null module throws a NullPointerException before anything is built. Each call returns a
     * new FragmentComponentImpl with its own set of 22 factories, while every one of them shares
     * this parent's two providers.
     */
    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      // Passes the parent reference and the module; the child needs the parent only to read its
      // providers while it initializes.
      return new FragmentComponentImpl(configPersistentComponentImpl, fragmentModule);
    }

    /**
     * Works the same way as fragmentComponent: null is rejected, and each call yields a new
     * ActivityComponentImpl bound to the given module and to this parent's providers.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(configPersistentComponentImpl, activityModule);
    }

    /**
     * Adapts AppComponent.application() to the Provider interface that the ViewModel factories
     * accept.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // Calls the AppComponent again on every get(), with no memoizing here. If application()
        // returns null, checkNotNullFromComponent throws a NullPointerException, so a null
        // Application cannot be handed to a factory.
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }

    /**
     * Adapts AppComponent.userRepository() to a Provider for the factories whose ViewModels take a
     * UserRepository.
     */
    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final AppComponent appComponent;

      UserRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        // Asks the AppComponent on each get(), so whether callers share one UserRepository depends
        // on how the AppComponent supplies it. A null result throws a NullPointerException from
        // checkNotNullFromComponent.
        return Preconditions.checkNotNullFromComponent(appComponent.userRepository());
      }
    }
  }

  /**
   * Injects ViewModelProviders into 20 fragment types. It owns its own 22 ViewModel factories, and
   * it picks either the fragment-level or the activity-level FragmentModule method per fragment.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Kept because every injection passes it to the FragmentModule provide methods together with a
     * fresh ViewModelFactory.
     */
    private final FragmentModule fragmentModule;

    /**
     * Read only in initialize, to fetch the parent's applicationProvider and
     * userRepositoryProvider for the factories.
     */
    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * The first of 22 factory fields, each set once in initialize and read only when viewModelMap
     * builds its entries.
     */
    private Provider meetViewModelProvider;

    /**
     * Wired with the application provider only; see initialize.
     */
    private Provider inboxViewModelProvider;

    private Provider meViewModelProvider;

    private Provider feedFilterViewModelProvider;

    private Provider pushNotificationConfigViewModelProvider;

    private Provider inboxBlockedUsersViewModelProvider;

    private Provider notificationsViewModelProvider;

    private Provider accountSettingsViewModelProvider;

    private Provider editProfileViewModelProvider;

    private Provider editProfileGeneralViewModelProvider;

    private Provider editProfileRelationshipViewModelProvider;

    private Provider editProfileTagViewModelProvider;

    private Provider editProfileInterestViewModelProvider;

    private Provider editProfileBasicsViewModelProvider;

    private Provider editProfileReligionViewModelProvider;

    private Provider editProfileLanguagesIKnowViewModelProvider;

    private Provider editProfileLifestyleViewModelProvider;

    /**
     * One of four factories that take no UserRepository provider.
     */
    private Provider setPasswordViewModelProvider;

    private Provider peopleILikedViewModelProvider;

    private Provider dailySetOfLikeViewModelProvider;

    private Provider aboutMeGeneratorViewModelProvider;

    private Provider icebreakerGeneratorViewModelProvider;

    /**
     * Both fields must be assigned before initialize runs, because initialize reads
     * configPersistentComponentImpl. If the call moved above the assignment, the first factory
     * line would throw a NullPointerException.
     */
    private FragmentComponentImpl(ConfigPersistentComponentImpl configPersistentComponentImpl,
        FragmentModule fragmentModuleParam) {
      this.configPersistentComponentImpl = configPersistentComponentImpl;
      this.fragmentModule = fragmentModuleParam;
      initialize(fragmentModuleParam);

    }

    /**
     * The suppression covers passing raw Provider fields to create methods that expect typed
     * Providers. Each factory is given the providers themselves, not values pulled from them, so
     * no Application or UserRepository is fetched here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentModule fragmentModuleParam) {
      // This factory takes both the application and user repository providers, as 18 of the 22 do.
      this.meetViewModelProvider = MeetViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      // Takes only the application provider. Inbox, Notifications, SetPassword and PeopleILiked
      // are the four wired this way. If a ViewModel's constructor changes, both this line and its
      // twin in ActivityComponentImpl.initialize must change with it.
      this.inboxViewModelProvider = InboxViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.meViewModelProvider = MeViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.feedFilterViewModelProvider = FeedFilterViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.pushNotificationConfigViewModelProvider = PushNotificationConfigViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.inboxBlockedUsersViewModelProvider = InboxBlockedUsersViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      // Application provider only, as for InboxViewModel.
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.accountSettingsViewModelProvider = AccountSettingsViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileViewModelProvider = EditProfileViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileGeneralViewModelProvider = EditProfileGeneralViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileRelationshipViewModelProvider = EditProfileRelationshipViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileTagViewModelProvider = EditProfileTagViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileInterestViewModelProvider = EditProfileInterestViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileBasicsViewModelProvider = EditProfileBasicsViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileReligionViewModelProvider = EditProfileReligionViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileLanguagesIKnowViewModelProvider = EditProfileLanguagesIKnowViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileLifestyleViewModelProvider = EditProfileLifestyleViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      // Application provider only; SetPasswordViewModel appears in the map but no inject method
      // here targets a type by that name.
      this.setPasswordViewModelProvider = SetPasswordViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      // Application provider only, the last of the four such factories.
      this.peopleILikedViewModelProvider = PeopleILikedViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.dailySetOfLikeViewModelProvider = DailySetOfLikeViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.aboutMeGeneratorViewModelProvider = AboutMeGeneratorViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      // The final factory, making 22, which matches the expected size given to the map builder in
      // viewModelMap.
      this.icebreakerGeneratorViewModelProvider = IcebreakerGeneratorViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
    }

    /**
     * Each public inject method delegates to a private twin that returns the instance; the
     * interface method is void, so that return value is dropped.
     */
    @Override
    public void injectMeetFragment(MeetFragment meetFragment) {
      // Goes to the fragment-level path: injectMeetFragment2 uses fragmentViewModelProvider().
      injectMeetFragment2(meetFragment);
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
      injectInboxFragment2(inboxFragment);
    }

    @Override
    public void injectMeFragment(MeFragment meFragment) {
      // Goes to the activity-level path, unlike MeetFragment.
      injectMeFragment2(meFragment);
    }

    @Override
    public void injectFeedFilterFragment(FeedFilterFragment feedFilterFragment) {
      injectFeedFilterFragment2(feedFilterFragment);
    }

    @Override
    public void injectPushNotificationConfigFragment(
        PushNotificationConfigFragment pushNotificationConfigFragment) {
      injectPushNotificationConfigFragment2(pushNotificationConfigFragment);
    }

    @Override
    public void injectInboxBlockedUsersFragment(
        InboxBlockedUsersFragment inboxBlockedUsersFragment) {
      injectInboxBlockedUsersFragment2(inboxBlockedUsersFragment);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
      // The twin writes through a member named injectViewModel rather than
      // injectViewModelProvider.
      injectNotificationsFragment2(notificationsFragment);
    }

    @Override
    public void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment) {
      injectAccountSettingsFragment2(accountSettingsFragment);
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
      // Starts the EditProfile group, whose twins all use the fragment-level provider.
      injectEditProfileFragment2(editProfileFragment);
    }

    @Override
    public void injectEditProfileGeneralFragment(
        EditProfileGeneralFragment editProfileGeneralFragment) {
      injectEditProfileGeneralFragment2(editProfileGeneralFragment);
    }

    @Override
    public void injectEditProfileRelationshipFragment(
        EditProfileRelationshipFragment editProfileRelationshipFragment) {
      injectEditProfileRelationshipFragment2(editProfileRelationshipFragment);
    }

    @Override
    public void injectEditProfileTagFragment(EditProfileTagFragment editProfileTagFragment) {
      injectEditProfileTagFragment2(editProfileTagFragment);
    }

    @Override
    public void injectEditProfileInterestFragment(
        EditProfileInterestFragment editProfileInterestFragment) {
      injectEditProfileInterestFragment2(editProfileInterestFragment);
    }

    @Override
    public void injectEditProfileBasicsFragment(
        EditProfileBasicsFragment editProfileBasicsFragment) {
      injectEditProfileBasicsFragment2(editProfileBasicsFragment);
    }

    @Override
    public void injectEditProfileReligionFragment(
        EditProfileReligionFragment editProfileReligionFragment) {
      injectEditProfileReligionFragment2(editProfileReligionFragment);
    }

    @Override
    public void injectEditProfileLanguageIKnowFragment(
        EditProfileLanguageIKnowFragment editProfileLanguageIKnowFragment) {
      injectEditProfileLanguageIKnowFragment2(editProfileLanguageIKnowFragment);
    }

    @Override
    public void injectEditProfileLifestyleFragment(
        EditProfileLifestyleFragment editProfileLifestyleFragment) {
      injectEditProfileLifestyleFragment2(editProfileLifestyleFragment);
    }

    @Override
    public void injectPeopleILikedFragment(PeopleILikedFragment peopleILikedFragment) {
      // Fragment-level path, as for MeetFragment.
      injectPeopleILikedFragment2(peopleILikedFragment);
    }

    @Override
    public void injectAboutMeGeneratorFragment(AboutMeGeneratorFragment aboutMeGeneratorFragment) {
      injectAboutMeGeneratorFragment2(aboutMeGeneratorFragment);
    }

    @Override
    public void injectIcebreakerGeneratorFragment(
        IcebreakerGeneratorFragment icebreakerGeneratorFragment) {
      // The last of the 20 fragment inject methods, all routed the same way: public method,
      // private twin, member injector.
      injectIcebreakerGeneratorFragment2(icebreakerGeneratorFragment);
    }


    /**
     * Trace for one call: fragmentViewModelProvider() builds a 22-entry map, wraps it in a new
     * ViewModelFactory, and passes fragmentModule plus that factory to the module's fragment
     * method. The returned ViewModelProvider is then written into the fragment. That makes three
     * new objects per injection.
     */
    private MeetFragment injectMeetFragment2(MeetFragment instance) {
      MeetFragment_MembersInjector.injectViewModelProvider(instance, fragmentViewModelProvider());
      return instance;
    }

    private InboxFragment injectInboxFragment2(InboxFragment instance) {
      // Fragment-level provider, the same path as MeetFragment.
      InboxFragment_MembersInjector.injectViewModelProvider(instance, fragmentViewModelProvider());
      return instance;
    }

    /**
     * Activity-level provider. MeFragment, FeedFilterFragment, PushNotificationConfigFragment,
     * NotificationsFragment and AccountSettingsFragment take this one; the other 15 fragments take
     * fragmentViewModelProvider(). Moving a fragment between the two changes which FragmentModule
     * method builds its provider.
     */
    private MeFragment injectMeFragment2(MeFragment instance) {
      MeFragment_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    private FeedFilterFragment injectFeedFilterFragment2(FeedFilterFragment instance) {
      // Activity-level provider, like MeFragment.
      FeedFilterFragment_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    private PushNotificationConfigFragment injectPushNotificationConfigFragment2(
        PushNotificationConfigFragment instance) {
      // Activity-level provider, like MeFragment.
      PushNotificationConfigFragment_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    private InboxBlockedUsersFragment injectInboxBlockedUsersFragment2(
        InboxBlockedUsersFragment instance) {
      // Fragment-level provider.
      InboxBlockedUsersFragment_MembersInjector.injectViewModelProvider(instance, fragmentViewModelProvider());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      // The member is named injectViewModel, but the value passed is the same activity-level
      // ViewModelProvider the other four activity-level fragments receive.
      NotificationsFragment_MembersInjector.injectViewModel(instance, activityViewModelProvider());
      return instance;
    }

    private AccountSettingsFragment injectAccountSettingsFragment2(
        AccountSettingsFragment instance) {
      // Activity-level provider; the fifth and last fragment on that path.
      AccountSettingsFragment_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    private EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
      // Despite the member name injectViewModelFactory, the value passed is a ViewModelProvider
      // from fragmentViewModelProvider(). The same holds for the eight EditProfile sub-screen
      // fragments below.
      EditProfileFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileGeneralFragment injectEditProfileGeneralFragment2(
        EditProfileGeneralFragment instance) {
      // Same as EditProfileFragment: a fragment-level ViewModelProvider set through
      // injectViewModelFactory.
      EditProfileGeneralFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileRelationshipFragment injectEditProfileRelationshipFragment2(
        EditProfileRelationshipFragment instance) {
      EditProfileRelationshipFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileTagFragment injectEditProfileTagFragment2(EditProfileTagFragment instance) {
      EditProfileTagFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileInterestFragment injectEditProfileInterestFragment2(
        EditProfileInterestFragment instance) {
      EditProfileInterestFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileBasicsFragment injectEditProfileBasicsFragment2(
        EditProfileBasicsFragment instance) {
      EditProfileBasicsFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileReligionFragment injectEditProfileReligionFragment2(
        EditProfileReligionFragment instance) {
      EditProfileReligionFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileLanguageIKnowFragment injectEditProfileLanguageIKnowFragment2(
        EditProfileLanguageIKnowFragment instance) {
      EditProfileLanguageIKnowFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private EditProfileLifestyleFragment injectEditProfileLifestyleFragment2(
        EditProfileLifestyleFragment instance) {
      // The last of the nine EditProfile fragments, all on the fragment-level path.
      EditProfileLifestyleFragment_MembersInjector.injectViewModelFactory(instance, fragmentViewModelProvider());
      return instance;
    }

    private PeopleILikedFragment injectPeopleILikedFragment2(PeopleILikedFragment instance) {
      // Back to the injectViewModelProvider member with the fragment-level provider.
      PeopleILikedFragment_MembersInjector.injectViewModelProvider(instance, fragmentViewModelProvider());
      return instance;
    }

    private AboutMeGeneratorFragment injectAboutMeGeneratorFragment2(
        AboutMeGeneratorFragment instance) {
      // Fragment-level provider, as for the icebreaker fragment below.
      AboutMeGeneratorFragment_MembersInjector.injectViewModelProvider(instance, fragmentViewModelProvider());
      return instance;
    }

    private IcebreakerGeneratorFragment injectIcebreakerGeneratorFragment2(
        IcebreakerGeneratorFragment instance) {
      // Fragment-level provider; a new map, factory and provider are built for this call as for
      // every other.
      IcebreakerGeneratorFragment_MembersInjector.injectViewModelProvider(instance, fragmentViewModelProvider());
      return instance;
    }

    /**
     * Builds a new immutable map on each call, keyed by ViewModel class, each value the matching
     * factory field, and keeps insertion order. The size hint 22 equals the number of entries.
     * ImmutableMap.Builder.build throws IllegalArgumentException on a duplicate key, so repeating
     * a class here fails at runtime when the first injection runs. Adding a ViewModel needs a
     * field, an initialize line and a put here, and the same three in ActivityComponentImpl.
     */
    private Map viewModelMap() {
      return ImmutableMap.builderWithExpectedSize(22).put(MeetViewModel.class, meetViewModelProvider)
         .put(InboxViewModel.class, inboxViewModelProvider).put(MeViewModel.class, meViewModelProvider)
         .put(FeedFilterViewModel.class, feedFilterViewModelProvider).put(PushNotificationConfigViewModel.class, pushNotificationConfigViewModelProvider)
         .put(InboxBlockedUsersViewModel.class, inboxBlockedUsersViewModelProvider).put(NotificationsViewModel.class, notificationsViewModelProvider)
         .put(AccountSettingsViewModel.class, accountSettingsViewModelProvider).put(EditProfileViewModel.class, editProfileViewModelProvider)
         .put(EditProfileGeneralViewModel.class, editProfileGeneralViewModelProvider).put(EditProfileRelationshipViewModel.class, editProfileRelationshipViewModelProvider)
         .put(EditProfileTagViewModel.class, editProfileTagViewModelProvider).put(EditProfileInterestViewModel.class, editProfileInterestViewModelProvider)
         .put(EditProfileBasicsViewModel.class, editProfileBasicsViewModelProvider).put(EditProfileReligionViewModel.class, editProfileReligionViewModelProvider)
         .put(EditProfileLanguagesIKnowViewModel.class, editProfileLanguagesIKnowViewModelProvider).put(EditProfileLifestyleViewModel.class, editProfileLifestyleViewModelProvider)
         .put(SetPasswordViewModel.class, setPasswordViewModelProvider).put(PeopleILikedViewModel.class, peopleILikedViewModelProvider)
         .put(DailySetOfLikeViewModel.class, dailySetOfLikeViewModelProvider).put(AboutMeGeneratorViewModel.class, aboutMeGeneratorViewModelProvider)
         .put(IcebreakerGeneratorViewModel.class, icebreakerGeneratorViewModelProvider)
         .build();
    }

    /**
     * Wraps a freshly built map, so two injections never share a ViewModelFactory instance.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * Combines fragmentModule with a new ViewModelFactory through the module's fragment-level
     * provide method. Fifteen of the twenty fragment injections come here.
     */
    private ViewModelProvider fragmentViewModelProvider() {
      return FragmentModule_ProvidesFragmentViewModelProviderFactory.provideFragmentViewModelProvider(fragmentModule, viewModelFactory());
    }

    /**
     * Uses the same module and a new factory but calls the activity-level provide method. Me,
     * FeedFilter, PushNotificationConfig, Notifications and AccountSettings fragments come here.
     */
    private ViewModelProvider activityViewModelProvider() {
      return FragmentModule_ProvidesActivityViewModelProviderFactory.provideActivityViewModelProvider(fragmentModule, viewModelFactory());
    }
  }

  /**
   * Injects ViewModelProviders into five activity types. It wires its own 22 factories, separate
   * instances from any FragmentComponentImpl's, from the same parent providers, and uses only
   * ActivityModule.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Passed with a fresh ViewModelFactory to ActivityModule's provide method on every injection.
     */
    private final ActivityModule activityModule;

    /**
     * Read only in initialize, to reach the parent's two providers.
     */
    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The first of 22 factory fields mirroring FragmentComponentImpl's, set once in initialize and
     * read only by viewModelMap.
     */
    private Provider meetViewModelProvider;

    private Provider inboxViewModelProvider;

    private Provider meViewModelProvider;

    private Provider feedFilterViewModelProvider;

    private Provider pushNotificationConfigViewModelProvider;

    private Provider inboxBlockedUsersViewModelProvider;

    private Provider notificationsViewModelProvider;

    private Provider accountSettingsViewModelProvider;

    private Provider editProfileViewModelProvider;

    private Provider editProfileGeneralViewModelProvider;

    private Provider editProfileRelationshipViewModelProvider;

    private Provider editProfileTagViewModelProvider;

    private Provider editProfileInterestViewModelProvider;

    private Provider editProfileBasicsViewModelProvider;

    private Provider editProfileReligionViewModelProvider;

    private Provider editProfileLanguagesIKnowViewModelProvider;

    private Provider editProfileLifestyleViewModelProvider;

    private Provider setPasswordViewModelProvider;

    private Provider peopleILikedViewModelProvider;

    private Provider dailySetOfLikeViewModelProvider;

    private Provider aboutMeGeneratorViewModelProvider;

    private Provider icebreakerGeneratorViewModelProvider;

    /**
     * As in FragmentComponentImpl, the parent reference must be assigned before initialize, which
     * reads it for every factory.
     */
    private ActivityComponentImpl(ConfigPersistentComponentImpl configPersistentComponentImpl,
        ActivityModule activityModuleParam) {
      this.configPersistentComponentImpl = configPersistentComponentImpl;
      this.activityModule = activityModuleParam;
      initialize(activityModuleParam);

    }

    /**
     * The suppression again covers raw Provider arguments. The wiring matches
     * FragmentComponentImpl.initialize line for line, and the two must be kept in step when a
     * ViewModel's dependencies change.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam) {
      this.meetViewModelProvider = MeetViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      // Application provider only, one of the same four factories as in the fragment component.
      this.inboxViewModelProvider = InboxViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.meViewModelProvider = MeViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.feedFilterViewModelProvider = FeedFilterViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.pushNotificationConfigViewModelProvider = PushNotificationConfigViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.inboxBlockedUsersViewModelProvider = InboxBlockedUsersViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.accountSettingsViewModelProvider = AccountSettingsViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileViewModelProvider = EditProfileViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileGeneralViewModelProvider = EditProfileGeneralViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileRelationshipViewModelProvider = EditProfileRelationshipViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileTagViewModelProvider = EditProfileTagViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileInterestViewModelProvider = EditProfileInterestViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileBasicsViewModelProvider = EditProfileBasicsViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileReligionViewModelProvider = EditProfileReligionViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileLanguagesIKnowViewModelProvider = EditProfileLanguagesIKnowViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.editProfileLifestyleViewModelProvider = EditProfileLifestyleViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.setPasswordViewModelProvider = SetPasswordViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.peopleILikedViewModelProvider = PeopleILikedViewModel_Factory.create(configPersistentComponentImpl.applicationProvider);
      this.dailySetOfLikeViewModelProvider = DailySetOfLikeViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      this.aboutMeGeneratorViewModelProvider = AboutMeGeneratorViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
      // Twenty-second factory; the map below expects exactly this many entries.
      this.icebreakerGeneratorViewModelProvider = IcebreakerGeneratorViewModel_Factory.create(configPersistentComponentImpl.applicationProvider, configPersistentComponentImpl.userRepositoryProvider);
    }

    /**
     * Public entry points delegate to private twins whose returned instance is discarded, as in
     * the fragment component.
     */
    @Override
    public void injectDailySetOfLikeActivity(DailySetOfLikeActivity dailySetOfLikeActivity) {
      injectDailySetOfLikeActivity2(dailySetOfLikeActivity);
    }

    @Override
    public void injectNotificationsActivity(NotificationsActivity notificationsActivity) {
      injectNotificationsActivity2(notificationsActivity);
    }

    @Override
    public void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity) {
      injectAccountSettingsActivity2(accountSettingsActivity);
    }

    @Override
    public void injectFeedFilterActivity(FeedFilterActivity feedFilterActivity) {
      injectFeedFilterActivity2(feedFilterActivity);
    }

    @Override
    public void injectPushNotificationConfigActivity(
        PushNotificationConfigActivity pushNotificationConfigActivity) {
      injectPushNotificationConfigActivity2(pushNotificationConfigActivity);
    }

    /**
     * The member is named injectViewModelFactory, but it receives the ViewModelProvider from
     * activityViewModelProvider(). All five activities use that path, since this component has no
     * fragment-level method.
     */
    private DailySetOfLikeActivity injectDailySetOfLikeActivity2(DailySetOfLikeActivity instance) {
      DailySetOfLikeActivity_MembersInjector.injectViewModelFactory(instance, activityViewModelProvider());
      return instance;
    }

    private NotificationsActivity injectNotificationsActivity2(NotificationsActivity instance) {
      // Same activity-level path, set through the injectViewModelProvider member.
      NotificationsActivity_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    private AccountSettingsActivity injectAccountSettingsActivity2(
        AccountSettingsActivity instance) {
      // Same activity-level path; each call builds its own map, factory and provider.
      AccountSettingsActivity_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    private FeedFilterActivity injectFeedFilterActivity2(FeedFilterActivity instance) {
      // Like DailySetOfLikeActivity: a ViewModelProvider passed through the injectViewModelFactory
      // member.
      FeedFilterActivity_MembersInjector.injectViewModelFactory(instance, activityViewModelProvider());
      return instance;
    }

    private PushNotificationConfigActivity injectPushNotificationConfigActivity2(
        PushNotificationConfigActivity instance) {
      // The last activity injection, on the same activity-level path.
      PushNotificationConfigActivity_MembersInjector.injectViewModelProvider(instance, activityViewModelProvider());
      return instance;
    }

    /**
     * Same 22 keys in the same order as FragmentComponentImpl.viewModelMap, but the values are
     * this component's own factory instances. A duplicate key would make build() throw
     * IllegalArgumentException.
     */
    private Map viewModelMap() {
      return ImmutableMap.builderWithExpectedSize(22).put(MeetViewModel.class, meetViewModelProvider)
         .put(InboxViewModel.class, inboxViewModelProvider).put(MeViewModel.class, meViewModelProvider)
         .put(FeedFilterViewModel.class, feedFilterViewModelProvider).put(PushNotificationConfigViewModel.class, pushNotificationConfigViewModelProvider)
         .put(InboxBlockedUsersViewModel.class, inboxBlockedUsersViewModelProvider).put(NotificationsViewModel.class, notificationsViewModelProvider)
         .put(AccountSettingsViewModel.class, accountSettingsViewModelProvider).put(EditProfileViewModel.class, editProfileViewModelProvider)
         .put(EditProfileGeneralViewModel.class, editProfileGeneralViewModelProvider).put(EditProfileRelationshipViewModel.class, editProfileRelationshipViewModelProvider)
         .put(EditProfileTagViewModel.class, editProfileTagViewModelProvider).put(EditProfileInterestViewModel.class, editProfileInterestViewModelProvider)
         .put(EditProfileBasicsViewModel.class, editProfileBasicsViewModelProvider).put(EditProfileReligionViewModel.class, editProfileReligionViewModelProvider)
         .put(EditProfileLanguagesIKnowViewModel.class, editProfileLanguagesIKnowViewModelProvider).put(EditProfileLifestyleViewModel.class, editProfileLifestyleViewModelProvider)
         .put(SetPasswordViewModel.class, setPasswordViewModelProvider).put(PeopleILikedViewModel.class, peopleILikedViewModelProvider)
         .put(DailySetOfLikeViewModel.class, dailySetOfLikeViewModelProvider).put(AboutMeGeneratorViewModel.class, aboutMeGeneratorViewModelProvider)
         .put(IcebreakerGeneratorViewModel.class, icebreakerGeneratorViewModelProvider)
         .build();
    }

    /**
     * Creates a new ViewModelFactory over a freshly built map on each call.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * The only provider path in this component: ActivityModule receives the module and a new
     * factory and returns the ViewModelProvider stored in the activity.
     */
    private ViewModelProvider activityViewModelProvider() {
      return ActivityModule_ProvidesViewModelProvidersFactory.provideViewModelProviders(activityModule, viewModelFactory());
    }
  }
}
