package com.telneto.bread.common.utils

/**
 * The app's preferences helper under the name many screens import.
 */
typealias SharedPreferencesUtil = SharedPreferencesHelper
