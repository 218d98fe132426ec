package org.torvitia.clients.data.utils

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Single
import javax.inject.Inject

class FCMDeviceIdGetter @Inject constructor(){

    /**
     * Blocks the subscribing thread: one read, a 500 ms pause, then up to 4 more reads each
     * followed by 1 s, about 4.5 s at most; still null gives an error.
     */
    fun getFirebaseID() : Single<String> {
        return Single.create { singleOnEmitter ->

            var firebaseToken: String?
            var counter = 0

            firebaseToken = FirebaseInstanceId.getInstance().id
            try {
                Thread.sleep(500)
            } catch (ex: Exception) {

            }

            // Retry a few times while the instance id is not yet available
            while (firebaseToken == null && counter < 4) {
                firebaseToken = FirebaseInstanceId.getInstance().id
                counter++
                try {
                    Thread.sleep(1000)
                } catch (ex: Exception) {

                }

            }

            if (firebaseToken != null)
                singleOnEmitter.onSuccess(firebaseToken)
            else
                // tryOnError: nothing is raised when the subscriber has gone meanwhile.
                singleOnEmitter.tryOnError(Throwable("No firebase token received"))
        }
    }
}
