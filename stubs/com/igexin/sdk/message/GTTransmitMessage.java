/*
 * Stand-in for the Getui push SDK's pass-through message (see GTIntentService.java).
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    public final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }
}
