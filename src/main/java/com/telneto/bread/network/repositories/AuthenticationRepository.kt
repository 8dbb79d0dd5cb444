/*
 * Groups three injected authentication services so use-case classes can reach them through one
 * constructor argument.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.network.services.AuthenticationService
import com.telneto.bread.network.services.OneTimePasscodeService
import com.telneto.bread.network.services.TwoFactorAuthService
import javax.inject.Inject

class AuthenticationRepository @Inject constructor() {

    /**
     * The injector sets these lateinit fields after construction; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var oneTimePasscodeService: OneTimePasscodeService

    @Inject
    lateinit var authenticationService: AuthenticationService

    @Inject
    lateinit var twoFactorAuthService: TwoFactorAuthService
}
