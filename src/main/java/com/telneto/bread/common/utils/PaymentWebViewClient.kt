/*
 * Turns navigations inside PaymentWebActivity into an activity result. Any load error, in either
 * mode, shows a retry toast and finishes. Mode 0 finishes on a URL with a token query parameter;
 * other modes finish on the cancel or accept address. Each matched URL clears cookies first, and
 * returning true keeps the WebView from loading it.
 */
package com.telneto.bread.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.telneto.bread.R
import com.telneto.bread.views.PaymentWebActivity

class PaymentWebViewClient(private val activity: PaymentWebActivity, private val mode: Int) : WebViewClient() {

	override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) = when(mode) {
		0 -> {
			Toast.makeText(activity, R.string.generic_error_with_retry, Toast.LENGTH_LONG).show()
			activity.finish()
		}
		else -> {
			Toast.makeText(activity, R.string.generic_error_with_retry, Toast.LENGTH_LONG).show()
			activity.finish()
		}
	}

	override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when(mode) {
		// A URL without a token returns false, so it loads normally; with one, the token and
		// save-card flag return as RESULT_OK.
		0 -> Uri.parse(url)?.getQueryParameter("token")?.let { token ->
			activity.clearCookies()
			val bundle = Intent().apply {
				putExtra("EXTRA_CAMPUS_CARD_TOKEN", token)
				putExtra("SHOULD_SAVE_CARD", activity.shouldSaveCard)
			}
			activity.setResult(Activity.RESULT_OK, bundle)
			activity.finish()
			true
		} ?: false
		else -> when {
			url.contains("https://bakery.example/android/cancel_paypal") -> {
				activity.clearCookies()
				activity.setResult(Activity.RESULT_CANCELED)
				activity.finish()
				true
			}
			url.contains("https://bakery.example/android/accept_paypal") -> {
				activity.clearCookies()
				val bundle = Intent().apply {
					putExtra("SHOULD_SAVE_CARD",activity.shouldSaveCard)
				}
				activity.setResult(Activity.RESULT_OK, bundle)
				activity.finish()
				true
			}
			else -> false
		}
	}
}
