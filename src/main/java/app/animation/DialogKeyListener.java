/*
 * Routes a back-key release on the dialog to the owning DialogController's back handler, when one
 * is set.
 */
package app.animation;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

  public final DialogController owner;

  public DialogKeyListener(DialogController owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
     // Only ACTION_UP counts, so one press calls handleBack once rather than for both the down and
     // the up event.
     if (owner.backHandler != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.backHandler.handleBack(true);
        }
        // Returning false leaves the key unconsumed, so the dialog's default handling still runs.
        return false;
  }
}
