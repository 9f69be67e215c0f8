/*
 * Wraps a list of WeatherModel entries in a public field; the caller's list is stored itself, so
 * later changes to it show through.
 */
package com.velrirex.pelveza.interactor.event;

import com.velrirex.pelveza.modules.WeatherModel;

import java.util.List;

public class WeahterEvent {
    public List<WeatherModel> weatherModels;

    public WeahterEvent(List<WeatherModel> weatherModels) {
        this.weatherModels = weatherModels;
    }
}
