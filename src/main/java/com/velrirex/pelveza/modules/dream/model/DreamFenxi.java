/*
 * Holds an integer score and a text field with plain accessors, marked as an IJsonObject.
 */
package com.velrirex.pelveza.modules.dream.model;

import com.velrirex.pelveza.modules.selectGood.data.IJsonObject;

public class DreamFenxi implements IJsonObject{

    private int score;
    private String fenXi;

    public String getFenXi() {
        return fenXi;
    }

    public int getScore() {
        return score;
    }

    public void setFenXi(String fenXi) {
        this.fenXi = fenXi;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
