/*
 * Screen that shows one web page. onCreate inflates the web view layout, wires the app bar's back
 * arrow and a back-press callback, and reads a header, a campus-card flag and a URL from the
 * launching intent. It then sets up the WebView and loads the URL if it is not blank. goBackOrExit
 * walks back through the page history and, once there is none, slides the content out to the right
 * with animationListener attached. onResume passes the application and attributes from
 * optStatusAnalytics to MobileCore.
 */
package com.telneto.bread.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import app.webview.compat.ActivityCallback;
import app.analytics7.OptStatusAnalytics;
import com.adobe.marketing.mobile.MobileCore;
import com.telneto.bread.R;
import com.telneto.bread.common.ActivityAnimationListener;
import com.telneto.bread.common.utils.DispatchingClickListener;
import app.injection.AppGlobals;

import javax.inject.Inject;

public class WebActivity extends ActivityCallback {

  public  WebView                        webView;
  public    OmniAppBar appBar;
  public ImageButton         backArrow;
  public boolean forCampusCard = false;
  public final ActivityAnimationListener animationListener = new ActivityAnimationListener(this,
      2);
  @Inject
  public OptStatusAnalytics optStatusAnalytics;
  /**
   * Overridable factory; onCreate installs its result after onInitialUrl has run.
   */
  public WebViewClient createWebViewClient() {
    return new WebViewClientHandler(this, this);
  }

  public void goBackOrExit() {
    if (this.webView.canGoBack()) {
      this.webView.goBack();
    } else {
      // FillAfter holds the content at its slid-out position when the animation ends instead of
      // snapping back.
      Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
      myAnim.setAnimationListener(this.animationListener);
      myAnim.setFillAfter(true);
      this.getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(myAnim);
    }

  }

  /**
   * Empty hook, called with the intent URL (possibly null or empty) before the WebViewClient is
   * set and before any load.
   */
  public void onInitialUrl(String url) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_webview);
    // Read from the app component here, although the field also carries @Inject.
    optStatusAnalytics = AppGlobals.appComponent.getOptStatusAnalytics();
    appBar = (OmniAppBar)this.findViewById(R.id.webview_appbar);
    this.backArrow = this.appBar.getBackArrow();
    this.backArrow.setOnClickListener(new DispatchingClickListener(this, 3));
    this.backArrow.setVisibility(View.VISIBLE);
    this.getOnBackPressedDispatcher().addCallback(this, new androidx.activity.k0_2(this, 5));
    // Stays empty when there is no intent; getStringExtra can also return null, which the blank
    // check below handles.
    String initialUrl = "";
    Intent intent = this.getIntent();
    if (intent != null) {
      this.appBar.getProgressBar().setIndeterminate(false);
      this.appBar.showCenterText(intent.getStringExtra("WEB_VIEW_HEADER"));
      this.forCampusCard = intent.getBooleanExtra("FOR_CAMPUS_CARD", false);
      initialUrl = intent.getStringExtra("URL");
    }

    this.webView = (WebView)this.findViewById(R.id.web_view);
    this.webView.setWebChromeClient(new ProgressChromeClient(this, 0));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setDomStorageEnabled(true);
    this.onInitialUrl(initialUrl);
    this.webView.setWebViewClient(this.createWebViewClient());
    // Null, empty or whitespace-only URLs are not loaded, so the page stays blank.
    boolean blnHasUrl = initialUrl != null && initialUrl.trim().length() > 0;
    if (blnHasUrl) {
      this.webView.loadUrl(initialUrl);
    }

    Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
    this.getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(myAnim);
  }

  @Override
  public final void onPause() {
    super.onPause();
    MobileCore.d();
  }

  @Override
  public final void onResume() {
    super.onResume();
    MobileCore.setApplication(getApplication());
    MobileCore.e(optStatusAnalytics.buildAnalyticsAttributes());
  }
}
