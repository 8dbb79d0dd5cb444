// Stand-in for Coil's ImageRequest and its Builder: the data to load and how. The stand-in loaders
// fetch nothing remote; a request keeps what it was given.
package coil.request;

import android.content.Context;
import coil.size.Scale;

/** What to load and how. */
public class ImageRequest {
    public final Context context;
    public final Object data;
    public final boolean crossfade;
    public final Scale scale;
    public final String placeholderMemoryCacheKey;
    public final Object decoderFactory;
    public final int placeholderResId;
    public final int errorResId;

    ImageRequest(Builder b) {
        context = b.context;
        data = b.data;
        crossfade = b.crossfade;
        scale = b.scale;
        placeholderMemoryCacheKey = b.placeholderMemoryCacheKey;
        decoderFactory = b.decoderFactory;
        placeholderResId = b.placeholderResId;
        errorResId = b.errorResId;
    }

    ImageRequest(Context context, Object data, boolean crossfade, Scale scale, int placeholderResId, int errorResId) {
        this.context = context;
        this.data = data;
        this.crossfade = crossfade;
        this.scale = scale;
        this.placeholderMemoryCacheKey = null;
        this.decoderFactory = null;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
    }

    public Object getData() {
        return data;
    }

    /** Builds a request. */
    public static final class Builder {
        private final Context context;
        private Object data;
        private boolean crossfade;
        private Scale scale = Scale.FIT;
        private String placeholderMemoryCacheKey;
        private Object decoderFactory;
        private int placeholderResId;
        private int errorResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder data(Object value) { data = value; return this; }
        public Builder crossfade(boolean value) { crossfade = value; return this; }
        public Builder scale(Scale value) { scale = value; return this; }
        public Builder placeholderMemoryCacheKey(String key) { placeholderMemoryCacheKey = key; return this; }
        public Builder decoderFactory(Object factory) { decoderFactory = factory; return this; }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
