package com.lormeto.cyfsecurity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Observable;

public final class ClipboardTextWatcher extends Observable implements TextWatcher {
    public static final String clipboardServiceName = StringDecoder.decodeWithC(0, "");
    public final Context context;
    public final String fieldId;
    public final int inputSource;
    public final boolean suppressEvents;
    public boolean pasteDetected = false;
    public boolean typedText = false;

    public ClipboardTextWatcher(Context context, int i, String str, boolean z) {
        this.context = context;
        this.inputSource = i;
        this.fieldId = str;
        this.suppressEvents = z;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String str;
        CharSequence text;
        int i4;
        try {
            this.pasteDetected = false;
            this.typedText = false;
            str = "";
            if (i3 > 0 && i >= 0) {
                try {
                    if (i < charSequence.length()) {
                        str = charSequence.subSequence(i, Math.min(i + i3, charSequence.length())).toString();
                    }
                } catch (Exception unused) {
                }
            }
            String str2 = str;
            if (i3 <= 1) {
                if (1 == i3 && " ".equals(str2)) {
                    i4 = 3;
                } else if (i2 >= 1) {
                    i4 = 4;
                } else {
                    i4 = (1 == i3 && str2.length() > 0 && Character.isUpperCase(str2.charAt(0))) ? 5 : 0;
                }
            } else {
                ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(clipboardServiceName);
                if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
                    text = null;
                } else {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    text = (primaryClip == null || primaryClip.getItemCount() <= 0) ? null : primaryClip.getItemAt(0).getText();
                }
                if (text == null || !str2.equals(text.toString())) {
                    this.typedText = true;
                } else {
                    this.pasteDetected = true;
                }
                i4 = -1;
            }
            if (this.pasteDetected) {
                i4 = 1;
            }
            if (this.typedText) {
                i4 = 2;
            }
            if (this.suppressEvents) {
                i4 = 0;
            }
            setChanged();
            long jUptimeMillis = SystemClock.uptimeMillis();
            notifyObservers(new InputEvent(jUptimeMillis, "", this.inputSource, i4, this.fieldId));
            charSequence.length();
        } catch (Exception unused2) {
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
