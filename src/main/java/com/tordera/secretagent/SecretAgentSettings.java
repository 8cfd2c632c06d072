/*
 * Phone-side settings screen for the watch face. onCreate finds the controls and disables them,
 * onStart connects the Wearable API client, and onConnected asks for the wearable's stored
 * settings data item. handleDataResult fills the fields and posts one Setup task per control,
 * which restores its value, enables it and attaches its listener. From then on each listener
 * change calls pushSettings, which sends the whole set as a message. The audio button picks a
 * track whose Uri is kept in shared preferences for the background service.
 */
package com.tordera.secretagent;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.util.Date;

/**
 * Settings interface for the Secret Agent watch face.
 */

public class SecretAgentSettings extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<DataApi.DataItemResult> {


    /** Switches on the GUI */
    Switch dimDigitalSwitch, largeDateModeSwitch, handSnappingSwitch, smoothSecondsSwitch,
            colorOnDimSwitch, stealthModeSwitch, playBgAudioSwitch;
    /**
     * Both spinners map positions to entries of a string array resource, which pushSettings and
     * the Setup tasks index the same way.
     */
    Spinner clockSizeSpinner, fontStyleSpinner;

    /**
     * Connected in onStart and disconnected in onStop or onDestroy; pushSettings sends through it.
     */
    GoogleApiClient googleApiClient;

    /**
     * This comes from the launch intent. When it is null, pushSettings sends nothing and onConnected
     * shows the no-device dialog.
     */
    private String peerId;

    /**
     * Switch states
     */
    boolean dimDigital, handSnapping, smoothSeconds, largeDateMode, stealthMode, colorOnDim,
        playBgAudio;
    /**
     * Hold the strings received from the wearable and serve only to pick the initial spinner
     * positions; later changes are read from the spinners, not written here.
     */
    String clockSize, fontStyle;
    Button audioButton;
    TextView audioFilePathView;
    /**
     * Default shared preferences, holding the chosen audio track Uri and, through the listener,
     * the play flag the service reads.
     */
    SharedPreferences prefs;

    /**
     * The menu item's checked state doubles as the panel's visibility: checked shows the beta
     * group, unchecked hides it.
     */
    private void toggleBetaSettings(MenuItem item) {
        if (item.isChecked()) {
            item.setChecked(false);
            LinearLayout betaPanel = findViewById(R.id.beta_settings_group);
            betaPanel.setVisibility(View.GONE);
        } else {
            item.setChecked(true);
            LinearLayout betaPanel = findViewById(R.id.beta_settings_group);
            betaPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null map falls back to an empty one so every key takes its default, for example clock size
     * 34 and font Default.
     */
    private void loadSettings(DataMap conf) {
        if(conf == null) {
            conf = new DataMap();
        }
        dimDigital = conf.getBoolean("dimDigital", false);
        // Each field is set before its Setup task is posted, because the task reads the field to
        // restore its control.
        runOnUiThread(new DimDigitalSetup(this));
        handSnapping = conf.getBoolean("handSnapping", false);
        runOnUiThread(new HandSnappingSetup(this));
        smoothSeconds = conf.getBoolean("smoothSeconds", false);
        runOnUiThread(new SmoothSecondsSetup(this));
        largeDateMode = conf.getBoolean("largeDateMode", false);
        runOnUiThread(new LargeDateModeSetup(this));
        stealthMode = conf.getBoolean("stealthMode", false);
        // Stealth is set up before color-on-dim, so the stealth listener is already attached when
        // the color-on-dim listener later unchecks that switch.
        runOnUiThread(new StealthModeSetup(this));
        colorOnDim = conf.getBoolean("colorOnDim", false);
        runOnUiThread(new ColorOnDimSetup(this));
        clockSize = conf.getString("clockSize", "34");
        runOnUiThread(new ClockSizeSetup(this));
        fontStyle = conf.getString("fontStyle", "Default");
        runOnUiThread(new FontStyleSetup(this));
        // This flag comes from the wearable's data item, not from shared preferences where the
        // listener also saves it.
        playBgAudio = conf.getBoolean("playBGAudio", false);
        runOnUiThread(new PlayBgAudioSetup(this));
    }

    /**
     * Sends the current settings to the connected wearable on the "/settings" path.
     */
    final void pushSettings() {
        // Without a peer, changes stay local and nothing is sent.
        if (peerId != null) {
            DataMap conf = new DataMap();
            conf.putBoolean("dimDigital", dimDigital);
            conf.putBoolean("handSnapping", handSnapping);
            conf.putBoolean("smoothSeconds", smoothSeconds);
            conf.putBoolean("largeDateMode", largeDateMode);
            conf.putBoolean("playBGAudio", playBgAudio);
            conf.putBoolean("stealthMode", stealthMode);
            conf.putBoolean("colorOnDim", colorOnDim);
            // Reads the spinner positions rather than the clockSize and fontStyle fields, so the
            // sent strings follow the current selection.
            conf.putString("clockSize", getResources().getStringArray(R.array.clock_size_array)[
                    clockSizeSpinner.getSelectedItemPosition()]);
            conf.putString("fontStyle", getResources().getStringArray(R.array.font_style_label_array)[
                    fontStyleSpinner.getSelectedItemPosition()]);
            conf.putLong("time", new Date().getTime());

            // Sent as a one-off message on /settings rather than written as a data item; the send
            // result is not awaited.
            byte[] rawData = conf.toByteArray();
            Wearable.MessageApi.sendMessage(googleApiClient, peerId, "/settings", rawData);

        }
    }

    private void showNoDeviceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("No Device Connected").setCancelable(false)
                .setPositiveButton("OK", new NoDeviceDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * A suspended connection is ignored; nothing is retried here.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        if (peerId != null) {
            Uri.Builder builder = new Uri.Builder();
            Uri uri = builder.scheme("wear")
                    .path("/settings")
                    .authority(peerId)
                    .build();
            Wearable.DataApi.getDataItem(googleApiClient, uri).setResultCallback(this);
        } else {
            // Controls stay disabled on this path, since loadSettings is reached only through
            // handleDataResult.
            showNoDeviceDialog();
        }
    }

    /**
     * A failure is ignored: the controls stay disabled and no dialog appears.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onResult(DataApi.DataItemResult dataItemResult) {
        handleDataResult(dataItemResult);
    }

    /**
     * Takes a data item result, checks it, pulls the data item, and then pulls the settings from it.
     * Falls back to default settings when the request failed or returned no item.
     * @param dataValue result of the settings data item request
     */
    public void handleDataResult(DataApi.DataItemResult dataValue) {
        // A missing item, such as a watch that never saved settings, still enables the controls
        // with default values.
        if (dataValue.getStatus().isSuccess() && dataValue.getDataItem() != null) {
            DataMapItem dataMapItem = DataMapItem.fromDataItem(dataValue.getDataItem());
            DataMap conf = dataMapItem.getDataMap();
            loadSettings(conf);
        } else {
            loadSettings(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Stores the chosen file's Uri in shared prefs and shows it in the view
                if (resultCode == RESULT_OK) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    // The Uri's full string form is stored, and PlayAudioTask parses it back with
                    // Uri.parse.
                    String path = uri.toString();
                    SharedPreferences.Editor prefEditor = prefs.edit();
                    prefEditor.putString("BGAudioTrack", path);
                    // commit writes synchronously, so the path view reads the new value right
                    // after.
                    prefEditor.commit();
                    runOnUiThread(new AudioPathUpdater(this));
                }
                break;
        }
    }

    public void onClickAudioBtn(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/mpeg");
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_agent);
        // The peer id arrives as an extra on the launching intent and is the only source of
        // peerId.
        peerId = getIntent().getStringExtra("android.support.wearable.watchface.extra.PEER_ID");
        if (peerId != null) {
            Log.d("SecretAgentSettings", "PID:" + peerId);
        } else {
            Log.d("SecretAgentSettings", "PID:Twas Null");
        }
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dimDigitalSwitch = findViewById(R.id.digital_on_dim);
        // Each control starts disabled and is enabled only by its Setup task, so the user cannot
        // change it before its saved value is restored.
        dimDigitalSwitch.setEnabled(false);
        largeDateModeSwitch = findViewById(R.id.large_date_mode);
        largeDateModeSwitch.setEnabled(false);
        handSnappingSwitch = findViewById(R.id.hand_snapping);
        handSnappingSwitch.setEnabled(false);
        smoothSecondsSwitch = findViewById(R.id.smooth_seconds);
        smoothSecondsSwitch.setEnabled(false);
        colorOnDimSwitch = findViewById(R.id.color_on_dim);
        colorOnDimSwitch.setEnabled(false);
        stealthModeSwitch = findViewById(R.id.stealth_mode);
        stealthModeSwitch.setEnabled(false);
        clockSizeSpinner = findViewById(R.id.clock_size_selector);
        clockSizeSpinner.setEnabled(false);
        fontStyleSpinner = findViewById(R.id.font_style_selector);
        fontStyleSpinner.setEnabled(false);
        playBgAudioSwitch = findViewById(R.id.play_bg_switch);
        playBgAudioSwitch.setEnabled(false);
        audioButton = findViewById(R.id.audio_button);
        audioFilePathView = findViewById(R.id.audio_file_path);
        // Shows "none" until a track has been chosen.
        audioFilePathView.setText(prefs.getString("BGAudioTrack", "none"));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.secret_agent, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            // The beta item toggles a hidden panel in place rather than opening anything.
            case R.id.action_beta_options:
                toggleBetaSettings(item);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connection is asynchronous; onConnected or onConnectionFailed is called later.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects whenever the screen stops being visible; onStart connects again, which
        // fetches the settings afresh and reposts every Setup task.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        super.onStop();
    }

}
