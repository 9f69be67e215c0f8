/*
 * Holds the source-only marker annotation for host type code parameters.
 */
package com.velrirex.pelveza.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主机类型
 */
public class HostType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker{}

}
