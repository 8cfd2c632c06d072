package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for Play Services' connection callbacks, under the renamed name the code uses.
 */
public interface m {

    /** The client has connected. */
    void a(Bundle connectionHint);

    /** The connection was suspended. */
    void a(int cause);
}
