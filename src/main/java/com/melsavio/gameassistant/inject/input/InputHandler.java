package com.melsavio.gameassistant.inject.input;

/**
 * This class represents an handler that processes raw events from a device.
 */
public abstract class InputHandler {
    /**
     * Result of mapping a scan code or usage code to a key code and policy flags.
     */
    public static class KeyMapping {
        public int keyCode;
        public int flags;
        public int extra;
    }

    public InputDevice device;

    public InputHandler(InputDevice device) {
        this.device = device;
    }

    public InputDevice getDevice() {
        return device;
    }

    public int getDeviceId() {
        return device.getId();
    }

    public String getDeviceName() {
        return device.getName();
    }

    public void onTick(long currentTimeNsec) {
    }

    public abstract void onRawEvent(RawInputEvent event);

    public abstract int getState();

    public void writeTo(InputDevice.EventSink sink) {
        sink.setSlotCount(getSlotCount());
    }

    public void handleEvent(long when, InputState result, int type) {
    }

    public abstract void setActiveSlot(int slotNumber);

    public abstract int getSlotCount();
}
