/*
 * Declares a one-method callback that receives the text of a message.
 */
package com.app.rtc.interfac;

public interface SmsListener {
    public void messageReceived(String messageText);

}
