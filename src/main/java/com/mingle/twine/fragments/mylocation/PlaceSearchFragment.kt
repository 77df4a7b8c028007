/*
 * Searches places as the user types and returns the chosen one to the calling activity. Each text
 * change is pushed into a PublishSubject, which debounces it and drops repeats. The subject then
 * shows the progress bar, and for queries that are long enough it asks AppRepository for cities in
 * the country passed as an argument. Shorter queries and failed requests both become an empty
 * response, and showResults fills the adapter and calls updateEmptyState. The onboarding settings
 * for pause time and minimum length must be read before the subject is built, because debounce
 * captures its delay at that point. Picking a place puts it in the activity result and finishes
 * the activity.
 */
package com.mingle.twine.fragments.mylocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.FragmentPlaceSearchBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.Place
import com.mingle.twine.models.response.PlaceResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.views.adapters.PlaceAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

class PlaceSearchFragment : BaseFragment(), TextWatcher, View.OnClickListener, PlaceAdapter.OnPlaceSelectedListener {

    private lateinit var binding: FragmentPlaceSearchBinding
    private var querySubject: PublishSubject<String>? = null
    /**
     * Defaults used when the session has no onboarding settings; onViewCreated may replace both.
     */
    private var debounceMillis: Long = 500L
    private var minQueryLength: Long = 2
    private var countryCode: String? = null

    private val adapter = PlaceAdapter()

    /**
     * One shared empty response, returned for short queries and for failed requests alike.
     */
    private val emptyPlaces = PlaceResponse(ArrayList())
    private val emptyResults = Single.just(emptyPlaces)

    /**
     * Shows the list only when the query is at least minQueryLength long and the adapter has
     * items. For example, with a minimum of 2, the query "a" shows the empty layout even if old
     * results are still in the adapter.
     */
    private fun updateEmptyState() {
        val query = binding.etSearch.text
        if (query != null && query.length < minQueryLength) {
            binding.rvPlace.setVisibility(View.GONE)
            binding.layoutEmpty.setVisibility(View.VISIBLE)
        } else if (adapter.itemCount <= 0) {
            binding.rvPlace.setVisibility(View.GONE)
            binding.layoutEmpty.setVisibility(View.VISIBLE)
        } else {
            binding.rvPlace.setVisibility(View.VISIBLE)
            binding.layoutEmpty.setVisibility(View.GONE)
        }
        // An empty query gets the generic no-results text; any other query is inserted into the
        // not-found text, which is then rendered as HTML.
        if (query == null || query.length == 0) {
            binding.tvNotFound.text = getString(R.string.tw_search_no_results)
        } else {
            binding.tvNotFound.setText(TwineUtils.fromHtml(String.format(Locale.US, getString(R.string.tw_search_not_found), query)))
        }
    }

    /**
     * A null response keeps the current adapter contents, but the progress bar is still hidden and
     * the empty state is recomputed.
     */
    private fun showResults(response: PlaceResponse?) {
        binding.progress.visibility = View.GONE
        if (response != null) {
            adapter.setPlaces(response.cities)
        }
        updateEmptyState()
    }

    private fun finishWithPlace(place: Place?, activity: FragmentActivity) {
        val data = Intent()
        // The caller reads the selection from the "place" extra, so Place must be Serializable or
        // this cast throws.
        data.putExtra("place", place as Serializable)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    override fun afterTextChanged(s: Editable?) {
        // Trimming means text made only of spaces keeps the clear button hidden.
        binding.btnClear.setVisibility(if (!TextUtils.isEmpty(s?.trim())) View.VISIBLE else View.GONE)
    }

    override fun onPlaceSelected(place: Place?) {
        if (place != null) withActivity { this@PlaceSearchFragment.finishWithPlace(place, it) }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_place_search, container, false)

        return binding.root
    }

    /**
     * Only btnClear uses this listener. setText("") also fires onTextChanged, so the empty query
     * goes through the search stream too and later yields an empty result.
     */
    override fun onClick(v: View?) {
        binding.etSearch.setText("")
        adapter.clearPlaces()
        updateEmptyState()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The subject exists only after onViewCreated, so any text change before then is dropped.
        querySubject?.onNext(s.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(binding.placeToolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        binding.rvPlace.setLayoutManager(LinearLayoutManager(context))
        binding.rvPlace.setAdapter(adapter)
        adapter.setOnPlaceSelectedListener(this)
        binding.btnClear.setOnClickListener(this)

        // These values have to be set here, ahead of the subject's construction below. The
        // debounce delay is fixed when the chain is built, while minQueryLength is read again for
        // each query.
        val sessionManager = TwineSessionManager.getInstance()
        if (sessionManager != null) {
            sessionManager.getOnBoarding()?.let {
                debounceMillis = it.getPauseTimeToTriggerAutocompleteSearch().toLong()
                minQueryLength = it.getMinLengthToTriggerAutocompleteSearch().toLong()
            }
        }
        countryCode = arguments?.getString("country_code")

        binding.etSearch.addTextChangedListener(this)

        // Query subject that drives the place search
        querySubject = PublishSubject.create()
        // doOnEach posts to the view so the progress bar shows, and the list hides, before each
        // request; showResults reverses this. switchMapSingle drops a pending request when a newer
        // query arrives, so stale results never replace newer ones.
        querySubject?.debounce(debounceMillis, TimeUnit.MILLISECONDS)?.distinctUntilChanged()
            ?.doOnEach { notification -> binding.rvPlace.post {
            //Ensure show loading
            binding.progress.visibility = View.VISIBLE
            binding.rvPlace.visibility = View.GONE
        } }
            ?.switchMapSingle { query ->
                return@switchMapSingle if (query.length >= minQueryLength) {
                    (AppRepository.getInstance().loadCities(countryCode, query) as Single<PlaceResponse>)
                        .onErrorReturn { e ->
                            Timber.e(e)
                            // Turning errors into an empty response keeps the subject subscribed,
                            // so later typing still triggers searches.
                            emptyPlaces
                        }
                } else {
                    // A short query returns the empty response without a network call. For
                    // example, with a minimum of 2, "a" clears the list while "ab" searches.
                    emptyResults
                }
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(AutoDispose.autoDisposable<PlaceResponse>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
            ?.subscribe({ response -> showResults(response) }, { e ->
                Timber.e(e)
            })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    companion object {
        /**
         * The country code is stored in the arguments, read back in onViewCreated, and passed to
         * every loadCities call.
         */
        fun newInstance(countryCode: String?): PlaceSearchFragment {
            val fragment = PlaceSearchFragment()
            val args = Bundle()
            args.putString("country_code", countryCode)
            fragment.setArguments(args)
            return fragment
        }
    }
}
