package com.tordera.secretagent;

import android.widget.CompoundButton;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class SmoothSecondsListener implements CompoundButton.OnCheckedChangeListener {


    final SmoothSecondsSetup setup;

    SmoothSecondsListener(SmoothSecondsSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field is updated first because pushSettings builds the payload from the fields.
        setup.settings.smoothSeconds = isChecked;
        setup.settings.pushSettings();
    }
}
