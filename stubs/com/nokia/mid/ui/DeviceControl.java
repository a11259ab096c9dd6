package com.nokia.mid.ui;

/**
 * Stand-in for Nokia's UI API, which no registry here serves: the phone's backlight is a device
 * this host does not have, so setting it does nothing.
 */
public class DeviceControl {

	public static void setLights(int num, int level) {
	}
}
