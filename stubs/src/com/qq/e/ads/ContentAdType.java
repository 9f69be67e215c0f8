/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads;

public enum ContentAdType { AD, INFORMATION }
