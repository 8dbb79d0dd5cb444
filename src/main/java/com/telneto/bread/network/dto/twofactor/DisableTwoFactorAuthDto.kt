/*
 * An empty class kept through code shrinking; it has no fields or members.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
class DisableTwoFactorAuthDto
