/*
 * Handler that ignores raw events and slot changes. It reports state 0 and zero slots, so the
 * inherited writeTo sets a slot count of 0.
 */
package com.melsavio.gameassistant.inject.input;

/**
 * Input handler that ignores all raw events.
 */
public class NoOpInputHandler extends InputHandler {

    public NoOpInputHandler(InputDevice device) {
        super(device);
    }

    @Override
    public void onRawEvent(RawInputEvent event) {
    }

    @Override
    public void setActiveSlot(int slotNumber) {

    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getSlotCount() {
        return 0;
    }
}
