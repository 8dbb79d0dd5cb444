/*
 * Exposes fields of a GlobalConfigModel's nullable globalConfig as extension properties, so
 * callers never unwrap it themselves. Object-typed reads pass null through when globalConfig or
 * the field is absent. Each Boolean read compares with true, which turns a missing config or a
 * missing flag into false. Two reads leave that path: upsellModalConfig reads the model's own
 * upsellModalContent, and isPointsOptInFlagEnabled combines two flags. The functions at the end
 * wrap the properties in getX() and getX(model) call forms, each under its own JVM name.
 */
package com.telneto.bread.network.utils

import com.telneto.bread.common.models.CategoryPlacardImageMap
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.models.LocationOptIn
import com.telneto.bread.common.models.MenuMerchCard
import com.telneto.bread.common.models.MerchandiseModals
import com.telneto.bread.common.models.OneTimePasscodeContent
import com.telneto.bread.common.models.RecoveryContent
import com.telneto.bread.common.models.ScanToPayData
import com.telneto.bread.common.models.globalconfig.TerminateAccountData
import com.telneto.bread.common.models.globalconfig.UrlRedirects
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard
import com.telneto.bread.common.models.points.PointsContent

val GlobalConfigModel.accountDeletionData: TerminateAccountData?
    get() {
        // Reads terminateAccountData, so the property name differs from the field it returns.
        return globalConfig?.terminateAccountData
    }

val GlobalConfigModel.categoryPlacardImageMap: List<CategoryPlacardImageMap>?
    get() {
        return globalConfig?.categoryPlacardImageMap
    }

val GlobalConfigModel.comboCategoryMerchCards: List<MixAndMatchMerchCard>?
    get() {
        return globalConfig?.comboCategoryMerchCards
    }

val GlobalConfigModel.guestLocationData: GlobalConfig.GuestLocationData?
    get() {
        return globalConfig?.guestLocationData
    }

val GlobalConfigModel.locationOptIn: LocationOptIn?
    get() {
        return globalConfig?.locationOptIn
    }

val GlobalConfigModel.menuMerchandiseModals: MerchandiseModals?
    get() {
        return globalConfig?.menuMerchandiseModals
    }

val GlobalConfigModel.menuProductCategoryMerchandisingCards: List<MenuMerchCard>?
    get() {
        return globalConfig?.menuProductCategoryMerchandisingCards
    }

val GlobalConfigModel.menuProductYP2MerchandisingCards: List<MenuMerchCard>?
    get() {
        return globalConfig?.menuProductYP2MerchandisingCards
    }

val GlobalConfigModel.oneTimePasscodeContent: OneTimePasscodeContent?
    get() {
        return globalConfig?.oneTimePasscodeContent
    }

val GlobalConfigModel.orderRecoveryMinimumDelayMinutes: Int?
    get() {
        // Null when the config or the field is absent; no default delay is supplied here.
        return globalConfig?.orderRecoveryMinimumDelayMinutes
    }

val GlobalConfigModel.payFastBillingAgreement: String?
    get() {
        return globalConfig?.payFastBillingAgreement
    }

val GlobalConfigModel.pointsContent: PointsContent?
    get() {
        return globalConfig?.pointsContent
    }

val GlobalConfigModel.recoveryContent: RecoveryContent?
    get() {
        return globalConfig?.recoveryContent
    }

val GlobalConfigModel.registrationOtpMsgs: GlobalConfig.RegistrationOtpMsgs?
    get() {
        // Reads the field named registration, not one named after the property.
        return globalConfig?.registration
    }

val GlobalConfigModel.scanToPayData: ScanToPayData?
    get() {
        return globalConfig?.scanToPayData
    }

val GlobalConfigModel.upsellModalConfig: GlobalConfig.Yp2UpsellModal?
    get() {
        // Unlike the others, this reads the model's upsellModalContent directly instead of going
        // through globalConfig.
        return upsellModalContent
    }

val GlobalConfigModel.urlRedirects: UrlRedirects?
    get() {
        return globalConfig?.urlRedirects
    }

val GlobalConfigModel.useOTPForgotPasswordEnablementFlow: Boolean
    get() {
        // Comparing with true maps both a null globalConfig and a null flag to false. For example,
        // globalConfig = null gives false rather than null, which is why the type is a plain
        // Boolean.
        return globalConfig?.useOTPForgotPasswordEnablementFlow == true
    }

val GlobalConfigModel.isAccountDeletionEnabled: Boolean
    get() {
        return globalConfig?.accountDeletionEnabled == true
    }

val GlobalConfigModel.isCustomCategoryEnabled: Boolean
    get() {
        return globalConfig?.isCustomCategoryEnabled == true
    }

/**
 * Reads nothing from the model, so every call returns false whatever the config holds. The
 * function form isDeliveryDigitalRecoveryEnabled() below passes that on.
 */
val GlobalConfigModel.isDeliveryDigitalRecoveryEnabled: Boolean
    get() {
        return false
    }

val GlobalConfigModel.isGeofenceScanToPayEnabled: Boolean
    get() {
        return globalConfig?.isGeofenceScanToPayEnabled == true
    }

/**
 * A function rather than a property, unlike its neighbours, but it applies the same null-to-false
 * rule.
 */
fun GlobalConfigModel.isMixAndMatchEnabled(): Boolean {
        return globalConfig?.isMixAndMatchEnabled == true
    }

val GlobalConfigModel.isNewRegistrationEnabled: Boolean
    get() {
        return globalConfig?.isNewRegistrationEnabled == true
    }

val GlobalConfigModel.isNonDeliveryDigitalRecoveryEnabled: Boolean
    get() {
        // Like isDeliveryDigitalRecoveryEnabled, this ignores the model and returns false on every
        // call.
        return false
    }

val GlobalConfigModel.isOTPSettingsEnablementAvailable: Boolean
    get() {
        return globalConfig?.isOTPSettingsEnablementAvailable == true
    }

val GlobalConfigModel.isOrderStatusTrackerEnabled: Boolean
    get() {
        return globalConfig?.orderStatusTrackerEnabled == true
    }

val GlobalConfigModel.isPasswordlessLoginEnabled: Boolean
    get() {
        return globalConfig?.isPasswordlessLoginEnabled == true
    }

val GlobalConfigModel.isPayPalPayFastEnabled: Boolean
    get() {
        return globalConfig?.isPayPalPayFastEnabled == true
    }

val GlobalConfigModel.isPointsEnabled: Boolean
    get() {
        return globalConfig?.isPointsEnabled == true
    }

val GlobalConfigModel.isPointsOptInFlagEnabled: Boolean
    get() {
        // True only when both flags are true. Example: isPointsEnabled true with
        // isZipCodeRegistrationEnabled null gives true && false = false. With points false, the
        // zip flag is never read, because && short-circuits.
        return isPointsEnabled && globalConfig?.isZipCodeRegistrationEnabled == true
    }

val GlobalConfigModel.isScanToPayEnabled: Boolean
    get() {
        return globalConfig?.isScanToPayEnabled == true
    }

val GlobalConfigModel.isUSCAttachEnabled: Boolean
    get() {
        return globalConfig?.isUSCAttachEnabled == true
    }

// The same values in the call forms their callers use: getX() on the model, and getX(model).
@JvmName("getOneTimePasscodeContentOfModel")
fun GlobalConfigModel.getOneTimePasscodeContent(): OneTimePasscodeContent? = oneTimePasscodeContent

@JvmName("getGuestLocationDataOfModel")
fun GlobalConfigModel.getGuestLocationData(): GlobalConfig.GuestLocationData? = guestLocationData

/**
 * The top-level form takes the model as an argument and returns the same value as the extension
 * form above it.
 */
@JvmName("getGuestLocationDataFor")
fun getGuestLocationData(globalConfigModel: GlobalConfigModel): GlobalConfig.GuestLocationData? = globalConfigModel.guestLocationData

@JvmName("getPointsContentOfModel")
fun GlobalConfigModel.getPointsContent(): PointsContent? = pointsContent

@JvmName("getScanToPayDataOfModel")
fun GlobalConfigModel.getScanToPayData(): ScanToPayData? = scanToPayData

@JvmName("getMenuMerchandiseModalsOfModel")
fun GlobalConfigModel.getMenuMerchandiseModals(): MerchandiseModals? = menuMerchandiseModals

@JvmName("getRegistrationOtpMsgsOfModel")
fun GlobalConfigModel.getRegistrationOtpMsgs(): GlobalConfig.RegistrationOtpMsgs? = registrationOtpMsgs

@JvmName("getRegistrationOtpMsgsFor")
fun getRegistrationOtpMsgs(globalConfigModel: GlobalConfigModel): GlobalConfig.RegistrationOtpMsgs? = globalConfigModel.registrationOtpMsgs

@JvmName("getUseOTPForgotPasswordEnablementFlowOfModel")
fun GlobalConfigModel.getUseOTPForgotPasswordEnablementFlow(): Boolean = useOTPForgotPasswordEnablementFlow

@JvmName("getUseOTPForgotPasswordEnablementFlowFor")
fun getUseOTPForgotPasswordEnablementFlow(globalConfigModel: GlobalConfigModel): Boolean = globalConfigModel.useOTPForgotPasswordEnablementFlow

@JvmName("getComboCategoryMerchCardsOfModel")
fun GlobalConfigModel.getComboCategoryMerchCards(): List<MixAndMatchMerchCard>? = comboCategoryMerchCards

@JvmName("getMenuProductCategoryMerchandisingCardsOfModel")
fun GlobalConfigModel.getMenuProductCategoryMerchandisingCards(): List<MenuMerchCard>? = menuProductCategoryMerchandisingCards

@JvmName("getOrderRecoveryMinimumDelayMinutesFor")
fun getOrderRecoveryMinimumDelayMinutes(globalConfigModel: GlobalConfigModel): Int? = globalConfigModel.orderRecoveryMinimumDelayMinutes

@JvmName("getPayFastBillingAgreementOfModel")
fun GlobalConfigModel.getPayFastBillingAgreement(): String? = payFastBillingAgreement

@JvmName("getRecoveryContentFor")
fun getRecoveryContent(globalConfigModel: GlobalConfigModel): RecoveryContent? = globalConfigModel.recoveryContent

@JvmName("getUrlRedirectsOfModel")
fun GlobalConfigModel.getUrlRedirects(): UrlRedirects? = urlRedirects

/**
 * Inside this function the bare name resolves to the extension property, not to a recursive call,
 * because calling the function would need parentheses.
 */
@JvmName("isPasswordlessLoginEnabledOfModel")
fun GlobalConfigModel.isPasswordlessLoginEnabled(): Boolean = isPasswordlessLoginEnabled

@JvmName("isPasswordlessLoginEnabledFor")
fun isPasswordlessLoginEnabled(globalConfigModel: GlobalConfigModel): Boolean = globalConfigModel.isPasswordlessLoginEnabled

@JvmName("isDeliveryDigitalRecoveryEnabledOfModel")
fun GlobalConfigModel.isDeliveryDigitalRecoveryEnabled(): Boolean = isDeliveryDigitalRecoveryEnabled

@JvmName("isGeofenceScanToPayEnabledOfModel")
fun GlobalConfigModel.isGeofenceScanToPayEnabled(): Boolean = isGeofenceScanToPayEnabled

@JvmName("isNewRegistrationEnabledOfModel")
fun GlobalConfigModel.isNewRegistrationEnabled(): Boolean = isNewRegistrationEnabled

@JvmName("isNonDeliveryDigitalRecoveryEnabledOfModel")
fun GlobalConfigModel.isNonDeliveryDigitalRecoveryEnabled(): Boolean = isNonDeliveryDigitalRecoveryEnabled

@JvmName("isOrderStatusTrackerEnabledOfModel")
fun GlobalConfigModel.isOrderStatusTrackerEnabled(): Boolean = isOrderStatusTrackerEnabled

@JvmName("isPointsOptInFlagEnabledOfModel")
fun GlobalConfigModel.isPointsOptInFlagEnabled(): Boolean = isPointsOptInFlagEnabled

@JvmName("isScanToPayEnabledOfModel")
fun GlobalConfigModel.isScanToPayEnabled(): Boolean = isScanToPayEnabled
