/*
 * Declares an empty class with no fields or methods at all.
 */
package com.app.rtc.helper;

public class CommonDialog {
}
