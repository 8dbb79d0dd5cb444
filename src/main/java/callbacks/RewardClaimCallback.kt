package callbacks

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.models.points.PointsStoreRow

/**
 * The extra content of the reward store's claim confirmation modal ([kind] 2): a cancel link under
 * the claim button, which closes the modal without claiming [reward] for [points].
 */
class RewardClaimCallback(
    val viewModel: RewardStoreViewModel,
    val reward: PointsStoreRow.Reward,
    val points: Int,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        TextButton(onClick = { ModalController.onDismiss() }) {
            Text(stringResource(id = R.string.cancel))
        }
    }
}
