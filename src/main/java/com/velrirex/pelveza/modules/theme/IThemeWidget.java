/*
 * Single-method contract; implementers restyle themselves when apply is called.
 */
package com.velrirex.pelveza.modules.theme;

/**
 * 实现该接口便能够实现换肤
 *
 */
public interface IThemeWidget {
    public void apply();
}
