/*
 * Shows a full-screen, untitled, transparent dialog holding the processing view with the
 * checkout-processing message. The constructor sets up the window and content, and onCreate wires
 * the key listener and the listener field into the view.
 */
package com.telneto.bread.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.telneto.bread.R;
import com.telneto.bread.common.views.AppProcessingView;

public class AppProcessingDialog extends Dialog {
    public AppProcessingView processingView;
    public CheckoutBottomSheetFragment listener;
    public static final int DEFAULT_STATE = 0;

    public AppProcessingDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_app_processing_dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnKeyListener(new ProcessingKeyListener());

        processingView = findViewById(R.id.app_processing_dialog);
        // The listener is read only here, so assign it before the dialog first shows; later
        // assignments never reach the view.
        processingView.setListener(listener);
        processingView.setMessage(getContext().getString(R.string.checkout_processing));

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Clearing the dim flag leaves the screen behind undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
