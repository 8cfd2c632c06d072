package com.tordera.secretagent;

/**
 * Functional wrapper for setting up the switch and then enabling it.
 * Should execute on the UI thread
 */
class HandSnappingSetup implements Runnable {

    final SecretAgentSettings settings;
    HandSnappingSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // onCreate left this switch disabled. Enabling it here marks that the loaded value is in
        // place.
        settings.handSnappingSwitch.setEnabled(true);
        // Setting the state before the listener exists keeps this restore from pushing to the
        // wearable.
        settings.handSnappingSwitch.setChecked(settings.handSnapping);           // Set the switch to what it did set previously
        settings.handSnappingSwitch.setOnCheckedChangeListener(new HandSnappingListener(this));

    }
}
