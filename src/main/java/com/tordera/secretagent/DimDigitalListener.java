package com.tordera.secretagent;

import android.widget.CompoundButton;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class DimDigitalListener implements CompoundButton.OnCheckedChangeListener {


    final DimDigitalSetup setup;

    DimDigitalListener(DimDigitalSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field must be set first, because pushSettings reads the fields, not the switches.
        setup.settings.dimDigital = isChecked;
        setup.settings.pushSettings();
    }
}
