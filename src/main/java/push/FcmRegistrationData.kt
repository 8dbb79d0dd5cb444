package push

/**
 * The push registration stored under FCM_REGISTRATION_DATA_KEY_V2, as the registrar reads it back.
 */
class FcmRegistrationData
