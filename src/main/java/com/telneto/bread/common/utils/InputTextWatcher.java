/*
 * Reacts to text edits on one of seven input views, chosen by mode. Mode 0 trims leading
 * whitespace from a PBEditText, and the other modes act on payment field views, mostly clearing
 * shown errors. The view is cast for each mode, so a mode paired with the wrong view type throws
 * ClassCastException. Only afterTextChanged does any work; the before and on change callbacks do
 * nothing for any mode.
 */
package com.telneto.bread.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telneto.bread.common.views.PBEditText;
import com.stripe.android.view.BecsDebitAccountNumberEditText;
import com.stripe.android.view.BecsDebitWidget;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.PostalCodeEditText;

import kotlin.text.StringsKt;

public final class InputTextWatcher implements TextWatcher {

  public final View view;
  public final int mode;


  /**
   * mode picks the branch in afterTextChanged and must match the concrete type of view.
   */
  public InputTextWatcher(int n, View view) {
    this.mode = n;
    this.view = view;
  }

  // No-op before/on text change handlers of the watched views.
  private void beforeTextChangedTrim(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedTrim(CharSequence s, int start, int before, int count) {
  }

  private void beforeTextChangedAccountNumber(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedAccountNumber(CharSequence s, int start, int before, int count) {
  }

  private void beforeTextChangedBecsDebit(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedBecsDebit(CharSequence s, int start, int before, int count) {
  }

  private void beforeTextChangedCardInput(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedCardInput(CharSequence s, int start, int before, int count) {
  }

  private void beforeTextChangedCardMultiline(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedCardMultiline(CharSequence s, int start, int before, int count) {
  }

  private void beforeTextChangedCvc(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedCvc(CharSequence s, int start, int before, int count) {
  }

  private void beforeTextChangedPostalCode(CharSequence s, int start, int before, int count) {
  }

  private void onTextChangedPostalCode(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    switch (this.mode) {
      case 0: {
        new StringUtils2();
        // Removes leading whitespace only, so "  ab " becomes "ab ". setText runs only when the
        // text changed, which keeps the watcher from looping when setText fires it again.
        String replaceFirst = s.toString().replaceFirst("^\\s+", "");
        if (!replaceFirst.equals(s.toString())) {
          ((PBEditText) this.view).setText((CharSequence) replaceFirst);
        }
      }
      break;
      // Mode 1 hides the account number error after any edit.
      case 1:
        ((BecsDebitAccountNumberEditText) this.view).setShouldShowError(false);
        break;
      case 2: {
        BecsDebitWidget becsDebitWidget = (BecsDebitWidget) this.view;
        com.stripe.android.view.l_2 validParamsCallback = becsDebitWidget.getValidParamsCallback();
        String fieldText = becsDebitWidget.getViewBinding$payments_core_release().i.getFieldText$payments_core_release();
        String email = becsDebitWidget.getViewBinding$payments_core_release().f.getEmail();
        String bsb = becsDebitWidget.getViewBinding$payments_core_release().d.getBsb$payments_core_release();
        String accountNumber = becsDebitWidget.getViewBinding$payments_core_release().b.getAccountNumber();
        // The validity result is evaluated but not passed on; the callback is only null-checked.
        if (StringsKt.isBlank(fieldText) || (email == null) || StringsKt.isBlank(email) || (bsb == null) || StringsKt.isBlank(bsb) || (accountNumber == null) || StringsKt.isBlank(accountNumber)) {
        }
        validParamsCallback.getClass();
        break;
      }
      case 3:
        CardInputWidget.a((CardInputWidget) this.view);
        break;
      // Mode 4 turns off the error icon after any edit.
      case 4:
        ((CardMultilineWidget) this.view).setShouldShowErrorIcon$payments_core_release(false);
        break;
      case 5: {
        CvcEditText cvcEditText = (CvcEditText) this.view;
        cvcEditText.setShouldShowError(false);
        // After the error is cleared, the completion callback runs only when isMaxCvc accepts the
        // value read from the field.
        if (cvcEditText.o.isMaxCvc(CvcEditText.c(cvcEditText).b)) {
          cvcEditText.getCompletionCallback$payments_core_release().invoke();
        }
        break;
      }
      // Any mode above 5 treats the view as a postal code field.
      default:
        ((PostalCodeEditText) this.view).setShouldShowError(false);
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    if (this.mode != 0) {
    } else {
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (this.mode != 0) {
    } else {
    }
  }
}
