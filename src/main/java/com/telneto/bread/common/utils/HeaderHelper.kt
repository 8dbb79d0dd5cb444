package com.telneto.bread.common.utils

/**
 * A screen's header helper: screens that have one give it through BaseActivity.getHeaderHelper.
 */
interface HeaderHelper
