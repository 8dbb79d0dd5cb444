/*
 * A cart button view that mirrors CartModel state in its background colour, fulfillment icon, item
 * count text and accessibility description, and hides itself when there is no cart. It registers
 * with EnforcerProvider when built and when re-attached, and unregisters on detach, with
 * busRegistered tracking which applies. Bus events refresh it, toggle cartEnabled, or play a pop
 * animation with vibration after an add. The static addItemAnimRunning flag is shared by all
 * instances and suppresses cart-update refreshes while that animation runs; the animation end
 * redraws the button and clears the flag.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.models.Destination;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.features.cart.CartActivity;

import com.telneto.bread.order.CartModel;
import events.CartUpdatedEvent;
import d.a.a.r.i.ClickListener;
import styling.DimensionHelper;
import com.telneto.bread.common.utils.EnforcerProvider;
import app.di2.DaggerAppComponent;
import app.auth.BooleanWrapper;
import app.cart.utils.CartHelper;
import cartbutton.AddAnimationEndEvent;
import cartbutton.DisableCartButtonEvent;
import cartbutton.EnableCartButtonEvent;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.models.OrderTypeKt;
import eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TelnetoCartButton extends RelativeLayout {

    /**
     * Kept from the constructor for string and drawable lookups, the vibrator service and starting
     * CartActivity.
     */
    public final Context context;

    /**
     * As a field initializer this runs after super() but before the constructor body, so
     * setupCartButtonView can already read the model.
     */
    @Inject
    public CartModel cartRepository = ((DaggerAppComponent) TelnetoApp.getAppComponent()).getCartModelProvider().get();

    public RelativeLayout cartLayout;
    public ImageView fulfillmentTypeImage;
    public TelnetoTextView itemsText;
    /**
     * Gates both the click and the Enter key path to CartActivity; the enable and disable events
     * flip it.
     */
    public boolean cartEnabled = true;
    /**
     * While true, onCartUpdatedEvent skips refreshing in every instance; onAnimationEnd resets it.
     */
    public static boolean addItemAnimRunning = false;
    /**
     * The constructor sets this to true, so the first attach does not register twice; after a
     * detach it is false and the next attach registers again.
     */
    private boolean busRegistered;

    public TelnetoCartButton(Context context) {
        super(context);
        this.context = context;
        setupCartButtonView(context);
    }

    public TelnetoCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupCartButtonView(context);
    }

    public TelnetoCartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupCartButtonView(context);
    }

    /**
     * Returns a drawable resource id, grey for an empty cart and green otherwise.
     */
    private int getCartColor() {
        if (cartRepository.isCartEmpty()) {
            return R.drawable.button_telneto_cart_grey;
        } else {
            return R.drawable.button_telneto_cart_green;
        }
    }

    public final void updateFulfillmentIconLayout() {
        // getLayoutParams has the static type ViewGroup.LayoutParams, so only width and height are
        // copied. Rules and margins from an earlier call are dropped, which lets the empty and
        // non-empty layouts replace each other cleanly.
        LayoutParams modalScreenButtonImageParams = new LayoutParams(fulfillmentTypeImage.getLayoutParams());
        modalScreenButtonImageParams.addRule(RelativeLayout.CENTER_VERTICAL);

        if (cartRepository.isCartEmpty()) {
            modalScreenButtonImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            // Otherwise offset the icon from the left edge
            modalScreenButtonImageParams.setMargins(
                    (int) new DimensionHelper(context.getResources()).dpToPx(13), 0, 0, 0);
        }

        fulfillmentTypeImage.setLayoutParams(modalScreenButtonImageParams);
    }

    public final void updateItemsTextVisibility() {
        if (cartRepository.isCartEmpty()) {
            itemsText.setVisibility(GONE);
        } else {
            itemsText.setVisibility(VISIBLE);
        }
    }

    public final void updateCartDescription() {
        String total = cartRepository.getTotalPrice().toString();
        String itemCount = String.valueOf(cartRepository.getItemCount());
        itemsText.setText(itemCount);

        // Works on the count as a string. With "1" only the single-item string is used, and with
        // "3" the text is "3" followed by the plural suffix string.
        String itemCountDescriptor = itemCount.equals("1") ? context.getString(R.string.cart_button_single_item_content_description)
                : itemCount + context.getString(R.string.cart_button_content_description);

        // A count of "0" gives the empty-cart string; otherwise the total is appended, as in the
        // descriptor followed by " $" and the price.
        String description = itemCount.equals("0") ? context.getString(R.string.cart_button_cart_is_empty_description)
                                : itemCountDescriptor + " $" + total;

        cartLayout.setContentDescription(description);
    }

    /** Where the cart's order goes, from its order type; none without a cart. */
    private Destination cartDestination() {
        OrderType orderType = cartRepository.getOrderType();
        // A null order type gives a null destination, which setCartIcon treats as "leave the icon
        // unchanged".
        return orderType != null ? OrderTypeKt.getCartDestination(orderType) : null;
    }

    private void setCartIcon(Destination destination) {
        if (destination != null) {
            int iconResource = R.drawable.ico_ordertype_rpu_white_cart_button;
            // Table, pickup, delivery; anything else keeps the white pickup icon
            switch (destination) {
                case HERE:
                    if (cartRepository.isCartEmpty()) {
                        iconResource = R.drawable.ico_ordertype_table_gray_cart_button;
                    } else {
                        iconResource = R.drawable.ico_ordertype_table_white_cart_button;
                    }
                    break;
                // Pickup only switches to grey when the cart is empty; the non-empty case keeps
                // the white default.
                case TOGO:
                    if (cartRepository.isCartEmpty()) {
                        iconResource = R.drawable.ico_ordertype_rpu_gray_cart_button;
                    }
                    break;
                case DELIVERY:
                    if (cartRepository.isCartEmpty()) {
                        iconResource = R.drawable.ico_ordertype_delivery_grey_cart_button;
                    } else {
                        iconResource = R.drawable.ico_ordertype_delivery_white_cart_button;
                    }
                    break;
            }
            fulfillmentTypeImage.setImageResource(iconResource);
        }
    }

    /**
     * Without a cart the view is only hidden. The icon, text and description keep their old values
     * until a later refresh finds a cart.
     */
    public void refreshCartView() {
        if (cartRepository.getHasCart()) {
            cartLayout.setBackground(context.getDrawable(getCartColor()));
            setVisibility(VISIBLE);
            setCartIcon(cartDestination());
            updateFulfillmentIconLayout();
            updateCartDescription();
            updateItemsTextVisibility();
        } else {
            setVisibility(GONE);
        }
    }

    private void setupCartButtonView(Context context) {
        // Inflates into this view, so it must come before the findViewById lookups below.
        inflate(context, R.layout.view_telneto_button, this);

        // Registers during construction, so events can arrive even before the view is attached.
        EnforcerProvider.getInstance().register(this);
        busRegistered = true;

        setElevation(1.0f);

        setClickable(true);
        setFocusable(true);

        // Open the cart when Enter is pressed
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                // Acts only on the key-up of Enter. Returning false leaves the key event
                // unconsumed, so other handlers still see it.
                if (i == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (cartEnabled) {
                        Intent cartActivityIntent = new Intent(context, CartActivity.class);
                        context.startActivity(cartActivityIntent);
                    }
                }
                return false;
            }
        });

        cartLayout = (RelativeLayout) findViewById(R.id.telneto_cart_layout);
        fulfillmentTypeImage = (ImageView) findViewById(R.id.telneto_cart_fulfillment_type_image);
        itemsText = (TelnetoTextView) findViewById(R.id.telneto_cart_items_text);

        cartLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                if (cartEnabled) {
                    Intent cartActivityIntent = new Intent(context, CartActivity.class);
                    context.startActivity(cartActivityIntent);
                }
            }
        });

        // Computed from whatever text the layout holds and the CartHelper item count.
        // refreshCartView just below overwrites it through updateCartDescription whenever a cart
        // exists.
        String accessibilityText = itemsText.getText().equals("1") ?
                context.getString(R.string.cart_button_single_item_content_description) :
                CartHelper.getCartItems2(cartRepository).size() + context.getString(R.string.cart_button_content_description);

        cartLayout.setContentDescription(accessibilityText);
        refreshCartView();
    }

    @Subscribe
    public void onAddToOrderEvent(BooleanWrapper addToOrderEvent) {
        // Each BooleanWrapper event replays the pop. The listener vibrates when the animation
        // starts and redraws the button when it ends.
        final Animation popAnimation = AnimationUtils.loadAnimation(context, R.anim.placard_thumbnail_pop);
        cartLayout.startAnimation(popAnimation);
        popAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 200 milliseconds on API 26+
                if (v != null) {
                    if (v.hasVibrator()) {
                        // Below API 26 the duration comes from the platform's short animation time
                        // in milliseconds. On newer devices with amplitude control, 123 is passed
                        // as the amplitude, on the 1–255 scale.
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (v.hasAmplitudeControl()) {
                                v.vibrate(VibrationEffect.createOneShot(200, 123));
                            } else {
                                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            }
                        } else {
                            v.vibrate(getResources().getInteger(android.R.integer.config_shortAnimTime));
                        }
                    }
                }
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Redraws the same parts as refreshCartView, but does not check getHasCart or
                // change visibility.
                setCartIcon(cartDestination());
                updateFulfillmentIconLayout();
                updateCartDescription();
                cartLayout.setBackground(context.getDrawable(getCartColor()));
                updateItemsTextVisibility();

                // AddAnimationEndEvent is posted only when this view's window has focus. The flag
                // below is cleared either way, which lets onCartUpdatedEvent refresh again.
                if (hasWindowFocus()) {
                    EnforcerProvider.getInstance().post(new AddAnimationEndEvent());
                }
                addItemAnimRunning = false;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Subscribe
    public void onCartUpdatedEvent(CartUpdatedEvent cartUpdatedEvent) {
        // Updates are dropped during the add animation; its end redraws from the model's current
        // state instead.
        if (!addItemAnimRunning) {
            refreshCartView();
        }
    }

    @Subscribe
    public void onEnableCartButtonEvent(EnableCartButtonEvent enableCartButtonEvent) {
            cartEnabled = true;
    }

    @Subscribe
    public void onDisableCartButtonEvent(DisableCartButtonEvent disableCartButtonEvent) {
        cartEnabled = false;
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a re-attach after a detach gets here. It refreshes to pick up cart changes missed
        // while unregistered.
        if (!busRegistered) {
            EnforcerProvider.getInstance().register(this);
            busRegistered = true;
            refreshCartView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before super so no bus event reaches the view once detachment starts.
        if (busRegistered) {
            EnforcerProvider.getInstance().unregister(this);
            busRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Passing true suppresses cart-update refreshes in every instance until an add animation ends.
     */
    public static void setIsAddItemAnimRunning(boolean value) {
        addItemAnimRunning = value;
    }

    /**
     * Static entry points to the private setCartIcon and getCartColor for code outside this class.
     */
    public static void setCartIconFor(TelnetoCartButton telneto_cartButton, Destination destination) {
        telneto_cartButton.setCartIcon(destination);
    }

    public static int getCartColorOf(TelnetoCartButton telneto_cartButton) {
        return telneto_cartButton.getCartColor();
    }
}
