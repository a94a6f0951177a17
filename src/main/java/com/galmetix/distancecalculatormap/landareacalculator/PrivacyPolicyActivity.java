/*
 * Shows the privacy policy page in a full WebView under a toolbar whose up arrow closes the
 * activity; PolicyWebViewClient keeps followed links inside the same WebView.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;
    public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Set Enable Home as Up
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.help_webview);
        // JavaScript is enabled before loading so scripts on the page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        String url = "https://policy-site.example/privacy-policy/";
        webView.loadUrl(url);
        webView.setWebViewClient(new PolicyWebViewClient());
    }
    //Override onOptionsItemSelected method to attach Home back button to finish and return to parent activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // true is returned for every item, handled or not.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

        }

        return true;
    }


    /**
     * Loading the url into this view and returning true makes the WebView handle navigation
     * itself, so links open here and not in another app.
     */
    public class PolicyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);

            return true;
        }
    }
}
