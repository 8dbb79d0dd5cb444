/*
 * WebView client for WebActivity that shows the app bar progress bar while a page loads, sets the
 * page title when loading finishes, and decides which links the WebView loads itself.
 */
package com.telneto.bread.common.views;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telneto.bread.common.utils.RedirectionDialog;

public final class WebViewClientHandler extends WebViewClient {

    public final WebActivity webActivity;
    public final WebActivity context;

    public WebViewClientHandler(WebActivity webActivity, WebActivity context) {
        this.webActivity = webActivity;
        this.context = context;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        webActivity.appBar.setTitle(view.getTitle());
        webActivity.appBar.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        webActivity.appBar.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean finished = false;
        // Returning false for links containing a fragment lets the WebView load them itself.
        if (url.contains("#")) {
            finished = false;
        } else if (url.contains("help.company.example")) {
            if (url.endsWith("help.company.example/")) {
                view.loadUrl(url);
                finished = true;
            } else {
                finished = false;
            }
        } else {
            // Links to any other site are always reported as handled. Terms, privacy and allergen
            // pages are swapped for their .nohead.html pages, and any other link opens a
            // redirection dialog instead of loading.
            if (url.endsWith("terms-of-use.html")) {
                view.loadUrl("https://www.company.example/en-us/company-information/terms-of-use.nohead.html");
            } else if (url.endsWith("privacy-policy.html")) {
                view.loadUrl("https://www.company.example/en-us/company-information/privacy-policy.nohead.html");
            } else if (url.endsWith("allergen-and-nutrition-information.html")) {
                view.loadUrl("https://www.company.example/en-us/company-information/allergen-and-nutrition-information.nohead.html");
            } else {
                RedirectionDialog dialog = new RedirectionDialog(context, url);
                dialog.showRedirectionMessage(context);
            }
            finished = true;
        }
        return finished;
    }
}
