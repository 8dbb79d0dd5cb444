package d.a.a.r.i;

import android.view.View;

/**
 * A click listener that subclasses complete by overriding one of its handlers (onViewClicked,
 * onClicked, onViewClick, onSingleClick or handleClick, depending on the screen); a click runs the handlers,
 * and only the overridden one does something.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClicked(v);
        onClicked(v);
        onViewClick(v);
        onSingleClick(v);
        handleClick(v);
    }

    public void onViewClicked(View v) {
    }

    public void onClicked(View v) {
    }

    public void onViewClick(View v) {
    }

    public void onSingleClick(View v) {
    }

    public void handleClick(View v) {
    }
}
