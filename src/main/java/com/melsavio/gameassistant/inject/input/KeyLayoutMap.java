/*
 * Parses key layout text files into lookup tables and then answers queries against them. load
 * opens the file with LayoutFileReader and hands a fresh, empty map to KeyLayoutParser. The parser
 * fills the map's five SparseArrays in place, one line at a time. load returns the map only if
 * parse() succeeds; otherwise it returns null. Lines start with key, axis or led, and numbers may
 * be decimal or 0x hexadecimal. After loading, mapKey, findKeyInfo, getAxisInfo and
 * getScanCodesForKeyCode only read the tables. The LED and policy-flag label tables are static, so
 * every parser shares them.
 */
package com.melsavio.gameassistant.inject.input;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the mapping from the keys, axes and LEDs of an input device,
 * as read from a key layout file, to key codes, axes and LED codes.
 */
public class KeyLayoutMap {
    public static final String TAG = "KeyLayoutMap";

    public static final int NONE = 0;
    /**
     * Filled by key lines without the usage keyword, keyed by the parsed code.
     */
    public SparseArray<KeyInfo> scanCodeKeys;
    /**
     * Filled by "key usage ..." lines and checked before scanCodeKeys in findKeyInfo.
     */
    public SparseArray<KeyInfo> usageKeys;
    /**
     * Keyed by axis scan code; there is no usage variant for axes.
     */
    public SparseArray<AxisInfo> axes;
    /**
     * Filled by "led ..." lines; usageLeds below is filled by "led usage ..." lines.
     */
    public SparseArray<LedInfo> scanLeds;
    public SparseArray<LedInfo> usageLeds;

    /**
     * These static accessors return the map's own arrays, not copies, so the parser's put calls
     * land directly in the map being built.
     */
    public static SparseArray<AxisInfo> getAxes(KeyLayoutMap keyLayoutMap) {
        return keyLayoutMap.axes;
    }

    public static SparseArray<KeyInfo> getScanCodeKeys(KeyLayoutMap keyLayoutMap) {
        return keyLayoutMap.scanCodeKeys;
    }

    public static SparseArray<KeyInfo> getUsageKeys(KeyLayoutMap keyLayoutMap) {
        return keyLayoutMap.usageKeys;
    }

    public static SparseArray<LedInfo> getScanLeds(KeyLayoutMap keyLayoutMap) {
        return keyLayoutMap.scanLeds;
    }

    public static SparseArray<LedInfo> getUsageLeds(KeyLayoutMap keyLayoutMap) {
        return keyLayoutMap.usageLeds;
    }

    /**
     * Loads a key layout map from a text file.
     */
    public static KeyLayoutMap load(String filename) {
        if (Log.INSTANCE.isLoggable()) {
            Log.INSTANCE.debug(TAG, "Try to load ", filename);
        }
        // open returns null when the file cannot be read, and load then returns null without
        // building a map.
        LayoutFileReader tokenizer = LayoutFileReader.open(filename);
        if (tokenizer == null) {
            if (Log.INSTANCE.isLoggable()) {
                Log.INSTANCE.error(TAG, "Error opening key layout map file ", filename);
            }
            return null;
        }

        KeyLayoutMap map = new KeyLayoutMap();
        KeyLayoutParser parser = new KeyLayoutParser(map, tokenizer);
        // A map that parse() rejects is discarded even though it may be partly filled, so a caller
        // never sees half-loaded tables.
        if (parser.parse()) {
            return map;
        }
        return null;
    }

    /**
     * Key code and policy flags mapped to a scan code or usage code.
     */
    public static class KeyInfo {
        public int keyCode;
        public int flags;
    }

    public static class AxisInfo {
        public enum Mode {
            // The axis is reported just as usual.
            MODE_NORMAL,
            // The axis is inverted, so that min becomes max and vice versa.
            MODE_INVERT,
            // The axis is split into a low and a high axis.
            MODE_SPLIT,
        }

        public Mode mode;
        // The axis id for normal axes, or the low axis of a split axis.
        public int axis;
        // The axis id for the high part of a split axis.
        public int highAxis;
        public int splitValue;
        public int flatValue;

        public AxisInfo() {
            mode = Mode.MODE_NORMAL;
            axis = -1;
            highAxis = -1;
            splitValue = 0;
            flatValue = -1; // -1 indicates undefined
        }
    }

    /**
     * The LED mapping info.
     */
    public static class LedInfo {
        public int ledCode;
    }

    /**
     * Single-pass parser that writes entries into one KeyLayoutMap through a LayoutFileReader.
     * Each entry is stored only after its whole line has been checked.
     */
    public static class KeyLayoutParser {
        public KeyLayoutMap keyLayoutMap;
        /**
         * Separators are space, tab and carriage return. Newline is not a separator; line ends are
         * detected with atEndOfLine instead.
         */
        public static String WHITESPACE = " \t\r";
        public LayoutFileReader tokenizer;
        public static final String POLICY_FLAG_PREFIX = "POLICY_FLAG_";
        public static final String KEYCODE_PREFIX = "KEYCODE_";
        public static final String LED_PREFIX = "ALED_";
        public static final String AXIS_PREFIX = "AXIS_";

        /**
         * Both tables map a numeric code to its full prefixed label and are searched by value,
         * turning a label from the file into a code.
         */
        public static SparseArray<String> ledLabels = new SparseArray<>();
        public static SparseArray<String> policyFlagLabels = new SparseArray<>();

        public KeyLayoutParser(KeyLayoutMap map, LayoutFileReader tokenizer) {
            keyLayoutMap = map;
            this.tokenizer = tokenizer;
            // Every new parser calls initLabels again. SparseArray.put replaces the value at an
            // existing key, so the shared tables keep the same size.
            initLabels();
        }

        /**
         * Reads the file line by line: blank lines and lines starting with '#' are skipped, and
         * the first token chooses the entry parser.
         */
        public boolean parse() {
            while (!tokenizer.isEnd()) {
                // Skip leading whitespace.
                tokenizer.skipWhitespace(WHITESPACE);
                // Check for end of line.
                if (tokenizer.atEndOfLine()) {
                    tokenizer.nextLine();
                    continue;
                }

                // Check for the presence of a comment.
                if (tokenizer.peekChar() == '#') {
                    tokenizer.nextLine();
                    continue;
                }

                // Get the label
                String keywordToken = tokenizer.nextToken(WHITESPACE);
                if (keywordToken.equals("key")) {
                    tokenizer.skipWhitespace(WHITESPACE);
                    if (!parseKey()) {
                        if (Log.INSTANCE.isLoggable()) {
                            Log.INSTANCE.error(TAG, "Expected parseKey, at line:", tokenizer.getLineNumber());
                        }
                        // A rejected entry is logged but does not stop the parse. The loop resumes
                        // at the tokenizer's current position without calling nextLine, so any
                        // tokens left on that line are then read as keywords.
                        continue;
                    }
                } else if (keywordToken.equals("axis")) {
                    tokenizer.skipWhitespace(WHITESPACE);
                    if (!parseAxis()) {
                        if (Log.INSTANCE.isLoggable()) {
                            Log.INSTANCE.error(TAG, "Expected parseAxis, at line:", tokenizer.getLineNumber());
                        }
                        continue;
                    }
                } else if (keywordToken.equals("led")) {
                    tokenizer.skipWhitespace(WHITESPACE);
                    if (!parseLed()) {
                        if (Log.INSTANCE.isLoggable()) {
                            Log.INSTANCE.error(TAG, "Expected parseLed, at line:", tokenizer.getLineNumber());
                        }
                        continue;
                    }
                } else {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected keyword, got ", keywordToken, " at line:",
                                tokenizer.getLineNumber());
                    }
                    // An unknown keyword is handled the same way: it is logged and the next token
                    // on the line is tried.
                    continue;
                }

                // Parse the trailing newline.
                tokenizer.skipWhitespace(WHITESPACE);
                // This is the only path that makes parse() fail. An entry parsed correctly but
                // followed by text other than a '#' comment aborts the whole load.
                if (!tokenizer.atEndOfLine() && tokenizer.peekChar() != '#') {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG,
                                "Expected end of line or trailing comment, got ", tokenizer.getCurrentToken(),
                                " at line ", tokenizer.getLineNumber());
                    }
                    return false;
                }
                // The line is advanced only after a complete entry, so the next iteration starts
                // on a fresh line.
                tokenizer.nextLine();
            }
            // End of input is reached with true even if some entries were rejected and logged
            // above.
            return true;
        }

        /**
         * Lets files use short or full names: "A" becomes "KEYCODE_A", and "KEYCODE_A" is kept as
         * it is. The three methods below follow the same rule with their own prefixes.
         */
        public final String addKeycodePrefix(String label) {
            return label.startsWith(KEYCODE_PREFIX) ? label : KEYCODE_PREFIX + label;
        }

        public final String addPolicyFlagPrefix(String label) {
            return label.startsWith(POLICY_FLAG_PREFIX) ? label : POLICY_FLAG_PREFIX + label;
        }

        public final String addLedPrefix(String label) {
            return label.startsWith(LED_PREFIX) ? label : LED_PREFIX + label;
        }

        public final String addAxisPrefix(String label) {
            return label.startsWith(AXIS_PREFIX) ? label : AXIS_PREFIX + label;
        }

        /**
         * Linear search by label. If nothing matches, index ends equal to size() and -1 is
         * returned; for example, "ALED_CAPS_LOCK" gives 1.
         */
        public final int findLedCode(String label) {
            int ledCode = -1;
            int index = 0;
            for (; index < ledLabels.size(); index++) {
                if (label.equals(ledLabels.valueAt(index))) {
                    break;
                }
            }
            if (index >= 0 && index < ledLabels.size()) {
                ledCode = ledLabels.keyAt(index);
            }
            return ledCode;
        }

        /**
         * Handles "led [usage] <code> <label>", where the usage keyword selects usageLeds instead
         * of scanLeds.
         */
        public final boolean parseLed() {
            boolean usage = false;
            String codeToken = tokenizer.nextToken(WHITESPACE);

            if (codeToken.equals("usage")) {
                usage = true;
                tokenizer.skipWhitespace(WHITESPACE);
                codeToken = tokenizer.nextToken(WHITESPACE);
            }

            // Parse the scan code.
            int code;
            try {
                // Only a lowercase "0x" prefix switches to hexadecimal. The value is parsed as a
                // long and then cast, so 0xFFFFFFFF becomes -1. An empty or malformed token throws
                // and is reported as a failure.
                if (codeToken.startsWith("0x")) {
                    code = (int) Long.parseLong(codeToken.substring(2), 16);
                } else {
                    code = (int) Long.parseLong(codeToken, 10);
                }
            } catch (Exception ex) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "Expected led " + codeToken + " number, at line:",
                            tokenizer.getLineNumber());
                }
                return false;
            }

            SparseArray<LedInfo> map = usage ? getUsageLeds(keyLayoutMap) : getScanLeds(keyLayoutMap);

            // A code already present is rejected, so the first entry for it wins.
            if (map.indexOfKey(code) >= 0) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "Duplicate entry for led ", codeToken, " number, at line:",
                            tokenizer.getLineNumber());
                }
                return false;
            }

            // Parse the led label.
            tokenizer.skipWhitespace(WHITESPACE);
            String ledLabel = tokenizer.nextToken(WHITESPACE);
            int ledCode = findLedCode(addLedPrefix(ledLabel));

            // An unknown label only produces a warning. The method returns true without storing
            // anything, so the caller goes on to check the rest of the line.
            if (ledCode < 0) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.warn(TAG, "Expected LED code label ", ledLabel, ", at line:",
                            tokenizer.getLineNumber());
                }
                return true;
            }

            // Add the led to the map.
            LedInfo info = new LedInfo();
            info.ledCode = ledCode;
            map.put(code, info);
            return true;
        }

        /**
         * LED codes 0 to 10 and 16 to 19 get labels, and 11 to 15 have none. The policy flags are
         * the single bits 0x2, 0x4 and 0x8.
         */
        public final void initLabels() {
            ledLabels.put(0, "ALED_NUM_LOCK");
            ledLabels.put(1, "ALED_CAPS_LOCK");
            ledLabels.put(2, "ALED_SCROLL_LOCK");
            ledLabels.put(3, "ALED_COMPOSE");
            ledLabels.put(4, "ALED_KANA");
            ledLabels.put(5, "ALED_SLEEP");
            ledLabels.put(6, "ALED_SUSPEND");
            ledLabels.put(7, "ALED_MUTE");
            ledLabels.put(8, "ALED_MISC");
            ledLabels.put(9, "ALED_MAIL");
            ledLabels.put(10, "ALED_CHARGING");
            ledLabels.put(16, "ALED_CONTROLLER_1");
            ledLabels.put(17, "ALED_CONTROLLER_2");
            ledLabels.put(18, "ALED_CONTROLLER_3");
            ledLabels.put(19, "ALED_CONTROLLER_4");
            policyFlagLabels.put(0x00000002, "POLICY_FLAG_VIRTUAL");
            policyFlagLabels.put(0x00000004, "POLICY_FLAG_FUNCTION");
            policyFlagLabels.put(0x00000008, "POLICY_FLAG_GESTURE");
        }

        /**
         * Works like findLedCode over the flag table and returns the flag's bit, or -1; for
         * example, "POLICY_FLAG_FUNCTION" gives 0x4.
         */
        public final int findPolicyFlag(String label) {
            int policyFlag = -1;
            int index = 0;
            for (; index < policyFlagLabels.size(); index++) {
                if (label.equals(policyFlagLabels.valueAt(index))) {
                    break;
                }
            }
            if (index >= 0 && index < policyFlagLabels.size()) {
                policyFlag = policyFlagLabels.keyAt(index);
            }
            return policyFlag;
        }

        /**
         * Handles "key [usage] <code> <keycode label> [flag ...]" and stores a KeyInfo with the
         * key code and the OR of all listed flags.
         */
        public final boolean parseKey() {
            String codeToken = tokenizer.nextToken(WHITESPACE);
            boolean usage = false;

            if (codeToken.equals("usage")) {
                usage = true;
                tokenizer.skipWhitespace(WHITESPACE);
                codeToken = tokenizer.nextToken(WHITESPACE);
            }

            // Parse the scan code.
            int code;
            try {
                if (codeToken.startsWith("0x")) {
                    code = (int) Long.parseLong(codeToken.substring(2), 16);
                } else {
                    code = (int) Long.parseLong(codeToken, 10);
                }
            } catch (Exception ex) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "Expected key number, at line:", tokenizer.getLineNumber());
                }
                return false;
            }

            SparseArray<KeyInfo> map = usage ? getUsageKeys(keyLayoutMap) : getScanCodeKeys(keyLayoutMap);

            // Duplicates are checked per table, so the same number may appear once as a scan code
            // and once as a usage code.
            if (map.indexOfKey(code) >= 0) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "Duplicate entry for key, at line:", tokenizer.getLineNumber());
                }
                return false;
            }

            // Parse the key code.
            tokenizer.skipWhitespace(WHITESPACE);
            // keyCodeFromString returns KEYCODE_UNKNOWN for names it does not know, and that value
            // is rejected, so no stored entry has it.
            int keyCode = KeyEvent.keyCodeFromString(addKeycodePrefix(tokenizer.nextToken(WHITESPACE)));
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "keyCode == 0, Expected ", keyCode, " label, at line:",
                            tokenizer.getLineNumber());
                }
                return false;
            }
            // Parse the flags to include in the mapping.
            int flags = 0;
            // Reads flag words up to the end of the line or a '#'. For example, "VIRTUAL GESTURE"
            // becomes 0x2 | 0x8 = 0xA.
            for (; ; ) {
                // Skip whitespace.
                tokenizer.skipWhitespace(WHITESPACE);

                // Check for end of line.
                if (tokenizer.atEndOfLine()) {
                    break;
                }

                // Check for the start of a comment.
                if (tokenizer.peekChar() == '#') {
                    break;
                }

                // Parse the flag label.
                String flagToken = tokenizer.nextToken(WHITESPACE);
                int policyFlag = findPolicyFlag(addPolicyFlagPrefix(flagToken));

                // One unknown flag rejects the whole key line, and nothing is stored.
                if (policyFlag < 0) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "flag < 0, Expected ", flagToken, " label, at line:",
                                tokenizer.getLineNumber());
                    }
                    return false;
                }

                // Naming the same flag twice on one line is rejected.
                if ((flags & policyFlag) != 0) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Duplicate entry for key, at line:", tokenizer.getLineNumber());
                    }
                    return false;
                }

                flags |= policyFlag;
            }

            // Add the key to the map.
            KeyInfo info = new KeyInfo();
            info.keyCode = keyCode;
            info.flags = flags;
            map.put(code, info);
            return true;
        }

        /**
         * Handles "axis <code> <label>", "axis <code> invert <label>" and "axis <code> split
         * <value> <low label> <high label>". Each form may be followed by "flat <value>" pairs.
         */
        public final boolean parseAxis() {
            // Parse the scan code.
            String codeToken = tokenizer.nextToken(WHITESPACE);
            int code;
            try {
                if (codeToken.startsWith("0x")) {
                    code = (int) Long.parseLong(codeToken.substring(2), 16);
                } else {
                    code = (int) Long.parseLong(codeToken, 10);
                }
            } catch (Exception ex) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "Expected axis scan code number, at line:", tokenizer.getLineNumber());
                }
                return false;
            }
            if (getAxes(keyLayoutMap).indexOfKey(code) >= 0) {
                if (Log.INSTANCE.isLoggable()) {
                    Log.INSTANCE.error(TAG, "Duplicate entry for axis scan code, at line:",
                            tokenizer.getLineNumber());
                }
                return false;
            }
            // Create the axis.
            AxisInfo axisInfo = new AxisInfo();

            // Parse the axis label or the override instruction.
            tokenizer.skipWhitespace(WHITESPACE);
            String token = tokenizer.nextToken(WHITESPACE);
            if (token.equals("invert")) {
                axisInfo.mode = AxisInfo.Mode.MODE_INVERT;
                // Parse the axis label.
                tokenizer.skipWhitespace(WHITESPACE);
                // axisFromString returns -1 for an unknown name, which the < 0 check catches.
                axisInfo.axis = MotionEvent.axisFromString(addAxisPrefix(tokenizer.nextToken(WHITESPACE)));
                if (axisInfo.axis < 0) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected inverted axis label, at line:", tokenizer.getLineNumber());
                    }
                    return false;
                }
            } else if (token.equals("split")) {
                // For example, "split 0x7f GAS BRAKE" gives splitValue 127, axis AXIS_GAS and
                // highAxis AXIS_BRAKE. splitValue is set only in this branch and stays 0
                // otherwise.
                axisInfo.mode = AxisInfo.Mode.MODE_SPLIT;
                // Parse the split value.
                tokenizer.skipWhitespace(WHITESPACE);

                String splitToken = tokenizer.nextToken(WHITESPACE);
                try {
                    if (splitToken.startsWith("0x")) {
                        axisInfo.splitValue = (int) Long.parseLong(splitToken.substring(2), 16);
                    } else {
                        axisInfo.splitValue = (int) Long.parseLong(splitToken, 10);
                    }
                } catch (Exception ex) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected split value, at line:", tokenizer.getLineNumber());
                    }
                    return false;
                }
                // Parse the low axis label.
                tokenizer.skipWhitespace(WHITESPACE);
                axisInfo.axis = MotionEvent.axisFromString(addAxisPrefix(tokenizer.nextToken(WHITESPACE)));
                if (axisInfo.axis < 0) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected low axis label, at line:", tokenizer.getLineNumber());
                    }
                    return false;
                }
                // Parse the high axis label.
                tokenizer.skipWhitespace(WHITESPACE);
                axisInfo.highAxis = MotionEvent.axisFromString(addAxisPrefix(tokenizer.nextToken(WHITESPACE)));
                if (axisInfo.highAxis < 0) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected high axis label, at line:", tokenizer.getLineNumber());
                    }
                    return false;
                }
            } else {
                // Neither keyword matched, so the token itself must be an axis name such as "X"
                // (AXIS_X).
                axisInfo.axis = MotionEvent.axisFromString(addAxisPrefix(token));
                if (axisInfo.axis < 0) {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected axis label, 'split' or 'invert', at line:",
                                tokenizer.getLineNumber());
                    }
                    return false;
                }
            }

            // Parse the flat value.
            for (; ; ) {
                // Skip whitespace.
                tokenizer.skipWhitespace(WHITESPACE);

                // Check for end of line.
                if (tokenizer.atEndOfLine()) {
                    break;
                }

                // Check for the start of a new comment.
                if (tokenizer.peekChar() == '#') {
                    break;
                }

                // Parse the flag label.
                String flatToken = tokenizer.nextToken(WHITESPACE);
                // Only "flat" may follow, and a repeated flat overwrites the earlier value. Any
                // other word rejects the line, and the axis is put into the table only after this
                // loop ends cleanly.
                if (flatToken.equals("flat")) {
                    tokenizer.skipWhitespace(WHITESPACE);
                    String flatString = tokenizer.nextToken(WHITESPACE);
                    try {
                        if (flatString.startsWith("0x")) {
                            axisInfo.flatValue = (int) Long.parseLong(flatString.substring(2), 16);
                        } else {
                            axisInfo.flatValue = (int) Long.parseLong(flatString, 10);
                        }
                    } catch (Exception ex) {
                        if (Log.INSTANCE.isLoggable()) {
                            Log.INSTANCE.error(TAG, "Expected split value, at line:", tokenizer.getLineNumber());
                        }
                        return false;
                    }
                } else {
                    if (Log.INSTANCE.isLoggable()) {
                        Log.INSTANCE.error(TAG, "Expected keyword 'flat', at line:", tokenizer.getLineNumber());
                    }
                    return false;
                }
            }

            // Add the axis to the map.
            getAxes(keyLayoutMap).put(code, axisInfo);
            return true;
        }
    }

    /**
     * Reverse lookup over scanCodeKeys only; usage entries are not searched. SparseArray iterates
     * in ascending key order, so the list is sorted, and it is empty when nothing maps to keycode.
     */
    public List<Integer> getScanCodesForKeyCode(int keycode) {
        List<Integer> retList = new ArrayList<Integer>();
        for (int i = 0; i < scanCodeKeys.size(); i++) {
            final KeyInfo keyInfo = scanCodeKeys.valueAt(i);
            if (keyInfo.keyCode == keycode) {
                retList.add(scanCodeKeys.keyAt(i));
            }
        }
        return retList;
    }

    /**
     * A usage code takes priority over a scan code, and 0 means "not given" for either. For scan
     * code 30 and usage 0x70004, both mapped, the usage entry is returned. If both codes are 0,
     * the result is null.
     */
    public final KeyInfo findKeyInfo(int scanCode, int usageCode) {
        if (usageCode != 0) {
            int index = usageKeys.indexOfKey(usageCode);
            if (index >= 0) {
                return usageKeys.valueAt(index);
            }
        }
        if (scanCode != 0) {
            int index = scanCodeKeys.indexOfKey(scanCode);
            if (index >= 0) {
                return scanCodeKeys.valueAt(index);
            }
        }
        return null;
    }

    /**
     * Returns a new object on every call. Unmapped codes give KEYCODE_UNKNOWN with flags 0, and
     * extra is never set, so it stays 0.
     */
    public InputHandler.KeyMapping mapKey(int scanCode, int usageCode) {
        InputHandler.KeyMapping result = new InputHandler.KeyMapping();
        KeyInfo info = findKeyInfo(scanCode, usageCode);
        if (info == null) {
            result.keyCode = KeyEvent.KEYCODE_UNKNOWN;
            result.flags = 0;
        } else {
            result.keyCode = info.keyCode;
            result.flags = info.flags;
        }
        return result;
    }

    /**
     * Returns null when the file had no axis line for this scan code.
     */
    public AxisInfo getAxisInfo(int scanCode) {
        int index = axes.indexOfKey(scanCode);
        if (index < 0) {
            return null;
        }
        return axes.valueAt(index);
    }

    /**
     * All tables start empty; they are filled by load through KeyLayoutParser.
     */
    public KeyLayoutMap() {
        scanCodeKeys = new SparseArray<>();
        usageKeys = new SparseArray<>();
        axes = new SparseArray<>();
        scanLeds = new SparseArray<KeyLayoutMap.LedInfo>();
        usageLeds = new SparseArray<KeyLayoutMap.LedInfo>();
    }
}
