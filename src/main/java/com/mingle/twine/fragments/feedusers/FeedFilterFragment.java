/*
 * Drives a feed filter screen with a gender segment, a distance segment, an age range seek bar, a
 * yes/no limited-country choice and a country picker. User input flows into FeedFilterViewModel
 * through its setters. The view model's LiveData flows back through the update methods, which
 * redraw the views. onViewCreated must inject the fragment before fetching the view model, and it
 * registers every observer before calling loadEditableUser. Most callbacks return early while
 * viewModel is still null.
 */
package com.mingle.twine.fragments.feedusers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.selection.CountrySelectionActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentFeedFilterBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.UpgradePowerAccountDialog;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.Country;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.FeedFilterViewModel;
import com.mingle.twine.views.customviews.AgeRangeSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FeedFilterFragment extends BaseFragment implements AgeRangeSeekBar.OnRangeSeekBarChangeListener {

    @Inject
    ViewModelProvider viewModelProvider;

    private FragmentFeedFilterBinding binding;

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created; results go to onCountriesResult.
     */
    private final ActivityResultLauncher<Intent> countryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCountriesResult(result));

    @SuppressWarnings("unchecked")
    private void onCountriesResult(ActivityResult result) {
        Intent intent = result.getData();
        // A cancelled pick, a missing Intent, or a null or empty list leaves the view model's
        // countries unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
            List<Country> results = (List<Country>) intent.getSerializableExtra("countries_result");
            if (viewModel != null && !TwineUtils.isNullOrEmpty(results)) {
                viewModel.setLookingForCountries(results);
            }
        }
    }

    private FeedFilterViewModel viewModel;

    /**
     * Only taps on layoutCountry do anything. An inactive user, or a missing view model, gets
     * UpgradePowerAccountDialog through the child fragment manager instead of the picker.
     */
    private final SingleDebounceClickListener filterClickListener = new SingleDebounceClickListener(300) {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.layoutCountry) {
                if (viewModel == null || viewModel.isUserInactive()) {
                    // show upgrade dialog
                    withActivity(activity -> showUpgradeDialog(activity));
                } else {
                    openCountrySelection();
                }
            }
        }

        private void showUpgradeDialog(FragmentActivity activity) {
            UpgradePowerAccountDialog dialog = UpgradePowerAccountDialog.newInstance();
            dialog.show(getChildFragmentManager(), null);
        }
    };

    private void onLookingForChecked(FeedFilterViewModel.LookingForGender mode, CompoundButton buttonView, boolean isChecked) {
        // The group also unchecks the old button, so only the newly checked one reaches the view
        // model.
        if (!isChecked || viewModel == null) return;
        viewModel.setLookingForGender(mode.getValue());
    }

    private void onDistanceSelected(int position) {
        if (viewModel == null) return;
        updateDistanceLabel(position);
        viewModel.setDistance(position);
    }

    private final RadioGroup.OnCheckedChangeListener lookingForCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(@NonNull RadioGroup group, int checkedId) {
            // True only when the Yes button holds the checked id; the No button, or -1 after a
            // cleared check, gives false.
            viewModel.setLimitedCountry(checkedId == binding.rbLimitedCountryYes.getId());
        }
    };

    private void onUpdateSignal(Void aVoid) {
        updateSummary();
    }

    private void updateLookingFor(FeedFilterViewModel.DisplayableLookingForGender event) {
        if (event == null) return;
        List<FeedFilterViewModel.LookingForGender> items = event.getLookingForGenders();
        if (TwineUtils.isNullOrEmpty(items)) {
            binding.itemGender.setVisibility(View.GONE);
            return;
        }
        int viewcount = items.size();
        // Buttons are rebuilt only on a forced refresh or while the group is empty. Otherwise the
        // existing children are reused, so the group must already hold at least as many buttons as
        // there are items.
        boolean forceUpdate = event.getForceRefresh() || binding.segmentGender.getChildCount() == 0;
        if (forceUpdate) {
            // re-create the segment view
            binding.segmentGender.removeAllViews();
            for (int i = 0; i < viewcount; i++) {
                RadioButton button = (RadioButton) View.inflate(getContext(), R.layout.view_segment_radio, null);
                // A width of 0 with weight 1 gives each button an equal share of the row.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                button.setLayoutParams(params);
                button.setSingleLine(true);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_x_small));
                binding.segmentGender.addView(button);
            }
        }
        // should call to update the segment properly
        for (int i = 0; i < viewcount; i++) {
            FeedFilterViewModel.LookingForGender mode = items.get(i);
            RadioButton button = (RadioButton) binding.segmentGender.getChildAt(i);
            // The listener is detached while setChecked runs, so restoring the view model's own
            // selection does not call back into setLookingForGender.
            button.setOnCheckedChangeListener(null);
            button.setText(mode.getValue().getDisplayValue());
            button.setChecked(mode.getSelected());
            button.setOnCheckedChangeListener((buttonView, isChecked) -> onLookingForChecked(mode, buttonView, isChecked));
        }
        binding.itemGender.setVisibility(View.VISIBLE);
    }

    private void updateDistance(FeedFilterViewModel.DisplayableDistance event) {
        if (event == null) return;
        List<FeedFilterViewModel.Distance> distances = event.getDistances();
        if (TwineUtils.isNullOrEmpty(distances)) return;
        // need to create distance mark
        if (event.getForceRefresh() || binding.segmentDistance.getDataCount() == 0) {
            ArrayList<Integer> items = new ArrayList<>(distances.size());
            for (FeedFilterViewModel.Distance d : distances) {
                items.add(d.getDistance());
            }
            binding.segmentDistance.setData(items);
            binding.segmentDistance.setListener(position -> onDistanceSelected(position));
        }
        int position = 0;
        // Only the first distance flagged as selected is applied. If none is flagged, the segment
        // keeps its position and the label is left as it was.
        for (FeedFilterViewModel.Distance d : distances) {
            if (d.getSelected()) {
                binding.segmentDistance.setSelectedPosition(position);
                updateDistanceLabel(distances.get(position).getDistance());
                break;
            }
            position++;
        }
    }

    private void updateDistanceLabel(int distance) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // The unit is km unless the current user's country code is US in any letter case; then it
        // is miles.
        boolean inUS = false;
        String unit = getString(R.string.tw_meet_filter_distance_km);
        if (user != null) {
            inUS = "US".equalsIgnoreCase(user.getCountryCode());
            if (inUS) {
                unit = getString(R.string.tw_miles);
            }
        }
        // 9999 stands for the user's whole country
        if (distance == 9999) {
            binding.tvDistanceValue.setText(getString(R.string.tw_my_country));
        } else {
            // Other values print the number and unit with no space between them. For a US user the
            // value first goes through milesToKm; without a view model it is printed unconverted.
            if (inUS && viewModel != null) {
                distance = viewModel.milesToKm(distance);
            }
            binding.tvDistanceValue.setText(String.format(Locale.getDefault(), "%d%s", distance, unit));
        }
    }

    private void updateSummary() {
        if (viewModel == null) return;
        binding.tvCountry.setText(viewModel.getLookingForText());
    }

    @Override
    public void onValuesChanged(AgeRangeSeekBar seekBar, int minValue, int maxValue) {
        // Changes from any other seek bar are ignored. The label uses Locale.US, so a minimum of
        // 18 and a maximum of 35 show as "18 - 35".
        if (seekBar != binding.seekBarAge || viewModel == null) return;
        binding.tvAgeRange.setText(String.format(Locale.US, "%d - %d", minValue, maxValue));
        viewModel.setAgeRange(minValue, maxValue);
    }

    private void updateAgeRange(FeedFilterViewModel.Age age) {
        // Values are compared as ints, so an unchanged age does not push the same range back into
        // the seek bar.
        if ((int) binding.seekBarAge.getCurrentMin() != age.getMinAge()
                || (int) binding.seekBarAge.getCurrentMax() != age.getMaxAge()) {
            binding.seekBarAge.setSelectedMinValue(age.getMinAge());
            binding.seekBarAge.setSelectedMaxValue(age.getMaxAge());
            binding.seekBarAge.setSelectedValues((int) (binding.seekBarAge.getCurrentMin()),
                    (int) binding.seekBarAge.getCurrentMax(), true);
        }
    }

    private void updateLookingForSelection(boolean ignored) {
        if (viewModel == null) return;
        // When the checked button changes, check() fires lookingForCheckedListener, which sends
        // the same value back through setLimitedCountry.
        binding.rgLimitedCountry.check(ignored ? binding.rbLimitedCountryYes.getId() : binding.rbLimitedCountryNo.getId());
    }

    private void openCountrySelection() {
        // Does nothing unless the view model reports optional settings. It passes the current
        // country codes, a multiple-selection flag and show_country_code set to false, and the
        // picked list returns through countryLauncher.
        if (viewModel != null && viewModel.hasOptionalSettings()) {
            Intent intent = new Intent(getContext(), CountrySelectionActivity.class);
            intent.putStringArrayListExtra("countries_code", viewModel.getLookingForCountries());
            intent.putExtra("multiple_selection", true);
            intent.putExtra("show_country_code", false);
            countryLauncher.launch(intent);
        }
    }

    private void updateDistanceEnabled(boolean invalidDistance) {
        binding.segmentDistance.setSeekbarEnabled(!invalidDistance);
        // An invalid distance disables the seek bar and switches the value text to the disable
        // colour. Both colours are resolved from the application instance.
        binding.tvDistanceValue.setTextColor(invalidDistance ?
                ContextCompat.getColor(TwineApplication.getInstance(), R.color.tw_distance_seekbar_disable) :
                ContextCompat.getColor(TwineApplication.getInstance(), R.color.tw_distance_seekbar_value));
    }

    private void updateAgeRangeLimits() {
        if (viewModel == null) return;
        // Runs once, at the end of onViewCreated after loadEditableUser, using the view model's
        // age config.
        binding.seekBarAge.setAbsoluteRange(viewModel.getMinAgeConfig(), viewModel.getMaxAgeConfig());
    }

    private void updateSectionVisibility() {
        if (viewModel == null) return;
        binding.itemLimitedCountry.setVisibility(viewModel.hasCountryOptions() ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFeedFilterBinding.inflate(inflater, container, false);
        // Forces left-to-right so the gender buttons keep their order under right-to-left locales.
        ViewCompat.setLayoutDirection(binding.segmentGender, ViewCompat.LAYOUT_DIRECTION_LTR);
        binding.seekBarAge.setListener(this);
        binding.layoutCountry.setOnClickListener(filterClickListener);
        binding.rgLimitedCountry.setOnCheckedChangeListener(lookingForCheckedListener);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because viewModelProvider stays null until
        // injectFeedFilterFragment fills it.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .injectFeedFilterFragment(this);
        viewModel = viewModelProvider.get(FeedFilterViewModel.class);
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // if the view is recreated.
        viewModel.getLookingForGenderData().observe(getViewLifecycleOwner(), event -> updateLookingFor(event));
        viewModel.getDistanceData().observe(getViewLifecycleOwner(), event -> updateDistance(event));
        viewModel.getAgeData().observe(getViewLifecycleOwner(), event -> updateAgeRange(event));
        viewModel.getInvalidSelection().observe(getViewLifecycleOwner(), event -> updateDistanceEnabled((boolean) event));
        viewModel.getUpdateEvent().observe(getViewLifecycleOwner(), event -> onUpdateSignal((Void) event));
        viewModel.getIgnoreData().observe(getViewLifecycleOwner(), event -> updateLookingForSelection((boolean) event));
        viewModel.loadEditableUser();
        updateAgeRangeLimits();
        updateSectionVisibility();
    }

}
