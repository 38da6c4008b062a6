// Stand-in for Capacitor's PluginCall: keeps the answer for the caller.
package com.getcapacitor;

public class PluginCall {
    public boolean resolved;
    public String errorMessage;

    public void resolve() {
        resolved = true;
    }

    /**
     * The exception is dropped here; Capacitor passes it on with the rejection.
     */
    public void reject(String msg, Exception e) {
        errorMessage = msg;
    }
}
