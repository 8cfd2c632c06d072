/*
 * Drives SASettingsService the way the data layer would: it calls onMessageReceived with a path
 * from the watch node, drains the main looper, and then checks the /battery item left in
 * Wearable.DataApi and the service's media player. givePhone supplies a sticky battery broadcast,
 * a calendar provider that each test fills, a track the shadow player can load, and that track
 * saved as BGAudioTrack. The service is built in a field initializer, so its onCreate runs before
 * givePhone. The fixture therefore only reaches what the service reads when a message arrives.
 */
package com.tordera.secretagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The listener service as the data layer runs it: one service, handed each message of the watch.
 * The tests give the phone what Robolectric lacks: a battery broadcast, a calendar, a track.
 */
@RunWith(RobolectricTestRunner.class)
public class SASettingsServiceTest {

    /**
     * One hour in milliseconds, 60 × 60 × 1000.
     */
    private static final long HOUR = 3600000L;
    private static final String TRACK = "content://media/external/audio/7";

    /** The phone's calendar: the Instances query gets the events that overlap its range. */
    public static class CalendarProvider extends ContentProvider {

        /**
         * Events as {begin, end} in epoch milliseconds; an event's list index k also fills the
         * first and last column of its row.
         */
        final List<long[]> events = new ArrayList<>();
        /**
         * The cursor returned last, kept so a test can check that the caller closed it.
         */
        Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Instances Uris end in /instances/when/<begin>/<end>, so for .../when/1000/5000 begin
            // is 1000 and end is 5000; a non-numeric segment throws NumberFormatException.
            List<String> segments = uri.getPathSegments();
            long begin = Long.parseLong(segments.get(2));
            long end = Long.parseLong(segments.get(3));
            // addRow throws IllegalArgumentException unless the caller's projection has exactly
            // four columns, one per value in each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int k = 0; k < events.size(); k++) {
                long[] event = events.get(k);
                // Strict overlap: an event ending exactly at begin is left out, while {now - HOUR,
                // now + HOUR} overlaps any range that holds now.
                if (event[0] < end && event[1] > begin) {
                    cursor.addRow(new Object[] {k, event[0], event[1], k});
                }
            }
            last = cursor;
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SASettingsService service = Robolectric.buildService(SASettingsService.class).create().get();
    private CalendarProvider calendar;

    @Before
    public void givePhone() {
        // The intent is sticky, so registering for ACTION_BATTERY_CHANGED without a receiver
        // returns it; a level of 45 on a scale of 100 gives the 0.45 asserted below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Registered under the calendar authority, so CalendarContract Uris reach this provider.
        calendar = Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        // The track is 60000 ms long with no preparation delay; the shadow player throws on a data
        // source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TRACK),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BGAudioTrack", TRACK).commit();
    }

    private void receive(String path) {
        service.onMessageReceived(new MessageEvent("watch-node", path, new byte[0]));
        // Runs what the service posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setPlayBgAudio(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("playBGAudio", on).commit();
    }

    /** The /battery item as the watch reads it, or null when there is none. */
    private DataMap battery() {
        // The lambda cannot assign a local, hence the one-slot array; the callback runs before
        // setResultCallback returns, so the slot is set by the next line.
        DataItem[] item = new DataItem[1];
        // Never connected; items are kept per application, so this client sees what the service
        // wrote.
        GoogleApiClient client = new GoogleApiClient.Builder(app).build();
        Wearable.DataApi.getDataItem(client, Uri.parse("wear://phone-node/battery"))
                .setResultCallback(result -> item[0] = result.getDataItem());
        return item[0] == null ? null : DataMapItem.fromDataItem(item[0]).getDataMap();
    }

    @Test
    public void batteryUpdatePutsTheLevelAndTodaysEvent() {
        long now = System.currentTimeMillis();
        calendar.events.add(new long[] {now - HOUR, now + HOUR});

        receive("BattUpdate");

        DataMap battery = battery();
        assertEquals(0.45f, (Float) battery.get("phoneBatt"), 0.0001f);
        // The value is 2 with an event running now; the next test expects 1 when the only event is
        // tomorrow.
        assertEquals(2, battery.get("upcomingEvent"));
        assertTrue(battery.get("time") instanceof Long);
        assertTrue(calendar.last.isClosed());
    }

    @Test
    public void anEventOnlyTomorrowIsNoUpcomingEvent() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow at 12 with the current minutes kept, so the hour-long event runs from 12:mm to
        // 13:mm, wholly inside tomorrow.
        tomorrow.set(Calendar.HOUR_OF_DAY, 12);
        calendar.events.add(new long[] {tomorrow.getTimeInMillis(), tomorrow.getTimeInMillis() + HOUR});

        receive("BattUpdate");

        assertEquals(1, battery().get("upcomingEvent"));
    }

    @Test
    public void onResumePlaysTheSavedTrackInALoop() {
        setPlayBgAudio(true);

        receive("onResume");

        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(service.mediaPlayer.isLooping());
        assertEquals(DataSource.toDataSource(TRACK), shadowOf(service.mediaPlayer).getDataSource());
    }

    @Test
    public void onResumePlaysNothingWhenBackgroundAudioIsOff() {
        setPlayBgAudio(false);

        receive("onResume");

        // With background audio off, no player is made at all.
        assertNull(service.mediaPlayer);
    }

    @Test
    public void onPauseStopsTheTrackAndOnResumePlaysItAgain() {
        setPlayBgAudio(true);
        receive("onResume");
        // Kept so that the disconnect check is made on the client that onResume used, whatever the
        // field holds after onPause.
        GoogleApiClient firstClient = service.apiClient;

        receive("onPause");
        assertFalse(service.mediaPlayer.isPlaying());
        assertFalse(firstClient.isConnected());

        receive("onResume");
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void aTrackChosenAfterAFailedLoadPlaysOnTheNextResume() {
        setPlayBgAudio(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("BGAudioTrack").commit();
        // The shadow player fails a load of "none" with FileNotFoundException, so with no saved
        // track the first resume meets a failed load.
        ShadowMediaPlayer.addException(DataSource.toDataSource("none"), new FileNotFoundException());
        receive("onResume");

        // The track is saved only after the failed load, so the next resume has to read the
        // preference again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BGAudioTrack", TRACK).commit();
        receive("onResume");

        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void anotherMessageSendsAndPlaysNothing() {
        setPlayBgAudio(true);

        receive("settings");

        assertNull(battery());
        assertNull(service.mediaPlayer);
    }
}
