package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class SmoothSecondsSetup implements Runnable {

    final SecretAgentSettings settings;
    SmoothSecondsSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // The switch was disabled in onCreate and becomes usable only once the loaded value is
        // set.
        settings.smoothSecondsSwitch.setEnabled(true);
        settings.smoothSecondsSwitch.setChecked(settings.smoothSeconds);

        // The listener is attached after setChecked, so the restore itself does not push settings.
        settings.smoothSecondsSwitch.setOnCheckedChangeListener(new SmoothSecondsListener(this));

    }
}
