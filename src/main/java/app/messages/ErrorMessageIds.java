/*
 * Translates dotted error-key strings into Android string resource ids so that a caller can show a
 * localized message. The constructor fills one fixed map from key to R.string id, and
 * resolveMessageId looks a key up in it. When the key is absent, it falls back to a resource id
 * the caller passes in. Nothing in this class changes the map after construction, so repeated
 * lookups on one instance give the same answer. Every new instance rebuilds the same table from
 * scratch.
 */
package app.messages;

import com.telneto.bread.R;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Keys are grouped by prefix (ps., Discounts., error.missedvisit., api., gcs., cart.), and several
 * keys share one message: cart.gcs.error, cart.validation.giftcardsunavailable and
 * api.egiftcard.validation.error all give R.string.gift_card_validation_error, while
 * api.code.not.found and api.inactive.code both give R.string.invalid_subscription_promo_code.
 */
public final class ErrorMessageIds {
    /**
     * Raw Map whose keys are the error strings and whose values are boxed Integer resource ids;
     * the reference is final but the field is public, so code outside the class can read the table
     * directly as well as through resolveMessageId.
     */
    public final Map messageIds;

    /**
     * Takes no arguments, so the injector can create it without any bindings; each construction
     * allocates and fills the whole table again.
     */
    @Inject
    public ErrorMessageIds() {
        // The generic system-error id is held in a local and used as the value of the first pair;
        // it is the same constant that the other entries write inline.
        int id1 = R.string.ps_systemerror;
        // Each TuplesKt.to call boxes the int resource id into an Integer and pairs it with its
        // key, and mapOf puts the pairs in array order, so if a key were ever listed twice the
        // later pair would silently replace the earlier mapping.
        this.messageIds = MapsKt.mapOf(new Pair[]{
            TuplesKt.to("ps.systemerror", id1),
            TuplesKt.to("ps.vt.integrationerror", R.string.ps_vt_integrationerror),
            TuplesKt.to("ps.gc.integrationerror", R.string.ps_gc_integrationerror),
            TuplesKt.to("ps.fd.gge4.integrationerror", R.string.ps_fd_gge4_integrationerror),
            TuplesKt.to("ps.cc.integrationerror", R.string.ps_cc_integrationerror),
            TuplesKt.to("ps.invalid.transactionid", R.string.ps_invalid_transactionid),
            TuplesKt.to("ps.gc.invalidcard", R.string.ps_gc_invalidcard),
            TuplesKt.to("ps.gc.invalidstore", R.string.ps_gc_invalidstore),
            TuplesKt.to("ps.gc.insufficientfunds", R.string.ps_gc_insufficientfunds),
            TuplesKt.to("ps.gc.invalidcurrencycode", R.string.ps_gc_invalidcurrencycode),
            TuplesKt.to("ps.gc.refundfailed", R.string.ps_gc_refundfailed),
            TuplesKt.to("ps.gc.invalidamount", R.string.ps_gc_invalidamount),
            TuplesKt.to("ps.cc.invalidcarddata", R.string.ps_cc_invalidcarddata),
            TuplesKt.to("ps.cc.invalidcardno", R.string.ps_cc_invalidcardno),
            TuplesKt.to("ps.cc.invalidexpirydate", R.string.ps_cc_invalidexpirydate),
            TuplesKt.to("ps.cc.invalidcardholdername", R.string.ps_cc_invalidcardholdername),
            TuplesKt.to("ps.cc.insufficientfunds", R.string.ps_cc_insufficientfunds),
            TuplesKt.to("ps.cc.refundfailed", R.string.ps_cc_refundfailed),
            TuplesKt.to("ps.cc.declined", R.string.ps_cc_declined),
            TuplesKt.to("ps.cc.unsupportedcardtype", R.string.ps_cc_unsupportedcardtype),
            TuplesKt.to("ps.order.authalreadycompleted", R.string.ps_order_authalreadycompleted),
            TuplesKt.to("ps.order.possiblefraudattempt", R.string.ps_order_possiblefraudattempt),
            TuplesKt.to("ps.pp.authenticationerror", R.string.ps_pp_authenticationerror),
            TuplesKt.to("ps.pp.ratelimitexceeded", R.string.ps_pp_ratelimitexceeded),
            TuplesKt.to("ps.pp.apitemporaryunavailable", R.string.ps_pp_apitemporaryunavailable),
            TuplesKt.to("ps.pp.invalidtoken", R.string.ps_pp_invalidtoken),
            TuplesKt.to("ps.pp.tokenexpired", R.string.ps_pp_tokenexpired),
            TuplesKt.to("ps.pp.redirecttopaypal", R.string.ps_pp_redirecttopaypal),
            TuplesKt.to("ps.pp.invalidbillingagreementid", R.string.ps_pp_invalidbillingagreementid),
            TuplesKt.to("ps.pp.cancelledbillingagreementid", R.string.ps_pp_invalidbillingagreementid),
            TuplesKt.to("ps.pp.declined", R.string.ps_pp_declined),
            TuplesKt.to("ps.missingorderno", R.string.ps_missingorderno),
            TuplesKt.to("ps.missingpaymentdetails", R.string.ps_missingpaymentdetails),
            TuplesKt.to("ps.gc.emptycardno", R.string.ps_gc_emptycardno),
            TuplesKt.to("ps.gc.pinrequired", R.string.ps_gc_pinrequired),
            TuplesKt.to("ps.pp.contactpaypalcustomersupport", R.string.ps_pp_contactpaypalcustomersupport),
            TuplesKt.to("Discounts.cafeDestinationNotEligibleForTheDiscount", R.string.Discounts_cafeDestinationNotEligibleForTheDiscount),
            TuplesKt.to("Discounts.CustomerHub.emptyCustomerIdForSingleUsePromotion", R.string.Discounts_CustomerHub_emptyCustomerIdForSingleUsePromotion),
            TuplesKt.to("Discounts.CustomerHub.integrationError", R.string.Discounts_CustomerHub_integrationError),
            TuplesKt.to("Discounts.CustomerHub.promotionAlreadyRedeemed", R.string.Discounts_CustomerHub_promotionAlreadyRedeemed),
            TuplesKt.to("Discounts.emptyfullFillmentDate", R.string.Discounts_emptyfullFillmentDate),
            TuplesKt.to("Discounts.emptyOrder", R.string.Discounts_itemsNotEligibleForTheDiscount),
            TuplesKt.to("Discounts.emptyOrderAmount", R.string.Discounts_emptyOrderAmount),
            TuplesKt.to("Discounts.emptyRewardAndPromotionCodes", R.string.Discounts_emptyRewardAndPromotionCodes),
            TuplesKt.to("Discounts.fulFillmentDateFormatWrong", R.string.Discounts_fulFillmentDateFormatWrong),
            TuplesKt.to("Discounts.genericRedemptionError", R.string.Discounts_genericRedemptionError),
            TuplesKt.to("Discounts.genericSystemError", R.string.Discounts_genericSystemError),
            TuplesKt.to("Discounts.invalidCouponCode", R.string.Discounts_invalidCouponCode),
            TuplesKt.to("Discounts.invalidRedemptionInput", R.string.Discounts_invalidRedemptionInput),
            TuplesKt.to("Discounts.invalidWalletCode", R.string.Discounts_invalidWalletCode),
            TuplesKt.to("Discounts.itemsNotEligibleForTheDiscount", R.string.Discounts_itemsNotEligibleForTheDiscount),
            TuplesKt.to("Discounts.missingValidPromotionCode", R.string.Discounts_missingValidPromotionCode),
            TuplesKt.to("Discounts.notEnoughOrderAmount", R.string.Discounts_notEnoughOrderAmount),
            TuplesKt.to("Discounts.Paytronix.genericRedemptionError", R.string.Discounts_Paytronix_genericRedemptionError),
            TuplesKt.to("Discounts.Paytronix.inactiveCard", R.string.Discounts_Paytronix_inactiveCard),
            TuplesKt.to("Discounts.Paytronix.IntegrationError", R.string.Discounts_Paytronix_IntegrationError),
            TuplesKt.to("Discounts.Paytronix.invalidCardNo", R.string.Discounts_Paytronix_invalidCardNo),
            TuplesKt.to("Discounts.Paytronix.noAvailableRewardsForCard", R.string.Discounts_Paytronix_noAvailableRewardsForCard),
            TuplesKt.to("Discounts.Paytronix.noRedeemableRewardsAvailable", R.string.Discounts_Paytronix_noRedeemableRewardsAvailable),
            TuplesKt.to("Discounts.tooManyDiscountCodes", R.string.Discounts_tooManyDiscountCodes),
            TuplesKt.to("Discounts.validForDeliveryOrdersOnly", R.string.Discounts_validForDeliveryOrdersOnly),
            TuplesKt.to("Discounts.SameDayOnlyDiscount", R.string.Discounts_sameDayOnlyDiscount),
            TuplesKt.to("Discounts.invalidDaypart", R.string.Discounts_invalidDayPart),
            TuplesKt.to("Discounts.codeAlreadyUsed", R.string.Discounts_codeAlreadyUsed),
            TuplesKt.to("Discounts.notValidForGivenDate", R.string.Discounts_notValidForGivenDate),
            TuplesKt.to("Discounts.maxPromoRedemptions", R.string.Discounts_promoLimitReached),
            TuplesKt.to("cart.input.notfound", R.string.cart_reset_message),
            TuplesKt.to("mobile.api.ps.pc.redemptionperiodnotstarted", R.string.ps_pc_redemptionperiodnotstarted),
            TuplesKt.to("mobile.api.ps.pc.notactivated", R.string.ps_pc_notactivated),
            TuplesKt.to("error.missedvisit.invalid", R.string.missed_visit_invalid),
            TuplesKt.to("error.missedvisit.oneperday", R.string.missed_visit_one_per_day),
            TuplesKt.to("error.missedvisit.onlyonce", R.string.missed_visit_only_once),
            TuplesKt.to("error.missedvisit.twoperweek", R.string.missed_visit_two_per_week),
            TuplesKt.to("error.missedvisit.fourpermonth", R.string.missed_visit_four_per_month),
            TuplesKt.to("error.missedvisit.length", R.string.missed_visit_length),
            TuplesKt.to("error.missedvisit.invalidcard", R.string.missed_visit_invalid_card),
            TuplesKt.to("error.missedvisit.redeemedtoolate", R.string.missed_visit_too_late),
            TuplesKt.to("error.missedvisit.unabletoprocess", R.string.missed_visit_process),
            TuplesKt.to("api.validation.apply.promo.not.allowed", R.string.api_validation_apply_promo_not_allowed),
            TuplesKt.to("api.validation.error", R.string.api_validation_error),
            TuplesKt.to("api.validation.code.not.found", R.string.api_validation_code_not_found),
            TuplesKt.to("api.validation.gift.code.claimed", R.string.api_validation_code_claimed),
            TuplesKt.to("default.error.message", R.string.default_error_message),
            TuplesKt.to("api.subscription.already.has.promo", R.string.subscription_already_has_promo_error_description),
            TuplesKt.to("api.promo.scope.not.met.first.time.subscriber", R.string.invalid_for_scope_first_time_subscriber_error),
            TuplesKt.to("api.promo.scope.not.met.active.subscriber", R.string.invalid_for_scope_active_subscriber_error),
            TuplesKt.to("api.promo.scope.not.met.cancelled.but.active.resubscriber", R.string.invalid_for_scope_cancelled_but_active_resubscriber_error),
            TuplesKt.to("api.promo.scope.not.met.lapsed.resubscriber", R.string.invalid_for_scope_lapsed_subscriber_error),
            TuplesKt.to("api.payment.method.not.qualified.for.promo", R.string.payment_method_not_qualified_for_promo_error),
            TuplesKt.to("api.egiftcard.validation.invalidPaymentMethod", R.string.gift_cards_invalid_payment_method),
            TuplesKt.to("gcs.editCart.purchaseLimitExceeded", R.string.gift_card_purchase_limit_exceeded),
            TuplesKt.to("gcs.editCart.maxQuantityExceeded", R.string.gift_card_quantity_limit_exceeded),
            TuplesKt.to("api.egiftcard.validation.error", R.string.gift_card_validation_error),
            TuplesKt.to("cart.gcs.error", R.string.gift_card_validation_error),
            TuplesKt.to("cart.validation.giftcardsunavailable", R.string.gift_card_validation_error),
            TuplesKt.to("api.code.not.found", R.string.invalid_subscription_promo_code),
            TuplesKt.to("api.inactive.code", R.string.invalid_subscription_promo_code)
        });
    }

    /** Returns the string resource for the given error key, or the default when the key is unknown. */
    public final int resolveMessageId(int defaultResId, String key) {
        // Map.get compares keys with String.equals, so matching is exact and case-sensitive:
        // "Discounts.SameDayOnlyDiscount" is found but "Discounts.sameDayOnlyDiscount" is not. The
        // cast to Integer holds because every value put in by the constructor is a boxed int.
        Integer resId = (Integer) messageIds.get(key);
        // A missing key yields null and selects the caller's fallback. For example,
        // resolveMessageId(R.string.default_error_message, "ps.cc.declined") returns
        // R.string.ps_cc_declined, while an unlisted key such as "ps.cc.timeout" returns
        // R.string.default_error_message. Unboxing happens only after the null check, so an
        // unknown key never throws here.
        return resId != null ? resId.intValue() : defaultResId;
    }
}
