/*
 * Fills an int array indexed by AnnualPlanMode ordinal at class load, with REGISTRATION as 1,
 * MANAGEMENT as 2 and every other constant as 0; a missing constant's NoSuchFieldError is caught,
 * and its slot stays 0.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables;

// Ordinal-to-branch table for switches over AnnualPlanMode.
public abstract class AnnualPlanTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[AnnualPlanMode.values().length];
      try {
         mapping[AnnualPlanMode.REGISTRATION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AnnualPlanMode.MANAGEMENT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
