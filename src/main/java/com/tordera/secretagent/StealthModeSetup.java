package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class StealthModeSetup implements Runnable {

    final SecretAgentSettings settings;
    StealthModeSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Enabled only now, after loadSettings has filled in stealthMode from the wearable or the
        // defaults.
        settings.stealthModeSwitch.setEnabled(true);
        // The listener is attached afterwards, so restoring the state does not push anything.
        settings.stealthModeSwitch.setChecked(settings.stealthMode);           // Set the switch to what it did set previously
        settings.stealthModeSwitch.setOnCheckedChangeListener(new StealthModeListener(this));

    }
}
