package rewardmodal

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R

/**
 * Icons of the reward modal: the close icon of its close button.
 */
object RewardModalIcons {
    val closeIcon: () -> Unit = {
        Icon(painterResource(R.drawable.ic_modal_close_button), "Close")
    }
}
