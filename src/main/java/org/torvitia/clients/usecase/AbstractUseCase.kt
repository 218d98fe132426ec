/*
 * Runs each Single on the computation scheduler and delivers its result on the Android main
 * thread. Every subscription is kept in one CompositeDisposable, so unSubscribe can cancel all
 * pending requests at once.
 */
package org.torvitia.clients.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

abstract class AbstractUseCase {

    /**
     * Subclasses assign this in their init block, before either method below can read it.
     */
    lateinit var lateinitCompisiteDisposable: CompositeDisposable

    fun <T> addToCompositeIDsposable(single: Single<T>, disposableSingleObserver: DisposableSingleObserver<T>) {
        lateinitCompisiteDisposable.add(single.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableSingleObserver))
    }

    fun unSubscribe() {
        // clear disposes the held subscriptions but leaves the container usable for later
        // requests.
        lateinitCompisiteDisposable.clear()
    }
}
