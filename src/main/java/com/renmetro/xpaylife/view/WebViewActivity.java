/*
 * Shows a web page inside the app under a toolbar, taking the title from the "support_id" extra
 * and the URL from "support_name". onCreate applies the locale before inflating the layout, binds
 * the views, sets up the toolbar and starts the load. A WebViewClient keeps clicked links in the
 * same view and shows the progress bar from a link click until the page finishes.
 */
package com.renmetro.xpaylife.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.Utils;

public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.root)
    LinearLayout mRootLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    String toolbarName, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it changes on the resources is in place when
        // the layout is inflated.
        Utils.setLocale(getResources(), this);

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        toolbarName = getIntent().getStringExtra("support_id");
        url = getIntent().getStringExtra("support_name");
        Log.d(TAG, "onCreate: " + url);
        setupToolbar();
        startWebView(url);

    }


    private void setupToolbar() {
        setTitle(toolbarName);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void startWebView(String url) {

        // JavaScript is switched on before the first loadUrl, so scripts on the initial page run
        // too.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mProgressBar.setVisibility(View.VISIBLE);

                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only link clicks show the bar, and each finished page hides it again.
                mProgressBar.setVisibility(View.GONE);
            }
        });


        webView.loadUrl(url);
    }
}
