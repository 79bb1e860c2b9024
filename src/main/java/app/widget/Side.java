/*
 * Enum with two constants, LEFT and RIGHT.
 */
package app.widget;

public enum Side {
    LEFT,
    RIGHT
}
