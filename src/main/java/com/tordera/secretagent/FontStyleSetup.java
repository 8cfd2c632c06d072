package com.tordera.secretagent;

import java.util.Arrays;

/**
 * Functional wrapper for setting up the spinner and then enabling it.
 * Should execute on the UI thread
 */
class FontStyleSetup implements Runnable {

    final SecretAgentSettings settings;
    FontStyleSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.fontStyleSpinner.setEnabled(true);
        // fontStyle must match one of font_style_label_array's strings; otherwise indexOf yields
        // -1. The default "Default" is looked up the same way.
        int i =
                Arrays.asList(settings.getResources().getStringArray(R.array.
                        font_style_label_array)).indexOf(settings.fontStyle);

        settings.fontStyleSpinner.setSelection(i, false);           // Set the spinner to what it did set previously
        // setSelection(i, false) lays the spinner out at once, so the listener attached after it
        // does not see the restore.
        settings.fontStyleSpinner.setOnItemSelectedListener(new FontStyleListener(this));

    }
}
