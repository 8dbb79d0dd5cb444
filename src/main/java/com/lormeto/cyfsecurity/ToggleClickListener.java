package com.lormeto.cyfsecurity;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        try {
            SessionManager manager = SessionManager2.INSTANCE;
            manager.getClass();
            try {
                int state = manager.state;
                if (state == 1) {
                    manager.setState(2);
                } else if (state == 3) {
                    manager.setState(0);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
