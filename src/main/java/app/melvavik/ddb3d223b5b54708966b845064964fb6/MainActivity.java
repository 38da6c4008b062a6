/*
 * Starts the Capacitor bridge activity with the APK-sharing plugin registered for the web layer.
 */
package app.melvavik.ddb3d223b5b54708966b845064964fb6;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, which builds the bridge from the plugins registered so
        // far.
        registerPlugin(ShareApkPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
