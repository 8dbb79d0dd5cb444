/*
 * An add-to-order button view. Each constructor injects the cart manager and price formatter from
 * the app's Dagger component. setupContinueButton must run before the other methods, because it
 * inflates the layout and binds the label, price and root views they use. There are two fade
 * paths: animateFadeOut switches the button to its inactive "item added" look and posts an
 * ItemAddedEvent when it finishes, while playAnimation fades and hands completion to the caller,
 * and stopAnimating cancels it. The view is registered with the event bus while it is attached to
 * a window.
 */
package com.telneto.bread.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import events.ItemAddedEvent;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.PriceFormatter;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.order.OrderCartManager;
import app.compat.ResourceColors;
import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public class AddButtonView extends RelativeLayout {
    @Inject
    public OrderCartManager cartManager;
    public Context context;
    public TelnetoTextView addButtonText;
    @Inject
    public PriceFormatter priceFormatter;
    public TelnetoTextView priceText;
    public RelativeLayout rootLayout;

    /**
     * Each constructor keeps the context for later drawable lookups and injects at once, so the
     * injected fields are set before any layout is inflated.
     */
    public AddButtonView(Context context) {
        super(context);
        this.context = context;
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).injectAddButton(this);
    }

    public AddButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).injectAddButton(this);
    }

    public AddButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).injectAddButton(this);
    }

    public final void animateFadeOut() {
        // Fades rootLayout from opaque to transparent over 500 ms. At the end, alpha is reset to 1
        // before the inactive background is applied, so the new look shows at once instead of
        // staying invisible.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(this.rootLayout, "alpha", new float[]{1.0f, 0.0f});
        fadeAnim.setDuration(500);
        fadeAnim.start();
        // Adding the listener just after start still catches the end, because a 500 ms animation
        // cannot finish inside the start call.
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                final Context context = AddButtonView.this.context;
                final RelativeLayout relativeLayout = AddButtonView.this.rootLayout;
                relativeLayout.setAlpha(1.0f);
                relativeLayout.setBackground(ResourceColors.getDrawable(context, R.drawable.button_inactive_add_to_order));
                // Clearing the price leaves only the "item added" label. The event posted next
                // tells bus subscribers that an item was added.
                AddButtonView.this.priceText.setText("");
                AddButtonView.this.addButtonText.setText(R.string.item_added_period);
                EnforcerProvider.getInstance().post(new ItemAddedEvent());
            }
        });
    }

    private Animator addAnimation;

    /** Plays the add animation (the fade to "item added") and runs onEnd once it has finished. */
    public void playAnimation(final kotlin.jvm.functions.Function0<?> onEnd) {
        // The same 500 ms fade as animateFadeOut, but the background and text are left alone. The
        // animator is kept in addAnimation so stopAnimating can cancel it.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(this.rootLayout, "alpha", new float[]{1.0f, 0.0f});
        fadeAnim.setDuration(500);
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onEnd runs only when the animation completes. stopAnimating removes the
                // listeners before cancelling, so a cancelled animation does not call it.
                onEnd.invoke();
            }
        });
        this.addAnimation = fadeAnim;
        fadeAnim.start();
    }

    /** Ends the add animation: the button is opaque again. */
    public void stopAnimating() {
        if (this.addAnimation != null) {
            // Listeners are removed first because cancel would otherwise fire onAnimationEnd and
            // run the caller's onEnd.
            this.addAnimation.removeAllListeners();
            this.addAnimation.cancel();
        }
        this.addAnimation = null;
        // Alpha is reset even when no animation is held, so calling this twice, or before
        // playAnimation, still leaves the button opaque.
        this.rootLayout.setAlpha(1.0f);
    }

    /** Shows the state's label; the button takes taps only while the state is enabled. */
    public void configure(com.telneto.bread.features.pdp.AddButtonState state) {
        setAddButtonText(state.getText());
        setEnabled(state.isEnabled());
    }

    /** Turns the button's arrow (its activated state) toward the customizer when customizing is required. */
    public void rotateArrow(boolean customizationRequired) {
        setActivated(customizationRequired);
    }

    public String getAddButtonText() {
        return this.addButtonText.getText().toString();
    }

    public TelnetoTextView getAddButtonTextView() {
        return this.addButtonText;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bus registration follows the window attachment. onDetachedFromWindow undoes it, so the
        // two must stay paired.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EnforcerProvider.getInstance().unregister(this);
    }

    public void setAddButtonText(String text) {
        this.addButtonText.setText(text);
    }

    public void setButtonTextAndPrice(String text, String price) {
        // A null text keeps the current label. The price view is shown only for a non-null price
        // (0 is VISIBLE, 8 is GONE); for example, a null price hides that view entirely.
        if (text != null) {
            this.addButtonText.setText(text);
        }
        this.priceText.setText(price);
        this.priceText.setVisibility(price != null ? 0 : 8);
    }

    public void setupContinueButton(Context context) {
        // Inflates into getContext() but stores the passed context, which animateFadeOut later
        // uses to load the inactive drawable.
        inflate(getContext(), R.layout.view_add_button, this);
        this.context = context;
        this.addButtonText = (TelnetoTextView) findViewById(R.id.add_button_text);
        this.priceText = (TelnetoTextView) findViewById(R.id.price_text);
        this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        this.addButtonText.setVisibility(0);
        this.addButtonText.setText(R.string.add_text);
        setContentDescription("");
    }
}
