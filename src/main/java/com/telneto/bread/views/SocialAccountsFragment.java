package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.facebook.DisassociateUserParams;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.network.fetchtasks.FacebookDisassociateTask;
import com.telneto.bread.network.fetchtasks.SocialIntegrationFetchTask;

import d.f.a.b.b;
import app.auth2.AuthManager;
import internal.app.core.service.account.SocialIntegrationFetchCallback;
import internal.app.core.service.account.FacebookDisassociateCallback;
import internal.app.core.service.facebook.FacebookSessionHelper;
import internal.app.core.service.events.FacebookDissociateEvent;
import internal.app.core.service.events.FacebookIsAssociatedEvent;
import internal.app.core.service.events.FacebookSignInEvent;
import internal.app.core.service.events.FacebookAssociateEvent;
import internal.app.core.service.util.UiHandler;
import internal.app.core.runnables.SignInEventRunnable;
import internal.app.core.runnables.ErrorDisplayRunnable;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.SnackbarHelper;
import internal.app.core.ui.helper.ConfirmDialog;
import com.telneto.bread.common.utils.EnforcerProvider;
import internal.app.core.ui.helper.FacebookPermissions;
import app.di2.DaggerAppComponent;

import javax.inject.Inject;

/**
 * This fragment handles UI and business logic for the Social Accounts fragment.
 */
public class SocialAccountsFragment extends BaseOmniFragment {

    //region fields
    // First view components
    public OmniAppBar appBar;
    public TelnetoTextView connectionText;
    public ImageButton backButton;

    // ConfirmDialog for disconnect
    public ConfirmDialog disconnectDialog;

    @Inject
    public FacebookSessionHelper facebookSessionHelper;

    @Inject
    public AuthManager socialIntegrationManager;
    /**
     * Set only by the two view setters below. The click listener reads it at click time to choose
     * between the disconnect dialog and the Facebook login, and it stays false until the first
     * event arrives.
     */
    public boolean facebookConnected;
    /**
     * Captured in onCreate and used later by onCreateView and the view setters for the dialog,
     * colors and strings.
     */
    public Context context;
    //endregion

    //region fragment lifecycle

    /**
     * Initialize injections.
     *
     * @param savedInstanceState The saved bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region Dagger dependency injection
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();

        // inject fields in BaseOmniFragment
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new UiHandler();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();

        // inject dependencies
        facebookSessionHelper = new FacebookSessionHelper(appComponent.applicationContext);
        // Assigned from the provider here, just like the other fields.
        socialIntegrationManager = appComponent.getAccountManagerProvider().get();
        //endregion

        // Initialize Login Manager
        ((SocialAccountsActivity)getActivity()).initializeFacebookLoginManager();

        // Register for events on the event bus
        EnforcerProvider.getInstance().c(this);

        // This must be set in onCreate because onCreateView builds the dialog and reads colors
        // from it.
        context = getContext();

    }

    /**
     * Portions of the screen are initialized here.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     *        UI should be attached to.  The fragment should not add the view itself,
     *        but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *        from a previous saved state as given here.
     * @return View containing the UI for the user
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this view fragment
        View view = inflater.inflate(R.layout.fragment_social_accounts, container, false);

        // Slide in from the right
        ((SocialAccountsActivity)getActivity()).animateViewEnterRight(view);

        // Instantiate OmniAppBar
        appBar = (OmniAppBar) view.findViewById(R.id.appbar_social_accounts);

        // instantiate disconnect dialog
        disconnectDialog = new ConfirmDialog(context);

        // instantiate first level components
        connectionText = (TelnetoTextView) view.findViewById(R.id.textview_connection_facebook);

        connectionText.applyLinkStyle();

        // instantiate the navigation back arrow
        backButton = (ImageButton) view.findViewById(R.id.appbar_back_arrow);

        // Back navigation goes through the hosting activity's onBackPressed, so any exit handling
        // it defines still runs.
        backButton.setOnClickListener(new ClickListener() {
            /**
             * Close the social accounts screen.
             * @param v The view
             */
            @Override
            public void handleClick(View v) {

                // Exit the activity
                getActivity().onBackPressed();
            }
        });
        backButton.setVisibility(View.VISIBLE);

        // Setup app bar
        appBar.setTitle(getString(R.string.social_accounts));
        appBar.setBackgroundColor(context.getColor(R.color.white));
        appBar.getBottomShadow().setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Clean up when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate, so events are received for the fragment's
        // whole created lifetime, including while it is stopped.
        super.onDestroy();

        // Unregister this class from the EnforcerProvider
        EnforcerProvider.getInstance().d(this);
    }
    //endregion

    //region fragment onclick helpers
    public final void setFacebookDisconnectedView(){
        facebookConnected = false;
        connectionText.setText(getString(R.string.facebook_connect_text));
        connectionText.setTextColor(context.getColor(R.color.dark_green));
    }

    /**
     * Each setter keeps facebookConnected and the link in step. The link offers the opposite of
     * the current state: connect while disconnected, disconnect while connected.
     */
    public final void setFacebookConnectedView(){
        facebookConnected = true;
        connectionText.setText(getString(R.string.facebook_disconnect_text));
        connectionText.setTextColor(context.getColor(R.color.medium_grey));
    }

    //endregion

    //region event bus helpers
    /**
     * An Associate event has returned.
     *
     * @param event The FacebookAssociateEvent object
     */
    @b
    public void onFacebookAssociateEvent(FacebookAssociateEvent event) {
        // A null exception means success. Errors are posted to the main handler with a 100 ms
        // delay instead of being shown inline.
        TelnetoException ex = event.exception;
        if(ex == null) {
            //success
            setFacebookConnectedView();
        } else {
            //handle exception errors
            handler.mainHandler.postDelayed(new ErrorDisplayRunnable(this, ex), 100L);
        }
    }

    /**
     * A FacebookDissociate event has returned.
     *
     * @param event The FacebookDissociateEvent object
     */
    @b
    public void onFacebookDissociateEvent(FacebookDissociateEvent event) {

        // This mirrors the associate handler. Only a null exception switches the view to
        // disconnected, and a failure leaves the connected state unchanged.
        TelnetoException ex = event.exception;
        if(ex == null){
            // success
            setFacebookDisconnectedView();
        } else {
            // handle exception errors
            handler.mainHandler.postDelayed(new ErrorDisplayRunnable(this, ex), 100L);
        }
    }

    /**
     * A FacebookIsAssociated event has returned.
     * @param e The FacebookIsAssociatedEvent object
     */
    @b
    public void onFacebookIsAassociateEvent(FacebookIsAssociatedEvent e) {
        // The association status overrides whatever state earlier associate or dissociate results
        // left.
        if (e.associated) {
            setFacebookConnectedView();
        } else {
            setFacebookDisconnectedView();
        }

    }


    @b
    public void onFacebookSignInEvent(FacebookSignInEvent e){
        // Sign-in handling is posted with the same 100 ms delay as error display rather than
        // running inside the event callback.
        handler.mainHandler.postDelayed(new SignInEventRunnable(this, e), 100L);
    }

    //endregion

    //region fragment onclick callbacks
    @Override
    public void onStart() {
        super.onStart();

        //get isAssociated status
        SocialIntegrationFetchTask fetchTask = new SocialIntegrationFetchTask(socialIntegrationManager.getCurrentUser());
        fetchTask.setCallback(new SocialIntegrationFetchCallback(socialIntegrationManager, context));
        // A new task is built on every onStart, so the association status is fetched again each
        // time the fragment becomes visible.
        if (!fetchTask.isRunning()) {
            fetchTask.call();
        }

        // The listener is reattached on every start. In the login branch,
        // setFacebookAssociateCalled(true) is set on the activity before the login request is
        // made.
        connectionText.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View v) {
                // disassociates user from facebook when connected
                if (facebookConnected) {
                    // set up dialog
                    disconnectDialog.setConfirmListener(new ClickListener() {
                        @Override
                        public void handleClick(View v) {
                            // disconnect facebook when clicked
                            FacebookDisassociateTask task = new FacebookDisassociateTask(
                                    socialIntegrationManager.getCurrentUser(),
                                    new DisassociateUserParams(socialIntegrationManager.getCurrentUser()));
                            // The dialog is dismissed right after the task starts. The view does
                            // not change here, only when the dissociate event handler runs.
                            task.setCallback(new FacebookDisassociateCallback(socialIntegrationManager));
                            if (!task.isRunning()) {
                                task.call();
                            }
                            disconnectDialog.dismiss();
                        }
                    });
                    // The confirm listener is replaced on every click before the dialog is shown,
                    // so it always builds a task for the current user.
                    disconnectDialog.showMessage(getString(R.string.social_accounts_facebook_disconnect_header),
                            getString(R.string.social_accounts_facebook_disconnect_body),
                            getString(R.string.social_accounts_facebook_disconnect_button),
                            getString(R.string.social_accounts_facebook_disconnect_cancel));
                } else {
                    // Open Facebook Login Dialog
                    ((SocialAccountsActivity) getActivity()).setFacebookAssociateCalled(true);
                    ((SocialAccountsActivity) getActivity()).mFacebookLoginManager.logInWithReadPermissions(
                            getActivity(), FacebookPermissions.READ_PERMISSIONS);
                }
            }
        });

    }
    //endregion
}
