/*
 * Draws the add-to-order button with its label, price, spinner and subscriber-pricing icon, and
 * animates it through an add request. Each constructor injects dependencies through the app
 * component and then inflates the layout. startAddItemAnimation fades the label out, saves the
 * price and shows the spinner. The outcome arrives as event-bus events, received only while the
 * view is attached. It leads either to showItemAddedFeedback (spinner fades out, inactive
 * background, item-added text, events posted) or to showAddToOrderButton (label fades back in,
 * saved price restored).
 */
package com.telneto.bread.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.auth.BooleanWrapper;
import cartevents.CartRefreshEvent;
import eventbus.Subscribe;
import app.events2.ErrorResult;
import app.events2.LabelState;
import app.compat.ResourceColors;
import app.di2.DaggerAppComponent;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.PriceFormatter;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.common.views.cartButton.TelnetoCartButton;
import com.telneto.bread.order.OrderCartManager;

import javax.inject.Inject;

public class AddToOrderButtonView extends RelativeLayout {

    public TelnetoTextView    priceText;
    public TelnetoTextView    addToOrderText;
    public ProgressBar       progressBar;
    public LinearLayout      addToOrderLayout;
    public RelativeLayout    rootLayout;
    public ImageView         subscriberPricingImage;
    /**
     * Filled by injectAddToOrderButton in each constructor, before setupAddToOrderButton runs.
     */
    @Inject public PriceFormatter    currencyFormatter;
    @Inject public StringUtils2      stringUtils;
    @Inject public OrderCartManager  orderManager;
    /**
     * Price text saved when the add animation starts and restored if the add does not succeed;
     * null until the first add.
     */
    private CharSequence priceBeforeAdd;
 
    public AddToOrderButtonView(Context context) {
        super(context);
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).injectAddToOrderButton(this);
        setupAddToOrderButton(context);
    }

    public AddToOrderButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).injectAddToOrderButton(this);
        setupAddToOrderButton(context);
    }

    public AddToOrderButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).injectAddToOrderButton(this);
        setupAddToOrderButton(context);
    }

    private void setupAddToOrderButton(Context context){
       // Inflates into this view itself, so the ids below are found among its new children.
       inflate(getContext(), R.layout.view_add_to_order_button, this);
       rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout_add_to_order);

       addToOrderLayout = (LinearLayout) this.findViewById(R.id.add_to_order_layout);
       addToOrderText = (TelnetoTextView) this.findViewById(R.id.add_to_order_text);
       priceText = (TelnetoTextView) this.findViewById(R.id.add_to_order_price_text);
       subscriberPricingImage = (ImageView)this.findViewById(R.id.subscriberPricingImage);

       // Label and price start visible with the default add-to-order text; the spinner keeps
       // whatever visibility the layout gives it.
       addToOrderText.setVisibility(VISIBLE);
       priceText.setVisibility(VISIBLE);
       addToOrderText.setText(R.string.add_to_order);

       progressBar = (ProgressBar) this.findViewById(R.id.add_to_order_progress);
    }

    public final void showItemAddedFeedback() {
        // The layout is made fully opaque at once, undoing the fade-out from
        // startAddItemAnimation.
        addToOrderLayout.setAlpha(1);
        // Without a cart only that alpha reset happens, and the spinner and label stay as they
        // were.
        if (orderManager.getHasCart()) {
            // The spinner's alpha is saved and restored after the fade, so the next add animation
            // shows it at normal opacity.
            final float spinnerAlpha = progressBar.getAlpha();
            // Fades the spinner from half opacity to zero over the platform's long animation time.
            ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(progressBar, "alpha", 0.5F, 0.0F);
            buttonAnim.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            buttonAnim.start();
            buttonAnim.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    progressBar.setVisibility(GONE);
                    progressBar.setAlpha(spinnerAlpha);
                    rootLayout.setBackground(ResourceColors.getDrawable(getContext(), R.drawable.button_inactive_add_to_order));
                    addToOrderText.setText(R.string.item_added_period);
                    // Both events are posted only after the fade ends and the added state is on
                    // screen.
                    EnforcerProvider.getInstance().post(new BooleanWrapper(true));
                    EnforcerProvider.getInstance().post(new CartRefreshEvent());
                }
            });

        }
    }

    /**
     * Show normal add to order button when adding products to bag fails.
     */
    public final void showAddToOrderButton() {
        // Fades the label layout back in over 300 ms, the reverse of the fade in
        // startAddItemAnimation.
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(addToOrderLayout, "alpha", 0.0F, 1.0F);
        buttonAnim.setDuration(300L);
        buttonAnim.start();
        buttonAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                progressBar.setVisibility(GONE);
                addToOrderText.setText(R.string.add_to_order);
                // If no add was started, nothing was saved and the price text is left unchanged.
                if (priceBeforeAdd != null) {
                    priceText.setText(priceBeforeAdd);
                }
            }
        });
    }


    public final void startAddItemAnimation() {
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(addToOrderLayout, "alpha", 1.0F, 0.0F);
        buttonAnim.setDuration(300L);
        buttonAnim.start();
        TelnetoCartButton.setIsAddItemAnimRunning(true);
        // Saved before the end callback blanks the price, so showAddToOrderButton can put it back.
        priceBeforeAdd = priceText.getText().toString();
        buttonAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Label and price are cleared so that only the spinner shows while the add is
                // pending.
                priceText.setText("");
                addToOrderText.setText("");
                progressBar.setVisibility(VISIBLE);
            }
        });
    }

    @Subscribe
    public void onAddItemsEvent(ErrorResult event) {
        // Success needs both window focus and a null error. For example, a successful result that
        // arrives while another window has focus still restores the plain button rather than the
        // added state.
        if (this.hasWindowFocus() && event.error == null) {
            showItemAddedFeedback();
        } else {
            showAddToOrderButton();
        }
    }

    @Subscribe
    public void onCartUpdatedEvent(LabelState selection) {
        // Events with selected set are ignored; otherwise a null label counts as success and any
        // label counts as failure.
        if (!selection.selected) {
            if (selection.label == null) {
                showItemAddedFeedback();
            } else {
                showAddToOrderButton();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed only while attached to a window; onDetachedFromWindow unregisters, so the
        // pair must stay matched.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EnforcerProvider.getInstance().unregister(this);
    }

    public final void setEnabledState(boolean isEnabled) {
        this.setEnabled(isEnabled);
        // The enabled look uses the chartreuse primary drawable; the disabled look uses the same
        // inactive drawable shown after an item is added.
        int buttonBackground = isEnabled ? R.drawable.button_primary_active_chartreuse : R.drawable.button_inactive_add_to_order;
        rootLayout.setBackground(ResourceColors.getDrawable(getContext(), buttonBackground));
    }
    public void setupSubscriberPricingIcon(Boolean hasPricingSubscriptionConfig) {
        if(hasPricingSubscriptionConfig) {
            subscriberPricingImage.setVisibility(VISIBLE);
        } else {
            subscriberPricingImage.setVisibility(GONE);
        }
    }
    
    public void setButtonTextAndPrice(String itemCount, String localizedPrice, Boolean isSubscriberPricingSubscriptionConfigured) {
        // A null count leaves the current label in place.
        if(itemCount != null) {
            addToOrderText.setText(itemCount);
        }
        priceText.setText(localizedPrice);
        // The price shows only when it is not blank and either a cart exists or subscriber pricing
        // is configured. For example, "$6.49" with no cart and no subscriber pricing stays hidden,
        // and with a cart it shows.
        priceText.setVisibility(!stringUtils.isBlank(localizedPrice) && (orderManager.getHasCart() || isSubscriberPricingSubscriptionConfigured)?VISIBLE:GONE);
        setupSubscriberPricingIcon(isSubscriberPricingSubscriptionConfigured);

    }

    /**
     * Same effect as setAddToButtonText: both replace only the label.
     */
    public void setText(String text) {
        addToOrderText.setText(text);
    }
    
    public void setAddToButtonText(String text) {
        addToOrderText.setText(text);
    }

    /**
     * Changes only the text; visibility stays as setButtonTextAndPrice last set it.
     */
    public void setAddToOrderPrice(String text) {
        priceText.setText(text);
    }
}
