/*
 * Holds a whole layout text in memory with a cursor and a line counter, so a parser can take
 * tokens from the current line and then step to the next one. Whitespace and token scans stop at a
 * newline, so a token never spans lines, and only nextLine moves past it.
 */
package com.melsavio.gameassistant.inject.input;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Walks the text of a layout file line by line and token by token.
 */
public class LayoutFileReader {
    public String text;
    public int position;
    public int lineNumber;

    public LayoutFileReader(String text) {
        this.text = text;
        position = 0;
        lineNumber = 1;
    }

    /**
     * Reads the whole file, or answers null when it can't be read.
     */
    public static LayoutFileReader open(String filename) {
        try {
            return new LayoutFileReader(new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.UTF_8));
        } catch (IOException ex) {
            return null;
        }
    }

    public boolean isEnd() {
        return position >= text.length();
    }

    public boolean atEndOfLine() {
        return isEnd() || text.charAt(position) == '\n';
    }

    /**
     * Callers must check isEnd first, because at the end of the text charAt throws
     * StringIndexOutOfBoundsException.
     */
    public char peekChar() {
        return text.charAt(position);
    }

    public void skipWhitespace(String delimiters) {
        while (!atEndOfLine() && delimiters.indexOf(text.charAt(position)) >= 0) {
            position++;
        }
    }

    /**
     * Returns an empty string when the cursor already sits on a delimiter or a line end; for "key
     * 1 ESCAPE" with delimiters " \t" from position 0 it returns "key" and leaves position at 3.
     */
    public String nextToken(String delimiters) {
        int start = position;
        while (!atEndOfLine() && delimiters.indexOf(text.charAt(position)) < 0) {
            position++;
        }
        return text.substring(start, position);
    }

    public void nextLine() {
        int end = text.indexOf('\n', position);
        position = end < 0 ? text.length() : end + 1;
        lineNumber++;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getCurrentToken() {
        int end = text.indexOf('\n', position);
        return text.substring(position, end < 0 ? text.length() : end);
    }
}
