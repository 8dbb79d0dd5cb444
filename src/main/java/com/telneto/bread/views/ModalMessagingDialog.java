/*
 * A Dialog built on one of two layouts chosen in the constructor. The messaging layout has a close
 * button, image, message and no-thanks link; the confirmation layout has a header, subtext, button
 * and link. setContent reveals each view only for non-empty text and shows the close icon when no
 * button label is given. It always sets up the no-thanks link, then shows the dialog again.
 * setContent reads messageView, image, closeButton and noThanksView, which only the messaging
 * layout binds, so it expects the dialog to be built with isMessagingFragment true.
 */
package com.telneto.bread.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;

import app.main.core.data.DataRepository;
import app.di2.DaggerAppComponent;
import com.telneto.bread.common.utils.StringUtils;
import d.a.a.r.i.ClickListener;

import javax.inject.Inject;

public class ModalMessagingDialog extends Dialog {
    /**
     * The final views are assigned in both branches; the non-final ones in only one.
     */
    public final TelnetoTextView titleView;
    /**
     * Bound only for the confirmation layout; setContent does not use it.
     */
    public TextView subtextView;
    public final TelnetoButton actionButton;
    public final TelnetoTextView linkView;

    public final Context context;

    public TelnetoTextView messageView;
    public SimpleDraweeView image;
    public ImageButton closeButton;
    public TelnetoTextView noThanksView;

    @Inject
    public DataRepository imageLoader;

    @Inject
    public StringUtils stringUtils;

    /**
     * requestWindowFeature has to come before setContentView, which is why the layout is set after
     * it in both branches.
     */
    public ModalMessagingDialog(final Context context, final boolean isMessagingFragment) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.context = context;

        if (isMessagingFragment) {
            setContentView(R.layout.fragment_modal_messaging);
            closeButton = findViewById(R.id.close_btn);
            // In the messaging layout the close button simply dismisses the dialog.
            closeButton.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    dismiss();
                }
            });
            image = findViewById(R.id.modal_mesage_image_view);
            titleView = findViewById(R.id.modal_messaging_title);
            messageView = findViewById(R.id.modal_message);
            actionButton = findViewById(R.id.modal_message_button);
            linkView = findViewById(R.id.modal_message_textview_link);
            noThanksView = findViewById(R.id.modal_message_no_thanks_link);
        } else {
            setContentView(R.layout.fragment_confirmation_modal);
            titleView = findViewById(R.id.textview_modal_header);
            subtextView = findViewById(R.id.textview_modal_subtext);
            actionButton = findViewById(R.id.button_modal);
            linkView = findViewById(R.id.textview_modal_link);
        }

        // imageLoader and stringUtils are assigned by hand here, and setContent depends on both.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        imageLoader = appComponent.dataRepository();
        stringUtils = new StringUtils();
    }

    public void setContent(String title, String subtext, String imageUrl, String button, String link) {
        // Sections with empty text are not touched and keep whatever visibility the layout gives
        // them.
        if (!stringUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        if (!stringUtils.isEmpty(subtext)) {
            messageView.setText(subtext);
            messageView.setVisibility(View.VISIBLE);
        }

        if (!stringUtils.isEmpty(imageUrl)) {
            imageLoader.loadImage(image, imageUrl, false);
            image.setVisibility(View.VISIBLE);
        }

        if (!stringUtils.isEmpty(button)) {
            actionButton.setText(button);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            // The cast assumes close_dark resolves to a BitmapDrawable; any other drawable type
            // throws ClassCastException.
            Bitmap icon = ((BitmapDrawable)context.getDrawable(R.drawable.close_dark)).getBitmap();
            closeButton.setImageBitmap(icon);
            closeButton.setVisibility(View.VISIBLE);
        }

        if (!stringUtils.isEmpty(link)) {
            linkView.setText(link);
            linkView.setVisibility(View.VISIBLE);
        }
        // Unlike the other sections, the no-thanks link is shown and wired on every call, whatever
        // the arguments.
        noThanksView.setText(R.string.no_thanks);
        noThanksView.underline();
        noThanksView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                dismiss();
            }
        });

        noThanksView.setVisibility(View.VISIBLE);

        // Dismissing first means a call on a dialog that is already visible shows it again with
        // the new content.
        if (isShowing()) {
            this.dismiss();
        }

        this.show();
    }
}
