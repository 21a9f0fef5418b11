/*
 * A FrameLayout that builds its three children in code. A back icon sits at the start, the title
 * in the centre, and a submit text at the end, hidden until showSubmitButton is called. Sizes are
 * given in dp and turned into pixels with the screen density. The setters change the title's text
 * and colour, the bar's background, and the submit text's content, colour and click action.
 */
package com.garsafen.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A screen's title bar: back arrow, centred title and an optional submit button on the right.
 */
public class TitleBar extends FrameLayout {

    /**
     * Both are created once in the constructor, so the setters can never see null.
     */
    private final TextView titleView;
    private final TextView submit;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns dp into pixels: at density 3, the 48 dp back button is 144 px wide.
        float density = getResources().getDisplayMetrics().density;
        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(view -> {
            // The bar can only close an Activity it was created with; under any other context the
            // back tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        titleView = new TextView(context);
        // The size is in sp, the TextView default unit.
        titleView.setTextSize(17);
        submit = new TextView(context);
        submit.setVisibility(GONE);
        submit.setGravity(Gravity.CENTER);
        // Padding gives the submit text a 16 dp margin of tap area on either side.
        submit.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // A minimum only, so a taller layout height still applies.
        setMinimumHeight((int) (48 * density));
        addView(back, new LayoutParams((int) (48 * density), LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // Centred on the whole bar rather than on the space beside the back icon, so a long title
        // can run under it.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The full height makes the whole bar height a tap target. Start and end follow the layout
        // direction.
        addView(submit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Takes a colour resource id and resolves it through ContextCompat.
     */
    public void setTitleBarBackgroundColor(@ColorRes int color) {
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /** The colour as "#RRGGBB" or "#AARRGGBB". */
    public void setTitleBarBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setBackgroundColor(Color.parseColor(color));
    }

    public void setTitleTextColor(@ColorRes int color) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void showSubmitButton() {
        submit.setVisibility(VISIBLE);
    }

    public void setSubmitButtonText(CharSequence text) {
        submit.setText(text);
    }

    /** The colour is a colour value, not a resource. */
    public void setSubmitTextColor(int color) {
        submit.setTextColor(color);
    }

    public void setSubmitOnClick(Function1<View, Unit> onClick) {
        // The method reference adapts the Kotlin function to an OnClickListener, so Kotlin callers
        // can pass a plain lambda.
        submit.setOnClickListener(onClick::invoke);
    }

    /**
     * Returns the submit TextView itself, not its text, so callers can style it further.
     */
    public TextView getSubmitButtonText() {
        return submit;
    }
}
