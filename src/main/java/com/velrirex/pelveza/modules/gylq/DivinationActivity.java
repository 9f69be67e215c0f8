/*
 * Runs a lot-drawing screen: a shake or a tap reaches onShake, which plays the shake animation,
 * and timed runnables then call showResult to throw two cups and show the result panel. showResult
 * leaves its decision in resultType, and dealWithBei acts on it: throw again, open
 * NewGylqDetailActivity with the padded lotNumber after a favourable throw that brings shakeCount
 * to three, or go back to shaking through resetToShake, which counts rounds. A main ShakeDetector
 * starts each round and a choose detector continues throws from the result panel; onStop detaches
 * both and onRestart rebuilds them. restoreState reports a same-day lot through onDivinationSaved.
 */
package com.velrirex.pelveza.modules.gylq;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.utils.DateFormats;
import com.velrirex.pelveza.utils.SensorUtils;
import com.zsoft.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 观音灵签
 */
public class DivinationActivity extends AppCompatActivity implements ShakeDetector.OnShakeListener {
    @BindView(R.id.bei_left)
    ImageView bei_left;
    @BindView(R.id.bei_right)
    ImageView bei_right;
    @BindView(R.id.gylq_bei)
    TextView gylq_bei;
    @BindView(R.id.gylq_choose)
    View gylq_choose;
    @BindView(R.id.gylq_lq)
    ImageView gylq_lq;
    @BindView(R.id.gylq_qt)
    ImageView gylq_qt;
    @BindView(R.id.gylq_shake)
    RelativeLayout gylq_shake;
    @BindView(R.id.id_tv_title)
    TextView actionTitle;
    @BindView(R.id.back_icon)
    ImageView goBack;
    @BindView(R.id.btn_history)
    View mBtnHistory;
    @BindView(R.id.btn_rule)
    View mBtnRule;
    @BindView(R.id.button_ground)
    View mButtonOk;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.qian_effective)
    TextView qian_effective;
    @BindView(R.id.gylq_shake_iphone)
    View shake_iphone;
    /**
     * Holds this activity for the anonymous Runnable and listener below, where this would name the
     * inner object; loadAnimation is passed activity there.
     */
    DivinationActivity activity;
    /**
     * The step constants serve twice: as cup-throw outcomes from throwCups, and as resultType
     * values, where STEP_ONE means keep throwing, STEP_TWO means open the lot, and 0 means start a
     * new round.
     */
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    /**
     * Raised by resetToShake and zeroed by reset(); throwCups uses its value to choose the odds.
     */
    private int rounds = 0;
    /**
     * Indexed with 0 or 1 from showResult; index 1 selects the second drawable of each array.
     */
    int[] beiLeftImages = {R.drawable.ipgylq_bei_left, R.drawable.ipgylq_bei_left01};
    int[] beiRightImages = {R.drawable.ipgylq_bei_right01, R.drawable.ipgylq_bei_right};
    /**
     * Both stay null when SensorUtils reports no accelerometer, so every use checks for null and
     * only taps can start a shake.
     */
    ShakeDetector mainShakeDetector = null;
    ShakeDetector chooseShakeDetector = null;

    @BindView(R.id.back_share_actionbar)
    RelativeLayout actionBarLayout;

    /**
     * Throws made in the current round; showResult caps it at 3, and resetToShake or reset()
     * return it to 0.
     */
    int shakeCount = 0;
    /**
     * Math.random() is in [0, 1), so the sum lies in [1, 101) and the cast gives 1 to 100; a draw
     * of 0.4237 gives 43.
     */
    int lotNumber = (int) (Math.random() * 100d + 1d);
    private int resultType = 0;

    /**
     * Turns a throw outcome into the next action: a favourable throw means keep going until three
     * are counted, any other throw means start over. Example: STEP_ONE with shakeCount 2 gives
     * STEP_ONE; with shakeCount 3 it gives STEP_TWO; STEP_THREE gives 0.
     */
    private void setResultType(int resultId) {
        switch (resultId) {
            case STEP_ONE:
                if (shakeCount >= 3) {
                    resultType = STEP_TWO;
                } else {
                    resultType = STEP_ONE;
                }
                break;
            case STEP_TWO:
                resultType = 0;
                break;
            case STEP_THREE:
                resultType = 0;
                break;
            default:
                resultType = 0;
                break;
        }
    }

    /**
     * Chooses the button label; checking shakeCount == 3 agrees with setResultType's >= 3 because
     * showResult never lets the count pass 3.
     */
    private int getOkTextRes(int resultId) {
        int textRes;
        switch (resultId) {
            case STEP_ONE:
                if (shakeCount == 3) {
                    textRes = R.string.qian_ok;
                } else {
                    textRes = R.string.choose_go_on;
                }
                break;
            default:
                textRes = R.string.choose_again;
                break;
        }
        return textRes;
    }

    private int getResultTextRes(int resId) {
        int text;
        switch (resId) {
            case STEP_ONE:
                text = R.string.gylq_sb;
                break;
            case STEP_TWO:
                text = R.string.gylq_xb;
                break;
            case STEP_THREE:
                text = R.string.gylq_nb;
                break;
            default:
                text = R.string.gylq_sb;
                break;
        }
        return text;
    }

    /**
     * commit writes synchronously, so the date is stored before the hook runs; only the date is
     * written here, not the "gylq" number that restoreState also checks.
     */
    private void saveDivination() {
        SharedPreferences preferences = getSharedPreferences("gylq", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("date", getTodayDate());
        editor.commit();

        DivinationBean bean = new DivinationBean(System.currentTimeMillis(), lotNumber);
        onDivinationSaved(bean);
    }


    private String getTodayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * While true, showResult and resetToShake return at once.
     */
    boolean detailOpen = false;

    /**
     * Returns the screen to the shaking state after a finished or failed round and restarts the
     * main detector. Example of the rounds count: starting at 0, two failed rounds bring it to 2,
     * after which throwCups always gives STEP_ONE.
     */
    private void resetToShake() {
        if (detailOpen) {
            return;
        }
        gylq_qt.setClickable(true);
        shake_iphone.setClickable(true);
        shake_iphone.setVisibility(View.VISIBLE);
        mBtnRule.setVisibility(View.VISIBLE);
        mBtnHistory.setVisibility(View.VISIBLE);
        gylq_lq.clearAnimation();
        gylq_lq.setVisibility(View.INVISIBLE);
        gylq_shake.setVisibility(View.VISIBLE);
        gylq_choose.setVisibility(View.INVISIBLE);
        gylq_shake.setAnimation(AnimationUtils.loadAnimation(this, R.anim.gylq_choose_in));
        if (mainShakeDetector != null) {
            mainShakeDetector.startListening();
        }
        shakeCount = 0;
        setResultType(0);
        rounds++;
    }

    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            resetToShake();
        }
    };
    Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            showResult();
        }
    };

    boolean hideShakePending = false;

    /**
     * Put off while paused, so there is no vibration and no result while the activity is in the
     * background; onResume runs it then.
     */
    Runnable hideShakeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                vibrate();
                gylq_shake.setVisibility(View.INVISIBLE);
                gylq_shake.postDelayed(showResultRunnable, 1000);
            } else {
                hideShakePending = true;
            }
        }
    };

    /**
     * Carries a same-day lot from a second preferences file into the "gylq" file, then reports any
     * same-day lot stored there, and only after that enables shaking.
     */
    private void restoreState() {
        SharedPreferences preferences = getSharedPreferences("com_youloft_calendar_config", MODE_PRIVATE);
        if (null != preferences) {
            // -1 marks an absent entry in both reads.
            long lastIndexTime = preferences.getLong("lots_last_time", -1);
            if (lastIndexTime != -1 && new JCalendar(lastIndexTime).isToday()) {
                int lastIndex = preferences.getInt("lots_last_index", -1);
                if (lastIndex != -1) {
                    // Worked example: index 4 is stored as 1001. The next block reads
                    // 1001 - 996 = 5, so lot 5 is reported, and lot 5 is the one drawn.
                    lotNumber = lastIndex + 997;
                    saveLotNumber();
                    lotNumber = lastIndex + 1;
                    // Removing both keys makes this carry-over happen only once.
                    preferences.edit().remove("lots_last_time").remove("lots_last_index").commit();
                }
            }
        }
        preferences = getSharedPreferences("gylq", MODE_PRIVATE);
        String saveDate = preferences.getString("date", "");
        String today = getTodayDate();
        if (saveDate.equals(today)) {
            int numberSaved = preferences.getInt("gylq", -1);
            // Example: no stored number gives -1 - 996 = -997, outside 1 to 100, so nothing is
            // reported; accepted stored values run from 997 to 1096.
            numberSaved -= 996;
            if (numberSaved > 0 && numberSaved < 101) {
                // The date comes from the stored string; parseDateMillis returns the current time
                // if parsing fails.
                onDivinationSaved(new DivinationBean(parseDateMillis(saveDate, "yyy-MM-dd"), numberSaved));
                preferences.edit().remove("gylq").commit();
            }
        }
        if (mainShakeDetector != null) {
            mainShakeDetector.startListening();
        }
    }

    /**
     * Empty here; it is public and not final, so a subclass can override it to receive each saved
     * or restored lot.
     */
    public void onDivinationSaved(DivinationBean divinationBean) {
    }

    //查看灵签圣卜规则
    @OnClick(R.id.gylq_question)
    public void showQuestionDialog() {
        new QylqDialog(this).show();
    }

    boolean paused = false;

    /**
     * Each call builds new detectors and replaces the fields: the main one reports to onShake, the
     * choose one to chooseListener. Without an accelerometer the fields keep their old values.
     */
    private void initShakeDetectors() {
        if (SensorUtils.hasAccelerometer()) {
            mainShakeDetector = new ShakeDetector(this);
            mainShakeDetector.addListener(this);
            chooseShakeDetector = new ShakeDetector(this);
            chooseShakeDetector.addListener(chooseListener);
            // A hand shake gives a speed of a few thousand (see ShakeDetector.onSensorChanged).
            mainShakeDetector.threshold = chooseShakeDetector.threshold = 3000;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made translucent only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gylq_main);
        activity = this;
        ButterKnife.bind(this);
        actionBarLayout.setVisibility(View.VISIBLE);
        goBack.setVisibility(View.VISIBLE);
        actionTitle.setText("观音灵签");
        initShakeDetectors();
        restoreState();
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * onStop detached the listeners and stopped the detectors, so new detectors are built, wired
     * and started here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initShakeDetectors();
        startShaking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (hideShakePending) {
            hideShakePending = false;
            hideShakeRunnable.run();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (SensorUtils.hasAccelerometer()) {
            if (mainShakeDetector != null) {
                mainShakeDetector.removeListener(this);
                mainShakeDetector.stopListening();
            }
            if (chooseShakeDetector != null) {
                chooseShakeDetector.removeListener(chooseListener);
                chooseShakeDetector.stopListening();
            }
        }
    }

    @SuppressWarnings("MagicConstant")
    private void vibrate() {
        // Falls back to the application context when the activity returns no service; the
        // vibration lasts 100 ms.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator == null) {
            vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        }
        vibrator.vibrate(100);
    }

    /**
     * Timeline from the shake: the shake button, rule and history fade out at once, the lot image
     * starts its animation at 1600 ms, hideShakeRunnable vibrates and hides the shake panel at
     * 2000 ms, and showResult follows at 3000 ms.
     */
    private void playShakeAnimation() {
        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.gylq_shake_out);
        shake_iphone.setAnimation(outAnimation);
        shake_iphone.setVisibility(View.INVISIBLE);
        mBtnRule.setAnimation(outAnimation);
        mBtnRule.setVisibility(View.INVISIBLE);
        mBtnHistory.setAnimation(outAnimation);
        mBtnHistory.setVisibility(View.INVISIBLE);
        Animation qyanimation = AnimationUtils.loadAnimation(this, R.anim.gylq_shake_qy);
        gylq_qt.setAnimation(qyanimation);
        new Handler().postDelayed(hideShakeRunnable, 2000);
        //开始摇签
        gylq_qt.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation lotAnimation = AnimationUtils.loadAnimation(activity, R.anim.gylq_shake_lq);
                lotAnimation.setFillAfter(true);
                gylq_lq.setVisibility(View.VISIBLE);
                gylq_lq.setAnimation(lotAnimation);
            }
        }, 1600);
    }

    /**
     * Counts the throw, draws the cup outcome, sets images, labels and resultType, then slides in
     * the result panel.
     */
    private void showResult() {
        if (detailOpen) {
            return;
        }
        shakeCount++;
        if (shakeCount > 3) {
            shakeCount = 3;
        }
        gylq_choose.setVisibility(View.INVISIBLE);
        int throwResult = throwCups();
        int leftImage = 0;
        int rightImage = 0;
        switch (throwResult) {
            case STEP_ONE:
                // number runs from 1 to 100; values 50 to 100 (51 of them) select the second left
                // image, values 1 to 49 the second right image.
                int number = (int) (Math.random() * 100d) + 1;
                if (number >= 50) {
                    leftImage = 1;
                } else {
                    rightImage = 1;
                }
                break;
            case STEP_TWO:
                leftImage = 0;
                rightImage = 0;
                break;
            case STEP_THREE:
                leftImage = 1;
                rightImage = 1;
                break;
            default:
                leftImage = 0;
                rightImage = 0;
                break;
        }
        bei_left.setImageResource(beiLeftImages[leftImage]);
        bei_right.setImageResource(beiRightImages[rightImage]);
        gylq_bei.setText(getResultTextRes(throwResult));
        setResultType(throwResult);
        switch (throwResult) {
            case STEP_ONE:
                if (shakeCount < 3) {
                    // Example: after the first favourable throw shakeCount is 1, so the text shows
                    // 3 - 1 = 2. The break sits inside the null check, so the choose detector
                    // starts and the count text stays only when that detector exists; otherwise
                    // the text becomes qian_effective.
                    qian_effective.setText(getString(R.string.sb_qian, String.valueOf(3 - shakeCount)));
                    if (chooseShakeDetector != null) {
                        chooseShakeDetector.startListening();
                        break;
                    }
                }
                qian_effective.setText(R.string.qian_effective);
                break;
            case STEP_TWO:
                qian_effective.setText(R.string.xb_qian);
                break;
            case STEP_THREE:
                qian_effective.setText(R.string.nb_qian);
                break;
            default:
                break;
        }
        ok.setText(getOkTextRes(throwResult));
        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.gylq_choose_in);
        mButtonOk.setClickable(false);
        mButtonOk.postDelayed(new Runnable() {
            @Override
            public void run() {
                mButtonOk.setClickable(true);
            }
        }, 1000);

        gylq_choose.setAnimation(inAnimation);
        gylq_choose.setVisibility(View.VISIBLE);
    }

    /**
     * Draws 1 to 100 against two bounds. With rounds below 2: 1 to 80 gives STEP_ONE, 81 to 90
     * STEP_TWO, 91 to 100 STEP_THREE, so 85 gives STEP_TWO. From rounds 2 on both bounds are 100,
     * so every draw gives STEP_ONE.
     */
    private int throwCups() {
        int first = 100;
        int second = 100;
        if (rounds < 2) {
            first = 80;
            second = 90;
        }
        int resultNumber = (int) (Math.random() * 100) + 1;
        int type;
        if (resultNumber <= first) {
            type = STEP_ONE;
        } else if (resultNumber <= second) {
            type = STEP_TWO;
        } else {
            type = STEP_THREE;
        }
        return type;
    }


    @OnClick({R.id.button_ground, R.id.ok})
    public void dealWithBei(View view) {
        Log.i("rili", "click 继续 or 解签");
        preventDoubleClick(view);
        if (chooseShakeDetector != null) {
            chooseShakeDetector.stopListening();
        }
        Log.i("rili", "get q: " + resultType);
        switch (resultType) {
            case STEP_ONE:
                gylq_choose.setAnimation(AnimationUtils.loadAnimation(this, R.anim.gylq_choose_out));
                gylq_choose.postDelayed(showResultRunnable, 1000);
                gylq_choose.setVisibility(View.INVISIBLE);
                break;
            case STEP_TWO:
                detailOpen = true;
                saveDivination();
                String lotNumberString = lotNumber + "";
                // Pads to three digits: 7 becomes 007, 42 becomes 042, 100 stays 100.
                if (lotNumberString.length() == 1) {
                    lotNumberString = "00" + lotNumberString;
                } else if (lotNumberString.length() == 2) {
                    lotNumberString = "0" + lotNumberString;
                }
                Intent intent = new Intent(this, NewGylqDetailActivity.class);
                intent.putExtra("qian_number", lotNumberString);
                intent.putExtra("break_activity", 0);
                startActivity(intent);
                detailOpen = false;
                // reset() picks a new lotNumber and zeroes the counters; resetToShake then raises
                // rounds to 1.
                reset();
                gylq_choose.postDelayed(resetRunnable, 1000);
                break;
            // Failed round: back to shaking after one second, keeping lotNumber and incrementing
            // rounds.
            case 0:
                gylq_choose.setAnimation(AnimationUtils.loadAnimation(this, R.anim.gylq_choose_out));
                gylq_choose.postDelayed(resetRunnable, 1000);
                gylq_choose.setVisibility(View.INVISIBLE);
                break;
        }
    }

    protected void onSessionEnd() {
    }

    protected void onSessionReset() {
    }

    public boolean isShakeEnabled() {
        return false;
    }

    public void reset() {
        shakeCount = 0;
        rounds = 0;
        lotNumber = (int) (Math.random() * 100d + 1d);
    }

    //结果界面摇一摇时继续掷杯
    ShakeDetector.OnShakeListener chooseListener = new ShakeDetector.OnShakeListener() {
        @Override
        public void onShake() {
            gylq_choose.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.gylq_choose_out));
            gylq_choose.postDelayed(showResultRunnable, 1000);
            gylq_choose.setVisibility(View.INVISIBLE);
            if (chooseShakeDetector != null) {
                chooseShakeDetector.stopListening();
            }
        }
    };

    void startShaking() {
        if (mainShakeDetector != null) {
            mainShakeDetector.startListening();
        }
    }

    /**
     * Stores the current lotNumber; restoreState sets lotNumber to the offset value before calling
     * this.
     */
    void saveLotNumber() {
        SharedPreferences preferences = getSharedPreferences("gylq", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("date", getTodayDate());
        editor.putInt("gylq", lotNumber);
        editor.commit();
    }

    @OnClick(R.id.back_icon)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.gylq_shake_iphone)
    public void clickShakeButton(View v) {
        v.setClickable(false);
        Log.i("rili", "click the shake button..");
        onShake();
    }

    @OnClick(R.id.gylq_qt)
    public void clickForShake(View v) {
        v.setClickable(false);
        Log.i("rili", "click the view..");
        onShake();
    }

    /**
     * Shared by the main detector and both tap handlers; stopping the main detector keeps a second
     * shake from restarting the animation until resetToShake starts it again.
     */
    @Override
    public void onShake() {
        gylq_qt.setClickable(false);
        vibrate();
        if (mainShakeDetector != null) {
            mainShakeDetector.stopListening();
        }
        playShakeAnimation();
    }

    //历史记录
    @OnClick(R.id.btn_history)
    public void historyOnClick(View v) {
        Intent intent = new Intent(this, QiuqianHistoryAcitity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_rule)
    public void ruleOnClick(View v) {
        Dialog dialog = new QylqDialog(this);
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    public void preventDoubleClick(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000);
    }

    /**
     * Any exception from format lookup or parsing returns the current time instead.
     */
    public Long parseDateMillis(String dateStr, String format) {
        try {
            return DateFormats.getFormat(format).parse(dateStr).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
