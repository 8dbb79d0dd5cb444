/*
 * A modal dialog with no title, whose header, subtext, action button, link, close button and body
 * views are looked up once in the constructor. Callers bind a DialogContent, pass strings to
 * applyContent or showMessage, or build a phone-number message with showPhoneDialog, and each of
 * these paths shows the dialog at its end. Until setActionListener or setLinkListener is called,
 * the action, link and close views share one DismissClickListener. Text from an earlier call stays
 * on the views, because a section whose argument is null is left untouched.
 */
package com.telneto.bread.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.SingleClickListener;

import com.telneto.bread.R;
import com.telneto.bread.common.views.MarkDownTextView;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoLinkTextView;

import coil.util.k_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfirmationDialog extends Dialog {

    /**
     * View references from fragment_confirmation_modal, resolved once and fixed for the dialog's
     * life.
     */
    public final TelnetoLinkTextView altSubtextView;
    public final TelnetoButton actionButton;
    public final MarkDownTextView linkView;
    public final ImageButton closeButton;
    public final MarkDownTextView subtextView;
    public final MarkDownTextView bodyView;
    public final MarkDownTextView headerView;

    public ConfirmationDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_confirmation_modal);
        headerView = findViewById(R.id.textview_modal_header);
        subtextView = findViewById(R.id.textview_modal_subtext);
        altSubtextView = findViewById(R.id.textview_modal_subtext_alt);
        closeButton = findViewById(R.id.close);
        actionButton = findViewById(R.id.button_modal);
        linkView = findViewById(R.id.textview_modal_link);
        bodyView = findViewById(R.id.textview_modal_body);
        // One listener instance in mode 0 serves all three views, and the close view keeps it for
        // good because no setter replaces it.
        DismissClickListener dismissListener = new DismissClickListener(ConfirmationDialog.this, 0);
        actionButton.setOnClickListener(dismissListener);
        linkView.setOnClickListener(dismissListener);
        closeButton.setOnClickListener(dismissListener);
    }

    /**
     * Runs every text field of the model through k_2.R with the dialog's context, then hands the
     * results and the outside-touch flag to applyContent, which shows the dialog.
     */
    public final void bindModel(@NonNull DialogContent content) {
        applyContent(k_2.R(content.getHeaderText(), getContext()),
                k_2.R(content.getHeaderDescription(), getContext()),
                k_2.R(content.getSubText(), getContext()),
                k_2.R(content.getSubtextDescription(), getContext()),
                k_2.R(content.getButtonText(), getContext()),
                k_2.R(content.getButtonDescription(), getContext()),
                k_2.R(content.getLinkText(), getContext()),
                k_2.R(content.getLinkDescription(), getContext()),
                k_2.R(content.getDisclaimerText(), getContext()),
                content.isCanceledOnOutsideTouch());
        // Set after applyContent, so the close button's visibility changes while the dialog is
        // already showing.
        int visibility = content.getShowCloseButton() ? View.VISIBLE : View.GONE;
        closeButton.setVisibility(visibility);
    }

    /**
     * Fills and reveals each section whose text is given. A null argument, or an empty one for the
     * link and the disclaimer, leaves that view as it was, including its visibility from a
     * previous call. Each view's content description starts as its text and is replaced by the
     * matching description when that is non-null. The link uses plain setText with underlining,
     * while the other sections go through setMarkdownText.
     */
    public final void applyContent(@Nullable String headerText,
                              @Nullable String headerDescription,
                              @Nullable String subtext,
                              @Nullable String subtextDescription,
                              @Nullable String actionText,
                              @Nullable String actionDescription,
                              @Nullable String linkText,
                              @Nullable String linkDescription,
                              @Nullable String disclaimer,
                              boolean cancelOnTouchOutside) {
        if (headerText != null) {
            headerView.setMarkdownText(headerText);
            headerView.setContentDescription(headerText);
            // Letter spacing is measured in ems, so -0.025 tightens each header character by a
            // fortieth of the text size.
            headerView.setLetterSpacing(-0.025f);
            headerView.setVisibility(View.VISIBLE);
            if (headerDescription != null) {
                headerView.setContentDescription(headerDescription);
            }
        }
        if (subtext != null) {
            subtextView.setMarkdownText(subtext);
            subtextView.setContentDescription(subtext);
            subtextView.setVisibility(View.VISIBLE);
            if (subtextDescription != null) {
                subtextView.setContentDescription(subtextDescription);
            }
        }
        if (actionText != null) {
            actionButton.setMarkdownText(actionText);
            actionButton.setContentDescription(actionText);
            actionButton.setVisibility(View.VISIBLE);
            if (actionDescription != null) {
                actionButton.setContentDescription(actionDescription);
            }
        }
        if (linkText != null && !linkText.isEmpty()) {
            linkView.setText(linkText);
            linkView.setContentDescription(linkText);
            linkView.setUnderlined();
            linkView.setVisibility(View.VISIBLE);
            if (linkDescription != null) {
                linkView.setContentDescription(linkDescription);
            }
        }
        if (disclaimer != null && !disclaimer.isEmpty()) {
            bodyView.setMarkdownText(disclaimer);
            bodyView.setContentDescription(disclaimer);
            bodyView.setVisibility(View.VISIBLE);
        }

        // A dialog already on screen is taken down, and the show call at the end presents it again
        // with the new content and cancel settings.
        if (isShowing()) {
            dismiss();
        }

        // One flag controls both cancelling with the back key and cancelling on a touch outside
        // the window.
        setCancelable(cancelOnTouchOutside);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        this.show();
    }

    /**
     * Calls applyContent with no descriptions and no disclaimer, so each view's content
     * description equals its text.
     */
    public final void showMessage(boolean cancelOnTouchOutside,
                             @Nullable String header,
                             @Nullable String subtext,
                             @Nullable String button,
                             @Nullable String link) {
        applyContent(header, null, subtext, null, button, null, link, null, null, cancelOnTouchOutside);
    }

    /**
     * Unlike applyContent, this sets plain text, leaves the cancel settings alone and keeps
     * whatever listener the action button currently has.
     */
    public final void showPhoneDialog(@Nullable String header,
                                 @NonNull String message) {
        if (header != null) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setText(header);
        }

        subtextView.setVisibility(View.VISIBLE);
        SpannableString content = new SpannableString(message);
        // Make the first phone number in the message clickable
        Pattern phonePattern = Pattern.compile("\\d{3}-\\d{3}-\\d{4}");
        // For "Call 000-000-0000 now" the match runs from index 5 to 17, so only those 12
        // characters carry the LinkSpan; a message with no match is shown without a link.
        Matcher m = phonePattern.matcher(message);
        if (m.find()) {
            LinkSpan linkSpan = new LinkSpan(this, m);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number out of the
            // span.
            content.setSpan(linkSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        subtextView.setText(content);
        // Without LinkMovementMethod, taps would not reach the span.
        subtextView.setMovementMethod(LinkMovementMethod.getInstance());
        final String label = getContext().getString(R.string.okay);
        actionButton.setText(label);
        actionButton.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Replaces the shared dismiss listener on the action button with a mode-0 DialogClickListener
     * that wraps the given listener; the link and close views keep their own listeners.
     */
    public void setActionListener(SingleClickListener listener) {
        DialogClickListener dialogClickListener = new DialogClickListener(ConfirmationDialog.this, listener, 0);
        actionButton.setOnClickListener(dialogClickListener);
    }

    /**
     * Works like setActionListener, but for the link view and with mode 1.
     */
    public void setLinkListener(SingleClickListener listener) {
        DialogClickListener dialogClickListener = new DialogClickListener(ConfirmationDialog.this, listener, 1);
        linkView.setOnClickListener(dialogClickListener);
    }

    /** The same, for Kotlin callers that hand the action as a lambda or function reference. */
    public void setActionListener(final kotlin.jvm.functions.Function0<?> action) {
        setActionListener(new SingleClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                action.invoke();
            }
        });
    }

    /** The same, for Kotlin callers that hand the action as a lambda or function reference. */
    public void setLinkListener(final kotlin.jvm.functions.Function0<?> action) {
        setLinkListener(new SingleClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                action.invoke();
            }
        });
    }
}
