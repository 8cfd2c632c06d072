package com.tordera.secretagent;

import java.util.Arrays;

/**
 * Functional wrapper for setting up the spinner and then enabling it.
 * Should execute on the UI thread
 */
class ClockSizeSetup implements Runnable {

    final SecretAgentSettings settings;
    ClockSizeSetup(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.clockSizeSpinner.setEnabled(true);
        // clockSize must match one of clock_size_array's strings; otherwise indexOf yields -1. The
        // loaded default "34" is looked up here the same way.
        int i =
                Arrays.asList(settings.getResources().getStringArray(R.array.
                        clock_size_array)).indexOf(settings.clockSize);

        settings.clockSizeSpinner.setSelection(i, false);           // Set the spinner to what it did set previously
        // setSelection(i, false) lays the spinner out at once, so the listener attached after it
        // does not see the restore.
        settings.clockSizeSpinner.setOnItemSelectedListener(new ClockSizeListener(this));
    }
}
