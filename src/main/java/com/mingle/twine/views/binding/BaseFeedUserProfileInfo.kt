/*
 * Fills a feed profile screen's view binding from a FeedUser and wires its touch and click
 * handling, using default methods on an interface so that implementers share one binding routine.
 * bindProfile first decides whether to raise a blocking status dialog for a missing, deleted or
 * restricted profile. It then sets up the media pager, name line and location, and each profile
 * section, showing or hiding every section based on whether its field has content. It ends by
 * attaching the scroll bar and click handlers. setupRecyclers gives the chip lists the layout
 * managers and spacing that the adapters set in bindProfile rely on, and each call adds further
 * decorations to the same binding. The only state involved is the binding's views; media
 * navigation reads the pager's current adapter and position each time it runs.
 */
package com.mingle.twine.views.binding

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentFeedProfileBinding
import com.mingle.twine.extensions.attachVerticalHelper
import com.mingle.twine.fragments.dialog.FeedUserStatusDialogFragment
import com.mingle.twine.models.FeedUser
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.views.adapters.FeedProfileMediasAdapter
import com.mingle.twine.views.adapters.ProfilePropertyAdapter
import com.mingle.twine.views.adapters.ProfileQuestionsAnswersAdapter
import com.mingle.twine.views.adapters.ProfileTagAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import com.mingle.twine.views.standalonescrollbar.view.OnScrollChangedListener
import java.util.Locale

/**
 * Holds no properties, so every method works purely on the binding and arguments it is given, and
 * implementers only need to call these defaults.
 */
interface BaseFeedUserProfileInfo {

    /**
     * Runs in three stages: it picks the status dialog from the user's flags, binds every section
     * and toggles its visibility, then attaches the scroll helpers and click handlers. When the
     * user is null, only the dialog is shown and no view is touched. Dialogs do not stop binding,
     * so a deleted or banned profile is still filled in behind the non-cancelable dialog.
     */
    fun bindProfile(activity: FragmentActivity,
                    childFragmentManager: FragmentManager,
                    binding: FragmentFeedProfileBinding,
                    user: FeedUser?,
                    adapter: FeedProfileMediasAdapter?,
                    outerClickListener: SingleDebounceClickListener,
                    outerScrollChangedListener: OnScrollChangedListener) {
        var currentUser = user
        // A null user gets the same invalid-profile message as a deleted one; because the block
        // below is skipped, the binding keeps whatever it held before.
        if (currentUser == null) {
            showStatusDialog(activity, childFragmentManager, activity.getString(R.string.tw_profile_invalid))
        }

        if (currentUser != null) {
            // Deleted takes priority over the ban flags, so a user who is both deleted and
            // suspended sees only the invalid-profile message.
            if (currentUser.isDeleted) {
                val message = activity.getString(R.string.tw_profile_invalid)
                showStatusDialog(activity, childFragmentManager, message)
            } else if (currentUser.isScammed || currentUser.isSuspended || currentUser.isInactive) {
                // Scammed or suspended both map to the suspended text, and the plain banned text
                // is left for users who are only inactive. For example, isInactive true with the
                // other two false gives banned_profile.
                val message = if (currentUser.isScammed || currentUser.isSuspended) {
                    activity.getString(R.string.banned_profile_suspended)
                } else {
                    activity.getString(R.string.banned_profile)
                }
                showStatusDialog(activity, childFragmentManager, message)
            }

            // With a null adapter, the pager and indicator keep their previous state, and the
            // next/previous taps later do nothing if the pager has no adapter.
            if (adapter != null) {
                binding.mediaPager.adapter = adapter
                // Keeps one page on each side of the visible one alive, so the next/previous jumps
                // find a page that is already laid out.
                binding.mediaPager.offscreenPageLimit = 1
                // The indicator is told the total once here; afterwards it is moved only by the
                // next/previous handlers below, which call setCurrentItem on it directly.
                binding.mediaPageIndicator.setPageInfo(0, adapter.itemCount)
            }

            // Both verified markers follow the same flag, so they are always shown or hidden
            // together.
            binding.mediaImage2.visibility = if (currentUser.isVerified) View.VISIBLE else View.GONE
            binding.mediaImage3.visibility = if (currentUser.isVerified) View.VISIBLE else View.GONE

            if (!currentUser.name.isNullOrEmpty()) {
                // The trim lambda strips leading and trailing characters up to and including
                // space, which covers ASCII control characters as well. Locale.US keeps the age in
                // Western digits. For example, name " Ana " with age 25 becomes "Ana, 25".
                val nameAge: String = String.format(Locale.US, "%s, %d", currentUser.name!!.trim { it <= ' ' }, currentUser.age)
                binding.labelText1.text = nameAge
                binding.labelText2.text = nameAge
            } else {
                // Reached only when the name is null or empty, so the label gets that null or
                // empty value and no age is shown at all.
                binding.labelText1.text = currentUser.name
                binding.labelText2.text = currentUser.name
            }

            binding.actionIcon14.visibility = View.VISIBLE
            // Falls back to the localized unknown-location text when the user has no location.
            binding.textView18.text = currentUser.getLocationOrDefault(activity.getString(R.string.tw_setting_unknown_location))
            binding.mediaImage1.visibility = View.VISIBLE
            // The questions list is shown only when there is at least one entry, and a fresh
            // adapter is built from the user's list on every bind.
            if (!currentUser.getQuestionsAndAnswers().isEmpty()) {
                val adapter = ProfileQuestionsAnswersAdapter(currentUser.getQuestionsAndAnswers())
                binding.feedRecycler15.adapter = adapter
                binding.feedRecycler15.visibility = View.VISIBLE
            } else {
                binding.feedRecycler15.visibility = View.GONE
            }

            val tags = currentUser.getTags()
            // Tags with empty names are dropped before display. If every tag name is empty, the
            // whole tag section (icon, title and list) is hidden, just as if there were no tags.
            if (tags != null && tags.any { !it.name.isEmpty() }) {
                val adapter = ProfileTagAdapter(tags.filter { !it.name.isEmpty() })
                binding.feedRecycler18.adapter = adapter
                binding.mediaIcon9.visibility = View.VISIBLE
                binding.textView31.visibility = View.VISIBLE
                binding.feedRecycler18.visibility = View.VISIBLE
            } else {
                binding.mediaIcon9.visibility = View.GONE
                binding.textView31.visibility = View.GONE
                binding.feedRecycler18.visibility = View.GONE
            }

            if (!currentUser.aboutMe.isNullOrEmpty()) {
                binding.textView2.text = currentUser.aboutMe
                binding.actionIcon1.visibility = View.VISIBLE
                binding.textView1.visibility = View.VISIBLE
                binding.textView2.visibility = View.VISIBLE
            } else {
                binding.actionIcon1.visibility = View.GONE
                binding.textView1.visibility = View.GONE
                binding.textView2.visibility = View.GONE
            }
            // textView26 is a shared header for the looking-for and here-for sections. It is reset
            // to GONE here, and either block below turns it back on. For example, empty lookingFor
            // with one iAmHereFor entry still leaves it visible.
            binding.textView26.visibility = View.GONE

            if (!currentUser.lookingFor.isNullOrEmpty()) {
                binding.textView20.text = currentUser.lookingFor
                binding.actionIcon15.visibility = View.VISIBLE
                binding.textView19.visibility = View.VISIBLE
                binding.statsContainer.visibility = View.VISIBLE
                binding.textView26.visibility = View.VISIBLE
            } else {
                binding.actionIcon15.visibility = View.GONE
                binding.textView19.visibility = View.GONE
                binding.statsContainer.visibility = View.GONE
            }

            // iAmHereFor is read without a null check, unlike the other list fields, so it must be
            // non-null here.
            if (!currentUser.iAmHereFor.isEmpty()) {
                val adapter = ProfilePropertyAdapter(currentUser.iAmHereFor)
                binding.feedRecycler9.adapter = adapter
                binding.actionIcon11.visibility = View.VISIBLE
                binding.textView14.visibility = View.VISIBLE
                binding.feedRecycler9.visibility = View.VISIBLE
                binding.textView26.visibility = View.VISIBLE
            } else {
                binding.actionIcon11.visibility = View.GONE
                binding.textView14.visibility = View.GONE
                binding.feedRecycler9.visibility = View.GONE
            }

            // textView3 heads the group from height through love languages. It is reset here and
            // made visible by any of those sections that has content; profession does not affect
            // it.
            binding.textView3.visibility = View.GONE

            // Height is shown only when both units are positive. The unit is picked from the
            // signed-in viewer's country code via UserDataManager, not from the profile being
            // viewed.
            if (currentUser.heightInches > 0 && currentUser.heightCm > 0) {
                val currentUserModel = UserDataManager.getCurrentUser()
                if (currentUserModel != null && "US" == currentUserModel.countryCode) {
                    binding.textView12.text = activity.getString(R.string.profile_height, activity.getString(R.string.profile_height_inches))
                    // toInt() drops any fractional part, so a value of 70.8 inches shows as "70
                    // inches"; the unit word is fixed English text, not a string resource.
                    binding.textView13.text = String.format(Locale.US, "%d inches", currentUser.heightInches.toInt())
                } else {
                    binding.textView12.text = activity.getString(R.string.profile_height, activity.getString(R.string.profile_height_cm))
                    binding.textView13.text = String.format(Locale.US, "%d cm", currentUser.heightCm.toInt())
                }

                binding.actionIcon10.visibility = View.VISIBLE
                binding.textView12.visibility = View.VISIBLE
                binding.infoContainer.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon10.visibility = View.GONE
                binding.textView12.visibility = View.GONE
                binding.infoContainer.visibility = View.GONE
            }

            if (!currentUser.bodyType.isNullOrEmpty()) {
                // Single-valued fields are wrapped in a one-item list so that the same chip
                // adapter used for multi-valued fields can display them.
                val adapter = ProfilePropertyAdapter(listOf(currentUser.bodyType!!))
                binding.feedRecycler1.adapter = adapter
                binding.actionIcon2.visibility = View.VISIBLE
                binding.textView4.visibility = View.VISIBLE
                binding.feedRecycler1.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon2.visibility = View.GONE
                binding.textView4.visibility = View.GONE
                binding.feedRecycler1.visibility = View.GONE
            }

            if (!currentUser.ethnicities.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(currentUser.ethnicities!!)
                binding.feedRecycler5.adapter = adapter
                binding.actionIcon6.visibility = View.VISIBLE
                binding.textView8.visibility = View.VISIBLE
                binding.feedRecycler5.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon6.visibility = View.GONE
                binding.textView8.visibility = View.GONE
                binding.feedRecycler5.visibility = View.GONE
            }

            if (!currentUser.religion.isNullOrEmpty()) {
                binding.textView28.text = currentUser.religion
                binding.mediaIcon6.visibility = View.VISIBLE
                binding.textView27.visibility = View.VISIBLE
                binding.actionsContainer.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.mediaIcon6.visibility = View.GONE
                binding.textView27.visibility = View.GONE
                binding.actionsContainer.visibility = View.GONE
            }

            if (!currentUser.maritalStatus.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.maritalStatus!!))
                binding.feedRecycler14.adapter = adapter
                binding.mediaIcon2.visibility = View.VISIBLE
                binding.textView22.visibility = View.VISIBLE
                binding.feedRecycler14.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.mediaIcon2.visibility = View.GONE
                binding.textView22.visibility = View.GONE
                binding.feedRecycler14.visibility = View.GONE
            }

            if (!currentUser.haveChildren.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.haveChildren!!))
                binding.feedRecycler8.adapter = adapter
                binding.actionIcon9.visibility = View.VISIBLE
                binding.textView11.visibility = View.VISIBLE
                binding.feedRecycler8.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon9.visibility = View.GONE
                binding.textView11.visibility = View.GONE
                binding.feedRecycler8.visibility = View.GONE
            }

            if (!currentUser.wantChildren.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.wantChildren!!))
                binding.feedRecycler19.adapter = adapter
                binding.mediaIcon10.visibility = View.VISIBLE
                binding.textView32.visibility = View.VISIBLE
                binding.feedRecycler19.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.mediaIcon10.visibility = View.GONE
                binding.textView32.visibility = View.GONE
                binding.feedRecycler19.visibility = View.GONE
            }

            if (!currentUser.profession.isNullOrEmpty()) {
                binding.textView25.text = currentUser.profession
                binding.mediaIcon5.visibility = View.VISIBLE
                binding.textView24.visibility = View.VISIBLE
                binding.textView25.visibility = View.VISIBLE
            } else {
                binding.mediaIcon5.visibility = View.GONE
                binding.textView24.visibility = View.GONE
                binding.textView25.visibility = View.GONE
            }

            if (!currentUser.interestedIns.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(currentUser.interestedIns!!)
                binding.feedRecycler10.adapter = adapter
                binding.actionIcon12.visibility = View.VISIBLE
                binding.textView15.visibility = View.VISIBLE
                binding.feedRecycler10.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon12.visibility = View.GONE
                binding.textView15.visibility = View.GONE
                binding.feedRecycler10.visibility = View.GONE
            }

            if (!currentUser.education.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.education!!))
                binding.feedRecycler4.adapter = adapter
                binding.actionIcon5.visibility = View.VISIBLE
                binding.textView7.visibility = View.VISIBLE
                binding.feedRecycler4.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon5.visibility = View.GONE
                binding.textView7.visibility = View.GONE
                binding.feedRecycler4.visibility = View.GONE
            }

            if (!currentUser.languagesIKnow.isNullOrEmpty()) {
                // Stored language entries are turned into display names by LanguageUtil before
                // reaching the chip adapter.
                val adapter = ProfilePropertyAdapter(LanguageUtil.getLanguageNames(currentUser.languagesIKnow))
                binding.feedRecycler11.adapter = adapter
                binding.actionIcon13.visibility = View.VISIBLE
                binding.textView16.visibility = View.VISIBLE
                binding.feedRecycler11.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.actionIcon13.visibility = View.GONE
                binding.textView16.visibility = View.GONE
                binding.feedRecycler11.visibility = View.GONE
            }

            if (!currentUser.zodiac.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.zodiac!!))
                binding.feedRecycler20.adapter = adapter
                binding.mediaIcon11.visibility = View.VISIBLE
                binding.textView33.visibility = View.VISIBLE
                binding.feedRecycler20.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.mediaIcon11.visibility = View.GONE
                binding.textView33.visibility = View.GONE
                binding.feedRecycler20.visibility = View.GONE
            }

            if (!currentUser.personalityType.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.personalityType!!))
                binding.feedRecycler12.adapter = adapter
                binding.mediaIcon4.visibility = View.VISIBLE
                binding.textView23.visibility = View.VISIBLE
                binding.feedRecycler12.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.mediaIcon4.visibility = View.GONE
                binding.textView23.visibility = View.GONE
                binding.feedRecycler12.visibility = View.GONE
            }

            if (!currentUser.loveLanguages.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(currentUser.loveLanguages!!)
                binding.feedRecycler13.adapter = adapter
                binding.mediaIcon1.visibility = View.VISIBLE
                binding.textView21.visibility = View.VISIBLE
                binding.feedRecycler13.visibility = View.VISIBLE
                binding.textView3.visibility = View.VISIBLE
            } else {
                binding.mediaIcon1.visibility = View.GONE
                binding.textView21.visibility = View.GONE
                binding.feedRecycler13.visibility = View.GONE
            }

            // textView17 heads the lifestyle group (drink, smoke, pets, exercise, diet, sleep). It
            // is reset here and turned on by any of those six that is non-empty.
            binding.textView17.visibility = View.GONE

            if (!currentUser.drink.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.drink!!))
                binding.feedRecycler3.adapter = adapter
                binding.actionIcon4.visibility = View.VISIBLE
                binding.textView6.visibility = View.VISIBLE
                binding.feedRecycler3.visibility = View.VISIBLE
                binding.textView17.visibility = View.VISIBLE
            } else {
                binding.actionIcon4.visibility = View.GONE
                binding.textView6.visibility = View.GONE
                binding.feedRecycler3.visibility = View.GONE
            }

            if (!currentUser.smoke.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.smoke!!))
                binding.feedRecycler16.adapter = adapter
                binding.mediaIcon8.visibility = View.VISIBLE
                binding.textView30.visibility = View.VISIBLE
                binding.feedRecycler16.visibility = View.VISIBLE
                binding.textView17.visibility = View.VISIBLE
            } else {
                binding.mediaIcon8.visibility = View.GONE
                binding.textView30.visibility = View.GONE
                binding.feedRecycler16.visibility = View.GONE
            }

            if (!currentUser.favoritePets.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(currentUser.favoritePets!!)
                binding.feedRecycler7.adapter = adapter
                binding.actionIcon8.visibility = View.VISIBLE
                binding.textView10.visibility = View.VISIBLE
                binding.feedRecycler7.visibility = View.VISIBLE
                binding.textView17.visibility = View.VISIBLE
            } else {
                binding.actionIcon8.visibility = View.GONE
                binding.textView10.visibility = View.GONE
                binding.feedRecycler7.visibility = View.GONE
            }

            if (!currentUser.exercise.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.exercise!!))
                binding.feedRecycler6.adapter = adapter
                binding.actionIcon7.visibility = View.VISIBLE
                binding.textView9.visibility = View.VISIBLE
                binding.feedRecycler6.visibility = View.VISIBLE
                binding.textView17.visibility = View.VISIBLE
            } else {
                binding.actionIcon7.visibility = View.GONE
                binding.textView9.visibility = View.GONE
                binding.feedRecycler6.visibility = View.GONE
            }

            if (!currentUser.dietaryPreference.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.dietaryPreference!!))
                binding.feedRecycler2.adapter = adapter
                binding.actionIcon3.visibility = View.VISIBLE
                binding.textView5.visibility = View.VISIBLE
                binding.feedRecycler2.visibility = View.VISIBLE
                binding.textView17.visibility = View.VISIBLE
            } else {
                binding.actionIcon3.visibility = View.GONE
                binding.textView5.visibility = View.GONE
                binding.feedRecycler2.visibility = View.GONE
            }

            if (!currentUser.sleepingHabit.isNullOrEmpty()) {
                val adapter = ProfilePropertyAdapter(listOf(currentUser.sleepingHabit!!))
                binding.feedRecycler17.adapter = adapter
                binding.mediaIcon7.visibility = View.VISIBLE
                binding.textView29.visibility = View.VISIBLE
                binding.feedRecycler17.visibility = View.VISIBLE
                binding.textView17.visibility = View.VISIBLE
            } else {
                binding.mediaIcon7.visibility = View.GONE
                binding.textView29.visibility = View.GONE
                binding.feedRecycler17.visibility = View.GONE
            }

            // Applies the said-hi frame state from the profile at bind time; callers can call
            // updateHiStatus again later without rebinding.
            updateHiStatus(binding, currentUser.isSaidHi)

            // The scroll bar is attached and refreshed only after all sections have set their
            // visibility, so its size reflects the final content height.
            binding.standaloneScrollBar.attachVerticalHelper(binding.scrollView)
            binding.standaloneScrollBar.refresh()
            // Registers the caller's listener on the scroll view on each call to bindProfile.
            binding.scrollView.addOnScrollChangedListener(outerScrollChangedListener)

            // Click handlers are bound last and capture this user, which the test-mode dialog uses
            // later.
            bindClickListeners(activity, binding, currentUser, outerClickListener)
        }
    }

    /**
     * Shows frameContainer only when the user has been said hi to.
     */
    fun updateHiStatus(binding: FragmentFeedProfileBinding, isSaidHi: Boolean) {
        setFrameVisible(binding, isSaidHi)
    }

    /**
     * Must run before adapters are bound, because each chip list gets its FlexboxLayoutManager
     * here. The questions list gets a spacing decoration with dp values converted to pixels for
     * this context.
     */
    fun setupRecyclers(context: Context, binding: FragmentFeedProfileBinding) {
        var itemDecoration = CustomSpacesItemDecoration(0, PixelUtil.dpToPx(context, 8), 0, 0, PixelUtil.dpToPx(context, 15))
        binding.feedRecycler15.addItemDecoration(itemDecoration)
        binding.feedRecycler15.setHasFixedSize(true)
        // Keeps horizontal swipes inside the list while it can scroll; lets the parent handle them otherwise
        binding.feedRecycler15.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent) : Boolean {
                val actioin = event.action
                // Only the sign of the argument matters: positive checks whether the list can
                // scroll toward its end, negative toward its start, so this asks whether any
                // horizontal scroll is left in either direction.
                if (rv.canScrollHorizontally(2) || rv.canScrollHorizontally(-2)) {
                    if (actioin == MotionEvent.ACTION_MOVE) {
                        // During a drag, this stops the parent from taking the gesture while the
                        // list still has room to scroll.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Both branches return false, so this listener never consumes events; it only
                    // adjusts the parent's interception and leaves normal scrolling to the
                    // RecyclerView.
                    return false
                } else {
                    if (actioin == MotionEvent.ACTION_MOVE) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    return false
                }
               }

            // Nothing to handle, since onInterceptTouchEvent never claims the gesture.
            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        // A single decoration instance is shared by all chip lists. Each list gets its own
        // FlexboxLayoutManager, because a layout manager can be attached to only one RecyclerView.
        // Row direction with wrap lays chips left to right and breaks to a new line when a row is
        // full.
        itemDecoration = CustomSpacesItemDecoration(5, 0, 8, 5)
        binding.feedRecycler18.addItemDecoration(itemDecoration)
        binding.feedRecycler18.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler18.setHasFixedSize(true)
        binding.feedRecycler9.addItemDecoration(itemDecoration)
        binding.feedRecycler9.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler9.setHasFixedSize(true)
        binding.feedRecycler1.addItemDecoration(itemDecoration)
        binding.feedRecycler1.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler1.setHasFixedSize(true)
        binding.feedRecycler5.addItemDecoration(itemDecoration)
        binding.feedRecycler5.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler5.setHasFixedSize(true)
        binding.feedRecycler14.addItemDecoration(itemDecoration)
        binding.feedRecycler14.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler14.setHasFixedSize(true)
        binding.feedRecycler8.addItemDecoration(itemDecoration)
        binding.feedRecycler8.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler8.setHasFixedSize(true)
        binding.feedRecycler19.addItemDecoration(itemDecoration)
        binding.feedRecycler19.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler19.setHasFixedSize(true)
        binding.feedRecycler10.addItemDecoration(itemDecoration)
        binding.feedRecycler10.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler10.setHasFixedSize(true)
        binding.feedRecycler4.addItemDecoration(itemDecoration)
        binding.feedRecycler4.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler4.setHasFixedSize(true)
        binding.feedRecycler11.addItemDecoration(itemDecoration)
        binding.feedRecycler11.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler11.setHasFixedSize(true)
        binding.feedRecycler20.addItemDecoration(itemDecoration)
        binding.feedRecycler20.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler20.setHasFixedSize(true)
        binding.feedRecycler12.addItemDecoration(itemDecoration)
        binding.feedRecycler12.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler12.setHasFixedSize(true)
        binding.feedRecycler13.addItemDecoration(itemDecoration)
        binding.feedRecycler13.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler13.setHasFixedSize(true)
        binding.feedRecycler3.addItemDecoration(itemDecoration)
        binding.feedRecycler3.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler3.setHasFixedSize(true)
        binding.feedRecycler16.addItemDecoration(itemDecoration)
        binding.feedRecycler16.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler16.setHasFixedSize(true)
        binding.feedRecycler7.addItemDecoration(itemDecoration)
        binding.feedRecycler7.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler7.setHasFixedSize(true)
        binding.feedRecycler6.addItemDecoration(itemDecoration)
        binding.feedRecycler6.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler6.setHasFixedSize(true)
        binding.feedRecycler2.addItemDecoration(itemDecoration)
        binding.feedRecycler2.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler2.setHasFixedSize(true)
        binding.feedRecycler17.addItemDecoration(itemDecoration)
        binding.feedRecycler17.layoutManager = (FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP))
        binding.feedRecycler17.setHasFixedSize(true)
    }

    /**
     * Steps the pager forward and wraps from the last item to the first. For example, with 3 items
     * and current 2, next is (2 + 1) % 3 = 0. The jump is not animated, and the indicator is moved
     * by hand to match.
     */
    private fun moveToNextMedia(binding: FragmentFeedProfileBinding) {
        val adapter = binding.mediaPager.adapter
        if (adapter != null) {
            val count = adapter.itemCount
            val current = binding.mediaPager.currentItem
            // A zero count would make the modulo throw, so empty adapters are skipped.
            if (count > 0) {
                val next = (current + 1) % count
                if (next >= 0 && next < count) {
                    binding.mediaPager.setCurrentItem(next, false)
                    binding.mediaPageIndicator.setCurrentItem(next)
                }
            }
        }
    }

    /**
     * Steps back and wraps from the first item to the last.
     */
    private fun moveToPreviousMedia(binding: FragmentFeedProfileBinding) {
        val adapter = binding.mediaPager.adapter
        if (adapter != null) {
            val count = adapter.itemCount
            val current = binding.mediaPager.currentItem
            if (count > 0) {
                // Adding count keeps the left operand non-negative, because Kotlin's % keeps the
                // sign of the dividend. For example, current 0 with count 3 gives (0 + 3 - 1) % 3
                // = 2, whereas (0 - 1) % 3 would be -1.
                val previous = (current + count - 1) % count
                if (previous >= 0 && previous < count) {
                    binding.mediaPager.setCurrentItem(previous, false)
                    binding.mediaPageIndicator.setCurrentItem(previous)
                }
            }
        }
    }

    /**
     * Opens the info dialog for the viewed user only when the signed-in account has test mode
     * enabled; a null user or viewer does nothing.
     */
    private fun showTestModeInfo(activity: FragmentActivity, user: FeedUser?) {
        if (user != null) {
            val currentUser = UserDataManager.getCurrentUser()
            if (currentUser != null && currentUser.isTestModeEnabled()) {
                TwineDialogHelper.showTestModeInfoDialog(activity, user)
            }
        }
    }

    /**
     * The caller's listener goes on mediaImage1, while one shared debounced listener serves the
     * three tap zones and dispatches on which view was tapped.
     */
    private fun bindClickListeners(
        activity: FragmentActivity,
        binding: FragmentFeedProfileBinding,
        user: FeedUser?,
        imageClickListener: SingleDebounceClickListener
    ) {
        // One debounced instance covers all three zones, so the debounce is shared between them. A
        // quick tap on the top zone followed by the bottom zone can drop the second tap.
        val spaceClickListener = object : SingleDebounceClickListener(300) {
            override fun onDebouncedClick(v: View) {
                // View does not override equals, so each branch matches the exact view instance
                // from this binding.
                when (v) {
                    binding.bottomSpacerView -> moveToPreviousMedia(binding)
                    binding.topSpacerView -> moveToNextMedia(binding)
                    binding.dividerView -> showTestModeInfo(activity, user)
                }
            }
        }

        binding.mediaImage1.setOnClickListener(imageClickListener)
        binding.bottomSpacerView.setOnClickListener(spaceClickListener)
        binding.topSpacerView.setOnClickListener(spaceClickListener)
        binding.dividerView.setOnClickListener(spaceClickListener)
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden frame also gives up its layout space.
     */
    fun setFrameVisible(binding: FragmentFeedProfileBinding, visible: Boolean) {
        binding.frameContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The dialog is non-cancelable, so back presses and outside taps do not dismiss it. Its only
     * way out is the action button, labelled with tw_back, which finishes the activity. It is
     * added under the dialog class name as its fragment tag.
     */
    private fun showStatusDialog(activity: Activity, fragmentManager: FragmentManager, message: String?) {
        val dialogFragment = FeedUserStatusDialogFragment.newInstance(message, activity.getString(R.string.tw_back))
        dialogFragment.setCancelable(false)
        dialogFragment.setActionClickListener(View.OnClickListener { v ->
            finishActivity(activity, v)
        })
        dialogFragment.show(fragmentManager, FeedUserStatusDialogFragment::class.java.name)
    }

    /**
     * Any exception thrown by finish() is caught and printed, so a failure leaves the activity
     * open rather than crashing the dialog's click.
     */
    private fun finishActivity(activity: Activity, v: View) {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
