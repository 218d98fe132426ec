package org.torvitia.clients.utils.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.support.v4.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity
import org.torvitia.clients.utils.NEEDS_BACK_TAG
import org.torvitia.clients.utils.OPEN_RECORD_TAG
import org.torvitia.clients.utils.OPEN_SALON_TAG
import org.torvitia.clients.utils.USER_TAG

/**
 * A push message carries data only:
 * "type" - "notification" or "record"; "id" - the notification id (a number) or the record id;
 * "salon" - the record's salon code (records only); "title" and "message" - the text shown.
 * Messages of any other type are ignored.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var presenter: AppFirebaseMessagingPresenter

    override fun onCreate() {
        super.onCreate()
        App.appComponent.inject(this)
    }

    /**
     * Without a logged-in client there is nothing to register; the login sends the device id itself.
     */
    override fun onNewToken(token: String) {
        val clientToken = PreferenceManager.getDefaultSharedPreferences(this).getString(USER_TAG, "")
        if (!clientToken.isNullOrEmpty()) {
            presenter.sendToken(clientToken, token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val intent = when (data["type"]) {
            // Back from the notification opens the notifications list.
            "notification" -> NotificationDetailActivity.buildIntent(this, data["id"]!!.toInt())
                    .putExtra(NEEDS_BACK_TAG, "true")
            // The record screen reads the record from the preferences when its intent has no extras.
            "record" -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putInt(NEEDS_BACK_TAG, 1)
                        .putString(OPEN_SALON_TAG, data["salon"])
                        .putString(OPEN_RECORD_TAG, data["id"])
                        .apply()
                Intent(this, RecordDescriptionActivity::class.java)
            }
            else -> return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // A new request code per message, so each notification keeps its own intent.
        val requestCode = System.currentTimeMillis().toInt()
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data["title"])
                .setContentText(data["message"])
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
        notificationManager.notify(requestCode, notification)
    }

    companion object {
        private const val CHANNEL_ID = "org.torvitia.clients.PUSH"
    }
}
