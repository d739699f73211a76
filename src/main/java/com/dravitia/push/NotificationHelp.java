package com.dravitia.push;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelp {

    /**
     * The game is open, so the notifications it posted while it was closed are stale: clear them.
     */
    public static void init(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
