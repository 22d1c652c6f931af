/*
 * Input source for a single device, which it passes unchanged to the InputSource constructor.
 */
package com.melsavio.gameassistant.inject.input;

public class DeviceInputSource extends InputSource {
    public DeviceInputSource(InputDevice device) {
        super(device);
    }
}
