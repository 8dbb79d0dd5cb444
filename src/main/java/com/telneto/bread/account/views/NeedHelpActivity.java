/*
 * Hosts the Need Help screen. onCreate wires three rows (email, phone, and the cyreRix row that
 * opens the LOYALTY flow); in each row the text and the icon share one listener that calls
 * startFlow. startFlow reveals the content frame and swaps in a NeedHelpFlowFragment set to the
 * chosen type. userEmail comes from the launching intent, is set before the single-match flow
 * starts, and is passed on only for EMAIL. A registered OnBackPressedCallback animates the screen
 * out, and an ItemCount event handler updates the spinner.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import eventbus.EventHandler;

import app.events2.ItemCount;

import com.telneto.bread.R;
import com.telneto.bread.common.models.NeedHelpFlowType;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;

/**
 * This is the Root Activity for the Need Help flow
 */
public class NeedHelpActivity extends BaseAccountActivity {

    public static final int DEFAULT_INDEX = 0;


    public OmniAppBar appBar;

    /**
     * startFlow makes this frame visible before it places the flow fragment.
     */
    public FrameLayout contentFrame;
    public ImageButton backArrow;

    public TelnetoTextView emailTextView;

    public TelnetoTextView phoneTextView;
    public ImageView emailImageView;

    public TelnetoTextView cyreRixTextView;
    public ImageView phoneImageView;
    public ImageView cyreRixImageView;

    /**
     * Set only when the intent has SINGLE_MATCH true, so it is otherwise null; it is handed to the
     * flow fragment only for EMAIL flows.
     */
    public String userEmail;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needhelp);

        contentFrame = findViewById(R.id.content_frame);

        appBar = findViewById(R.id.appbar_needhelp);

        // fragmentManager is an inherited field. startFlow passes it to
        // configProvider.replaceFragment, so it must be set before any flow starts, including the
        // single-match start below.
        fragmentManager = getSupportFragmentManager();

        //setup nav bar
        backArrow = appBar.getBackArrow();

        //setup header textviews and icons
        emailTextView = findViewById(R.id.textview_email);
        phoneTextView = findViewById(R.id.textview_phone);
        cyreRixTextView = findViewById(R.id.textview_cyrerix);
        emailImageView = findViewById(R.id.imageview_email);
        phoneImageView = findViewById(R.id.imageview_phone);
        cyreRixImageView = findViewById(R.id.imageview_cyrerix);

        // text and icon of each row share one listener
        final NeedHelpActivity$2 emailClickListener = new NeedHelpActivity$2(this);
        emailTextView.setOnClickListener(emailClickListener);
        emailImageView.setOnClickListener(emailClickListener);

        final NeedHelpActivity$3 phoneClickListener = new NeedHelpActivity$3(this);
        phoneTextView.setOnClickListener(phoneClickListener);
        phoneImageView.setOnClickListener(phoneClickListener);

        final NeedHelpActivity$4 cyreRixClickListener = new NeedHelpActivity$4(this);
        cyreRixTextView.setOnClickListener(cyreRixClickListener);
        cyreRixImageView.setOnClickListener(cyreRixClickListener);

        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new NeedHelpActivity$5(this));

        if (getIntent() != null) {
            // With SINGLE_MATCH the row choice is skipped. USER_EMAIL is stored first, so
            // startFlow can hand it to the EMAIL flow fragment.
            if (getIntent().getBooleanExtra("SINGLE_MATCH", false)) {
                userEmail = getIntent().getStringExtra("USER_EMAIL");
                startFlow(NeedHelpFlowType.EMAIL);
            }
        }

        // The entry animation runs on the same content view that the back callback later animates
        // out to the right.
        animateViewEnterRight(getWindow().getDecorView().findViewById(android.R.id.content));

        // This activity is given as the lifecycle owner, so the dispatcher removes the callback
        // when the activity is destroyed.
        final OnBackPressedCallback callback = new NeedHelpActivity$1(this);
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    /**
     * Called by each row listener and by onCreate for a single-match launch. Each call builds a
     * fresh NeedHelpFlowFragment and replaces the fragment currently shown.
     */
    public final void startFlow(final NeedHelpFlowType type) {
        // make content visible
        contentFrame.setVisibility(View.VISIBLE);

        //start flow fragment
        final NeedHelpFlowFragment flowFragment = new NeedHelpFlowFragment();
        flowFragment.startFlowType = type;
        // Only the EMAIL flow gets userEmail; PHONE and LOYALTY flow fragments leave it unset.
        if (NeedHelpFlowType.EMAIL == type) {
            flowFragment.userEmail = this.userEmail;
        }
        configProvider.replaceFragment(fragmentManager, flowFragment, false);
    }

    /**
     * Runs for each ItemCount event; whether hasItems() shows or hides the spinner is decided by
     * updateSpinnerVisibility.
     */
    @EventHandler
    public void onProgressSpinnerEvent(final ItemCount event) {
        updateSpinnerVisibility(event.hasItems());
    }
}
