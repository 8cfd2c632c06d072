/*
 * Sends the full settings to the wearable whenever the font style spinner's selection changes.
 */
package com.tordera.secretagent;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class FontStyleListener implements AdapterView.OnItemSelectedListener {


    final FontStyleSetup setup;

    FontStyleListener(FontStyleSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // No field is updated first, because pushSettings reads the font label from the spinner's
        // selected position.
        setup.settings.pushSettings();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
