/*
 * Saves the background-audio switch state to shared preferences and sends all settings to the
 * wearable.
 */
package com.tordera.secretagent;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Listener object that saves the choice and pushes the settings back to the wearable.
 */

class PlayBgAudioListener implements CompoundButton.OnCheckedChangeListener {


    final PlayBgAudioSetup setup;

    PlayBgAudioListener(PlayBgAudioSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setup.settings.playBgAudio = isChecked;
        SharedPreferences.Editor prefEditor = setup.settings.prefs.edit();
        prefEditor.putBoolean("playBGAudio", setup.settings.playBgAudio);
        // The same key is read by the service on resume, so this saved choice decides whether
        // playback starts; commit writes synchronously.
        prefEditor.commit();
        setup.settings.pushSettings();
    }
}
