/*
 * Runs one of many deferred actions when posted, chosen by the integer kind given at construction,
 * and applies it to an untyped target. run() switches on kind and casts target to the type that
 * branch expects; simple branches make a single call inline, and longer ones go to private
 * helpers. Each caller must pair a target with a matching kind. QuantityClickListener, for
 * example, posts kind 0 with a QuantitySelectorSheet 200 ms after a tap.
 */
package com.telneto.bread.common.views

import analytics2.AnalyticsTracker
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.view.View
import android.view.animation.AnimationUtils
import androidx.camera.core.impl.DeferrableSurface
import androidx.constraintlayout.widget.ConstraintLayout
import t.ScheduledReopen as w1_2
import com.braze.ui.banners.BannerView
import com.telneto.bread.R
import com.telneto.bread.features.cart.rewards.DefaultRewardsHandler
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.cart.timedoffer.TimedOfferManager
import com.telneto.bread.fetchtasks.MenuReloadFetchTask
import com.telneto.bread.network.retrofit.RetryCallback
import com.telneto.bread.views.SuccessModal as SlidingBanner
import com.telneto.bread.views.composables.ViewRects
import com.stripe.android.camera.scanui.ViewFinderBackground
import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import com.stripe.hcaptcha.HCaptchaException
import io.radar.sdk.m1_2
import java.io.InputStream
import java.util.zip.ZipInputStream
import z.v0_2
import kotlinx.coroutines.launch

/**
 * The target is stored as Any, so a target whose type does not match its kind throws
 * ClassCastException when run() executes, not when the object is constructed.
 */
class ActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Every kind from 0 to 28 has its own branch; any other value, including a negative one,
        // falls through to the final branch, which casts the target to v0_2.
        when (kind) {
            0 -> dismissSheet()
            1 -> slideOutBanner()
            2 -> {
                // The loading flag is cleared before DefaultRewardsHandler.INSTANCE is sent on the
                // view model's event channel.
                val viewModel = target as RewardsCartViewModel
                viewModel.isLoading = false
                viewModel.eventChannelManager.send(DefaultRewardsHandler.INSTANCE)
            }
            3 -> {
                val timedOfferManager = target as TimedOfferManager
                // The expiry is tracked before the timer is reset, which closes the modal.
                AnalyticsTracker.trackAction(
                    timedOfferManager.timedOfferModalAnalytics.analytics,
                    "Coffee Attachment Timer Modal Expires"
                )
                timedOfferManager.resetTimer()
            }
            4 -> (target as MenuReloadFetchTask<*>).retry()
            5 -> RetryCallback.retry(target as RetryCallback<*>)
            6 -> startCardScan()
            7 -> (target as ek.d_2).b()
            8 -> t7.m_2.b(target as InputStream)
            9 -> t7.m_2.b(target as ZipInputStream)
            10 -> updateAnimationProgress()
            11 -> (target as g7.f0_2).c()
            12 -> (target as i0.s_2).close()
            13 -> {
                val processor = target as i0.h_2
                processor.j = true
                processor.c()
            }
            14 -> (target as androidx.camera.core.impl.l1_2).a()
            15 -> (target as DeferrableSurface).b()
            16 -> {
                // If the map is null, nothing is done. Otherwise b() is called on every value,
                // each cast to i0.r_2, so a value of any other type throws.
                val entries = (target as i0.x_2).c
                if (entries != null) {
                    for (entry in entries.values) {
                        (entry as i0.r_2).b()
                    }
                }
            }
            17 -> (target as m1_2).e()
            18 -> {
                val processor = target as j0.f_2
                processor.f = true
                processor.c()
            }
            19 -> {
                // Same null guard and per-value call as kind 16, read from field d instead of c.
                val entries = (target as j0.i_2).d
                if (entries != null) {
                    for (entry in entries.values) {
                        (entry as i0.r_2).b()
                    }
                }
            }
            20 -> loadEmojiMetadata()
            21 -> (target as e0.j_2).a()
            22 -> (target as androidx.camera.core.impl.z0_2).h()
            23 -> BannerView.a(target as BannerView)
            24 -> {
                // Every pending listener gets a timeout error
                for (listener in (target as rj.c_2).d) {
                    (listener as rj.a_2).j(HCaptchaException(oj.g_2.TOKEN_TIMEOUT))
                }
            }
            25 -> finishOpenCameraConfig()
            26 -> (target as CameraDevice).close()
            27 -> reopenCamera()
            28 -> (target as t.j0_2).i.c()
            else -> (target as v0_2).clear()
        }
    }

    /**
     * Dismisses only while the fragment reports isVisible, so a delayed run that fires after the
     * sheet is already hidden or removed does nothing.
     */
    private fun dismissSheet() {
        val quantitySelectorSheet = target as QuantitySelectorSheet
        if (quantitySelectorSheet.isVisible) {
            quantitySelectorSheet.dismiss()
        }
    }

    /**
     * SlidingBannerAnimationListener is attached before the animation starts. If parentLayout is
     * not found, the animation never starts, so the listener never runs.
     */
    private fun slideOutBanner() {
        val banner = target as SlidingBanner
        val animation = AnimationUtils.loadAnimation(banner.context, R.anim.slide_out_up_long)
        animation.setAnimationListener(SlidingBannerAnimationListener(banner, 0))
        val view: View? = banner.findViewById<ConstraintLayout>(R.id.parentLayout)
        view?.startAnimation(animation)
    }

    /**
     * The view finder rectangle is set from the bounds of the view held in activity.p before the
     * o() calls. The suspend block l_2 is then launched on Dispatchers.Default in the scope
     * returned by ng.b_2.B.
     */
    private fun startCardScan() {
        val activity = target as CardScanActivity
        (activity.r.value as ViewFinderBackground)
            .setViewFinderRect(ViewRects.toRect(activity.p.value as View))
        activity.o().a(activity)
        activity.o().l(com.stripe.android.stripecardscan.scanui.f_2(activity, 1))
        activity.o().m(com.stripe.android.stripecardscan.scanui.f_2(activity, 2))
        val scope = ng.b_2.B(activity)
        scope.launch(
            kotlinx.coroutines.Dispatchers.Default,
            block = com.stripe.android.stripecardscan.scanui.l_2(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }

    /**
     * Does nothing when layer r is null. Otherwise the call on the layer runs only while a permit
     * of semaphore P is held.
     */
    private fun updateAnimationProgress() {
        val drawable = target as g7.y_2
        val semaphore = drawable.P
        val layer = drawable.r
        if (layer != null) {
            try {
                // acquire() sits outside the inner try, so release() runs only after a permit was
                // actually taken, even if the layer call throws.
                semaphore.acquire()
                try {
                    layer.r(drawable.b.c())
                } finally {
                    semaphore.release()
                }
            } catch (e: InterruptedException) {
                // Interrupted while waiting; the progress is simply not applied
                Thread.currentThread().interrupt()
            }
        }
    }

    // Builds the emoji typeface and metadata and reports the result to the loader's callback
    private fun loadEmojiMetadata() {
        val loader = target as l4.w_2
        // The early return happens under lock d, before any font work, when loader.h is null at
        // the time of the check.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.c()
            val resultCode = fontInfo.e
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any non-zero code aborts here. For example, code 1 throws "fetchFonts result is not
            // OK. (1)", which the catch below reports through h.a.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Trace sections are nested: the outer buildTypeface section, an inner one ended right
            // after the typeface is built, then MetadataRepo.create. Every endSection sits in a
            // finally block, so begin and end calls stay balanced on this thread even when a step
            // throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(p5.a_2.d("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    r3.l_2.a.b(loader.a, arrayOf(fontInfo), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = r3.r_2.e(loader.a, fontInfo.a)
                // A null buffer or null typeface is turned into an exception, so both failures
                // take the same error path.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    f6.h_2(typeface, l4.y_2.a(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // h is read again under the lock with a safe call, so nothing is delivered if it is
            // null at this point.
            synchronized(loader.d) {
                loader.h?.b(metadataRepo)
            }
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.a(e)
            }
            loader.b()
        }
    }

    /**
     * Clears flags v_3 and u and logs the state, then branches on the state's ordinal. Ordinals 1
     * and 4 pass n.isEmpty() to z3.f_2.f and call u(). Ordinal 6 calls i_3.b() when error code l
     * is non-zero, or J(false) when it is zero. Any other ordinal is only logged.
     */
    private fun finishOpenCameraConfig() {
        val camera = target as t.x_2
        camera.v_3 = false
        camera.u = false
        camera.t("OpenCameraConfigAndClose is done, state: " + camera.e)
        val ordinal = camera.e.ordinal
        if (ordinal != 1 && ordinal != 4) {
            if (ordinal != 6) {
                camera.t("OpenCameraConfigAndClose finished while in state: " + camera.e)
            } else {
                val errorCode = camera.l
                if (errorCode != 0) {
                    camera.t("OpenCameraConfigAndClose in error: " + t.x_2.v(errorCode))
                    camera.i_3.b()
                } else {
                    camera.J(false)
                }
            }
        } else {
            z3.f_2.f(camera.n.isEmpty(), null)
            camera.u()
        }
    }

    private fun reopenCamera() {
        val callback = target as w1_2
        // Nothing happens when flag b is set.
        if (!callback.b) {
            val stateCallback = callback.d as t.v_2
            z3.f_2.f(
                stateCallback.f.e == t.t_2.REOPENING || stateCallback.f.e == t.t_2.REOPENING_QUIRK,
                null
            )
            // c() decides between I(true) and J(true) on the same object whose state was checked
            // above.
            if (stateCallback.c()) {
                stateCallback.f.I(true)
            } else {
                stateCallback.f.J(true)
            }
        }
    }
}
