package com.velrirex.pelveza.modules.dream.model;

/**
 * 历史详情
 */

public class DreamHistory extends DreamFx {
}
