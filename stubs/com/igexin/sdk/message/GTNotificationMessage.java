/*
 * Stand-in for the Getui push SDK's notification event (see GTIntentService.java); the stand-in
 * sends none.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
