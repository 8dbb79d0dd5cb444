// Stand-in for the Adobe SDK's error when an in-app message can't be made.
package com.adobe.marketing.mobile.services.ui

/** A message could not be created. */
class MessageCreationException(message: String?) : Exception(message)
