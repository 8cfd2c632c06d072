package com.tordera.secretagent;

/**
 * Task for updating the audio's path on the settings page
 */
class AudioPathUpdater implements Runnable {

    final SecretAgentSettings settings;

    AudioPathUpdater(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Re-reads the committed preference instead of taking a path, and shows "none" when no
        // track is saved.
        settings.audioFilePathView.setText(settings.prefs.getString("BGAudioTrack", "none"));
    }
}
