package address

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R

/**
 * Icons of the delivery-address form's top bar: the trash icon of its delete action.
 */
object AddressIcons {
    val deleteIcon: () -> Unit = {
        Icon(painterResource(R.drawable.ico_trash_dkgrey), "Delete")
    }
}
