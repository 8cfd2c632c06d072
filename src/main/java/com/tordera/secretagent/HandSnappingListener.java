package com.tordera.secretagent;

import android.widget.CompoundButton;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class HandSnappingListener implements CompoundButton.OnCheckedChangeListener {


    final HandSnappingSetup setup;

    HandSnappingListener(HandSnappingSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Store the value before pushing, because pushSettings sends the fields rather than the
        // switch states.
        setup.settings.handSnapping = isChecked;
        setup.settings.pushSettings();
    }
}
