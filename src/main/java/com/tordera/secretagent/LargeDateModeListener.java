package com.tordera.secretagent;

import android.widget.CompoundButton;

/**
 * Listener object that pushes the settings back to the wearable.
 */

class LargeDateModeListener implements CompoundButton.OnCheckedChangeListener {


    final LargeDateModeSetup setup;

    LargeDateModeListener(LargeDateModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // pushSettings reads largeDateMode from the field, so the field must be set before the
        // push.
        setup.settings.largeDateMode = isChecked;
        setup.settings.pushSettings();
    }
}
