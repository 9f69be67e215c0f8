/*
 * Wraps one Xingzuo in a public field; it may be null, as Xingzuo.jsonToModel can return null.
 */
package com.velrirex.pelveza.interactor.event;

import com.velrirex.pelveza.interactor.bean.Xingzuo;

public class ConstellationEvent {
    public Xingzuo constellation;

    public ConstellationEvent(Xingzuo constellation) {
        this.constellation = constellation;
    }
}
