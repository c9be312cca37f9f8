/*
 * Draws a fixed funnel chart as a custom View. The two-argument constructor reads the screen size
 * in pixels and prepares paints and trapezoid paths, with positions given in dp and converted by
 * Dp_Px_Util. It then fills listpath with eight stacked shapes. onDraw fills those eight paths in
 * order with paint7, recolouring it from colors before each one, so each later, lower shape paints
 * over the one before. setDate only stores a total and four label strings, and the drawing in
 * onDraw does not read them.
 */
package com.github.welvorix.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;

import com.github.welvorix.utils.Dp_Px_Util;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a funnel of eight overlapping trapezoids, each filled with one entry of colors. The
 * two-argument constructor builds the shapes that onDraw needs.
 */
public class FunnelStyleView extends View {
    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;
    private String fourthLabel;
    private ScaleAnimation scaleAnimation;
    private String sum;
    private Path path_t;
    private Path path_t1;
    private Path path_t2;
    private Path path_t3;
    private Path path_t4;
    private Path path_t5;
    private Path path_t6;
    private Path path_t7;
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    private Paint paint4;
    private Paint paint5;
    private Paint paint6;
    private Paint paint7;
    private Paint painttext;
    private Context context;
    private int height;
    private int width;
    private int h0;
    private int h1;
    private int h2;
    private int h3;
    private int h4;


    /**
     * Colour resource ids, one per trapezoid. onDraw resolves entry i for path i, so this array
     * and listpath must both hold at least eight entries.
     */
    private final int[] colors = {R.color.color_paint1, R.color.color_paint2,
            R.color.color_paint3, R.color.color_paint4, R.color.color_paint5,
            R.color.color_paint6, R.color.color_paint7, R.color.color_paint8
    };

    /**
     * Passes null attributes, so a view made in code is built the same way as one inflated from
     * XML.
     */
    public FunnelStyleView(Context context) {
        this(context, null);

    }

    public FunnelStyleView(Context context, AttributeSet set) {
        super(context, set);


        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Size of the whole display in pixels, not of this view; path_t4 to path_t6 place their
        // right corners relative to this width.
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        Log.e("aaa", "设备宽高:" + width + "      " + height);
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.rgb(79, 123, 231));
        paint1.setStrokeWidth(3);
        paint1.setTextSize(25);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(Color.rgb(93, 137, 233));
        paint2.setStrokeWidth(3);
        paint2.setTextSize(25);


        paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setColor(Color.rgb(108, 149, 235));
        paint3.setStrokeWidth(3);
        paint3.setTextSize(25);


        paint4 = new Paint();
        paint4.setAntiAlias(true);
        paint4.setColor(Color.rgb(125, 162, 237));
        paint4.setStrokeWidth(3);
        paint4.setTextSize(25);


        paint5 = new Paint();
        paint5.setAntiAlias(true);
        paint5.setColor(Color.rgb(142, 175, 239));
        paint5.setStrokeWidth(3);
        paint5.setTextSize(25);


        paint6 = new Paint();
        paint6.setAntiAlias(true);
        paint6.setColor(Color.rgb(160, 189, 242));
        paint6.setStrokeWidth(3);
        paint6.setTextSize(25);


        // Left without a colour because onDraw sets one before every path.
        paint7 = new Paint();
        paint7.setAntiAlias(true);
        paint7.setStrokeWidth(3);
        paint7.setTextSize(25);


        // White text paint, larger than paint1 to paint6.
        painttext = new Paint();
        painttext.setAntiAlias(true);
        painttext.setColor(Color.rgb(255, 255, 255));
        painttext.setStrokeWidth(3);
        painttext.setTextSize(40);

        // Each hand-built band is 40 dp tall, and its sides slant 20 dp inward. For example,
        // path_t1 goes from (20,20) down to (40,60), across to (200,60) and up to (220,20).
        // path_t2 starts on path_t1's bottom edge, so the bands tile downward.
        path_t1 = new Path();
        path_t1.moveTo(new Dp_Px_Util().Dp2Px(context, 20), new Dp_Px_Util().Dp2Px(context, 20));
        path_t1.lineTo(new Dp_Px_Util().Dp2Px(context, 40), new Dp_Px_Util().Dp2Px(context, 60));
        path_t1.lineTo(new Dp_Px_Util().Dp2Px(context, 200), new Dp_Px_Util().Dp2Px(context, 60));
        path_t1.lineTo(new Dp_Px_Util().Dp2Px(context, 220), new Dp_Px_Util().Dp2Px(context, 20));
        path_t2 = new Path();
        path_t2.moveTo(new Dp_Px_Util().Dp2Px(context, 40), new Dp_Px_Util().Dp2Px(context, 60));
        path_t2.lineTo(new Dp_Px_Util().Dp2Px(context, 60), new Dp_Px_Util().Dp2Px(context, 100));
        path_t2.lineTo(new Dp_Px_Util().Dp2Px(context, 180), new Dp_Px_Util().Dp2Px(context, 100));
        path_t2.lineTo(new Dp_Px_Util().Dp2Px(context, 200), new Dp_Px_Util().Dp2Px(context, 60));

        path_t3 = new Path();
        path_t3.moveTo(new Dp_Px_Util().Dp2Px(context, 60), new Dp_Px_Util().Dp2Px(context, 100));
        path_t3.lineTo(new Dp_Px_Util().Dp2Px(context, 80), new Dp_Px_Util().Dp2Px(context, 140));
        path_t3.lineTo(new Dp_Px_Util().Dp2Px(context, 160), new Dp_Px_Util().Dp2Px(context, 140));
        path_t3.lineTo(new Dp_Px_Util().Dp2Px(context, 180), new Dp_Px_Util().Dp2Px(context, 100));

        path_t4 = new Path();
        path_t4.moveTo(new Dp_Px_Util().Dp2Px(context, 80), new Dp_Px_Util().Dp2Px(context, 140));
        path_t4.lineTo(new Dp_Px_Util().Dp2Px(context, 100), new Dp_Px_Util().Dp2Px(context, 180));
        // These right corners are measured back from the screen width, so on wider screens the
        // band widens while its left corners stay fixed.
        path_t4.lineTo((width - new Dp_Px_Util().Dp2Px(context, 140)), new Dp_Px_Util().Dp2Px(context, 180));
        path_t4.lineTo((width - new Dp_Px_Util().Dp2Px(context, 120)), new Dp_Px_Util().Dp2Px(context, 140));

        path_t5 = new Path();
        path_t5.moveTo(new Dp_Px_Util().Dp2Px(context, 100), new Dp_Px_Util().Dp2Px(context, 180));
        path_t5.lineTo(new Dp_Px_Util().Dp2Px(context, 120), new Dp_Px_Util().Dp2Px(context, 220));
        path_t5.lineTo((width - new Dp_Px_Util().Dp2Px(context, 160)), new Dp_Px_Util().Dp2Px(context, 220));
        path_t5.lineTo((width - new Dp_Px_Util().Dp2Px(context, 140)), new Dp_Px_Util().Dp2Px(context, 180));

        path_t6 = new Path();
        path_t6.moveTo(new Dp_Px_Util().Dp2Px(context, 120), new Dp_Px_Util().Dp2Px(context, 220));
        path_t6.lineTo(new Dp_Px_Util().Dp2Px(context, 140), new Dp_Px_Util().Dp2Px(context, 260));
        path_t6.lineTo((width - new Dp_Px_Util().Dp2Px(context, 180)), new Dp_Px_Util().Dp2Px(context, 260));
        path_t6.lineTo((width - new Dp_Px_Util().Dp2Px(context, 160)), new Dp_Px_Util().Dp2Px(context, 220));


        // A rectangle from 70 to 170 dp across and 140 to 180 dp down, lying over the band of
        // path_t4.
        path_t7 = new Path();
        path_t7.moveTo(new Dp_Px_Util().Dp2Px(context, 70), new Dp_Px_Util().Dp2Px(context, 140));
        path_t7.lineTo(new Dp_Px_Util().Dp2Px(context, 70), new Dp_Px_Util().Dp2Px(context, 180));
        path_t7.lineTo(new Dp_Px_Util().Dp2Px(context, 170), new Dp_Px_Util().Dp2Px(context, 180));
        path_t7.lineTo(new Dp_Px_Util().Dp2Px(context, 170), new Dp_Px_Util().Dp2Px(context, 140));

        Log.e("aaa", "设备宽高:" + new Dp_Px_Util().Dp2Px(context, 20));

        // h1 to h4 step by 40 dp, the same as the band height.
        h0 = new Dp_Px_Util().Dp2Px(context, 115);

        h1 = new Dp_Px_Util().Dp2Px(context, 40);
        h2 = new Dp_Px_Util().Dp2Px(context, 80);
        h3 = new Dp_Px_Util().Dp2Px(context, 120);
        h4 = new Dp_Px_Util().Dp2Px(context, 160);



    // Eight stacked trapezoids, each narrower and lower than the previous one
    for (int i=0;i<8;i++){
        // A fresh Path is needed on each pass because listpath keeps the reference; reusing one
        // object would store eight references to the last shape. For example, i=0 gives corners
        // (20,20), (40,60), (200,60), (220,20) dp, and i=7 gives (90,160), (110,200), (130,200),
        // (150,160). Each shape is 40 dp tall but starts only 20 dp below the previous one, so
        // neighbours overlap by half.
        path_t=new Path();
        path_t.moveTo(new Dp_Px_Util().Dp2Px(context, 20+i*10), new Dp_Px_Util().Dp2Px(context, 20+i*20));
        path_t.lineTo(new Dp_Px_Util().Dp2Px(context, 40+i*10), new Dp_Px_Util().Dp2Px(context, 60+i*20));
        path_t.lineTo(new Dp_Px_Util().Dp2Px(context, 200-i*10), new Dp_Px_Util().Dp2Px(context, 60+i*20));
        path_t.lineTo(new Dp_Px_Util().Dp2Px(context, 220-i*10), new Dp_Px_Util().Dp2Px(context, 20+i*20));
        listpath.add(path_t);
    }

    }

    /**
     * Fields are assigned before parsing, so Integer.valueOf throwing NumberFormatException for a
     * null or non-decimal sun still leaves them updated.
     */
    public void setDate( Context context, String sun, String firstLabel, String secondLabel, String thirdLabel, String fourthLabel) {


        this.context = context;
        this.sum = sun;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;

        Log.e("aaa", "sun:" + sun);
        Integer.valueOf(sun);

    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * list already exists when the constructor's loop adds to it, even though it is declared
     * further down.
     */
    List<Path> listpath=new ArrayList<>();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The open paths are drawn as filled, closed shapes because paint7 keeps Paint's default
        // fill style.
        for (int i=0;i<8;i++){
            // Resolves the resource id to a colour value again on every draw.
            paint7.setColor(getResources().getColor(colors[i]));
            canvas.drawPath(listpath.get(i), paint7);
        }
    }

}
