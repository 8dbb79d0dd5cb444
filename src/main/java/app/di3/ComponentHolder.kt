package app.di3

import app.di2.AppComponent

object ComponentHolder {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var component: AppComponent
}
