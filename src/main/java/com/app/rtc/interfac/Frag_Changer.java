/*
 * Declares a one-method callback that receives a Fragment to act on.
 */
package com.app.rtc.interfac;

import androidx.fragment.app.Fragment;

public interface Frag_Changer {

    public void frag_changer(Fragment fragment);

}
