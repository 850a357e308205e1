/*
 * Contract shared by keypad builders: a pixel cap on screen width and a build method.
 */
package com.zalratec.lockscreen.locker.custom;

public interface KeypadLayout {

    int MAX_WIDTH_PX = 1080;

    void layoutKeypad();
}
