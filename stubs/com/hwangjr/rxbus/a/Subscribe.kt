// Stand-in for the RxBus library's Subscribe annotation under its shrunk package (a = annotation): marks a method
// that an event bus calls with each posted event of its parameter's type.
package com.hwangjr.rxbus.a

/** Marks an event bus subscriber method. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe
