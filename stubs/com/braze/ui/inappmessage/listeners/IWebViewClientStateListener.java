// Stand-in for Braze's IWebViewClientStateListener: told of an in-app message web view's state (no member is
// called by the app).
package com.braze.ui.inappmessage.listeners;

/** Listens to an in-app message web view. */
public interface IWebViewClientStateListener {
}
