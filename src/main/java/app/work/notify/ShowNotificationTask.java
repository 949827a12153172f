/*
 * Posts a notification under a fixed id when run, getting the notification manager from the given
 * service. Posting again with the same id replaces the notification already shown under that id.
 */
package app.work.notify;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class ShowNotificationTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public ShowNotificationTask(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        ((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }
}
