/*
 * Shows either the terms-and-privacy page or the open-source page in a WebView, chosen by the
 * "mode" intent extra, and closes when the Up button is pressed.
 */
package com.quatezo.quatezo.views.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;

public class TermsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView myWebView = (WebView) findViewById(R.id.termsWebView);
        String webViewMode = getIntent().getStringExtra("mode");
        // A missing extra falls back to terms, and any value other than "opensource" also loads
        // the terms page.
        if (webViewMode == null) {
            webViewMode = "terms";
        }
        if (webViewMode.equals("opensource"))
            myWebView.loadUrl("https://www.company.example/android_open_source");
        else
            myWebView.loadUrl("https://www.company.example/terms_and_privacy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            //handle home item
            case android.R.id.home:
                // Up only finishes the activity; this screen has no state to save.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
