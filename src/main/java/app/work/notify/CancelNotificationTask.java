/*
 * Cancels one notification by its id when run, getting the notification manager from the given
 * service, so the cancel can be queued as a Runnable.
 */
package app.work.notify;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelNotificationTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        ((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
