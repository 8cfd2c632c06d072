package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class LargeDateModeSetup implements Runnable {

    final SecretAgentSettings settings;
    LargeDateModeSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Enabled only now, after loadSettings has set largeDateMode from the wearable or the
        // defaults.
        settings.largeDateModeSwitch.setEnabled(true);
        // The listener is not attached yet, so restoring the state here does not push settings
        // back.
        settings.largeDateModeSwitch.setChecked(settings.largeDateMode);           // Set the switch to what it did set previously
        settings.largeDateModeSwitch.setOnCheckedChangeListener(new LargeDateModeListener(this));

    }
}
