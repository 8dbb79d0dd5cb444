/*
 * Picks the markdown for the signup disclaimer from the global config, preferring the
 * account-creation disclaimer over the signup terms text.
 */
package app.account

import com.telneto.bread.common.models.AccountCreationDisclaimer
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isPasswordlessLoginEnabled
import javax.inject.Inject

class SignupDisclaimerProvider @Inject constructor(
    val globalConfigModel: GlobalConfigModel,
) {

    fun getSignupDisclaimerMarkdown(): String? {
        val disclaimer = globalConfigModel
            .disclaimers
            ?.accountCreation
            ?.default

        // A null at any step of the disclaimer path falls through to the terms text, so the result
        // is null only when both are missing.
        return getPrivacyAndTermsDisclaimerMarkdown(disclaimer)
            ?: globalConfigModel.termsAndConditions?.cyreRixSignup
    }

    /**
     * The passwordless flag picks exactly one variant, and if that variant lacks markdown the
     * other variant is not tried.
     */
    private fun getPrivacyAndTermsDisclaimerMarkdown(disclaimer: AccountCreationDisclaimer?): String? =
        if (globalConfigModel.isPasswordlessLoginEnabled()) {
            disclaimer
                ?.passwordlessPrivacyAndTerms
                ?.disclaimerText
                ?.markdown
        } else {
            disclaimer
                ?.privacyAndTerms
                ?.disclaimerText
                ?.markdown
        }
}
