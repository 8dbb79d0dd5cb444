/*
 * Holds the text for an account-deletion flow. Every field is nullable and has a default, so
 * partial data still builds an instance. The companion supplies a fully filled previewData
 * instance whose benefits come from a private helper.
 */
package com.telneto.bread.common.models.globalconfig

/**
 * The benefits default is an empty list rather than null, but an explicit null can still be
 * passed.
 */
data class TerminateAccountData (
    val benefits: List<String>? = emptyList(),
    val confirmationBody: String? = null,
    val confirmationCTA: String? = null,
    val confirmationTitle: String? = null,
    val deleteAccountCTA: String? = null,
    val keepAccountCTA: String? = null,
    val modalTitle: String? = null,
    val optionText: String? = null,
    val subText: String? = null
){
    companion object {
        /**
         * Built once when the companion initializes; every field is set, so code reading it never
         * sees the null defaults.
         */
        val previewData = TerminateAccountData(
            benefits = deleteProfileBullets(),
            confirmationBody = "We’re sad to see you go. Your MyBakery Account has been deleted.",
            confirmationCTA = "Sounds Good",
            confirmationTitle = "Your Account Has Been Deleted",
            deleteAccountCTA = "Delete MyBakery account Forever",
            keepAccountCTA = "No, keep my account!",
            modalTitle = "Are you sure you want to delete your MyBakery account (including associated subscriptions)?",
            optionText = "Delete Account",
            subText = "This action will permanently delete your MyBakery Account and immediately end any associated subscriptions."
        )

        /**
         * The last bullet embeds a Markdown-style link and the first ends in a newline, so a
         * renderer must handle both.
         */
        private fun deleteProfileBullets() : List<String> {
            return listOf(
                "This action will permanently delete your MyBakery Account and immediately end any associated subscriptions. \n",
                "You will no longer be able to redeem your paid or free subscription benefits.",
                "You’ll lose your well-earned MyBakery rewards.",
                "You’ll lose access to any gift card information saved in your account. Make sure you have all gift card numbers and pins saved elsewhere.",
                "See our [Privacy Policy](https://www.company.example/en-us/company-information/privacy-policy.html) for how your account information is treated."
            )
        }
    }
}
