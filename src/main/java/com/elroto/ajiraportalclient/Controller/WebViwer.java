/*
 * Shows a web page inside the app. The screen reads an address and a title from the intent that
 * launched it, and closes itself when the address is null or empty. Otherwise it sets up a
 * WebView, a header title and a back button. A progress dialog is shown just before the first
 * load, and the WebViewClient dismisses it once a page finishes. Links stay inside the same
 * WebView, and load errors become short toasts.
 */
package com.elroto.ajiraportalclient.Controller;

import static com.elroto.ajiraportalclient.Util.Constants.JOB_TITLE;
import static com.elroto.ajiraportalclient.Util.Constants.WEBSITE_ADDRESS;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elroto.ajiraportalclient.R;

public class WebViwer extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viwer);
        String address = getIntent().getStringExtra(WEBSITE_ADDRESS);
        String job_title = getIntent().getStringExtra(JOB_TITLE);
        // finish() only schedules the close, so onCreate returns before the dialog and loadUrl.
        if (address == null || address.isEmpty()) {
            finish();
            return;
        }

        findViewById(R.id.img_btn_web_back).setOnClickListener(v -> {
            onBackPressed();
        });

        TextView txtTitle = findViewById(R.id.txt_web_title);
        // A missing title extra arrives as null, which setText shows as empty text.
        txtTitle.setText(job_title);
        WebView webView = findViewById(R.id.web_viewer);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport plus overview mode let the page lay out at its own width and then zoom out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        progressDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every tapped link in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViwer.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl(address);
    }

    /**
     * Only the superclass runs, so back closes this screen rather than stepping back through the
     * WebView's history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
