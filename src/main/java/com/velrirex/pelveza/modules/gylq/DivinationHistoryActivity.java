package com.velrirex.pelveza.modules.gylq;

import android.support.v7.app.AppCompatActivity;

/**
 * 历史记录
 */
public class DivinationHistoryActivity extends AppCompatActivity {
}
