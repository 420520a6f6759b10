/*
 * Receives Firebase Cloud Messaging data messages, saves each one to the local notification store
 * and posts a matching system notification. onMessageReceived picks a kind from the first payload
 * key it finds and starts a thread that inserts an IncomingNotification tagged with that kind. It
 * then calls one of the show methods; image kinds go through processImageNotification, which loads
 * the picture with Glide and falls back to the plain text notification if the load fails. All show
 * methods post on the one channel named by CHANNEL_ID and differ only in the screen their tap
 * opens and in how the notification id is chosen. onNewToken keeps the current registration token
 * in PreferenceUtil.
 */
package com.renmetro.xpaylife.view.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.database.IncomingNotification;
import com.renmetro.xpaylife.view.database.NotificationRepository;

import java.util.Random;

/**
 * Registered as a messaging service so that Firebase hands it incoming messages and token changes;
 * Firebase runs these callbacks off the main thread.
 */
public class IncomingMessage extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessagingServce";

    @Override
    public void onNewToken(String token) {
        // Overwrites any earlier token, so preferences hold the most recent one Firebase has
        // issued.
        PreferenceUtil sharedPref = PreferenceUtil.getInstance(this);
        sharedPref.setFirebaseToken(token);
        super.onNewToken(token);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data payloads are handled: a message whose data map is empty, such as one with only
        // a notification block, leaves no stored row and posts nothing from here.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "FIREBASE RESPONSE " + remoteMessage.getData());
            // Keys are tested in a fixed order and only the first match is handled, so a payload
            // carrying both "image" and "link" is treated as an image message and its link is not
            // used here.
            if (remoteMessage.getData().containsKey("image")){
                try {
                    Log.d(TAG, "onMessageReceived: IMAGE PROCESSING");
                    // The insert runs on its own thread so the store write does not hold up this
                    // callback; it is not awaited, so the notification below can appear before the
                    // row is saved.
                    new Thread(()->{
                        // The kind string stored with the row ("image" here) is what
                        // NotificationRecycleAdapter reads back to decide how to draw and open it,
                        // so the tags must match on both sides.
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"image",remoteMessage.getData().get("image")));
                    }).start();
                    processImageNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("image"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("link")){
                // A link message is shown as a text notification whose tap opens WebViewActivity
                // on that link.
                try {
                    Log.d(TAG, "onMessageReceived: LINK PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"link",remoteMessage.getData().get("link")));
                    }).start();
                    showLinkNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("link"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("data")){
                // The "data" value is not parsed here; it goes unchanged onto the tap intent for
                // BillerActivity and into the store for the list.
                try {
                    Log.d(TAG, "onMessageReceived: DATA PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"data",remoteMessage.getData().get("data")));
                    }).start();
                    showBillNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("data"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("imagepluslink")){
                // The value packs an image address and a target joined by "@@"; the whole value is
                // stored, and only the part before the separator is loaded. For
                // "pic.png@@offer-page", split gives ["pic.png", "offer-page"], so pic.png is
                // fetched.
                try {
                    Log.d(TAG, "onMessageReceived: imagepluslink PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"imagepluslink",remoteMessage.getData().get("imagepluslink")));
                    }).start();
                    // A value with no "@@" still yields the whole string at index 0, so the image
                    // load still runs.
                    processImageNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("imagepluslink").split("@@")[0]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("imageplusgame")){
                // Same "@@" layout as "imagepluslink"; the part after the separator is only used
                // when the stored row is tapped in the list.
                try {
                    Log.d(TAG, "onMessageReceived: gameLink PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"imageplusgame",remoteMessage.getData().get("imageplusgame")));
                    }).start();
                    processImageNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("imageplusgame").split("@@")[0]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("events")){
                // Events are shown as plain text; the payload is only stored, for the list to pass
                // to EventDetailsActivity.
                try {
                    Log.d(TAG, "onMessageReceived: EVENTS PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"events",remoteMessage.getData().get("events")));
                    }).start();
                    showNormalNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("rewards")){
                // Rewards and merchant rows store an empty data string because opening them from
                // the list needs no payload.
                try {
                    Log.d(TAG, "onMessageReceived: REWARDS PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"rewards",""));
                    }).start();
                    showNormalNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (remoteMessage.getData().containsKey("merchant")){
                try {
                    Log.d(TAG, "onMessageReceived: MERCHANT PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"merchant",""));
                    }).start();
                    showNormalNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                // Any data message with none of the known keys is stored as "normal" and shown as
                // plain text.
                try {
                    Log.d(TAG, "onMessageReceived: NORMAL PROCESSING");
                    new Thread(()->{
                        NotificationRepository.getInstance(IncomingMessage.this).insertNotification(new IncomingNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),Utils.getTimeStamp(),"normal",""));
                    }).start();
                    showNormalNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Serves as both the channel id and its user-visible name; every notification from this
     * service goes to this one channel, so channel settings changed by the user apply to all of
     * them.
     */
    private static final String CHANNEL_ID = "MyNotifications";
    /**
     * Posts a text notification whose tap opens PushNotificationActivity. Any exception in the
     * method, including a timestamp that does not parse, is caught by the empty handler, so
     * nothing is posted and nothing is logged.
     */
    private void showNormalNotification(String Topic,String Message){
        try {
            // Channels exist only from Android 8.0 (API 26); creating a channel whose id already
            // exists does not add a second one, so repeating this per message leaves a single
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent intent = new Intent(this, PushNotificationActivity.class);
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK
            // clears the task that activity would join before it starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // One value serves as both the PendingIntent request code and the notification id, so
            // two messages producing the same value replace one another. parseInt throws if the
            // text is not a plain integer or exceeds 2147483647, and the catch below then drops
            // the notification.
            int id = Integer.parseInt(Utils.getTimeStamp());
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE was added in API 23, so older releases pass 0, which leaves the
            // PendingIntent mutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, id, intent,PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(this, id, intent,0);
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // BigTextStyle lets a long message expand past the one collapsed line set by
            // setContentText.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setContentTitle(Topic)
                    .setSmallIcon(R.drawable.not_logo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(soundUri)
                    .setLargeIcon(BitmapFactory.decodeResource( getResources(), R.mipmap.ic_launcher))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                    .setContentText(Message);

            // Posting with an id already on screen updates that notification instead of adding
            // another.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(id,notification.build());
        }catch (Exception e){

        }
    }
    /**
     * Receives the decoded bitmap from processImageNotification and shows it as the expanded big
     * picture, while the collapsed view keeps the title, text and launcher icon.
     */
    private void showImageNotification(String Topic,String Message,Bitmap image){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(image).build();
            Intent intent = new Intent(this, PushNotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Ids fall in 0..74, so a new image notification can reuse the id of one still shown
            // and replace it; the request code repeats the same way, which returns the same
            // PendingIntent because every image tap uses an identical intent.
            int id = new Random().nextInt(75);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, id, intent,PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(this, id, intent,0);
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // PRIORITY_MAX only matters before Android 8.0; from 8.0 the channel's
            // IMPORTANCE_DEFAULT decides how the notification appears.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setContentTitle(Topic)
                    .setSmallIcon(R.drawable.not_logo)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource( getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pendingIntent)
                    .setSound(soundUri)
                    .setContentText(Message)
                    .setStyle(bigPictureStyle)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            // Failures here, as in the other show methods, end in the empty catch without any log.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(id,notification.build());
        }catch (Exception e){

        }
    }

    /**
     * Built like the plain text notification, but a tap opens WebViewActivity with the
     * R.string.notification text under "support_id" and the link under "support_name".
     */
    private void showLinkNotification(String Topic,String Message,String link){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("support_id",getString(R.string.notification));
            intent.putExtra("support_name",link);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int id = Integer.parseInt(Utils.getTimeStamp());
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, id, intent,PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(this, id, intent, 0);
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setContentTitle(Topic)
                    .setSmallIcon(R.drawable.not_logo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(soundUri)
                    .setLargeIcon(BitmapFactory.decodeResource( getResources(), R.mipmap.ic_launcher))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                    .setContentText(Message);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(id,notification.build());
        }catch (Exception e){

        }
    }

    /**
     * The raw data payload travels on the tap intent as "support_notification" for BillerActivity;
     * the id and request code come from the timestamp, as in showNormalNotification.
     */
    private void showBillNotification(String Topic,String Message,String data){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent intent = new Intent(this, BillerActivity.class);
            intent.putExtra("support_notification",data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int id = Integer.parseInt(Utils.getTimeStamp());
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, id, intent,PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(this, id, intent, 0);
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setContentTitle(Topic)
                    .setSmallIcon(R.drawable.not_logo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(soundUri)
                    .setLargeIcon(BitmapFactory.decodeResource( getResources(), R.mipmap.ic_launcher))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                    .setContentText(Message);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(id,notification.build());
        }catch (Exception e){

        }
    }

    /**
     * Starts Glide's bitmap load from a new thread and returns at once. The result arrives in the
     * CustomTarget callbacks, which post the picture notification on success and the text
     * notification on failure. An exception while starting the request is only printed, and then
     * neither notification is posted.
     */
    private void processImageNotification(String title,String message,String image){
        new Thread(()-> {
            try {
                Log.d(TAG, "doInBackground: called");
                // Using the application context ties the request to the app's lifetime rather than
                // to any screen, which suits a service with no UI.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(image)
                        .into(new CustomTarget<Bitmap>() {
                            // Glide calls this on the main thread; the bitmap goes straight into
                            // the notification and is not kept here.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Log.d(TAG, "onResourceReady: COMPLETE");
                                showImageNotification(title,message,resource);

                            }

                            // A bad address, a network error or an undecodable image all end here,
                            // and the text notification is posted so the message still reaches the
                            // user.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                Log.d(TAG, "onLoadFailed: Failed");
                                showNormalNotification(title,message);
                                try {
                                    // The request sets no error drawable, so errorDrawable can be
                                    // null; toString then throws, and the catch only prints that
                                    // exception.
                                    Log.d(TAG, "onLoadFailed: Failed Reason -- "+errorDrawable.toString());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                super.onLoadFailed(errorDrawable);
                            }

                            // Left empty because no view or field keeps the bitmap, so there is
                            // nothing to release.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                        });
            } catch (Exception e) {
               e.printStackTrace();
            }}).start();
    }

}
