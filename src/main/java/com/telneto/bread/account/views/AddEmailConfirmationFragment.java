/*
 * Confirmation screen shown after an email is added, with two actions. A link-styled text opens a
 * customer care web page in an external viewer, and a done button closes the screen through the
 * host activity's back handling. The views are looked up only in onViewCreated, after onCreateView
 * has inflated the layout.
 */
package com.telneto.bread.account.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;

import d.a.a.r.i.ClickListener;

public class AddEmailConfirmationFragment extends BaseAccountFragment {
    public TelnetoTextView contactSupportTextView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContext();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        return inflater.inflate(R.layout.fragment_add_email_confirmation, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists only after onCreateView has inflated the layout, which is why the lookup
        // happens here and not in onCreate.
        contactSupportTextView = view.findViewById(R.id.contact_customer_support_textview);
        contactSupportTextView.styleAsLink();
        contactSupportTextView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // ACTION_VIEW with an https URI lets the system choose an app that can show web
                // pages; startActivity throws ActivityNotFoundException when none is installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.restaurant.example/customercare")));
            }
        });

        TelnetoButton doneButton = view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reuses the host activity's back behaviour, so done and the system back key close
                // the screen the same way.
                getActivity().onBackPressed();
            }
        });
    }
}
