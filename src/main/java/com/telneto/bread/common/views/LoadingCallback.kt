package com.telneto.bread.common.views

/** A screen that a processing dialog reports to while it shows. */
interface LoadingCallback
