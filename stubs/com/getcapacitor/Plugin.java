// Stand-in for Capacitor's Plugin.
package com.getcapacitor;

import android.app.Activity;

public class Plugin {
    Activity activity;

    public Activity getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
