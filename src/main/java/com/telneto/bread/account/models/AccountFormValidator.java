/*
 * Holds the values of an account form in public mutable fields and checks them one field at a
 * time. Each validate method returns a ConfigHolder wrapping a PhoneErrorType when its field
 * fails, or null when it passes, so results can go straight into ErrorList, which drops the nulls.
 * Callers assign the fields first and then call the validators, which read only those fields and
 * the helpers set up in the constructor. The constructor fills the helper fields from
 * AppGlobals.component.
 */
package com.telneto.bread.account.models;

import app.account.PasswordValidator;
import app.account.SignupDisclaimerProvider;
import app.auth2.AuthManager;
import app.injection.AppGlobals;

import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.utils.ConfigHolder;
import com.telneto.bread.common.utils.EmailValidator;
import com.telneto.bread.common.utils.InputPatterns;
import com.telneto.bread.common.utils.PhoneErrorType;
import com.telneto.bread.common.utils.PhoneNumberValidator;
import com.telneto.bread.common.utils.StringUtils2;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public class AccountFormValidator {

    public boolean optedIn;
    public String email = "";
    public String promoCode = "";
    /**
     * cardCode and cardNumber start as null, unlike the text fields that start empty;
     * validateCardCode checks them for null explicitly.
     */
    public String cardCode;
    public String phoneNumber = "";
    public String firstName = "";
    public String lastName = "";
    public String cardNumber;
    public String addressLine2 = "";
    public Boolean rememberCard;
    public String city = "";
    public Address address;
    public String stateCode = "";
    public String zipCode = "";

    @Inject
    public EmailValidator formatter;
    @Inject
    public AuthManager sessionStore;
    @Inject
    public PasswordValidator passwordRules;
    @Inject
    public PhoneNumberValidator apiClient;
    @Inject
    public StringUtils2 requiredChecker;
    @Inject
    public InputPatterns nameChecker;
    @Inject
    public SignupDisclaimerProvider addressRules;

    /**
     * Dependencies come from AppGlobals.component, so it must be set before this is
     * constructed or the provider lookups fail.
     */
    public AccountFormValidator() {
        DaggerAppComponent component = AppGlobals.component;
        this.formatter = DaggerAppComponent.emailValidator();
        sessionStore = (AuthManager) component.getAuthManagerProvider().get();
        this.passwordRules = new PasswordValidator();
        apiClient = DaggerAppComponent.phoneNumberValidator();
        requiredChecker = new StringUtils2();
        nameChecker = new InputPatterns();
        addressRules = component.signupDisclaimerProvider();
    }

    public final ConfigHolder validateEmail() {
        String value = this.email;
        // Blank is tested before format, so a blank email reports EMAIL_ADDRESS_REQUIRED rather
        // than EMAIL_ADDRESS_INVALID.
        if (StringUtils2.isBlank(value)) {
            return new ConfigHolder(PhoneErrorType.EMAIL_ADDRESS_REQUIRED);
        } else if (!this.formatter.isValidEmail(this.email)) {
            return new ConfigHolder(PhoneErrorType.EMAIL_ADDRESS_INVALID);
        }
        return null;
    }

    public final ConfigHolder validateFirstName() {
        String value = this.firstName;
        if (StringUtils2.isBlank(value)) {
            return new ConfigHolder(PhoneErrorType.FIRST_NAME_REQUIRED);
        } else if (!this.nameChecker.matchesLetterWords(this.firstName)) {
            return new ConfigHolder(PhoneErrorType.FIRST_NAME_INVALID);
        }
        return null;
    }

    public final ConfigHolder validateLastName() {
        String value = this.lastName;
        if (StringUtils2.isBlank(value)) {
            return new ConfigHolder(PhoneErrorType.LAST_NAME_REQUIRED);
        } else if (!this.nameChecker.matchesLetterWords(this.lastName)) {
            return new ConfigHolder(PhoneErrorType.LAST_NAME_INVALID);
        }
        return null;
    }

    /**
     * Card code and card number are optional as a pair. A present code must pass
     * InputPatterns.Companion.isValidZipLength. A missing code with a present number yields
     * UNPAIRED_TELNETO_CARD_CODE. If both are missing, the result is null.
     */
    public final ConfigHolder validateCardCode() {
        new InputPatterns();
        String value = this.cardCode;
        String value1 = this.cardNumber;
        if (value != null && !StringsKt.isBlank(value)) {
            if (!InputPatterns.Companion.isValidZipLength(value)) {
                return new ConfigHolder(PhoneErrorType.TELNETO_CARD_CODE);
            }
        } else if (value1 != null && !StringsKt.isBlank(value1)) {
            return new ConfigHolder(PhoneErrorType.UNPAIRED_TELNETO_CARD_CODE);
        }
        return null;
    }

    /**
     * For a non-blank number, the length checks run in order and the third one narrows the
     * accepted range to exactly 12 characters. For example, a 16-character number passes the 12 to
     * 19 checks and then fails with TELNETO_CARD_NUMBER.
     */
    public final ConfigHolder validateCardNumber() {
        String value1 = this.cardNumber;
        if (!StringUtils2.isBlank(value1)) {
            String value = this.cardNumber;
            if (value == null || value.length() < 12 || this.cardNumber.length() > 19) {
                return new ConfigHolder(PhoneErrorType.TELNETO_CARD_NUMBER);
            }
        }

        String value2 = this.cardNumber;
        if (!StringUtils2.isBlank(value2)) {
            String value = this.cardNumber;
            if (value == null || value.length() < 12 || this.cardNumber.length() > 19) {
                return new ConfigHolder(PhoneErrorType.TELNETO_CARD_NUMBER);
            }
        }

        String value3 = this.cardNumber;
        if (!StringUtils2.isBlank(value3)) {
            String value = this.cardNumber;
            if (value.length() != 12) {
                return new ConfigHolder(PhoneErrorType.TELNETO_CARD_NUMBER);
            }
        }

        // This mirrors validateCardCode: a blank number with a non-blank code gives
        // UNPAIRED_TELNETO_CARD_NUMBER, so filling only one of the pair produces an error from
        // each method.
        String value4 = this.cardNumber;
        if (StringUtils2.isBlank(value4)) {
            String value5 = this.cardCode;
            if (!StringUtils2.isBlank(value5)) {
                return new ConfigHolder(PhoneErrorType.UNPAIRED_TELNETO_CARD_NUMBER);
            }
        }
        return null;
    }

}
