/*
 * Compound view for a countdown display that inflates its layout into itself. It keeps references
 * to four background text views and three separator text views, so callers can restyle each group
 * in one call. The views are looked up once in the constructor, so the layout must contain every
 * id used there or the later setters fail on a null reference.
 */
package com.yl.watermarkcamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.yl.watermarkcamera.CountDownViewTimer;
import com.yl.watermarkcamera.R;

public class CountDownView extends FrameLayout {
    public TextView backgroundView1, backgroundView2, backgroundView3, backgroundView4;
    public TextView colorText1, colorText2, colorText3;
    public CountDownViewTimer countDownTimer;

    public CountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.activity_count_down, this);
        backgroundView1 = findViewById(R.id.tv_COD_background1);
        backgroundView2 = findViewById(R.id.tv_COD_background2);
        backgroundView3 = findViewById(R.id.view_COD_background3);
        backgroundView4 = findViewById(R.id.view_COD_background4);
        colorText1 = findViewById(R.id.num_COD_colorText_1);
        colorText2 = findViewById(R.id.num_COD_colorText_2);
        colorText3 = findViewById(R.id.num_COD_colorText_3);
    }

    public void setBackGround(@DrawableRes int backgroundRes) {
        backgroundView1.setBackgroundResource(backgroundRes);
        backgroundView2.setBackgroundResource(backgroundRes);
        backgroundView3.setBackgroundResource(backgroundRes);
        backgroundView4.setBackgroundResource(backgroundRes);
    }

    /**
     * The color resource is resolved through the view's resources on each call and set as the text
     * color of all three separator views.
     */
    public void setSeparateColor(@ColorRes int color){
        colorText1.setTextColor(getResources().getColor(color));
        colorText2.setTextColor(getResources().getColor(color));
        colorText3.setTextColor(getResources().getColor(color));
    }
}
