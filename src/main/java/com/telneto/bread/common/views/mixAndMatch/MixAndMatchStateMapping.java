/*
 * Fills an int array indexed by MixAndMatchSelection.State ordinal, once at class load: SELECTED
 * gets 1, UNKNOWN 2 and OPTIONAL 3, and any other constant keeps 0.
 */
package com.telneto.bread.common.views.mixAndMatch;

import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection;

// Ordinal-to-branch table for switches over MixAndMatchSelection.State.
public abstract class MixAndMatchStateMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[MixAndMatchSelection.State.values().length];
      // Each try is separate, so a constant that is absent at run time throws NoSuchFieldError and
      // leaves only its own slot at 0.
      try {
         mapping[MixAndMatchSelection.State.SELECTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[MixAndMatchSelection.State.UNKNOWN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[MixAndMatchSelection.State.OPTIONAL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
