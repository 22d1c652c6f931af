/*
 * Example run as a Robolectric test: it loads the key layout named by the layout system property
 * and prints every scan-code key, usage-code key, axis and LED entry. It then prints the scan
 * codes behind each key code it saw, and finally feeds one raw event to a NoOpInputHandler.
 */
package com.melsavio.gameassistant.inject.input;

import android.util.SparseArray;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.TreeSet;

/**
 * Example: prints what a key layout file maps, and hands a raw event to a device's handler.
 * Run with: mvn -B -q test -Dtest=KeyLayoutExample -Dlayout=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class KeyLayoutExample {
    @Test
    public void run() {
        // Sends Robolectric's log output to standard output, so messages logged through
        // android.util.Log appear beside the printed map.
        ShadowLog.stream = System.out;
        String layout = System.getProperty("layout");
        // Without the property the test returns and passes, so ordinary test runs are unaffected.
        if (layout == null) {
            System.out.println("Name a key layout file with -Dlayout=FILE");
            return;
        }
        KeyLayoutMap map = KeyLayoutMap.load(layout);
        // load answers null both for an unreadable file and for a file it rejects, as
        // KeyLayoutMapTest shows.
        if (map == null) {
            System.out.println("Could not load key layout " + layout);
            return;
        }

        // A TreeSet drops key codes that several codes map to and keeps them in ascending order,
        // so each reverse lookup prints once, in order.
        TreeSet<Integer> keyCodes = new TreeSet<>();
        for (int i = 0; i < map.scanCodeKeys.size(); i++) {
            int scanCode = map.scanCodeKeys.keyAt(i);
            // Usage code 0 asks for the scan-code mapping, the same kind of call KeyLayoutMapTest
            // makes with mapKey(28, 0).
            keyCodes.add(printKey("scan", scanCode, map.mapKey(scanCode, 0)));
        }
        for (int i = 0; i < map.usageKeys.size(); i++) {
            int usageCode = map.usageKeys.keyAt(i);
            keyCodes.add(printKey("usage", usageCode, map.mapKey(0, usageCode)));
        }
        for (int i = 0; i < map.axes.size(); i++) {
            int scanCode = map.axes.keyAt(i);
            KeyLayoutMap.AxisInfo info = map.getAxisInfo(scanCode);
            System.out.println("axis " + scanCode + " -> " + info.mode + " " + MotionEvent.axisToString(info.axis)
                    + " high " + MotionEvent.axisToString(info.highAxis) + " split " + info.splitValue
                    + " flat " + info.flatValue);
        }
        printLeds("scan", map.scanLeds);
        printLeds("usage", map.usageLeds);
        for (int keyCode : keyCodes) {
            System.out.println("key code " + keyCode + " <- scan codes "
                    + map.getScanCodesForKeyCode(keyCode));
        }

        InputDevice device = new InputDevice(1, "example device");
        InputHandler handler = new NoOpInputHandler(device);
        InputSource source = new DeviceInputSource(device);
        RawInputEvent event = new RawInputEvent();
        handler.onRawEvent(event);
        System.out.println("handler for device " + handler.getDeviceId() + " " + handler.getDeviceName()
                + ", source for " + source.device.getName() + ", took " + event);
        handler.writeTo(count -> System.out.println("slot count " + count));
    }

    /**
     * Prints one key entry with its flags in hex and returns the key code so the caller can
     * collect it.
     */
    private static int printKey(String kind, int code, InputHandler.KeyMapping mapping) {
        System.out.println("key " + kind + " " + code + " -> key code " + mapping.keyCode
                + " flags 0x" + Integer.toHexString(mapping.flags));
        return mapping.keyCode;
    }

    private static void printLeds(String kind, SparseArray<KeyLayoutMap.LedInfo> leds) {
        for (int i = 0; i < leds.size(); i++) {
            System.out.println("led " + kind + " " + leds.keyAt(i) + " -> " + leds.valueAt(i).ledCode);
        }
    }
}
