/*
 * Lets the user edit a checkout tip and hands the result back to the hosting activity. onCreate
 * reads the starting amount and order type from the arguments. onCreateView shows that amount and
 * attaches a watcher that reads every digit typed as cents and rewrites the field as formatted
 * currency. The back arrow and the keyboard action both call closeWithEditOption, which returns
 * formattedTip under the same key it was read from. The hint switches to a thank-you message
 * whenever the amount is above zero, and the host activity must be a CheckoutDrawerInfoActivity
 * because it is cast to that type for the enter and exit animations.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.click.SingleClickListener;
import logging.Logger2;
import app.di2.DaggerAppComponent;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.utils.ConfirmationDialog;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.KeyboardHelper;
import com.telneto.bread.common.utils.NoOpTextWatcher;
import com.telneto.bread.common.utils.PriceFormatter;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.utils.MainLoopHandler;

import java.math.BigDecimal;

import javax.inject.Inject;

public class AddTipFragment extends BaseOmniFragment
{
   /**
    * Raw tip text from the arguments, parsed once into tipAmount for the first display.
    */
   public String tipAmountText;
   /**
    * Set while the watcher writes its own formatted text back into the field, so the change that
    * write fires is ignored instead of being reformatted again in a loop.
    */
   public boolean updatingText;
   public Context context;
   public PBEditText tipEditText;
   public TextView tipHintView;
   public String tipHint;
   public BigDecimal tipAmount;
   public PriceFormatter currencyFormatter;
   /**
    * Value returned to the host: the raw argument text until the first edit, then the formatted
    * amount with its first character removed and commas turned into dots.
    */
   public String formattedTip;
   /**
    * Chooses which explanation the about-tipping dialog shows.
    */
   public OrderType orderType;

   @Inject
   public KeyboardHelper keyboardHelper;
   @Inject
   public SnackbarHelper tipSnackbarHelper;
   @Inject
   public StringUtils2   stringUtils;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Registers with the event bus; onDestroy unregisters, so the two calls must stay paired.
      EnforcerProvider.getInstance().register(this);

      // member injection
      DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
      // The inherited fields and the @Inject fields are filled by hand from the app component
      // here. keyboardHelper comes from the component, while both snackbar helpers and stringUtils
      // are new instances.
      analytics = appComponent.analyticsProvider.get();
      globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
      telnetoAccountManager = appComponent.getAccountManagerProvider().get();
      handler = new MainLoopHandler();
      sharedPreferences = appComponent.sharedPreferences();
      snackbarHelper = new SnackbarHelper();
      cafeSearchAndHoursRepository = appComponent.getCafeRepositoryProvider().get();
      keyboardHelper = appComponent.keyboardHelper();
      tipSnackbarHelper = new SnackbarHelper();
      stringUtils = new StringUtils2();

      context = getContext();
      currencyFormatter = new PriceFormatter();
      updatingText = false;

      if (getArguments() != null) {
         // Falls back to "0" when the key is absent. The text must parse as a double.
         tipAmountText = getArguments().getString("CHECKOUT_DRAWER_EDIT_OPTION", BigDecimal.ZERO.toString());
         formattedTip = tipAmountText;
         orderType =(OrderType) getArguments().get("com.telneto.bread.order.extra.type");
         // Goes through a double, so an argument of "2.50" becomes the BigDecimal 2.5 shown in the
         // field.
         tipAmount = BigDecimal.valueOf(Double.valueOf(tipAmountText));
      }

      Logger2.logger.logScreen("AddTipFragment");
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      super.onCreateView(inflater, container, savedInstanceState);
      View view = inflater.inflate(R.layout.fragment_add_tip, container, false);

      ((CheckoutDrawerInfoActivity)getActivity()).animateViewEnterRight(view);
      // set the header on the add tip screen
      OmniAppBar appBar = (OmniAppBar) view.findViewById(R.id.appbar_add_tip);
      appBar.showCenterText(getString(R.string.add_tip_title));
      View backArrow = appBar.getBackArrow();
      backArrow.setOnClickListener(new SingleClickListener() {
         @Override
         public void onSingleClick(View view) {
            closeWithEditOption();
         }
      });
      backArrow.setVisibility(View.VISIBLE);

      tipEditText = (PBEditText) view.findViewById(R.id.edittext_add_tip);
      // Written before the watcher is attached, so the starting amount skips the digit
      // reformatting, which also uses tipHintView that is only looked up further down.
      tipEditText.setText(currencyFormatter.formatPrice(tipAmount));
      // Cursor placed at the end so typed digits append to the amount.
      tipEditText.setSelection(tipEditText.getText().length());
      // Only digits can be typed; any separators seen in the field come from the formatter.
      tipEditText.setKeyListener(new DigitsKeyListener());

      tipEditText.addTextChangedListener(new NoOpTextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            // Skips the nested callback fired by the setText below while updatingText is true.
            if (!updatingText) {
               if (!stringUtils.isBlank(s.toString())) {
                  updatingText = true;
                  double tip;
                  // Every non-digit is stripped and the rest is read as cents. For example, typing
                  // "5" after "$12.34" gives digits "12345" and a tip of 123.45, and deleting back
                  // to "$12.3" gives "123" and a tip of 1.23.
                  String digits = s.toString().replaceAll("\\D", "");
                  if (!stringUtils.isBlank(digits)) {
                     tip = Double.parseDouble(digits) / 100;
                     // The hint follows the amount: the thank-you text above zero, the default
                     // hint at zero.
                     if (tip > 0) {
                        tipHintView.setText(getString(R.string.thanks_tip_hint));
                     } else {
                        tipHintView.setText(tipHint);
                     }
                  }
                  else {
                     // Text with no digits left counts as a zero tip.
                     tip = 0;
                     tipHintView.setText(tipHint);
                  }

                  formattedTip = currencyFormatter.formatPrice(BigDecimal.valueOf(tip));
                  // This write fires afterTextChanged again; updatingText is still true, so that
                  // call returns at once.
                  tipEditText.setText(formattedTip);
                  tipEditText.setSelection(formattedTip.length());

                  // Cleared only after the write and the cursor move, so later user edits are
                  // processed again.
                  updatingText = false;
                  // Drops the first character and turns commas into dots. This is the value sent
                  // back by closeWithEditOption.
                  formattedTip = formattedTip.substring(1).replace(',', '.');

               } else {
                  // An emptied field returns a formatted zero, normalized the same way as on the
                  // edit path.
                  formattedTip = currencyFormatter.formatPrice(BigDecimal.ZERO).substring(1).replace(',', '.');
               }
            }
         }
      });

      // The keyboard's editor action also returns the tip; returning true consumes the action.
      tipEditText.setOnEditorActionListener((textView, actionId, event) -> {
         closeWithEditOption();
         return true;
      });

      tipHintView = (TextView) view.findViewById(R.id.textview_add_tip);
      // Kept so the watcher can put the default hint back when the amount drops to zero.
      tipHint = getString(R.string.tip_hint);
      tipHintView.setText(tipHint);
      TelnetoTextView aboutTipView = (TelnetoTextView) view.findViewById(R.id.textview_about_tip);
      aboutTipView.setUnderlined();
      aboutTipView.setOnClickListener(new SingleClickListener() {
         @Override
         public void onSingleClick(View view) {
            final ConfirmationDialog dialog = new ConfirmationDialog(context);

            dialog.setActionListener(new SingleClickListener() {
               @Override
               public void onSingleClick(View view) {
                  dialog.dismiss();
                  // Once the dialog closes, focus goes back to the tip field after 200 ms, the
                  // same delay onResume uses.
                  handler.postDelayed(AddTipFragment.this::requestTipFocus, 200L);
               }
            });

            //show dialog text per order type
            if (orderType.equals(OrderType.DELIVERY)) {
               // Delivery orders get the delivery-specific explanation, and every other order type
               // gets the general subtext.
               dialog.showMessage(true, getString(R.string.about_tipping_title), getString(R.string.delivery_tip_hint), getString(R.string.about_tipping_button_text), null);
            } else {
               dialog.showMessage(true, getString(R.string.about_tipping_title), getString(R.string.about_tipping_subtext), getString(R.string.about_tipping_button_text), null);
            }
         }
      });

      return view;
   }

   /**
    * Ends the screen with RESULT_OK and the current formattedTip under the key onCreate reads, so
    * the caller can pass the same value back in next time.
    */
   public final void closeWithEditOption() {
      Intent intent = new Intent();
      intent.putExtra("CHECKOUT_DRAWER_EDIT_OPTION", formattedTip);
      // The result is set before finish so that it is delivered with the closing activity.
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
      ((CheckoutDrawerInfoActivity)getActivity()).animateViewExitRight(getView());
   }

   private void requestTipFocus() {
      tipEditText.requestFocus();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      EnforcerProvider.getInstance().unregister(this);

   }

   @Override
   public final void onPause() {
      super.onPause();
      // Hides the keyboard whenever the screen leaves the foreground.
      keyboardHelper.hideKeyboard(getView());
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Focus is requested after a short delay rather than at once, matching the delay used after
      // the dialog.
      handler.postDelayed(this::requestTipFocus, 200L);

      // Checks the amount currently in the tip field.
      String digits = tipEditText.getText().toString().replaceAll("\\D", "");
      // Restores the thank-you hint on return, because the hint view starts with the default text.
      // For example, "$3.00" reduces to "300", which is above zero.
      if (!stringUtils.isBlank(digits) && Double.parseDouble(digits) > 0) {
         tipHintView.setText(getString(R.string.thanks_tip_hint));
      }
   }
}
