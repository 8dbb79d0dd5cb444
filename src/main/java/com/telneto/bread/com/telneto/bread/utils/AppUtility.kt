package com.telneto.bread.com.telneto.bread.utils

import javax.inject.Inject

/**
 * The app-wide helper the home screen holds (from the component's appUtilityProvider); the home
 * screen calls none of its members.
 */
class AppUtility @Inject constructor()
