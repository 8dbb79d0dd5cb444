package app.di3

import app.di2.AppComponent

object ComponentHolder {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    @get:JvmName("currentComponent")
    lateinit var component: AppComponent

    /** The held component, under the names its other callers read it by. */
    val appComponent: AppComponent get() = component

    val requireComponent: AppComponent get() = component

    val instance: ComponentHolder get() = this

    @JvmStatic
    fun getComponent(): AppComponent = component

    @JvmStatic
    fun component(): AppComponent = component

    @JvmStatic
    fun appComponent(): AppComponent = component

    @JvmStatic
    fun get(): AppComponent = component
}
