/*
 * Android activity that inherits all behavior from Capacitor's BridgeActivity, adding nothing.
 */
package it.checko.smart;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
