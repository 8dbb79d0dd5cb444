package app.cafe.order

import app.location.SnackbarStyle
import com.j256.ormlite.stmt.SelectArg
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.FavoriteCafe
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import java.sql.SQLException
import logging.Logger

/**
 * The result of removing [cafeId] from the favorites of [billingId] on the cafe details page: on
 * success the local favorite row goes too and the page shows the cafe as not a favorite; a failure
 * shows a snackbar. Results that arrive while the fragment isn't resumed are dropped.
 */
class FavoriteCafeRemovedCallback(
    val fragment: CafeDetailFragment,
    val billingId: String?,
    val cafeId: Long?
) : RetrofitTaskCallback<Void> {

    override fun onException(e: TelnetoException?) {
        if (fragment.isResumed) {
            fragment.cafeSnackbarHelper.showResource(
                fragment.view, fragment.resources, R.string.remove_favorite_cafe_failed, SnackbarStyle.DARK
            )
        }
    }

    override fun onSuccess(result: Void?) {
        if (!fragment.isResumed) return
        if (billingId != null) {
            try {
                // The favorite of this billing id joined with the cafe of this id, as the page
                // looks it up.
                val cafeQueryBuilder = fragment.daoPairRepository.secondaryDao.get().queryBuilder()
                val cafeIdArg = SelectArg()
                cafeIdArg.setValue(cafeId)
                cafeQueryBuilder.where().eq("CAFE_ID", cafeIdArg)
                val favoriteDao = fragment.daoPairRepository.primaryDao.get()
                val favoriteQueryBuilder = favoriteDao.queryBuilder()
                val billingIdArg = SelectArg()
                billingIdArg.setValue(billingId)
                favoriteQueryBuilder.where().eq("BILLING_ID", billingIdArg)
                val favoriteCafe = favoriteQueryBuilder.join(cafeQueryBuilder).queryForFirst() as FavoriteCafe?
                if (favoriteCafe != null) {
                    favoriteDao.delete(favoriteCafe)
                }
            } catch (e: SQLException) {
                Logger.instance.error("Unable to delete favorite for billing id: $billingId and cafeId: $cafeId")
            }
        }
        fragment.bindCafeDetails()
    }
}
