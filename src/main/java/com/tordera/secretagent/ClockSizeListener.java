/*
 * Sends the full settings to the wearable whenever the clock size spinner's selection changes.
 */
package com.tordera.secretagent;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class ClockSizeListener implements AdapterView.OnItemSelectedListener {


    final ClockSizeSetup setup;

    ClockSizeListener(ClockSizeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // No field is updated first, because pushSettings reads the clock size from the spinner's
        // selected position directly.
        setup.settings.pushSettings();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
