package com.telneto.bread.common.models.dto

/**
 *
 * reason: String - the account termination reason text.
 * terminationNotes: String - the account termination reason notes.
 *
 */
data class AccountTerminationDto(val reason: String,  val terminationNotes: String = "")
