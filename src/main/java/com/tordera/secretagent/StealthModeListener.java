/*
 * Stores the stealth switch state and pushes all settings to the wearable, mirroring the
 * color-on-dim listener.
 */
package com.tordera.secretagent;

import android.widget.CompoundButton;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class StealthModeListener implements CompoundButton.OnCheckedChangeListener {


    final StealthModeSetup setup;

    StealthModeListener(StealthModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setup.settings.stealthMode = isChecked;
        if (setup.settings.stealthMode) {
            setup.settings.colorOnDim = false;
            // Turning stealth on unchecks color-on-dim; if that switch was checked, its listener
            // fires and pushes the settings a second time.
            setup.settings.colorOnDimSwitch.setChecked(false);
        }
        setup.settings.pushSettings();
    }
}
