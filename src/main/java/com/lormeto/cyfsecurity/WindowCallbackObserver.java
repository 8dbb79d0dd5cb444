package com.lormeto.cyfsecurity;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.Observable;

public final class WindowCallbackObserver extends Observable implements Window.Callback {
    public static final HandlerThread touchThread;
    public static boolean threadedDispatch;
    public static int dispatchCounter;
    public final Window.Callback wrappedCallback;

    static {
        dispatchCounter = 5296;
        String str = StringDecoder.d(0xb565 ^ (65536 + (ConfigConstants.codeJ0 >>> 16 | 0xffff0000)), "");
        HandlerThread handlerThread = new HandlerThread(str);
        touchThread = handlerThread;
        threadedDispatch = false;
    }

    public WindowCallbackObserver(Window.Callback callback) {
        this.wrappedCallback = callback;
        if (threadedDispatch) {
            HandlerThread handlerThread = touchThread;
            if (handlerThread.isAlive()) {
                return;
            }
            handlerThread.start();
        }
    }

    public final void dispatchOnThread(MotionEvent motionEvent, int i) {
        try {
            if (!threadedDispatch || !touchThread.isAlive()) {
                notifyTouch(motionEvent, i);
                return;
            }
            new Handler(touchThread.getLooper()).post(new androidx.appcompat.widget.y0_2(this, motionEvent, i));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    public final void notifyTouch(MotionEvent motionEvent, int i) {
        int i2 = 1;
        SessionState.sessionStatus = 1;
        SessionState.lastStatus = 1;
        setChanged();
        if (1 == i) {
            // opaque counter loop, skipped while the counter keeps its initial value
            if ((dispatchCounter ^ 0x14b0) != 0) {
                while (true) {
                    int counter = dispatchCounter;
                    int next = counter + 26;
                    if (next != 71) {
                        if (next != 130) {
                            continue;
                        }
                        dispatchCounter = (counter >> 34) % 61 % 20;
                    }
                    while (true) {
                        dispatchCounter = (dispatchCounter + counter ^ 0xf7c) + counter;
                    }
                }
            }
        } else {
            i2 = 0;
        }
        notifyObservers(new TouchEventInfo(i2, i, motionEvent));
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.wrappedCallback.dispatchGenericMotionEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.wrappedCallback.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.wrappedCallback.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.wrappedCallback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = (motionEvent.getAction() | (-256)) + 256;
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (action == 0) {
            dispatchOnThread(obtain, 2);
        } else if (action == 1) {
            dispatchOnThread(obtain, 3);
        } else if (action != 2) {
            if (action == 5) {
                dispatchOnThread(obtain, 2);
            } else if (action != 6) {
                return this.wrappedCallback.dispatchTouchEvent(motionEvent);
            } else {
                dispatchOnThread(obtain, 3);
            }
        } else {
            dispatchOnThread(obtain, 1);
        }
        return this.wrappedCallback.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.wrappedCallback.dispatchTrackballEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final void onActionModeFinished(ActionMode actionMode) {
        this.wrappedCallback.onActionModeFinished(actionMode);
    }

    @Override // android.view.Window.Callback
    public final void onActionModeStarted(ActionMode actionMode) {
        this.wrappedCallback.onActionModeStarted(actionMode);
    }

    @Override // android.view.Window.Callback
    public final void onAttachedToWindow() {
        this.wrappedCallback.onAttachedToWindow();
    }

    @Override // android.view.Window.Callback
    public final void onContentChanged() {
        this.wrappedCallback.onContentChanged();
    }

    @Override // android.view.Window.Callback
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        return this.wrappedCallback.onCreatePanelMenu(i, menu);
    }

    @Override // android.view.Window.Callback
    public final View onCreatePanelView(int i) {
        return this.wrappedCallback.onCreatePanelView(i);
    }

    @Override // android.view.Window.Callback
    public final void onDetachedFromWindow() {
        this.wrappedCallback.onDetachedFromWindow();
    }

    @Override // android.view.Window.Callback
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return this.wrappedCallback.onMenuItemSelected(i, menuItem);
    }

    @Override // android.view.Window.Callback
    public final boolean onMenuOpened(int i, Menu menu) {
        return this.wrappedCallback.onMenuOpened(i, menu);
    }

    @Override // android.view.Window.Callback
    public final void onPanelClosed(int i, Menu menu) {
        this.wrappedCallback.onPanelClosed(i, menu);
    }

    @Override // android.view.Window.Callback
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        return this.wrappedCallback.onPreparePanel(i, view, menu);
    }

    @Override // android.view.Window.Callback
    public final boolean onSearchRequested() {
        return this.wrappedCallback.onSearchRequested();
    }

    @Override // android.view.Window.Callback
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.wrappedCallback.onWindowAttributesChanged(layoutParams);
    }

    @Override // android.view.Window.Callback
    public final void onWindowFocusChanged(boolean z) {
        this.wrappedCallback.onWindowFocusChanged(z);
    }

    @Override // android.view.Window.Callback
    public final android.view.ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.wrappedCallback.onWindowStartingActionMode(callback);
    }

    @Override // android.view.Window.Callback
    public final android.view.ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        return this.wrappedCallback.onWindowStartingActionMode(callback, i);
    }

    @Override // android.view.Window.Callback
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.wrappedCallback.onSearchRequested(searchEvent);
    }
}
