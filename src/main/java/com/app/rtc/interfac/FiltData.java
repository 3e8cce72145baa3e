/*
 * Declares a one-method callback that passes a string and a list of strings.
 */
package com.app.rtc.interfac;

import java.util.ArrayList;

public interface FiltData  {

    public void arrDAta(String s, ArrayList<String> msg_text);
}
