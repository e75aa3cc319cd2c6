// Part of the Scarlet stand-in (see stubs/com/tinder/scarlet/Scarlet.kt): the marks of a
// service's sending and receiving methods.
package com.tinder.scarlet.ws

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Send

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Receive
