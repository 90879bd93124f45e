/*
 * Attaches internet and validated capabilities to the app's active network, so activities created
 * afterwards see a working connection.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Gives the test's active network a validated internet connection, which hasInternetConnection asks for.
 */
public final class Network {

    /**
     * Only the static connect is used, so no instances are made.
     */
    private Network() {
    }

    public static void connect() {
        ConnectivityManager connectivityManager = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are set on the ConnectivityManager from the application context, so
        // every activity started later in the same test gets the same answer.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
    }
}
