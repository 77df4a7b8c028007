/*
 * Lets the user pick a country from a searchable list and returns the choice to the calling
 * activity. initContent reads options from the launching intent, builds the country list and
 * adapter, then wires the search box so each text change goes through searchSubject into
 * filterCountries and back to the adapter. In single mode tapping a country sets an OK result and
 * leaves after a short delay. In multiple mode the checked countries are returned on back or home.
 */
package com.mingle.twine.activities.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityCountrySelectionBinding;
import com.mingle.twine.models.Country;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.views.adapters.CountrySelectionRecyclerViewAdapter;
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountrySelectionActivity extends BaseTwineActivity implements View.OnClickListener {
    /**
     * These are the defaults used when the intent carries no country_numeric_code or country_name
     * extra. Both are handed to the adapter and overwritten when a country is chosen.
     */
    private String countryNumericCode = "1";
    private String countryName = "United States";
    private boolean multipleSelection = false;
    private boolean showCountryCode = true;

    /**
     * Holds the Country objects built once by populateCountryList. Search results are new lists
     * taken from these same objects, so selection flags set through a filtered view are still seen
     * by getSelectedCountries.
     */
    private List countries;
    private CountrySelectionRecyclerViewAdapter adapter;
    /**
     * Holds the codes passed in as countries_code. initContent always sets it to a non-null list
     * before populateCountryList reads its size.
     */
    private List selectedCodes;

    private ActivityCountrySelectionBinding binding;
    private final PublishSubject<String> searchSubject = PublishSubject.create();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                binding.clearSearchButton.setVisibility(View.INVISIBLE);
            } else {
                binding.clearSearchButton.setVisibility(View.VISIBLE);
            }

            searchSubject.onNext(editable.toString().trim());
        }
    };

    private final CountrySelectionRecyclerViewAdapter.OnItemClickListener itemClickListener =
            new CountrySelectionRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onCountryChosen(final View v, final String name,
                                    final String numericCode, final String countryCode) {

            countryName = name;
            countryNumericCode = numericCode;

            // The unqualified finish() below resolves to this listener's own finish(), not the
            // activity's, so the result set here is followed by a 300 ms delay before
            // onBackPressed runs.
            Intent result = new Intent();
            result.putExtra("country_name", name);
            result.putExtra("country_numeric_code", numericCode);
            result.putExtra("KEY_COUNTRY_CODE", countryCode);

            setResult(Activity.RESULT_OK, result);

            finish();
        }

        @Override
        public void onCountryChecked(final Country country) {
            if (countries != null) {
                // Items are compared by reference, so only the instance just checked keeps its
                // flag and every other item is cleared, leaving at most one country selected.
                for (final Country item : (List<Country>) countries) {
                    if (item != country) {
                        item.setSelected(false);
                    }
                }
            }
        }

        @Override
        public void finish() {
            // After 300 ms goBack goes through onBackPressed. In multiple-selection mode that
            // calls returnSelectedCountries, which can replace the single-country result with a
            // countries_result list.
            handler.postDelayed(this::goBack, 300);
        }

        private void goBack() {
            // Skips the back step if the activity already began finishing during the delay.
            if (!isFinishing()) {
                onBackPressed();
            }
        }
    };

    /**
     * Matching is a case-insensitive substring test on either the name or the code, and the method
     * always returns a new list. A null country list gives an empty result, and an empty filter
     * copies everything. For filter "ve", Venezuela matches by its name and by its code VE.
     */
    private List filterCountries(final String filter) {
        final List filtered = new ArrayList();

        if (countries == null) {
            return filtered;
        }

        if (TextUtils.isEmpty(filter)) {
            filtered.addAll(countries);
        } else {
            final String lowerCaseFilter = filter.toLowerCase();
            for (int i = 0; i < countries.size(); i++) {
                if (((Country) countries.get(i)).getCountryName().toLowerCase().contains(lowerCaseFilter)
                        || ((Country) countries.get(i)).getCountryCode().toLowerCase().contains(lowerCaseFilter)) {
                    filtered.add(countries.get(i));
                }
            }
        }

        return filtered;
    }

    private ArrayList getSelectedCountries() {
        final ArrayList filtered = new ArrayList();

        if (countries == null) {
            return filtered;
        }

        for (final Country item : (List<Country>) countries) {
            if (item.isSelected()) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    /**
     * Builds the list from the user's channel country codes when present, otherwise from two
     * parallel resource arrays. It then creates the adapter with the current name, numeric code
     * and mode flags.
     */
    private void populateCountryList() {
        final String[] initialData = getResources().getStringArray(R.array.tw_country_a2_codes);
        final String[] referenceData = getResources().getStringArray(R.array.tw_country_numeric_codes);
        Country country;
        countries = new ArrayList();
        final User user = UserDataManager.INSTANCE.getCurrentUser();

        if (user != null && user.getChannelSettings() != null &&
                user.getChannelSettings().getAvailableCountries() != null) {
            for (int i = 0; i < user.getChannelSettings().getAvailableCountries().size(); i++) {
                // Each display name is in the app's current language: for code DE and language es,
                // getDisplayCountry gives Alemania. getCountry() returns the code in upper case,
                // so "ve" is stored as VE. This branch sets no numeric code.
                final Locale l = new Locale("en", user.getChannelSettings().getAvailableCountries().get(i));
                country = new Country();
                country.setCountryName(l.getDisplayCountry(new Locale(LanguageUtil.getCurrentLanguageCode(this))));
                country.setCountryCode(l.getCountry());
                // Pre-selection from selectedCodes happens only in multiple-selection mode and
                // only when exactly one code was passed; otherwise setSelected is not called here.
                if (multipleSelection && selectedCodes.size() == 1) {
                    country.setSelected(false);
                    for (final String code : (List<String>) selectedCodes) {
                        if (country.getCountryCode().equalsIgnoreCase(code)) {
                            country.setSelected(true);
                        }
                    }
                }
                countries.add(country);
            }
        } else {
            // The fallback indexes both arrays with the same i, so tw_country_numeric_codes must
            // be at least as long as tw_country_a2_codes and in the same order.
            for (int i = 0; i < initialData.length; i++) {
                final Locale l = new Locale("en", initialData[i]);
                country = new Country();
                country.setCountryName(l.getDisplayCountry(new Locale(LanguageUtil.getCurrentLanguageCode(this))));
                country.setCountryCode(initialData[i]);
                country.setNumericCode(referenceData[i]);
                if (multipleSelection && selectedCodes.size() == 1) {
                    country.setSelected(false);
                    for (final String code : (List<String>) selectedCodes) {
                        if (initialData[i].equalsIgnoreCase(code)) {
                            country.setSelected(true);
                        }
                    }
                }
                countries.add(country);
            }
        }
        adapter = new CountrySelectionRecyclerViewAdapter(countryName,
                countryNumericCode, multipleSelection, showCountryCode, itemClickListener);
        binding.countryList.setLayoutManager(new TwineLinearLayoutManager(this));
        binding.countryList.setAdapter(adapter);
        adapter.submitList(countries);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupListeners() {
        binding.searchEditText.addTextChangedListener(searchTextWatcher);
        binding.clearSearchButton.setOnClickListener(this);
        // The chain is given 300 ms, filterCountries and SchedulerUtils.mainThread() as arguments,
        // and each list it yields replaces the adapter's contents. AutoDispose disposes the
        // subscription at ON_DESTROY.
        searchSubject.debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map(this::filterCountries)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event
                        .ON_DESTROY)))
                .subscribe(list -> adapter.submitList(list));
    }

    /**
     * Sets a result only in multiple-selection mode and only with at least one checked country;
     * otherwise any result set earlier is left as it is.
     */
    private void returnSelectedCountries() {
        if (multipleSelection) {
            final ArrayList countryList = getSelectedCountries();

            if (!countryList.isEmpty()) {
                Intent result = new Intent();
                result.putExtra("countries_result", countryList);

                setResult(Activity.RESULT_OK, result);
            }
        }
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_selection);

        setupToolbar();
        // Every extra has a default, so launching without extras gives single selection, United
        // States with code 1, and country codes shown.
        multipleSelection = getIntent().getBooleanExtra("multiple_selection", false);
        countryNumericCode = getIntent().getStringExtra("country_numeric_code") == null ?
                "1" : getIntent().getStringExtra("country_numeric_code");
        countryName = getIntent().getStringExtra("country_name") == null ?
                "United States" : getIntent().getStringExtra("country_name");
        showCountryCode = getIntent().getBooleanExtra("show_country_code", true);
        selectedCodes = getIntent().getStringArrayListExtra("countries_code") == null ?
                new ArrayList() : getIntent().getStringArrayListExtra("countries_code");
        // Order matters here: selectedCodes and the mode flags must be set before
        // populateCountryList reads them, and the adapter must exist before the search
        // subscription delivers to it.
        populateCountryList();
        setupListeners();
    }

    @Override
    public void onBackPressed() {
        returnSelectedCountries();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button returns the selection and finishes directly, without going through
            // onBackPressed.
            returnSelectedCountries();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v) {
        if (v == binding.clearSearchButton) {
            // Clearing the text also fires searchTextWatcher, which pushes an empty filter and so
            // restores the full list.
            binding.searchEditText.setText("");
            binding.clearSearchButton.setVisibility(View.INVISIBLE);
        }
    }
}
