/*
 * Holds every argument of one image call and replays it: invoke takes a Composer and an Integer,
 * then hands the stored model, modifier, scaling, description, size, filter, alpha, tint and state
 * callback to RemoteImageKt.renderImageOrFallback. The fields are final, so each invoke repeats
 * the same call with the same values.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageComposable implements Function2 {

  public final AsyncImageData model;

  public final androidx.compose.ui.w_2 modifier;

  public final ContentScale contentScale;

  public final String contentDescription;

  public final coil.size.Scale size;

  public final androidx.compose.ui.graphics.s_2 colorFilter;

  public final float alpha;

  public final Float tint;

  public final Function1 onState;
  public final int changedFlags;
  public final int defaultFlags;

  public AsyncImageComposable(AsyncImageData model, androidx.compose.ui.w_2 modifier, ContentScale contentScale, String contentDescription, coil.size.Scale size, androidx.compose.ui.graphics.s_2 colorFilter, float alpha, Float tint, Function1 onState, int changedFlags, int defaultFlags) {
    this.model = model;
    this.modifier = modifier;
    this.contentScale = contentScale;
    this.contentDescription = contentDescription;
    this.size = size;
    this.colorFilter = colorFilter;
    this.alpha = alpha;
    this.tint = tint;
    this.onState = onState;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj1) {
    // obj must be a Composer and obj1 an Integer; a null obj1 fails at getClass with a
    // NullPointerException, and the Integer's value is not used otherwise.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    ((Integer) obj1).getClass();
    // changedFlags is ORed with 1 before going through ej.a_2.e0, while defaultFlags is passed on
    // untouched.
    int e0 = ej.a_2.e0(this.changedFlags | 1);
    AsyncImageData asyncImageData = this.model;
    androidx.compose.ui.w_2 modifier = this.modifier;
    ContentScale contentScale = this.contentScale;
    String str = this.contentDescription;
    coil.size.Scale imageSize = this.size;
    androidx.compose.ui.graphics.s_2 filter = this.colorFilter;
    float f = this.alpha;
    Float f2 = this.tint;
    Function1 function1 = this.onState;
    int i = defaultFlags;
    // The stored modifier is cast to Modifier at this call, and the Composer comes after all data
    // arguments, followed by the two flag words.
    RemoteImageKt.renderImageOrFallback(asyncImageData, (androidx.compose.ui.Modifier) modifier, contentScale, str, imageSize, filter, f, f2, function1, composer, e0, i);
    return Unit.INSTANCE;
  }
}
