/*
 * Bottom sheet offering two sign-up choices, Facebook or email; each button passes the tap to the
 * optional listener and then dismisses the sheet. Callers must set listener and headerText before
 * the view is created, since both are read in onCreateView, and a null headerText leaves the
 * layout's own header unchanged.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telneto.bread.R;
import com.telneto.bread.common.views.MarkDownTextView;

import app.shared.core.platform.listeners.SignInListener;
import d.a.a.r.i.ClickListener;

public class SignUpBottomSheetDialogFragment extends TelnetoBottomSheetDialogFragment {

	public SignInListener listener;
	public String headerText = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.view_bottom_sheet_signup, container, false);
		view.findViewById(R.id.omni_signup_button_using_facebook).requestFocus();
		view.findViewById(R.id.omni_signup_button_using_facebook).setOnClickListener(new ClickListener() {
			@Override
			public void onViewClick(View view) {
				// The listener may be unset; the sheet still dismisses either way.
				if (listener != null) {
					listener.onFacebookClick();
				}
				dismiss();
			}
		});
		view.findViewById(R.id.omni_signup_button_using_email).setOnClickListener(new ClickListener() {
			@Override
			public void onViewClick(View view) {
				if (listener != null) {
					listener.onEmailClick();
				}
				dismiss();
			}
		});

		if (headerText != null) {
			// The same text serves as rendered markdown and as the accessibility description.
			MarkDownTextView tv = view.findViewById(R.id.sign_up_header);
			tv.setMarkdownText(headerText);
			tv.setContentDescription(headerText);
		}

		return view;
	}
}
