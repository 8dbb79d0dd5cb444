/*
 * Holds nine strings, none of which may be null, unlike the nullable fields of
 * PotentialPointsMessaging; as a data class, equality compares all nine.
 */
package com.telneto.bread.common.models.points

data class PotentialPoints(
    val guestPotentialPoints: String,
    val headline: String,
    val loggedOut : String,
    val signedIn : String,
    val signedInAmountSaving : String,
    val signedInPointsToBeEarned : String,
    val totalAmountPointsSaved : String,
    val totalAmountSaved : String,
    val totalPointsEarned : String,
)
