/*
 * Logs a QuickBlox user into chat and reports the outcome through a PendingIntent given by whoever
 * started it. start packs the user and the PendingIntent into the intent, and onStartCommand reads
 * both back and calls QBChatService login. Either callback builds a result Intent with a
 * login_result boolean, plus login_error_message on failure. sendResult then delivers that Intent
 * with result code 1002.
 */
package com.quamelio.cd.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

public class CallService extends Service {

    public static void start(Context context, QBUser user, PendingIntent pendingIntent) {
        context.startService(new Intent(context, CallService.class)
                .putExtra("user", user).putExtra("pending_intent", pendingIntent));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PendingIntent pendingIntent = intent.getParcelableExtra("pending_intent");
        QBChatService.getInstance().login((QBUser) intent.getSerializableExtra("user"), new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle bundle) {
                sendResult(pendingIntent, new Intent().putExtra("login_result", true));
            }

            @Override
            public void onError(QBResponseException error) {
                sendResult(pendingIntent, new Intent().putExtra("login_result", false)
                        .putExtra("login_error_message", error.getMessage()));
            }
        });
        // Not sticky, so the system does not recreate the service after its process is killed
        // unless start requests are still pending.
        return START_NOT_STICKY;
    }

    private void sendResult(PendingIntent pendingIntent, Intent data) {
        try {
            pendingIntent.send(this, 1002, data);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
