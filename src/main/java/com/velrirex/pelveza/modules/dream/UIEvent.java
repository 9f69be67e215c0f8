/*
 * Carries a target class, two ints and optional string extras for a UI action; setInts and
 * putExtra return this so calls can chain, as in new UIEvent(c).setInts(1, 2).putExtra("k", "v").
 */
package com.velrirex.pelveza.modules.dream;

import android.os.Bundle;

/**
 * UI event
 *
 */
public class UIEvent {
    
    public static final int EVENT_OPEN = 101;
    public static final int EVENT_CLOSE = 102;
    
    public Class<?> targetClass;
    public int firstInt;
    public int secondInt;
    public Bundle extras;
    
    public UIEvent(Class<?> targetClass) {
        this.targetClass = targetClass;
    }
    
    public UIEvent setInts(int firstInt, int secondInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        return this;
    }
    
    public UIEvent putExtra(String key, String value) {
        // The Bundle is created on the first putExtra call, so extras stays null for events
        // without strings.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(key, value);
        return this;
    }
    
}
