package com.tordera.secretagent;

import android.content.DialogInterface;

/**
 * Click listener for the OK button of the "No Device Connected" dialog; does nothing.
 */

class NoDeviceDialogListener implements DialogInterface.OnClickListener {

    final SecretAgentSettings settings;
    NoDeviceDialogListener(SecretAgentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
