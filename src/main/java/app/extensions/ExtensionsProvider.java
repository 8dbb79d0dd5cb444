/*
 * BannerData implementation that only wraps a StringResource in a public final field set by its
 * constructor.
 */
package app.extensions;

import com.telneto.bread.common.extensions.StringResource;

public final class ExtensionsProvider implements BannerData {
    public final StringResource extensions;

    public ExtensionsProvider(StringResource stringResource) {
        this.extensions = stringResource;
    }
}
