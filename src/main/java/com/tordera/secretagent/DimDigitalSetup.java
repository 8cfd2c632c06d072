package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class DimDigitalSetup implements Runnable {

    final SecretAgentSettings settings;
    DimDigitalSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // onCreate disabled this switch, and it stays unusable until the stored value is applied
        // here.
        settings.dimDigitalSwitch.setEnabled(true);
        // The state is restored before the listener is attached, so restoring it does not push
        // settings back.
        settings.dimDigitalSwitch.setChecked(settings.dimDigital);           // Set the switch to what it did set previously
        settings.dimDigitalSwitch.setOnCheckedChangeListener(new DimDigitalListener(this));

    }
}
