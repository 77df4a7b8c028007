/*
 * Shows one web page in a WebView that is built in code, with no layout file. newInstance stores
 * the URL in the arguments bundle, and onCreateView reads it back and loads it.
 */
package com.mingle.twine.fragments.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class WebViewFragment extends Fragment {

    private static final String ARG_URL = "url";

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        // Arguments survive re-creation of the fragment, so the URL is still there after a
        // configuration change.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Setting any WebViewClient makes links open inside this WebView rather than being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A fragment made without newInstance has no arguments, and its WebView stays blank.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString(ARG_URL, ""));
        }
        return webView;
    }
}
