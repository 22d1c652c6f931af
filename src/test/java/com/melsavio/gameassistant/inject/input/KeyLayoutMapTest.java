/*
 * Tests KeyLayoutMap.load on files written to a temporary folder: one file with each kind of line,
 * a missing file, a file with trailing text, and key lines that are duplicated or name unknown
 * keys or flags.
 */
package com.melsavio.gameassistant.inject.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyLayoutMapTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private KeyLayoutMap load(String... lines) throws IOException {
        File file = folder.newFile();
        // Lines are joined with "\n" and no final newline, so the last entry ends at the end of
        // the text rather than at a line break.
        Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        return KeyLayoutMap.load(file.getPath());
    }

    @Test
    public void loadsEveryKindOfLineAndAnswersLookups() throws IOException {
        // The lines mix a comment, a blank line, a tab-indented entry with extra spaces and a
        // trailing comment, decimal and hex codes, a usage key, three axis modes and both kinds of
        // LED.
        KeyLayoutMap map = load(
                "# a comment",
                "",
                "key 1 ESCAPE",
                "\tkey 0x1c ENTER VIRTUAL   # trailing comment",
                "key 96 ENTER",
                "key 139 MENU FUNCTION POLICY_FLAG_GESTURE",
                "key usage 0x0c0067 POWER",
                "axis 0x00 X",
                "axis 0x01 invert Y",
                "axis 0x02 split 0x80 LTRIGGER RTRIGGER flat 4",
                "led 0x00 NUM_LOCK",
                "led usage 0x01 CAPS_LOCK");
        assertNotNull(map);

        InputHandler.KeyMapping enter = map.mapKey(28, 0);
        assertEquals(KeyEvent.KEYCODE_ENTER, enter.keyCode);
        // Scan code 28 is the 0x1c entry, whose VIRTUAL flag is expected as 0x02.
        assertEquals(0x02, enter.flags);
        // Two flags on one key are expected to combine into 0x0c.
        assertEquals(0x0c, map.mapKey(139, 0).flags);
        // The usage code wins over the scan code; unmapped codes give KEYCODE_UNKNOWN.
        assertEquals(KeyEvent.KEYCODE_POWER, map.mapKey(1, 0x0c0067).keyCode);
        // Usage 0x0c0068 has no entry, so scan code 1 decides and gives ESCAPE.
        assertEquals(KeyEvent.KEYCODE_ESCAPE, map.mapKey(1, 0x0c0068).keyCode);
        assertEquals(KeyEvent.KEYCODE_UNKNOWN, map.mapKey(2, 0).keyCode);
        // Both ENTER scan codes come back, 28 before 96.
        assertEquals(Arrays.asList(28, 96), map.getScanCodesForKeyCode(KeyEvent.KEYCODE_ENTER));

        assertEquals(KeyLayoutMap.AxisInfo.Mode.MODE_NORMAL, map.getAxisInfo(0).mode);
        assertEquals(MotionEvent.AXIS_X, map.getAxisInfo(0).axis);
        assertEquals(KeyLayoutMap.AxisInfo.Mode.MODE_INVERT, map.getAxisInfo(1).mode);
        assertEquals(MotionEvent.AXIS_Y, map.getAxisInfo(1).axis);
        // The split entry keeps its low and high axes, the 0x80 split value and the flat value 4,
        // all from the same line.
        KeyLayoutMap.AxisInfo split = map.getAxisInfo(2);
        assertEquals(KeyLayoutMap.AxisInfo.Mode.MODE_SPLIT, split.mode);
        assertEquals(MotionEvent.AXIS_LTRIGGER, split.axis);
        assertEquals(MotionEvent.AXIS_RTRIGGER, split.highAxis);
        assertEquals(0x80, split.splitValue);
        assertEquals(4, split.flatValue);
        // Scan code 3 has no axis line, so the lookup gives null.
        assertNull(map.getAxisInfo(3));

        assertEquals(0, map.scanLeds.get(0).ledCode);
        assertEquals(1, map.usageLeds.get(1).ledCode);
    }

    @Test
    public void unreadableFileGivesNull() {
        assertNull(KeyLayoutMap.load(new File(folder.getRoot(), "missing.kl").getPath()));
    }

    @Test
    public void trailingTextAfterAnEntryGivesNull() throws IOException {
        // One extra token on the last line makes the whole load give null, even though the axis
        // line before it is valid.
        assertNull(load("axis 0x00 X", "led 0x00 NUM_LOCK extra"));
    }

    @Test
    public void badKeyLinesAreSkippedWhileTheRestLoads() throws IOException {
        // Unlike the trailing-text case, these bad key lines are dropped one by one and the file
        // still loads.
        KeyLayoutMap map = load(
                "key 1 ESCAPE",
                "key 1 ENTER",
                "key 2 NOT_A_KEY",
                "key 3 MENU FOO",
                "key 4 BACK");
        assertNotNull(map);
        // The duplicate "key 1 ENTER" is skipped.
        assertEquals(KeyEvent.KEYCODE_ESCAPE, map.mapKey(1, 0).keyCode);
        assertEquals(KeyEvent.KEYCODE_UNKNOWN, map.mapKey(2, 0).keyCode);
        // An unknown policy flag rejects the whole key.
        assertEquals(KeyEvent.KEYCODE_UNKNOWN, map.mapKey(3, 0).keyCode);
        assertEquals(KeyEvent.KEYCODE_BACK, map.mapKey(4, 0).keyCode);
    }
}
