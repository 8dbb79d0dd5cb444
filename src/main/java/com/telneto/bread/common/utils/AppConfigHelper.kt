package com.telneto.bread.common.utils

import javax.inject.Inject

/**
 * The app-config helper the home screen holds (from the component's appConfigHelper()); the home
 * screen calls none of its members.
 */
class AppConfigHelper @Inject constructor()
