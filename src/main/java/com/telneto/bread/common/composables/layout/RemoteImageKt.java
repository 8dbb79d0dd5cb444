/*
 * Builds an image request for AsyncImageData and shows it either through coil.compose.v_2.a or,
 * when a positive size divisor is given, through renderImage, whose content is
 * SubcomposeImageContent. renderImageOrFallback resolves omitted parameters, remembers the request
 * keyed on the uri, fallback resource and size, then picks a branch. Both functions prefer the
 * data's id over testTag as the test tag. Both also store an object holding their arguments in the
 * d field of the scope that z() returns.
 */
package com.telneto.bread.common.composables.layout;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil.request.CachePolicy;
import coil.size.Scale;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;

import kotlin.jvm.functions.Function1;

public abstract class RemoteImageKt {
    /**
     * Tags the modifier with the data id, or with testTag when the id is null, then passes the
     * request, description, onState and a content lambda built from sizeDivisor, contentScale,
     * alpha and colorFilter to x_2.a. The forwarded flags take changed shifted right by 12, masked
     * to 0xe000, with bit 3 set.
     */
    public static final void renderImage(coil.request.i_2 request, AsyncImageData asyncImageData, Modifier modifier,
            String testTag, float sizeDivisor, ContentScale contentScale, androidx.compose.ui.graphics.s_2 colorFilter,
            float alpha, Function1 onState, Composer composer, int changed) {
        Composer restartComposer = composer.t(-1733869354);
        String identifier = asyncImageData.getId();
        Modifier taggedModifier = ModifierExtensionsKt.withTestTag(modifier, identifier == null ? testTag : identifier);
        r1.o_2 content = r1.p_2.f(-1491023434, new SubcomposeImageContent(sizeDivisor, contentScale, alpha, colorFilter),
                restartComposer);
        coil.compose.x_2.a(request, asyncImageData.getContentDescription(), taggedModifier, null, onState, null, null, 0.0F,
                null, 0, content, restartComposer, changed >> 12 & 0xe000 | 8, 6, 1000);
        // The stored RenderImageRestart keeps the untagged modifier, so repeating the call tags it
        // afresh.
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new RenderImageRestart(request, asyncImageData, modifier, testTag, sizeDivisor, contentScale,
                    colorFilter, alpha, onState, changed);
        }
    }

    /**
     * Bits of defaults mark omitted parameters: 2 for modifier, 4 for contentScale, 8 for testTag,
     * 0x10 for size, 0x20 for colorFilter, 0x40 for alpha, 0x80 for sizeDivisor and 0x100 for
     * onState. asyncImageData has no default bit.
     */
    public static final void renderImageOrFallback(AsyncImageData asyncImageData, Modifier modifier,
            ContentScale contentScale, String testTag, Scale size, androidx.compose.ui.graphics.s_2 colorFilter,
            float alpha, Float sizeDivisor, Function1 onState, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.t(1340640183);
        // Each optional parameter owns a three-bit group in dirty, for example 0x70 for modifier.
        // A defaulted parameter sets its two low bits (0x30). Otherwise, when the caller's group
        // is empty, it adds 32 or 16 from the composer check; if not, the caller's bits stay.
        int modifierDefault = defaults & 2;
        int dirty;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty = changed | 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            resolvedModifier = modifier;
            dirty = (restartComposer.V(modifier) ? 32 : 16) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        int contentScaleDefault = defaults & 4;
        ContentScale resolvedContentScale;
        if (contentScaleDefault != 0) {
            dirty |= 0x180;
            resolvedContentScale = contentScale;
        } else if ((changed & 0x380) == 0) {
            resolvedContentScale = contentScale;
            dirty |= restartComposer.V(contentScale) ? 256 : 128;
        } else {
            resolvedContentScale = contentScale;
        }
        int testTagDefault = defaults & 8;
        String resolvedTestTag;
        if (testTagDefault != 0) {
            dirty |= 0xc00;
            resolvedTestTag = testTag;
        } else if ((changed & 0x1c00) == 0) {
            resolvedTestTag = testTag;
            dirty |= restartComposer.V(testTag) ? 2048 : 1024;
        } else {
            resolvedTestTag = testTag;
        }
        int sizeDefault = defaults & 0x10;
        Scale resolvedSize;
        if (sizeDefault != 0) {
            dirty |= 0x6000;
            resolvedSize = size;
        } else if ((changed & 0xe000) == 0) {
            resolvedSize = size;
            dirty |= restartComposer.V(size) ? 16384 : 8192;
        } else {
            resolvedSize = size;
        }
        int colorFilterDefault = defaults & 0x20;
        androidx.compose.ui.graphics.s_2 resolvedColorFilter;
        if (colorFilterDefault != 0) {
            dirty |= 0x30000;
            resolvedColorFilter = colorFilter;
        } else {
            resolvedColorFilter = colorFilter;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.V(colorFilter) ? 131072 : 65536;
            }
        }
        // alpha has no resolved copy; it is overwritten in place further down.
        int alphaDefault = defaults & 0x40;
        if (alphaDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.h(alpha) ? 1048576 : 524288;
        }
        int sizeDivisorDefault = defaults & 0x80;
        if (sizeDivisorDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= restartComposer.V(sizeDivisor) ? 8388608 : 4194304;
        }
        int onStateDefault = defaults & 0x100;
        Function1 resolvedOnState;
        if (onStateDefault != 0) {
            dirty |= 0x6000000;
            resolvedOnState = onState;
        } else if ((changed & 0xe000000) == 0) {
            resolvedOnState = onState;
            dirty |= restartComposer.m(onState) ? 67108864 : 33554432;
        } else {
            resolvedOnState = onState;
        }
        restartComposer.s();
        Float resolvedSizeDivisor;
        // If bit 0 of changed is set and J() returns false, the passed values are kept, including
        // sizeDivisor even when its default bit is set. Otherwise each defaulted parameter is
        // replaced, for example size with FIT, alpha with 1 and testTag, colorFilter, sizeDivisor
        // and onState with null.
        if ((changed & 1) != 0 && !restartComposer.J()) {
            restartComposer.D();
            resolvedSizeDivisor = sizeDivisor;
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = androidx.compose.foundation.layout.m2_2.d(Modifier.H0, 1.0F);
            }
            if (contentScaleDefault != 0) {
                resolvedContentScale = ContentScale.Companion.e();
            }
            if (testTagDefault != 0) {
                resolvedTestTag = null;
            }
            if (sizeDefault != 0) {
                resolvedSize = Scale.FIT;
            }
            if (colorFilterDefault != 0) {
                resolvedColorFilter = null;
            }
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (sizeDivisorDefault != 0) {
                resolvedSizeDivisor = null;
            } else {
                resolvedSizeDivisor = sizeDivisor;
            }
            if (onStateDefault != 0) {
                resolvedOnState = null;
            } else {
                resolvedOnState = onState;
            }
        }
        restartComposer.U();
        Context context = (Context) restartComposer.Z(AndroidCompositionLocals_androidKt.b_5);
        Uri uri = asyncImageData.getUri();
        restartComposer.W(1893798856);
        boolean uriChanged = restartComposer.V(uri);
        int fallbackResId = asyncImageData.getFallbackResId();
        // The size group equals 16384 only when the composer check marked it changed; a defaulted
        // 0x6000 or an unchanged 0x2000 does not count. The non-short-circuit | makes the fallback
        // check run every time.
        boolean invalid = (dirty & 0xe000) == 16384 | (uriChanged | restartComposer.j(fallbackResId));
        Object cached = restartComposer.g();
        // The image request is rebuilt only when the uri, fallback or size changes.
        if (invalid || cached == androidx.compose.runtime.o_2.b) {
            coil.request.h_2 builder = new coil.request.h_2(context);
            builder.c = asyncImageData.getUri();
            builder.v = fallbackResId;
            builder.u = fallbackResId;
            // The fallback id is always assigned to v and u, but t receives it only when it
            // differs from R.drawable.empty.
            if (fallbackResId != R.drawable.empty) {
                builder.t = fallbackResId;
            }
            builder.i = new o6.a_2(100, 2);
            builder.m = Boolean.TRUE;
            builder.x = resolvedSize;
            Integer repeatCount = 0;
            String repeatCountKey = repeatCount.toString();
            coil.request.m_2.a_2 parameters = builder.r;
            // The parameters holder is created only if builder.r is still null, then the entry for
            // 0 and "0" is put under coil#repeat_count.
            if (parameters == null) {
                parameters = new coil.request.m_2.a_2();
                builder.r = parameters;
            }
            coil.request.n_2 entry = new coil.request.n_2(repeatCount, repeatCountKey);
            parameters.a.put("coil#repeat_count", entry);
            // One ENABLED policy value is assigned to all three cache fields o, p and q.
            CachePolicy cachePolicy = CachePolicy.ENABLED;
            builder.o = cachePolicy;
            builder.p = cachePolicy;
            builder.q = cachePolicy;
            cached = builder.a();
            // Storing the built request in the slot lets later passes reuse it until invalid turns
            // true.
            restartComposer.O(cached);
        }
        coil.request.i_2 imageRequest = (coil.request.i_2) cached;
        restartComposer.N();
        // A positive size divisor switches to the subcomposed image that sizes itself from its constraints.
        if (resolvedSizeDivisor != null && resolvedSizeDivisor > 0.0F) {
            // A null, zero or negative divisor falls to the other branch; for example, 0.5 takes
            // this one and 0.0 does not.
            restartComposer.W(-1421001025);
            float divisor = resolvedSizeDivisor;
            // dirty is re-packed into renderImage's parameter order. Shifting by 3 moves modifier,
            // colorFilter and alpha up one group each, dirty << 9 moves contentScale up three
            // groups and dirty >> 9 moves sizeDivisor down three, while testTag and onState stay
            // put. The constant 0x48 fills the first two groups.
            int shifted = dirty << 3;
            renderImage(imageRequest, asyncImageData, resolvedModifier, resolvedTestTag, divisor, resolvedContentScale,
                    resolvedColorFilter, alpha, resolvedOnState, restartComposer,
                    shifted & 0x1c00000
                    | (shifted & 0x380 | 0x48 | dirty & 0x1c00 | dirty >> 9 & 0xe000 | dirty << 9 & 0x70000 | shifted & 0x380000)
                    | dirty & 0xe000000);
            restartComposer.N();
        } else {
            restartComposer.W(-1420626948);
            String identifier = asyncImageData.getId();
            Modifier modifierWithTestTag = ModifierExtensionsKt.withTestTag(resolvedModifier,
                    identifier == null ? resolvedTestTag : identifier);
            // For this call, onState's group moves down by 12 bits, contentScale up by 12, alpha
            // up by 3 and colorFilter up by 9, and bit 3 is set.
            coil.compose.v_2.a(imageRequest, asyncImageData.getContentDescription(), modifierWithTestTag, resolvedOnState,
                    resolvedContentScale, alpha, resolvedColorFilter, restartComposer,
                    dirty << 9 & 0xe000000 | (dirty >> 12 & 0xe000 | 8 | dirty << 12 & 0x380000 | dirty << 3 & 0x1c00000), 552);
            restartComposer.N();
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            // The stored object holds the resolved values together with the original changed and
            // defaults.
            scope.d = new RenderImageOrFallbackRestart(asyncImageData, resolvedModifier, resolvedContentScale,
                    resolvedTestTag, resolvedSize, resolvedColorFilter, alpha, resolvedSizeDivisor, resolvedOnState,
                    changed, defaults);
        }
    }
}
