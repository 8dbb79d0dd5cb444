/*
 * Defers a static BrazeImageUtils call on the stored view: caseIndex 0 leaves the switch and
 * reaches l, and any other value takes the default branch to q.
 */
package app.braze.lambdas;

import android.widget.ImageView;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ImageViewFunction implements Function0 {

    public final int caseIndex;
    public final ImageView view;

    public ImageViewFunction(ImageView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return BrazeImageUtils.q(this.view);
            }
            case 0:
        }
        return BrazeImageUtils.l(this.view);
    }
}
