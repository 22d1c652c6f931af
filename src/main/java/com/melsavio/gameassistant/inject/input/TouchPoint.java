/*
 * Mutable touch contact with an id and integer x and y. The no-argument constructor sets all three
 * to -1, and the copy constructor duplicates another point's values.
 */
package com.melsavio.gameassistant.inject.input;

public class TouchPoint {
    public int id;
    public int x;
    public int y;

    public TouchPoint() {
        x = -1;
        y = -1;
        id = -1;
    }

    /**
     * Copies primitive values, so later changes to either point leave the other unchanged.
     */
    public TouchPoint(TouchPoint other) {
        id = other.id;
        x = other.x;
        y = other.y;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public int getId() {
        return id;
    }

    public void setX(int xPos) {
        this.x = xPos;
    }

    public void setY(int yPos) {
        this.y = yPos;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TouchPoint[" +
                "id=" + id +
                ", x=" + x +
                ", y=" + y +
                ']';
    }
}
