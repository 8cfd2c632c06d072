package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' API token, which names an API that a client is built for.
 */
public final class Api {
}
