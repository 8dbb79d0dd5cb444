/*
 * Plain data holder for the rewards attached to a cart. It keeps separate eligible and
 * non-eligible reward lists plus a tier name and two visit counters, and getAllRewards merges the
 * two lists.
 */
package com.telneto.bread.common.models;

import java.util.ArrayList;
import java.util.List;

public class CartRewardsInformation {
   private List<Reward> eligibleRewards;
   private List<Reward> nonEligibleRewards;
   private String tierName;
   /**
    * Boxed Integer, so both visit counters can be null when no value was set.
    */
   private Integer visitThreshold;
   private Integer visitsTillNextCredit;

   public List<Reward> getAllRewards() {
      // A new list is built, so the stored lists are never modified; eligible come first, e.g.
      // eligible [A, B] and non-eligible [C] give [A, B, C]. Throws NullPointerException if either
      // list is null.
      List<Reward> combined = new ArrayList<>(getEligibleRewards());
      combined.addAll(getNonEligibleRewards());
      return combined;
   }

   public List<Reward> getEligibleRewards() {
      return eligibleRewards;
   }

   public List<Reward> getNonEligibleRewards() {
      return nonEligibleRewards;
   }

   public String getTierName() {
      return tierName;
   }

   public Integer getVisitThreshold() {
      return visitThreshold;
   }

   public Integer getVisitsTillNextCredit() {
      return visitsTillNextCredit;
   }

   public void setEligibleRewards(List<Reward> eligibleRewards) {
      this.eligibleRewards = eligibleRewards;
   }

   public void setNonEligibleRewards(List<Reward> nonEligibleRewards) {
      this.nonEligibleRewards = nonEligibleRewards;
   }

   public void setTierName(String tierName) {
      this.tierName = tierName;
   }

   public void setVisitThreshold(Integer visitThreshold) {
      this.visitThreshold = visitThreshold;
   }

   public void setVisitsTillNextCredit(Integer visitsTillNextCredit) {
      this.visitsTillNextCredit = visitsTillNextCredit;
   }
}
