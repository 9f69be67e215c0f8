/*
 * Carries a List of Model in a public field; the list is shared, not copied.
 */
package com.velrirex.pelveza.interactor.event;

import com.velrirex.pelveza.modules.Model;

import java.util.List;

public class ToolEvent {
    public List<Model> datas;

    public ToolEvent(List<Model> datas) {
        this.datas = datas;
    }
}
