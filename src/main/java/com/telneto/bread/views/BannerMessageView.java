/*
 * Builds a dismissible banner and fills it from a ModalMessage. inflateView creates the layout and
 * keeps references to its title, message and close button, so it must run before showMessage,
 * which writes to those views. Tapping close hides the banner and then notifies listener, which
 * has to be set by then.
 */
package com.telneto.bread.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telneto.bread.R;
import com.telneto.bread.common.models.ModalMessage;
import com.telneto.bread.common.views.TelnetoTextView;

import com.telneto.bread.callbacks.BannerCloseListener;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.StringUtils;

import javax.inject.Inject;

public class BannerMessageView {

    public ImageButton closeButton;
    public TelnetoTextView titleView;
    public TelnetoTextView messageView;
    public BannerCloseListener listener;
    @Inject public StringUtils stringUtils;

    @Inject
    public BannerMessageView() {
    }

    public View inflateView(ViewGroup viewGroup, LayoutInflater inflater){
        // Passing false attaches nothing to viewGroup; the caller has to add the returned view
        // itself.
        final View bannerView = inflater.inflate(R.layout.banner_message_view, viewGroup, false);

        closeButton = bannerView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // The banner is hidden before the listener is told, so the listener already sees
                // it gone.
                bannerView.setVisibility(View.GONE);
                listener.onBannerClosed();
            }
        });

        titleView = bannerView.findViewById(R.id.banner_message_title);
        messageView = bannerView.findViewById(R.id.banner_message);

        return bannerView;
    }

    public void showMessage(ModalMessage modalMessage){
        // Title and message are handled separately, so a message with only a body shows just the
        // body. Any text that stringUtils judges empty hides its part.
        if (!stringUtils.isEmpty(modalMessage.getTitle())) {
            titleView.setText(modalMessage.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!stringUtils.isEmpty(modalMessage.getMessage())) {
            messageView.setText(modalMessage.getMessage());
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
