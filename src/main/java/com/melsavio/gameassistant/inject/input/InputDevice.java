package com.melsavio.gameassistant.inject.input;

/**
 * An input device, known by its id and its name.
 */
public class InputDevice {
    /**
     * Receives what a handler writes out for its device.
     */
    public interface EventSink {
        void setSlotCount(int count);
    }

    public int id;
    public String name;

    public InputDevice(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
