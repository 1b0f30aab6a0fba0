/*
 * Stand-in for the Getui push SDK's command result (see GTIntentService.java); the stand-in sends
 * none.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
