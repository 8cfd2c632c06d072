package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class ColorOnDimSetup implements Runnable {

    final SecretAgentSettings settings;
    ColorOnDimSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Enabled only now, after loadSettings has filled in colorOnDim.
        settings.colorOnDimSwitch.setEnabled(true);
        // The state is set before the listener exists, so this restore does not push to the
        // wearable.
        settings.colorOnDimSwitch.setChecked(settings.colorOnDim);           // Set the switch to what it did set previously
        settings.colorOnDimSwitch.setOnCheckedChangeListener(new ColorOnDimListener(this));

    }
}
