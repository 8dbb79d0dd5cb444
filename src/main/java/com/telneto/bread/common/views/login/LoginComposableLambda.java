/*
 * On invoke, dispatches on the stored surface number. A value of 0 calls
 * LoginContentKtKt.LoginContent with the click callback alone. Any other value calls k_2.n with
 * the callback, the composer and flags from updateChangedFlags(1). Both branches return Unit.
 */
package com.telneto.bread.common.views.login;

import androidx.compose.runtime.Composer;

import coil.util.k_2;

import composables.ComposableFunctions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginComposableLambda implements Function2 {
   /**
    * Set once in the constructor and read on every invoke to choose the branch.
    */
   public final int $surfaceNumber;
   public final Function0 clickCallback;

   public LoginComposableLambda(Function0 clickCallback, int ignored, int surfaceNumber) {
      this.$surfaceNumber = surfaceNumber;
      this.clickCallback = clickCallback;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int surfaceNumber = this.$surfaceNumber;
      Composer currentComposer = (Composer) composer;
      // One shared lambda class; the surface number picks the content to render.
      switch (surfaceNumber) {
      case 0: {
         int flags = ComposableFunctions.updateChangedFlags(1);
         LoginContentKtKt.LoginContent(this.clickCallback);
         return Unit.INSTANCE;
      }
      default: {
         // The result of updateChangedFlags(1) is passed to k_2.n as its flags argument.
         int flags = ComposableFunctions.updateChangedFlags(1);
         k_2.n(this.clickCallback, currentComposer, flags);
         return Unit.INSTANCE;
      }
      }
   }
}
