/*
 * Stores the color-on-dim switch state and pushes all settings to the wearable.
 */
package com.tordera.secretagent;

import android.widget.CompoundButton;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class ColorOnDimListener implements CompoundButton.OnCheckedChangeListener {


    final ColorOnDimSetup setup;

    ColorOnDimListener(ColorOnDimSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setup.settings.colorOnDim = isChecked;
        if (setup.settings.colorOnDim) {
            setup.settings.stealthMode = false;
            // Keeps stealth mode and color-on-dim from both being on; if the stealth switch was
            // checked, its listener also fires and pushes the settings a second time.
            setup.settings.stealthModeSwitch.setChecked(setup.settings.stealthMode);
        }
        setup.settings.pushSettings();
    }
}
