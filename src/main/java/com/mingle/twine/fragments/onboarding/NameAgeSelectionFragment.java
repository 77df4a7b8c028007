/*
 * Collects a sign-up user's name, age, gender and interested-in choice, reading limits and earlier
 * answers from the hosting SignUpInfoActivity and writing answers back to it. Text watchers on the
 * name and age fields clean the input and post delayed validation runnables on a main-thread
 * Handler. Those runnables show field errors and enable the save button only when both fields
 * pass. Gender and interested-in rows are built once from the activity's option lists, then
 * recoloured on every selection. onAttach must run before the view is created, because it caches
 * the activity and the age limits that validation reads.
 */
package com.mingle.twine.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SignUpInfoActivity;
import com.mingle.twine.databinding.FragmentNameAgeSelectionBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NameAgeSelectionFragment extends BaseFragment {

    public NameAgeSelectionFragment() {
    }
    /**
     * Set in createContentView; every view-touching method assumes it is non-null.
     */
    private FragmentNameAgeSelectionBinding binding;
    /**
     * Message copied from the activity in onAttach and shown under the age field while the age is
     * rejected.
     */
    private String ageError = null;
    /**
     * Inclusive bounds used by getAge; any age outside them is reported as 0.
     */
    private int minAge = 0;
    private int maxAge = 0;
    /**
     * Option TextViews in the same order as the activity's option list, so a row's index matches
     * its tag.
     */
    private final List genderViews = new ArrayList();
    private final List interestedInViews = new ArrayList();
    /**
     * Bound to the main looper so the delayed validation runs on the UI thread and may touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SignUpInfoActivity signUpActivity;

    private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            // Validity is checked again at click time rather than trusting the button's enabled
            // state. The name is stored as typed, without trimming.
            if (view == binding.btnSave && signUpActivity != null && isInputValid()) {
                signUpActivity.setGgUserName(Objects.requireNonNull(binding.etName.getText()).toString());
                signUpActivity.setGgUserAge(getAge());
                signUpActivity.onNextStep();
            }
            if (view == binding.ivBackArrow) {
                withActivity(ComponentActivity::onBackPressed);
            }
        }
    };

    private final View.OnClickListener genderClickListener = this::onGenderOptionClicked;
    private final View.OnClickListener interestedInClickListener = this::onInterestedInOptionClicked;

    private void onGenderOptionClicked(View view) {
        // The tag is the option index set when the row was inflated. After the activity records
        // the choice, all rows are repainted so only the new selection is highlighted.
        Integer position = (Integer) view.getTag();
        if (position != null && getActivity() instanceof SignUpInfoActivity) {
            ((SignUpInfoActivity)getActivity()).selectGender(position);
            populateGenderOptions();
        }
    }

    private void onInterestedInOptionClicked(View view) {
        Integer position = (Integer) view.getTag();
        if (position != null && getActivity() instanceof SignUpInfoActivity) {
            ((SignUpInfoActivity)getActivity()).selectLookingFor(position);
            populateInterestedInOptions();
        }
    }

    private final TextWatcher ageTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing the pending run before reposting means validation runs once, 300 ms after
            // the last edit. For example, typing "2" then "5" within 300 ms validates only "25".
            handler.removeCallbacks(ageValidationRunnable);
            handler.postDelayed(ageValidationRunnable, 300);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // unused
        }
    };

    private final Runnable nameValidationRunnable = this::validateName;
    private final Runnable ageValidationRunnable = this::validateAge;

    private void validateName() {
        // 0 means no error; any other value is the string resource to display.
        int errorMethod = getNameValidationError();
        if (errorMethod == 0){
            showNameError(false, 0);
        } else {
            showNameError(true, errorMethod);
        }
        // Both fields are rechecked, so fixing the name also enables the button when the age is
        // already valid.
        setNextButtonEnabled(isInputValid());
    }

    private void validateAge() {
        boolean isAgeValid = isAgeValid();
        showAgeError(!isAgeValid);
        setNextButtonEnabled(isInputValid());
    }

    private void setNameErrorText(int errorMsg, FragmentActivity activity) {
        binding.textLayoutName.setError(errorMsg == 0 ? null : getString(errorMsg));
    }

    private void setNextButtonEnabled(boolean enabled) {
        binding.btnSave.setEnabled(enabled);
        // A disabled button is drawn at half opacity.
        binding.btnSave.setAlpha(enabled ? 1.0f : 0.5f);
    }

    private void showAgeError(boolean isShow) {
        binding.textLayoutAge.setErrorEnabled(isShow);
        binding.textLayoutAge.setError(isShow ? ageError : null);
    }

    private void showNameError(boolean isShow, int errorMsg) {
        binding.textLayoutName.setErrorEnabled(isShow);
        // The text is set through withActivity; a resource id of 0 clears it.
        withActivity(activity -> setNameErrorText(errorMsg, activity));
    }

    /**
     * Called after the watchers are attached, so these setText calls fire the watchers and
     * schedule validation, which sets the initial button state.
     */
    private void restoreSavedValues() {
        if (signUpActivity != null) {
            if (!TextUtils.isEmpty(signUpActivity.getGgUserName())) {
                binding.etName.setText(signUpActivity.getGgUserName());
            }
            int age = signUpActivity.getGgUserAge();
            // A negative age means none has been stored yet.
            if (age >= 0) {
                binding.etAge.setText(String.valueOf(age));
            }
        }
    }

    private boolean isInputValid() {
        int errorMsg = getNameValidationError();
        return errorMsg == 0 && isAgeValid();
    }

    /**
     * Relies on getAge returning 0 for every rejected input, including empty or non-numeric text.
     */
    private boolean isAgeValid() {
        int age = getAge();
        return age != 0;
    }

    /**
     * Checks the trimmed text. "  Al " trims to "Al" with length 2 and is too short; 3 to 40
     * characters pass.
     */
    private int getNameValidationError() {
        String name = Objects.requireNonNull(binding.etName.getText()).toString().trim();
        if (TextUtils.isEmpty(name)) return R.string.tw_setting_invalid_username;
        if (name.length() < 3) return R.string.tw_setting_username_too_short;
        if (name.length() > 40) return R.string.tw_setting_username_too_long;
        return 0;
    }

    /**
     * Returns the parsed age when it lies within [minAge, maxAge], otherwise 0. With limits 18 and
     * 99, "25" gives 25, "17" gives 0, and "abc" throws NumberFormatException and gives 0.
     */
    private int getAge() {
        int parsed = 0;
        String value = Objects.requireNonNull(binding.etAge.getText()).toString().trim();
        try {
            if (TextUtils.isEmpty(value)) return parsed;
            try {
                parsed = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                parsed = 0;
            }

            if (parsed < minAge) return 0;
            if (parsed > maxAge) return 0;
            return parsed;
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private final TextWatcher nameTextWatcher = new TextWatcher() {
        // The cursor end is captured before each change so it can be restored after a programmatic
        // setText moves it.
        int selectionPosition;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int end, int afterSize) {
            // get selection position before
            selectionPosition = binding.etName.getSelectionEnd();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int beforeSize, int afterSize) {
            // replace an inserted ". " with two spaces
            if (afterSize == 2) {

                try {
                    if (charSequence.subSequence(start, start + 2).toString().equals(". ")) {
                        String newText = charSequence.subSequence(0, start) + "  " + charSequence.subSequence(start + 2, charSequence.length());
                        binding.etName.setText(newText);
                        // The saved cursor position is clamped to the new text length, because
                        // setSelection past the end would throw.
                        binding.etName.setSelection(Math.min(selectionPosition,
                                Objects.requireNonNull(binding.etName.getText()).toString().length()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (binding.etName.getText() != null && !TextUtils.isEmpty(binding.etName.getText())) {
                String text = Objects.requireNonNull(binding.etName.getText()).toString();
                // Removes every character that is not a letter, space, hyphen or apostrophe, so
                // "Jo3e!" becomes "Joe". The setText re-enters this watcher with text that now
                // matches or is empty, so the stripping does not repeat.
                if (!matchesNameFormat(text)) {
                    text = text.replaceAll("[^\\p{L}\\ \\-\\']", "");
                    binding.etName.setText(text);
                    binding.etName.setSelection(Math.min(selectionPosition,
                            binding.etName.getText().toString().length()));
                }
                // Only non-empty text schedules name validation.
                handler.removeCallbacks(nameValidationRunnable);
                handler.postDelayed(nameValidationRunnable, 300);
            }
        }
    };

    private boolean matchesNameFormat(String name) {
        return name.matches("^[\\p{L}\\ \\-\\']+$");
    }

    /**
     * The section is hidden when the gender is preselected or only one option exists. Rows are
     * inflated while the cached list is shorter than the options and reused by index afterwards.
     * With 3 options, the first call inflates 3 rows and later calls only recolour them.
     */
    public void populateGenderOptions() {
        if (!(getActivity() instanceof SignUpInfoActivity)) return;
        final SignUpInfoActivity activity = (SignUpInfoActivity) getActivity();
        if (activity.isGenderPreselected()
                || (activity.getGenderOptions() != null && activity.getGenderOptions().size() == 1)) {
            binding.itemGender.setVisibility(View.GONE);
            return;
        }
        if (activity.getGenderOptions() == null) return;

        String selectedGender = activity.getSelectedGender();
        int counter = 0;
        for (String item : (List<String>) activity.getGenderOptions()) {
            TextView view;
            if (genderViews.size() < activity.getGenderOptions().size()) {
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_gender_item, null, false);
                view = inflate.findViewById(R.id.text);
                view.setText(TwineUtils.getGenderValue(item));
                view.setTag(counter);
                genderViews.add(view);
                // The last row gets no right margin, so no gap trails it.
                if (counter >= activity.getGenderOptions().size() - 1) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    layoutParams.rightMargin = 0;
                    view.setLayoutParams(layoutParams);
                }
                binding.layoutOptionGender.addView(inflate);
            } else {
                view = (TextView) genderViews.get(counter);
            }
            // The selected option gets the primary background with white text; the others get the
            // secondary style.
            if (item != null && item.equals(selectedGender)) {
                view.setBackgroundResource(R.drawable.tw_dialog_primary_button_background);
                view.setTextColor(ContextCompat.getColor(activity, R.color.tw_whitePrimary));
            } else {
                view.setBackgroundResource(R.drawable.tw_dialog_secondary_button_background);
                view.setTextColor(ContextCompat.getColor(activity, R.color.tw_primaryColor));
            }
            view.setOnClickListener(genderClickListener);
            counter++;
        }
    }

    public void populateInterestedInOptions() {
        if (!(getActivity() instanceof SignUpInfoActivity)) return;
        final SignUpInfoActivity activity = (SignUpInfoActivity) getActivity();
        // Unlike genders, there is no preselected check here; only a single option hides the
        // section.
        if (activity.getLookingForOptions() != null && activity.getLookingForOptions().size() == 1) {
            binding.itemGenderLookingFor.setVisibility(View.GONE);
            return;
        }
        if (activity.getLookingForOptions() == null) return;

        String selectedLookingFor = activity.getSelectedLookingFor();
        int counter = 0;
        for (String item : (List<String>) activity.getLookingForOptions()) {
            TextView view;
            if (interestedInViews.size() < activity.getLookingForOptions().size()) {
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_gender_item, null, false);
                view = inflate.findViewById(R.id.text);
                view.setText(TwineUtils.getLookingForGenderValue(item));
                view.setTag(counter);
                if (counter >= activity.getLookingForOptions().size() - 1) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    layoutParams.rightMargin = 0;
                    view.setLayoutParams(layoutParams);
                }
                interestedInViews.add(view);
                binding.layoutOptionGenderLookingFor.addView(inflate);
            } else {
                view = (TextView) interestedInViews.get(counter);
            }
            if (item != null && item.equals(selectedLookingFor)) {
                view.setBackgroundResource(R.drawable.tw_dialog_primary_button_background);
                view.setTextColor(ContextCompat.getColor(activity, R.color.tw_whitePrimary));
            } else {
                view.setBackgroundResource(R.drawable.tw_dialog_secondary_button_background);
                view.setTextColor(ContextCompat.getColor(activity, R.color.tw_primaryColor));
            }
            view.setOnClickListener(interestedInClickListener);
            counter++;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNameAgeSelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be SignUpInfoActivity; any other context makes this cast throw
        // ClassCastException.
        signUpActivity = (SignUpInfoActivity) context;
        ageError = signUpActivity.getInvalidAgeMessage();
        minAge = signUpActivity.getMinAge();
        maxAge = signUpActivity.getMaxAge();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These rows belonged to the destroyed layout. Clearing the lists makes the next populate
        // call inflate rows into the new binding.
        genderViews.clear();
        interestedInViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The background is sized to the full screen width and to the screen height minus the
        // status bar height.
        ViewGroup.LayoutParams layoutParams = binding.ivBackground.getLayoutParams();
        layoutParams.width = PixelUtil.getScreenWidth(TwineApplication.getInstance());
        layoutParams.height = PixelUtil.getScreenHeight(TwineApplication.getInstance())
                - PixelUtil.getStatusBarHeight(TwineApplication.getInstance());
        binding.ivBackground.setLayoutParams(layoutParams);

        // These run before the watchers are attached, so they trigger no validation;
        // restoreSavedValues below repeats them with the watchers in place.
        if (!TextUtils.isEmpty(signUpActivity.getGgUserName())) {
            binding.etName.setText(signUpActivity.getGgUserName());
        }
        if (signUpActivity.getGgUserAge() != -1) {
            binding.etAge.setText(String.valueOf(signUpActivity.getGgUserAge()));
        }
        binding.etName.addTextChangedListener(nameTextWatcher);
        binding.etAge.addTextChangedListener(ageTextWatcher);
        restoreSavedValues();
        populateGenderOptions();
        populateInterestedInOptions();
        binding.btnSave.setOnClickListener(clickListener);
        binding.ivBackArrow.setOnClickListener(clickListener);
    }
}
