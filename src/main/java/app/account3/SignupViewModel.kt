/*
 * Decides whether login is allowed from two switches: the passwordless flag read through the
 * signup disclaimer provider's global config, or the enabled flag of the PasswordUtils instance.
 */
package app.account3

import androidx.lifecycle.ViewModel
import app.account.SignupDisclaimerProvider
import com.telneto.bread.common.utils.PhoneNumberValidator
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isPasswordlessLoginEnabled
import app.di2.DaggerAppComponent
import javax.inject.Inject
import wb.AppInstanceHolder

class SignupViewModel : ViewModel() {

    var message = ""

    @Inject
    lateinit var repository: PhoneNumberValidator

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var signupHelper: SignupDisclaimerProvider

    init {
        val component = AppInstanceHolder.appComponent
        repository = DaggerAppComponent.phoneNumberRepository()
        globalConfigModel = component.globalConfigModel.get() as GlobalConfigModel
        signupHelper = component.createStringHelper()
    }

    fun isLoginAllowed(): Boolean {
        // The passwordless flag is checked first, and PasswordUtils is consulted only when that
        // flag is off, because || short-circuits.
        return isPasswordlessLoginEnabled() || PasswordUtils.instance.isEnabled()
    }

    fun isPasswordlessLoginEnabled(): Boolean {
        return signupHelper.globalConfigModel.isPasswordlessLoginEnabled()
    }

}
