package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class PlayBgAudioSetup implements Runnable {

    final SecretAgentSettings settings;
    PlayBgAudioSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Enabled only now, after loadSettings has filled in playBgAudio.
        settings.playBgAudioSwitch.setEnabled(true);
        // The listener is not attached yet, so this restore neither saves the preference nor
        // pushes.
        settings.playBgAudioSwitch.setChecked(settings.playBgAudio);                            // Set the switch to what it did set previously
        settings.playBgAudioSwitch.setOnCheckedChangeListener(new PlayBgAudioListener(this));

    }
}
