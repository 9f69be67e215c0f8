package com.velrirex.pelveza.modules.selectGood.data;

import java.io.Serializable;

/**
 * Marker interface indicating that a POJO can be (de)serialized to/from JSON.
 */
public interface IJsonObject extends Serializable {

}
