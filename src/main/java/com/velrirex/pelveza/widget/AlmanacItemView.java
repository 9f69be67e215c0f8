/*
 * Title-and-content item that builds its children from XML attributes. It creates a title TextView
 * plus two content views, a TextView and a BreakTextView, and sets exactly one of them visible
 * according to use_break_text_view. The constructor reads the attributes before anything else,
 * because orientation, gravity, padding and sizes all depend on them. setTexts reformats the
 * content and writes it into both content views. The setters only change fields, so calling them
 * after construction does not restyle the children already created.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zsoft.calendar.R;

/**
 * 自定义ItemView
 *
 * 包含标题和内容两个TextView
 *
 * <pre>
 *      1.interval不出现就不会有间隔
 *      2.rank_orientation与contentOrientation默认为横向
 *      3.maxLine限制内容TextView最多显示的行数，默认显示两行
 *      4.contentTextSize默认13px
 *      5.textColor默认sg_black
 *      6.内容文字自动水平竖直居中
 * </pre>
 */
public class AlmanacItemView extends LinearLayout{

    /**
     * 属性值
     */
    private int textColor = getResources().getColor(R.color.black_text_color);//内容文字颜色
    /**
     * Size in pixels, read with getDimension. The default of 13 is used as raw pixels.
     */
    private float contentTextSize;
    /**
     * initAttributes overwrites this value, using 0 when the attribute is absent.
     */
    private int imageRes = -1;//图片res
    private int maxLine = 2;//最多显示的行数
    private int interval = 0;//两个文字的间隔，通过设置padding,产生这个效果

    /**
     * 为true时使用BreakTextView显示内容，字号以px为单位
     */
    private boolean useBreakTextView = false;

    /**
     * "vertical"竖直居中
     * "horizontal"水平居中
     * "center"水平竖直居中
     * 这个属性将作用于整个ItemView
     */
    private String gravity = null;
    /**
     * A value of 0 leaves the title single-line and without a maximum.
     */
    private int rankMaxEms;//标题的最大字符长度，超出就换行
    private int rankTextColor;//标题文字颜色

    /**
     * 控件
     */
    private TextView rankTextView;
    private TextView contentTextView;
    private BreakTextView breakTextView;

    /**
     * 内容
     */
    public String content = "";
    /**
     * This value is fixed, since the content_max_ems attribute is not read.
     */
    private int contentMaxEms = 4;//默认最大的显示4个字符

    private String contentOrientation = "horizontal";//默认横向对齐，文字内容方向
    private String rankOrientation = "horizontal";//默认横向对齐,标题和内容排列方向

    public AlmanacItemView(Context context) {
        this(context, null);
    }

    public AlmanacItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run first, because every step below reads fields that it fills in.
        initAttributes(attrs);

        /**
         * 处理整个ItemView的方式：横向与竖向排列
         */
        if (rankOrientation.equals("vertical")) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);//水平居中
        } else {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
        }
        // When item_gravity is set to one of its three values it replaces the gravity chosen from
        // the orientation. Any other value keeps that gravity.
        if (gravity != null) {
            if (gravity.equals("vertical"))
                setGravity(Gravity.CENTER_VERTICAL);//竖直居中
            else if (gravity.equals("horizontal"))
                setGravity(Gravity.CENTER_HORIZONTAL);//水平居中
            else if (gravity.equals("center"))
                setGravity(Gravity.CENTER);//水平竖直居中
        }

        /**
         * 新建控件
         */
        rankTextView = new TextView(context);
        contentTextView = new TextView(context);
        breakTextView = new BreakTextView(context);

        /**
         * 设置字体大小，以px为单位
         */
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        // The title uses the content size as well.
        rankTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

        /**
         * 设置内容显示最多字符
         */
        contentTextView.setMaxEms(contentMaxEms);
        contentTextView.setMaxLines(maxLine);

        /**
         * 设置字号颜色
         */
        rankTextView.setTextColor(rankTextColor);

        /**
         * breakTextView
         * 最多显示两行，居中显示
         */
        breakTextView.setTextSizeForPX(contentTextSize);
        // The BreakTextView is capped at two lines, whatever max_line says.
        breakTextView.setLine(2);
        breakTextView.setTextCenter(true);


        // Both content views are always added, and the one set to GONE takes no space.
        if (useBreakTextView) {
            contentTextView.setVisibility(GONE);
            breakTextView.setVisibility(VISIBLE);
        } else {
            contentTextView.setVisibility(VISIBLE);
            breakTextView.setVisibility(GONE);
        }

        /**
         * 判断两个文字的间隔
         */
        if (interval != 0) {
            // The padding goes on the side of the title that faces the content, which is the
            // bottom when stacked and the right when side by side.
            if (rankOrientation.equals("vertical")) {
                rankTextView.setPadding(0, 0, 0, interval);
            } else {
                rankTextView.setPadding(0, 0, interval, 0);
            }
        }

        if (rankMaxEms != 0) {
            rankTextView.setSingleLine(false);
            rankTextView.setMaxEms(rankMaxEms);
        }

        /**
         * 内容设置文字居中
         */
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setTextColor(textColor);
        breakTextView.setTextColor(textColor);

        // This one params object is shared by all three addView calls.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /**
         * 内容竖向排列时，每行只显示一个字
         */
        if (contentOrientation.equals("vertical")) {
            contentTextView.setSingleLine(false);
            // A maximum of one em makes the text wrap after each character, so it reads top to
            // bottom.
            contentTextView.setMaxEms(1); // 设置最大字数 ;
        }

        // The child order is title, content TextView, then BreakTextView.
        addView(rankTextView, params);
        addView(contentTextView, params);
        addView(breakTextView, params);
    }

    /**
     * 初始化属性栏
     *
     * @param attrs
     */
    private void initAttributes(AttributeSet attrs) {
        // content_max_ems is not read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AlmanacItemView);
        // getString returns null when the attribute is absent, hence the fallback.
        rankOrientation = typedArray.getString(R.styleable.AlmanacItemView_rank_orientation);
        if (rankOrientation == null)
            rankOrientation = "horizontal";

        //获取内容对齐方式
        contentOrientation = typedArray.getString(R.styleable.AlmanacItemView_content_orientation);
        if (contentOrientation == null)
            contentOrientation = "horizontal";


        //获取字号字体颜色
        textColor = typedArray.getColor(R.styleable.AlmanacItemView_content_text_color, getResources().getColor (R.color.sg_black));
        //获取内容字号
        contentTextSize = typedArray.getDimension(R.styleable.AlmanacItemView_content_text_size, 13);

        //获取图片res
        imageRes = typedArray.getResourceId(R.styleable.AlmanacItemView_image_res, 0);
        //获取最多显示的行数
        maxLine = typedArray.getInteger(R.styleable.AlmanacItemView_max_line, 2);
        //获取标题与内容之间的间隔
        interval = (int) typedArray.getDimension(R.styleable.AlmanacItemView_interval, 0);

        //是否使用BreakTextView显示内容
        useBreakTextView = typedArray.getBoolean(R.styleable.AlmanacItemView_use_break_text_view, false);

        // This may stay null, in which case the constructor keeps the gravity set by the
        // orientation.
        gravity = typedArray.getString(R.styleable.AlmanacItemView_item_gravity);

        rankMaxEms = typedArray.getInt(R.styleable.AlmanacItemView_rank_max_ems, 0);

        rankTextColor = typedArray.getColor(R.styleable.AlmanacItemView_rank_text_color, getResources().getColor(R.color.sg_black));
    }

    /**
     * 设置标题和内容
     *
     * @param title
     * @param content
     */
    public void setTexts(String title, String content) {
        /**
         * 三个字的词后面换行，其它的用空格隔开
         */
        if (!TextUtils.isEmpty(content)) {
            // A 3-character word is followed by a newline, and every other word by a space. For
            // example, "ab cde fg" becomes "ab cde\nfg" after the final trim. Consecutive spaces
            // leave empty tokens, and each of these adds a space. Null or empty content leaves the
            // title and both content views unchanged.
            StringBuilder contents = new StringBuilder();
            String[] c = content.trim().split(" ");
            for (int i = 0; i < c.length; i++) {
                if (c[i].trim().length() == 3) {
                    contents.append(c[i]).append("\n");
                } else {
                    contents.append(c[i]).append(" ");
                }
            }
            this.content = contents.toString().trim();
            rankTextView.setText(title);
            contentTextView.setText(this.content);
            breakTextView.setText(this.content);
        }
    }

    public String getContent_orientation() {
        return contentOrientation;
    }

    public int getImageRes() {
        return imageRes;
    }

    public float getInterval() {
        return interval;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public String getRank_orientation() {
        return rankOrientation;
    }

    public int getTextColor() {
        return textColor;
    }

    public BreakTextView getmBreakTextView() {
        return breakTextView;
    }

    public TextView getmContentTV() {
        return contentTextView;
    }

    public float getmContentTextSize() {
        return contentTextSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Like the other setters here, this only stores the value. The constructor has already applied
     * layout and styling.
     */
    public void setContent_orientation(String content_orientation) {
        this.contentOrientation = content_orientation;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setRank_orientation(String rank_orientation) {
        this.rankOrientation = rank_orientation;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setUseBreakTextView(boolean useBreakTextView) {
        this.useBreakTextView = useBreakTextView;
    }

    /**
     * The new view is not added to the layout, but setTexts will write into it from now on.
     */
    public void setmBreakTextView(BreakTextView mBreakTextView) {
        this.breakTextView = mBreakTextView;
    }

    public void setmContentTV(TextView mContentTV) {
        this.contentTextView = mContentTV;
    }

    public void setmContentTextSize(int mContentTextSize) {
        this.contentTextSize = mContentTextSize;
    }
}
