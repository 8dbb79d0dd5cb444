package dialogs;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * A web page's alert: its ok, cancel and neutral buttons and the message each one sends when
 * pressed (MultiClickListener kind 3), then the dismiss message carrying payload to handler.
 */
public class WebViewMessageHolder {
    public View okView;
    public Message okMessage;
    public View cancelView;
    public Message cancelMessage;
    public View neutralView;
    public Message neutralMessage;
    public Handler handler;
    public Object payload;
}
