/*
 * Shows GDPR text from a URL held by the application and lets the user accept or decline.
 * Accepting posts the acceptance, then fetches the GDPR status, stores the flags and returns
 * RESULT_OK; declining finishes with no result set, which BaseLogOnActivity treats as leaving. A
 * progress dialog covers both requests, and on either failure it is hidden and the error goes to
 * TwineUtils.handleHttpError.
 */
package com.mingle.twine.activities.onboarding;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivityGdprBinding;
import com.mingle.twine.models.GDPRInformation;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.GDPRStatus;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;

public class GDPRActivity extends BaseTwineActivity {
    private ActivityGdprBinding binding;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gdpr);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        GDPRInformation information = TwineApplication.getInstance().getGdprInformation();
        binding.viewGdpr.webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar hides once a page finishes; with no URL, nothing loads and the
                // bar stays visible.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        if (information != null && information.getUrl() != null) {
            binding.viewGdpr.webContent.loadUrl(information.getUrl());
        }
        binding.viewGdpr.btnAccept.setOnClickListener(v -> acceptGdpr());
        binding.viewGdpr.tvNotAccept.setOnClickListener(v -> finish());
    }

    /**
     * The requests are chained: the status is fetched only after the acceptance succeeds, and the
     * dialog cannot be cancelled while they run.
     */
    private void acceptGdpr() {
        showProgressDialog(false);
        TwineApplication.getInstance().getRetrofitHelper().getTwineApi().acceptGdpr(new Base(this).getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> loadAdsSetting(), error -> onAcceptError((Throwable) error));
    }

    /** As the log-on's status check does: a member under GDPR gets the server's ads setting. */
    private void loadAdsSetting() {
        TwineApplication.getInstance().getRetrofitHelper().getTwineApi().getUserGdprStatus(new Base(this).getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(status -> onAccepted((GDPRStatus) status), error -> onAcceptError((Throwable) error));
    }

    private void onAccepted(GDPRStatus status) {
        hideProgressDialog();
        // The ads flag is stored only when the status says GDPR applies; the acceptance flag is
        // stored in both cases, and the cached GDPR information is cleared.
        if (status.isGdprRequired()) {
            UserSharedPrefs.getInstance().setEnableAds(getApplicationContext(), status.isEnableAds());
        }
        UserSharedPrefs.getInstance().setAcceptGdpr(getApplicationContext(), true);
        TwineApplication.getInstance().clearGdprInformation();
        // RESULT_OK is what lets BaseLogOnActivity go on to the main screen.
        setResult(RESULT_OK);
        finish();
    }

    private void onAcceptError(Throwable throwable) {
        hideProgressDialog();
        TwineUtils.handleHttpError(this, throwable);
    }
}
