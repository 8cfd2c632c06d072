/*
 * Serves messages from the wearable: each message gets a freshly built Wearable API client, waits
 * up to 30 seconds for it to connect, then dispatches on the message path. A battery update is
 * answered with a data item holding the battery fraction, an event flag and the time. Pause and
 * resume post StopAudioTask or PlayAudioTask to the main looper, and those tasks share the
 * mediaPlayer and prefs fields with this class.
 */
package com.tordera.secretagent;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Listener service that receives messages from the wear device, sends it the phone's
 * battery status and upcoming-event flag, and starts or stops the background audio.
 */
public class SASettingsService extends WearableListenerService {

    /**
     * Replaced on every message; sendBatteryStatus sends through it, so it relies on
     * onMessageReceived having connected it first.
     */
    GoogleApiClient apiClient;
    /**
     * Created lazily by PlayAudioTask and set back to null when loading fails; StopAudioTask only
     * stops it.
     */
    MediaPlayer mediaPlayer;
    SharedPreferences prefs;
    Intent batteryIntent;

    /**
     * Sends the phone's battery level, the upcoming-event flag and the current time
     * to the wearable as a data item on the "/battery" path.
     */
    public void sendBatteryStatus() {

        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/battery");

        // Send battery percentage
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky battery broadcast without registering a
        // receiver.
        batteryIntent = getApplicationContext().registerReceiver(null, ifilter);
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale gives a fraction, for example 45 of 100 gives 0.45, not a percentage.
        float batteryPct = level / (float) scale;
        putDataMapRequest.getDataMap().putFloat("phoneBatt", batteryPct);
        putDataMapRequest.getDataMap().putInt("upcomingEvent", queryUpcomingEvent());
        // The current time makes every put differ from the previous one, even when battery and
        // event flag are unchanged.
        putDataMapRequest.getDataMap().putLong("time", new Date().getTime());
        PutDataRequest request = putDataMapRequest.asPutDataRequest();

        Wearable.DataApi.putDataItem(apiClient, request);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.i("SASettingsService", "onMessageReceived() " + messageEvent.getPath());
        // Refreshed on each message so the play task reads the current track and play flag.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (apiClient != null) {
            apiClient.disconnect();
        }
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();

        // blockingConnect must not run on the main thread; the listener service calls this method
        // off it, and the audio tasks are posted to the main looper instead.
        ConnectionResult connectionResult =
                apiClient.blockingConnect(30L, TimeUnit.SECONDS);

        // After a failed connection no path is handled at all, including pause and resume.
        if (!connectionResult.isSuccess()) {
            Log.e("SASettingsService", "Failed to connect to GoogleApiClient.");
        } else if (messageEvent.getPath().equals("BattUpdate")) {
            sendBatteryStatus();
        } else if (messageEvent.getPath().equals("onPause")) {
            new Handler(getMainLooper()).post(new StopAudioTask(this));
        } else if (messageEvent.getPath().equals("onResume")) {
            // Playback starts only if the switch was turned on in the settings screen; the default
            // is off.
            if (prefs.getBoolean("playBGAudio", false)) {
                new Handler(getMainLooper()).post(new PlayAudioTask(this));
            }
        } else {
            super.onMessageReceived(messageEvent);
        }
    }

    /**
     * Checks whether any calendar event takes place between now and midnight.
     *
     * @return 2 if so, otherwise 1
     */
    public int queryUpcomingEvent() {
        // Instances overlapping the range are counted, including ones that began before now.
        // Construct the query with the desired date range.
        Calendar beginTime = Calendar.getInstance();
        long localToGMTConversion = beginTime.get(Calendar.ZONE_OFFSET) + beginTime.get(Calendar.DST_OFFSET);
        Calendar endDayTime = Calendar.getInstance();
        // Next midnight: tomorrow's date with every time field zeroed, so 21:30 today gives 00:00
        // tomorrow.
        endDayTime.add(Calendar.DATE, 1);
        endDayTime.set(Calendar.HOUR_OF_DAY, 0);
        endDayTime.set(Calendar.MINUTE, 0);
        endDayTime.set(Calendar.SECOND, 0);
        endDayTime.set(Calendar.MILLISECOND, 0);
        // Milliseconds left until midnight, from a clock read taken slightly after beginTime;
        // added back to beginTime below to form the query's end.
        long endMilli = endDayTime.getTimeInMillis() - System.currentTimeMillis();
        String[] intervalQueryProj = new String[]{
                CalendarContract.Instances._ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.EVENT_ID};
        Cursor intervalCursor =
                CalendarContract.Instances.query(
                        getContentResolver(), intervalQueryProj,
                        beginTime.getTimeInMillis(),
                        endMilli + beginTime.getTimeInMillis());
        // Any instance in the range counts, so 2 means at least one and 1 means none; 0 is never
        // returned.
        int count = intervalCursor.getCount();
        intervalCursor.close();
        return (count > 0) ? 2 : 1;
    }
}
