package com.melsavio.gameassistant.inject.input;

/**
 * This class represents a source of input for a device.
 */
public class InputSource {
    public InputDevice device;

    public InputSource(InputDevice device) {
        this.device = device;
    }
}
