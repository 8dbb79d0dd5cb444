package app.main.core.contracts;

import android.content.Intent;

/**
 * Where a tapped past order opens: the screen that lists them starts the details screen with it.
 */
public interface PastOrdersListener {
    void startActivity(Intent intent);
}
