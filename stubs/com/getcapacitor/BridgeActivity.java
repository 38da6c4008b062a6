// Stand-in for Capacitor's BridgeActivity: a plugin registry and no WebView.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> registered = new ArrayList<>();
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        registered.add(pluginClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the bridge from the plugins registered so far.
        try {
            for (Class<? extends Plugin> pluginClass : registered) {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.activity = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void callPluginMethod(String pluginId, String methodName, PluginCall call)
            throws ReflectiveOperationException {
        Plugin plugin = plugins.get(pluginId);
        if (plugin == null) throw new ClassNotFoundException(pluginId);
        var method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(methodName);
        // This runs the method synchronously on the calling thread, so the call's result can be
        // read right after; Capacitor's Bridge runs plugin methods on a background handler thread.
        method.invoke(plugin, call);
    }
}
