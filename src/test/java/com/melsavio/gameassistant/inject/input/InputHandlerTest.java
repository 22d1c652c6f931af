/*
 * Checks that a NoOpInputHandler, after taking one raw event, writes a slot count of 0 to its
 * sink.
 */
package com.melsavio.gameassistant.inject.input;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputHandlerTest {
    @Test
    public void noOpHandlerWritesItsSlotCountToTheSink() {
        InputHandler handler = new NoOpInputHandler(new InputDevice(7, "pad"));
        handler.onRawEvent(new RawInputEvent());
        // A one-element array lets the lambda store the count, and the -1 shows whether the sink
        // was called at all.
        int[] slots = {-1};
        handler.writeTo(count -> slots[0] = count);
        assertEquals(0, slots[0]);
    }
}
