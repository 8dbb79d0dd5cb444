/*
 * Opens a URL with an ACTION_VIEW intent started from the current foreground activity and returns
 * whether the intent was started. A null or blank URL, a missing activity, or a failure starting
 * the intent (such as no app handling the URI) is logged and returns false. Also holds a shared
 * single-thread executor.
 */
package app.animation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import payments.flags.FlagHolder;
import app.lifecycle.ForegroundTracker;
import services.ServiceRegistry;
import services.ServicesLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UrlOpener implements UrlHandler {
  
  public static final int DEFAULT_CODE = 0;
  public final FlagHolder config = FlagHolder.instance;
  
  public final boolean openUrl(String url) {
    ServiceRegistry.Holder.instance.getClass();
    Activity currentActivity = ForegroundTracker.instance.getCurrentActivity();
    // The activity is checked first, so a missing activity is the error reported even when the URL
    // is also blank.
    if (currentActivity == null) {
        ServicesLogger.log("Services", "e",
                com.braze.jetpackcompose.contentcards.g_2.t("Unexpected Null Value (current activity), could not open URL ", url));
        return false;
    }
    if (url == null || url.trim().isEmpty()) {
      ServicesLogger.log("Services", "e", "Could not open URL - URL was not provided");
      return false;
    }
    try {
      Intent intent = new Intent("android.intent.action.VIEW");
      Uri parsed = Uri.parse(url);
      intent.setData(parsed);
      currentActivity.startActivity(intent);
      return true;
    }
    catch (Exception e) {
      ServicesLogger.log("Services", "e", "Could not open an Intent with URL");
      return false;
    }
  }

  public static class ExecutorHolder {

    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order.
     */
    public static final ExecutorService executor;
    static {
      executor = Executors.newSingleThreadExecutor();
    }

    private ExecutorHolder() {}
  }
}
