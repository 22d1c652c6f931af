/*
 * Plain holder for one raw event: the source device's name and path, integer type, code and value,
 * and a long timestamp. All are public fields, set after the empty constructor.
 */
package com.melsavio.gameassistant.inject.input;

/**
 * Raw input event.
 */
public class RawInputEvent {
    public String deviceName;
    public String devicePath;
    public int eventType;
    public int eventCode;
    public int eventValue;
    public long when;

    public RawInputEvent() {
    }

    @Override
    public String toString() {
        // Builds a single line for logging that lists every field in declaration order.
        StringBuilder result = new StringBuilder();
        result.append("deviceName:");
        result.append(deviceName);
        result.append("devicePath:");
        result.append(devicePath);
        result.append(" eventType:");
        result.append(eventType);
        result.append(" eventCode:");
        result.append(eventCode);
        result.append(" eventValue:");
        result.append(eventValue);
        result.append(" when:");
        result.append(when);
        return result.toString();
    }
}
