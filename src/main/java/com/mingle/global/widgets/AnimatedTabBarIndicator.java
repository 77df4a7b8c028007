/*
 * Horizontal tab bar built from styled attributes. setTexts inflates one bold label per text,
 * gives every label the width of the widest one, and places a highlight View behind them.
 * Selecting a tab, by click or through setSelectedItem, slides the highlight to that tab, animates
 * its width and recolours the labels; a click also notifies the OnTabSelected listener. setTexts
 * must run with labels before any selection, because it creates the views that selection reads.
 */
package com.mingle.global.widgets;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.mingle.global.R;

public class AnimatedTabBarIndicator extends RelativeLayout implements View.OnClickListener{

    private Drawable background;

    /**
     * Highlight view, recreated on each setTexts call and added before the labels so it draws
     * underneath them.
     */
    private View animation;

    private Drawable selectedBackround;

    private int selectedTextColor;

    private int unselectedTextColor;

    /**
     * Label views indexed by tab position, which is also each view's tag.
     */
    private TextView[] textViews;

    private int textSize;

    private CharSequence[] texts;

    private int animationDuration;

    private int viewHeight;

    /**
     * Zero means no minimum width is applied.
     */
    private int minItemWidth;

    private int currentSelectedItem;

    private OnTabSelected onTabSelected;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public AnimatedTabBarIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public AnimatedTabBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public AnimatedTabBarIndicator(Context context) {
        super(context);

        initView(context, null);
    }

    private void getAttrs(AttributeSet attrs) {

        // With null attrs every field keeps its default, so texts stays null and the constructor's
        // setTexts call builds nothing.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AnimatedTabBarIndicator);

            background = typedArray.getDrawable((R.styleable.AnimatedTabBarIndicator_indicatorBackground));
            selectedBackround = typedArray.getDrawable(R.styleable.AnimatedTabBarIndicator_selectedBackground);
            selectedTextColor = typedArray.getColor(R.styleable.AnimatedTabBarIndicator_selectedTextColor, 0);
            unselectedTextColor = typedArray.getColor(R.styleable.AnimatedTabBarIndicator_unselectedTextColor, 0);
            textSize = typedArray.getDimensionPixelSize(R.styleable.AnimatedTabBarIndicator_indicatorTextSize, 0);
            texts = typedArray.getTextArray(R.styleable.AnimatedTabBarIndicator_indicatorTexts);
            viewHeight = typedArray.getDimensionPixelSize(R.styleable.AnimatedTabBarIndicator_indicatorHeight, 0);
            minItemWidth = typedArray.getDimensionPixelSize(R.styleable.AnimatedTabBarIndicator_minItemWidth, 0);
            // Missing attributes default to 0, including the animation duration and the bar
            // height.
            animationDuration = typedArray.getInt(R.styleable.AnimatedTabBarIndicator_animationDuration, 0);

            typedArray.recycle();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView(Context context, AttributeSet attrs) {

        getAttrs(attrs);
        setTexts(context, texts);
    }

    public int getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in setTexts, so the cast recovers the tab position.
        setSelectedItem((int) v.getTag());
        if (onTabSelected != null) {
            onTabSelected.onTabSelected((int) v.getTag());
        }
    }

    public void setListener(OnTabSelected onTabSelected) {
        this.onTabSelected = onTabSelected;
    }

    public void setSelectedItem(int selectedItem) {

        currentSelectedItem = selectedItem;

        int[] states = new int[2];

        // selectedItem must be a valid index into textViews, and setTexts must already have built
        // them.
        TextView item = textViews[selectedItem];
        animation.setVisibility(VISIBLE);
        // The item's x is relative to the LinearLayout, which sits at the left edge of this
        // layout, so the same value positions the highlight; with 120 px tabs, tab 2 moves it to x
        // 240 once laid out.
        animation.animate().x(item.getX()).setDuration(animationDuration).start();

        states[0] = animation.getWidth();
        states[1] = item.getWidth();

        // Animates the highlight width from its current width to the target tab's width over the
        // same duration, writing each step into its layout params.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(states);
        valueAnimator.addUpdateListener(animation1 -> {

            int currentWidth = (Integer) animation1.getAnimatedValue();

            ViewGroup.LayoutParams params = animation.getLayoutParams();
            params.width = currentWidth;
            animation.setLayoutParams(params);
        });

        valueAnimator.setDuration(animationDuration);
        valueAnimator.start();


        // All labels are reset first so that only the selected one keeps the selected colour.
        for (TextView textView : textViews) {
            textView.setTextColor(unselectedTextColor);
        }

        item.setTextColor(selectedTextColor);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTexts(Context context, CharSequence[] texts) {

        if (texts != null) {

            this.texts = texts;

            // Clears the previous highlight and labels so repeated calls replace views instead of
            // stacking them.
            removeAllViews();

            setBackground(background);

            // The width starts at 0 and is set to the widest label's width once every label has
            // been measured.
            LayoutParams params = new LayoutParams(0, viewHeight);
            animation = new View(context);
            animation.setLayoutParams(params);

            if (selectedBackround != null) {
                animation.setBackground(selectedBackround);
            }

            addView(animation);

            if (this.texts != null) {

                int maxWidth = 0;

                textViews = new TextView[this.texts.length];

                LinearLayout items = new LinearLayout(context);
                items.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, viewHeight));
                items.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < this.texts.length; i++) {

                    // Inflated without a parent, so the layout's own params are not applied; the
                    // row assigns new ones when each label is added.
                    TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.global_tab_item, null, false);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    item.setTextColor(unselectedTextColor);
                    item.setText(this.texts[i]);
                    item.setTag(i);
                    item.setTypeface(Typeface.DEFAULT_BOLD);

                    item.setOnClickListener(this);

                    if (minItemWidth != 0) {
                        item.setMinWidth(minItemWidth);
                    }

                    // measure(0, 0) passes UNSPECIFIED specs, which gives each label its natural
                    // width regardless of the bar's size.
                    item.measure(0, 0);
                    int widthOfItem = item.getMeasuredWidth();
                    if (maxWidth < widthOfItem) maxWidth = widthOfItem;

                    textViews[i] = item;
                }

                for (TextView textView : textViews) {
                    // Every label gets the maximum width, so the tabs are equal: labels measuring
                    // 80, 120 and 100 px all become 120 px, and so does the highlight.
                    items.addView(textView, new LinearLayout.LayoutParams(maxWidth, viewHeight));
                }


                addView(items);

                for (TextView textView : textViews) {
                    textView.setTextColor(unselectedTextColor);
                }

                // Assumes at least one label; the first tab is shown as selected without moving
                // the highlight, which already sits at x 0.
                textViews[0].setTextColor(selectedTextColor);

                params.width = maxWidth;
                animation.setLayoutParams(params);
            }
        }
    }

    public interface OnTabSelected {
        void onTabSelected(int position);
    }

}
