/*
 * Builds the SecretAgentSettings activity with Robolectric, with or without the watch face's peer
 * id extra, and checks it against the data layer. The watch's settings are seeded as a /settings
 * item in Wearable.DataApi before the activity opens, and everything the activity sends is read
 * back from Wearable.MessageApi.sentFrom. The tests cover loading (controls stay disabled until
 * the read and fall back to defaults), each control sending the whole settings map, the saved
 * audio track, the no-device dialog and the beta menu item. Each test gets a new application, so
 * preferences, items and sent messages all start empty.
 */
package com.tordera.secretagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The settings screen as the launcher or the watch's companion app opens it, on the stand-in data
 * layer, whose message list is the watch's side of the link.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretAgentSettingsTest {

    /**
     * The peer id handed to the activity; every sent message must be addressed to it.
     */
    private static final String WATCH = "watch-node";
    /**
     * Map keys of the seven switches, in the order switches() returns them; with clockSize,
     * fontStyle and time they make up the whole key set that a send carries.
     */
    private static final String[] SWITCH_KEYS = {"dimDigital", "largeDateMode", "handSnapping",
            "smoothSeconds", "colorOnDim", "stealthMode", "playBGAudio"};

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private ActivityController<SecretAgentSettings> controller(String peerId) {
        Intent intent = new Intent(app, SecretAgentSettings.class);
        // A null peer id leaves the extra out, which is how the no-device case is opened.
        if (peerId != null) {
            intent.putExtra("android.support.wearable.watchface.extra.PEER_ID", peerId);
        }
        return Robolectric.buildActivity(SecretAgentSettings.class, intent);
    }

    private SecretAgentSettings open() {
        // setup() takes the activity from create through to visible, and idling then runs the work
        // it posted to the main looper.
        SecretAgentSettings settings = controller(WATCH).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** The watch's /settings item, as the watch face stores it. */
    private void putWatchSettings(Object... keysAndValues) {
        PutDataMapRequest request = PutDataMapRequest.create("/settings");
        // Arguments alternate key and value, so ("clockSize", "38") puts "38" under clockSize; an
        // odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
        // ClassCastException.
        for (int k = 0; k < keysAndValues.length; k += 2) {
            request.getDataMap().put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        // An unconnected client is enough: items are kept per application, so the activity's own
        // client reads this one.
        Wearable.DataApi.putDataItem(new GoogleApiClient.Builder(app).build(), request.asPutDataRequest());
    }

    private List<MessageEvent> sent() {
        return Wearable.MessageApi.sentFrom(app);
    }

    /** The map of the last message, which must have gone to the watch on /settings. */
    private DataMap lastSent() {
        // Throws IndexOutOfBoundsException when nothing was sent, so call it only after a send.
        MessageEvent message = sent().get(sent().size() - 1);
        assertEquals(WATCH, message.node);
        assertEquals("/settings", message.getPath());
        return DataMap.fromByteArray(message.data);
    }

    private static CompoundButton[] switches(SecretAgentSettings settings) {
        return new CompoundButton[] {settings.dimDigitalSwitch, settings.largeDateModeSwitch,
                settings.handSnappingSwitch, settings.smoothSecondsSwitch,
                settings.colorOnDimSwitch, settings.stealthModeSwitch, settings.playBgAudioSwitch};
    }

    private static View[] controls(SecretAgentSettings settings) {
        // copyOf makes a View[] of 9 holding the seven switches and two nulls, which the spinners
        // then fill.
        View[] controls = Arrays.copyOf(switches(settings), 9, View[].class);
        controls[7] = settings.clockSizeSpinner;
        controls[8] = settings.fontStyleSpinner;
        return controls;
    }

    /** Every control enabled and showing the values loaded. */
    private static void assertLoaded(SecretAgentSettings settings, boolean switchesOn,
            String clockSize, String fontStyle) {
        for (View control : controls(settings)) {
            assertTrue(control.isEnabled());
        }
        for (CompoundButton button : switches(settings)) {
            assertEquals(switchesOn, button.isChecked());
        }
        assertEquals(clockSize, settings.clockSizeSpinner.getSelectedItem());
        assertEquals(fontStyle, settings.fontStyleSpinner.getSelectedItem());
    }

    @Test
    public void opensWithTheWatchSettingsAndSendsNothingBack() {
        prefs.edit().putString("BGAudioTrack", "content://media/external/audio/7").commit();
        putWatchSettings("dimDigital", true, "largeDateMode", true, "handSnapping", true,
                "smoothSeconds", true, "colorOnDim", true, "stealthMode", true,
                "playBGAudio", true, "clockSize", "38", "fontStyle", "Mono");
        // Created but not started: every control must still be disabled at this point.
        ActivityController<SecretAgentSettings> controller = controller(WATCH).create();
        SecretAgentSettings settings = controller.get();
        for (View control : controls(settings)) {
            assertFalse(control.isEnabled());
        }

        controller.start().resume().visible();
        // After the rest of the lifecycle and an idle, the watch values fill every control.
        shadowOf(Looper.getMainLooper()).idle();

        assertLoaded(settings, true, "38", "Mono");
        assertEquals("content://media/external/audio/7", settings.audioFilePathView.getText().toString());
        // Filling the controls from the watch's values must not echo them back as sends.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void opensWithTheDefaultsWhenTheWatchHasNoSettings() {
        SecretAgentSettings settings = open();

        // Defaults: switches off, clock size 34, font Default, and no track, shown as "none".
        assertLoaded(settings, false, "34", "Default");
        assertEquals("none", settings.audioFilePathView.getText().toString());
    }

    @Test
    public void aFailedReadLoadsTheDefaults() {
        putWatchSettings("dimDigital", true, "clockSize", "38");
        // open() has already loaded dimDigital on and clock size 38 from this item.
        SecretAgentSettings settings = open();
        DataItem[] item = new DataItem[1];
        // Reads the same item through the activity's own client, so the result below carries a
        // real item.
        Wearable.DataApi.getDataItem(settings.googleApiClient, Uri.parse("wear://" + WATCH + "/settings"))
                .setResultCallback(result -> item[0] = result.getDataItem());

        // A failed status with an item present: the asserts show that the status decides, and the
        // controls fall back to defaults.
        settings.handleDataResult(new DataApi.DataItemResult(new Status(false), item[0]));

        assertLoaded(settings, false, "34", "Default");
    }

    @Test
    public void withoutAWatchTheNoDeviceDialogShowsAndNothingIsSent() {
        // With no peer id, the dialog is already up as soon as setup() returns.
        controller(null).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadowDialog = Shadow.extract(dialog);
        assertEquals("No Device Connected", shadowDialog.getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void eachSwitchSendsTheWholeSettingsMap() {
        SecretAgentSettings settings = open();

        // The first send, from dimDigital alone, already carries every key, with the others at
        // their defaults.
        settings.dimDigitalSwitch.performClick();
        DataMap conf = lastSent();
        HashSet<String> keys = new HashSet<>(Arrays.asList(SWITCH_KEYS));
        keys.addAll(Arrays.asList("clockSize", "fontStyle", "time"));
        assertEquals(keys, conf.keySet());
        assertEquals(true, conf.get("dimDigital"));
        assertEquals(false, conf.get("handSnapping"));
        assertEquals("34", conf.get("clockSize"));
        assertEquals("Default", conf.get("fontStyle"));
        assertTrue(conf.get("time") instanceof Long);

        settings.handSnappingSwitch.performClick();
        assertEquals(true, lastSent().get("handSnapping"));
        settings.smoothSecondsSwitch.performClick();
        assertEquals(true, lastSent().get("smoothSeconds"));
        settings.largeDateModeSwitch.performClick();
        assertEquals(true, lastSent().get("largeDateMode"));
        // One message per click: four clicks, four sends.
        assertEquals(4, sent().size());
    }

    @Test
    public void colorOnDimAndStealthModeExcludeEachOther() {
        SecretAgentSettings settings = open();
        // Stealth mode goes on first, so the next click has a conflict to resolve.
        settings.stealthModeSwitch.performClick();

        // Turning colorOnDim on turns stealthMode off, and the last message carries both values.
        settings.colorOnDimSwitch.performClick();
        assertFalse(settings.stealthModeSwitch.isChecked());
        assertEquals(true, lastSent().get("colorOnDim"));
        assertEquals(false, lastSent().get("stealthMode"));

        settings.stealthModeSwitch.performClick();
        assertFalse(settings.colorOnDimSwitch.isChecked());
        assertEquals(false, lastSent().get("colorOnDim"));
        assertEquals(true, lastSent().get("stealthMode"));
    }

    @Test
    public void aSpinnerChoiceSendsItsEntry() {
        SecretAgentSettings settings = open();

        // Index 2 of the clock size list is "38"; idling lets the selection callback run before
        // the message is read.
        settings.clockSizeSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("38", lastSent().get("clockSize"));

        // Index 1 of the font list is "Mono"; the message still holds clockSize "38", so each send
        // carries the current state of every control.
        settings.fontStyleSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mono", lastSent().get("fontStyle"));
        assertEquals("38", lastSent().get("clockSize"));
    }

    @Test
    public void thePlayAudioSwitchIsSavedAndSent() {
        SecretAgentSettings settings = open();

        settings.playBgAudioSwitch.performClick();

        // Saved in preferences, where SASettingsService reads playBGAudio, and also sent to the
        // watch.
        assertTrue(prefs.getBoolean("playBGAudio", false));
        assertEquals(true, lastSent().get("playBGAudio"));
    }

    @Test
    public void thePickedTrackIsSavedAndShownAndACancelChangesNothing() {
        SecretAgentSettings settings = open();
        settings.audioButton.performClick();
        ShadowActivity shadowActivity = shadowOf(settings);
        // The button starts a picker for a result, and the shadow records its intent.
        Intent picker = shadowActivity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/mpeg", picker.getType());

        // A cancel with no data leaves BGAudioTrack unset and the label at "none".
        shadowActivity.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(prefs.getString("BGAudioTrack", null));
        assertEquals("none", settings.audioFilePathView.getText().toString());

        String track = "content://media/external/audio/9";
        // An OK result carries the picked Uri as its intent data, and its string form is both
        // saved and shown.
        shadowActivity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(track)));
        assertEquals(track, prefs.getString("BGAudioTrack", null));
        assertEquals(track, settings.audioFilePathView.getText().toString());
    }

    @Test
    public void theBetaOptionsItemShowsAndHidesTheBetaSettings() {
        SecretAgentSettings settings = open();
        // A PopupMenu supplies a Menu object to pass to onCreateOptionsMenu.
        Menu menu = new PopupMenu(settings, settings.audioButton).getMenu();
        settings.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_beta_options);
        View group = settings.findViewById(R.id.beta_settings_group);
        assertEquals(View.GONE, group.getVisibility());

        // Each selection toggles both the group's visibility and the item's checked state, and
        // returns true as handled.
        assertTrue(settings.onOptionsItemSelected(item));
        assertEquals(View.VISIBLE, group.getVisibility());
        assertTrue(item.isChecked());

        settings.onOptionsItemSelected(item);
        assertEquals(View.GONE, group.getVisibility());
        assertFalse(item.isChecked());
    }
}
