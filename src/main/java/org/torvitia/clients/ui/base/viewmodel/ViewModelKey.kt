/*
 * The KClass given on a @Binds @IntoMap method becomes that entry's key in the view model map.
 */
package org.torvitia.clients.ui.base.viewmodel

import android.arch.lifecycle.ViewModel

import dagger.MapKey

import kotlin.reflect.KClass

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
