/*
 * A Compose Function2 that renders the image held by an ImageState. When the call is not skipped,
 * it reads state.image on each invocation and passes it to RemoteImageKt.renderImageOrFallback. It
 * uses ContentScale.Companion.e() and no modifier. The state is fixed at construction, so a new
 * instance is needed to show a different ImageState.
 */
package app.merchandising;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.ContentScale;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecoveryImageContent implements Function2 {

	public final ImageState state;

	public RecoveryImageContent(ImageState imageState) {
		// A null imageState is accepted here, but the first non-skipped invoke then fails with
		// NullPointerException when it reads state.image.
		this.state = imageState;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int $changed = ((Number) changedObject).intValue();
		// Skip when the inputs are unchanged and the composer allows skipping
		if (($changed & 0xb) == 2 && composer.w()) {
			composer.D();
		} else {
			// The image is read fresh on every non-skipped call, so changes to the ImageState's
			// image field show up on the next recomposition.
			AsyncImageData imageData = this.state.image;
			ContentScale contentScale = ContentScale.Companion.e();
			Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
			RemoteImageKt.renderImageOrFallback(imageData, null, contentScale, null, null, null, 0.0F, null, null,
					composer, 392, 506);
		}
		return Unit.INSTANCE;
	}
}
