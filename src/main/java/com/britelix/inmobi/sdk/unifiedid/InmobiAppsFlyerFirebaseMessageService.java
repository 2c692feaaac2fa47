package com.britelix.inmobi.sdk.unifiedid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.ads.tracker.PushTokenSender;
import bridge.AdBridge;
import StringDecoder.StringDecoder;
import app.track2.AppHelper;

public class InmobiAppsFlyerFirebaseMessageService extends FirebaseMessagingService {

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, "");

    private String getLocalizedValue(Map<String, String> localizedMap) {
        if (localizedMap == null) return null;
        if (localizedMap.isEmpty()) return null;

        Locale loc =Locale.getDefault();
        String localeName = loc.toString().toLowerCase();
        String language = loc.getLanguage();
        if (localizedMap.containsKey(localeName)) {
            return localizedMap.get(localeName);
        } else if (localizedMap.containsKey(language)) {
            return localizedMap.get(language);
        } else if (localizedMap.containsKey(StringDecoder.decode(new byte[]{}, ""))) {
            return localizedMap.get(StringDecoder.decode(new byte[]{}, ""));
        } else {
            return "";
        }

    }

    private void reportStart() {
        StringDecoder.decode(new byte[]{}, "");
    }

    private void showNotification(String title, String body, String deepLink, int iconId, String action ) {
        NotificationManager manager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        int notificationId = new Random(System.nanoTime()).nextInt();
        try {
            notificationId = (title + body).hashCode();
        } catch (Exception e) {
        }

        String packageName = getPackageName();
        PendingIntent pendingIntent = createContentIntent(this, deepLink, action);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this, packageName)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(iconId)
                .setWhen(System.currentTimeMillis());
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 7) {
            notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(packageName, getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        Notification notification = notifyBuilder.build();

        if (notificationId < 0) {
            notificationId = new Random(System.nanoTime()).nextInt();
        }
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
        AdBridge.getInstance().notifyIfGated(deepLink);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showNotificationWithIcon(String title, String body, String deepLink, IconCompat icon, String action) {
        NotificationManager manager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        int notificationId = new Random(System.nanoTime()).nextInt();
        try {
            notificationId = (title + body).hashCode();
        } catch (Exception e) {
        }

        String packageName = getPackageName();
        PendingIntent pendingIntent = createContentIntent(this, deepLink, action);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this, packageName)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis());
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 7) {
            notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(packageName, getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        Notification notification = notifyBuilder.build();

        if (notificationId < 0) {
            notificationId = new Random(System.nanoTime()).nextInt();
        }
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
        AdBridge.getInstance().notifyIfGated(deepLink);
    }

    private PendingIntent createContentIntent(Context context, String deepLink, String action) {
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = createLaunchIntent(context, deepLink, action);
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else{
            Intent intent = new Intent();
            intent.setClass(context, InmobiFirebaseMessageReceiver.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), InmobiFirebaseMessageReceiver.TYPE_SHOW);
            if (deepLink != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, ""), deepLink);
            }
            if (!TextUtils.isEmpty(action)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, ""), action);
            }
            pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    private PendingIntent createDismissIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InmobiFirebaseMessageReceiver.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), InmobiFirebaseMessageReceiver.TYPE_DISMISS);
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private Intent createLaunchIntent(Context context, String deepLink, String action) {
        String packageName = getPackageName();
        PackageManager pm = getPackageManager();
        Intent intent =  null;
        if (!TextUtils.isEmpty(action) && AppHelper.hasActivityForAction(context, action)) {
            intent =  new Intent();
            intent.setAction(action);
        } else {
            intent = pm.getLaunchIntentForPackage(packageName);
        }

        if (intent != null) {
            if (!TextUtils.isEmpty(deepLink)) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(new byte[]{}, ""), deepLink);
                intent.putExtras(extras);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            StringDecoder.decode(new byte[]{}, "");
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                String msg = StringDecoder.decode(new byte[]{}, "") + remoteMessage.getData();

                String title = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, ""));
                String body = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, ""));
                String link = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, ""));
                String actionUrl = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, ""));
                Drawable icon = loadAppIcon(this, getPackageName());
                IconCompat iconCompat = icon == null ? null : drawableToIconCompat(icon);

                final String key = StringDecoder.decode(new byte[]{}, "") + title +
                        StringDecoder.decode(new byte[]{}, "") + body +
                        StringDecoder.decode(new byte[]{}, "") + link +
                        StringDecoder.decode(new byte[]{}, "") + actionUrl;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String defaultIcon = StringDecoder.decode(new byte[]{}, "");
                    int id = getResources().getIdentifier(defaultIcon, StringDecoder.decode(new byte[]{}, ""), getPackageName());
                    // getIdentifier returns 0 when the resource is missing
                    if (id == 0) {
                        id = getResources().getIdentifier(defaultIcon, StringDecoder.decode(new byte[]{}, ""), getPackageName());
                    }
                    if (id != 0) {
                        showNotification(title, body, link, id, actionUrl);
                    }
                } else {
                    if (icon != null) {
                        showNotificationWithIcon(title, body, link, iconCompat, actionUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        String msg = StringDecoder.decode(new byte[]{}, "") + token;
        handleNewToken(token);
    }

    private void handleNewToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            PushTokenSender.getInstance().sendToken(token);
        }
    }

    public Drawable loadAppIcon(Context context, String packageName) {
        if (packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                return appInfo.loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public IconCompat drawableToIconCompat(Drawable icon) {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);

        return IconCompat.createWithBitmap(bitmap);
    }
}
