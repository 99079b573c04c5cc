/*
 * Arranges tag chips left to right in rows, starting a new row when the next chip would pass the
 * right edge. setLables inflates one item_lable LinearLayout per TabBean, with a check ImageView
 * at child 0 and the label TextView at child 1. It styles each chip from the colours, sizes and
 * background read from XML, and attaches a click handler that toggles the chip, clears the others
 * in radio mode, keeps lableSelected in step and notifies the OnTagClickListener. onMeasure counts
 * rows to get the height, and onLayout places the chips with the same wrapping rule. Mode and
 * style setters should be called before setLables, because a chip's background, text size and
 * first colours are set when it is inflated.
 */
package com.sylara.zq.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class TagSelectView<T> extends ViewGroup {
    private static final String TAG = "LineBreakLayout";
    /**
     * Gaps in pixels between chips in a row and between rows; both onMeasure and onLayout use
     * them.
     */
    private int LEFT_RIGHT_SPACE, ROW_SPACE;//水平距离/垂直距离
    /**
     * Every tag shown, across appended batches; its order gives the index passed to the listener.
     */
    private List<TabBean> lables;
    /**
     * Tags currently selected, matched by equals. Click handlers add to and remove from it, and
     * getSelectedLables hands out this same list. A replacing setLables does not clear it, so tags
     * still in it come back selected.
     */
    private List<TabBean> lableSelected = new ArrayList<>();
    private final float DEFAUT_SELECT_TEXT_SIZE = 13f, DEFAUT_NORMAL_TEXT_SIZE = 13f;
    /**
     * Index into the list passed to the current setLables call, not into the whole list; it is
     * used only when isOpen is true.
     */
    private int defautSelectItem = 0;
    private OnTagClickListener onTagClickListener;
    private boolean isOpen = false;
    private boolean isRadio;
    /**
     * When true, the child-0 ImageView is shown on selected chips and hidden on the others; when
     * false, its visibility is left as inflated.
     */
    private boolean isFigure;
    private int normal_color, select_color, background_selector;
    private float select_text_size, normal_text_size;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public TagSelectView(Context context) {
        this(context, null);
    }

    public TagSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBackground_selector(int background_selector) {
        this.background_selector = background_selector;
    }

    public void setIsFigure(boolean isFigure) {
        this.isFigure = isFigure;
    }

    public void setIsRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public void setNormal_color(int normal_color) {
        this.normal_color = normal_color;
    }

    public void setSelect_color(int select_color) {
        this.select_color = select_color;
    }

    public void setDefautSelectItem(int defautSelectItem) {
        this.defautSelectItem = defautSelectItem;
    }

    public void setDefaultSelectOpen(boolean open) {
        isOpen = open;
    }

    public TagSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //attrs 是该元素在布局文件中声明的所有xml属性集合。
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.TagSelectView);
        // Radio mode is the default when the attribute is absent.
        isRadio = tArray.getBoolean(R.styleable.TagSelectView_isRadio, true);
        isFigure = tArray.getBoolean(R.styleable.TagSelectView_isFigure, false);
        normal_color = tArray.getColor(R.styleable.TagSelectView_normalColor, getResources().getColor(R.color.tex_subtitle_black));
        select_color = tArray.getColor(R.styleable.TagSelectView_selectColor, getResources().getColor(R.color.tex_price_red));
        background_selector = tArray.getResourceId(R.styleable.TagSelectView_tagBackground, R.drawable.shape_item_lable_bg);
        // Sizes are read in pixels and turned back into sp, which setTextSize expects; both
        // fallbacks are 13sp.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        select_text_size = tArray.getDimension(R.styleable.TagSelectView_selectTextSize, DEFAUT_SELECT_TEXT_SIZE * scaledDensity) / scaledDensity;
        normal_text_size = tArray.getDimension(R.styleable.TagSelectView_normalTextSize, DEFAUT_NORMAL_TEXT_SIZE * scaledDensity) / scaledDensity;
        // The default spacing is 10 raw pixels, not scaled by density.
        LEFT_RIGHT_SPACE = tArray.getDimensionPixelSize(R.styleable.TagSelectView_leftRightSpace, 10);
        ROW_SPACE = tArray.getDimensionPixelSize(R.styleable.TagSelectView_rowSpace, 10);
        tArray.recycle();
        Log.v(TAG, "ROW_SPACE=" + ROW_SPACE + "   LEFT_RIGHT_SPACE=" + LEFT_RIGHT_SPACE);
    }


    /**
     * 设置标签的文字
     *
     * @param append
     */
    public void setLables(List<TabBean> itemlables, boolean append) {
        // Created on the first call so that append works before any replace.
        if (lables == null) {
            lables = new ArrayList<>();
        }
        // Append keeps the existing views and adds the new chips after them; replace removes all
        // views first.
        if (append) {
            lables.addAll(itemlables);
        } else {
            lables.clear();
            removeAllViews();
            // On replace the items are copied, so the caller's list is never cleared or added to
            // here, even when the same list is passed again.
            if (itemlables != null) lables.addAll(itemlables);
        }
        // A null or empty list adds no views. After a replace it leaves the layout empty.
        if (itemlables != null && itemlables.size() > 0) {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < itemlables.size(); i++) {
                //參數3:true,則會在添加到指定root上返回根真實view,
                // 否則返回對應xml配置的根view,同時xml配置的根view依然有父view,只是給這個父view賦值.
                //---------根View為TextView-----正常處理-----------------------
                //若root為非null,attachToRoot為true,
                // 那麼會添加子view到root中,同時返回root.
                // 若root為非null,attachToRoot為false,
                //那麼會給子view根view賦值一個LayoutParams,而不是添加到root中,同時返回配置的根view.
                //若root為null,attachToRoot將失去作用,設置任何值都無效果.
                final LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_lable, null);
                // The item layout must put the ImageView at child 0 and the TextView at child 1,
                // or these casts fail.
                final ImageView selectImg = (ImageView) ll.getChildAt(0);
                final TextView tv = (TextView) ll.getChildAt(1);
                ll.setBackgroundResource(background_selector);
                // A null item, or one with an empty name, keeps the text from the layout.
                if (itemlables.get(i) != null && !"".equals(itemlables.get(i).cname)) {
                    tv.setText(itemlables.get(i).cname);
                }
                final int finalI = i;
                if (lableSelected.contains(itemlables.get(i))) {
                    ll.setSelected(true);
                    tv.setTextColor(select_color);
                    tv.setTextSize(select_text_size);
                    if (isFigure) {
                        selectImg.setVisibility(VISIBLE);
                    }
                } else {
                    ll.setSelected(false);
                    tv.setTextSize(normal_text_size);
                    tv.setTextColor(normal_color);
                    if (isFigure) {
                        selectImg.setVisibility(GONE);
                    }
                }
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click for which checkFastClick returns true is dropped before any
                        // state changes.
                        if (ClickUtils.init().checkFastClick()) {
                            return;
                        }
                        // setSelected on the LinearLayout is passed down to its children, so
                        // tv.isSelected() below reads the chip's new state.
                        ll.setSelected(!ll.isSelected());
                        // The selection list is emptied and every other chip is reset, so at most
                        // the clicked tag is added back. Clicking the selected chip in radio mode
                        // therefore leaves nothing selected.
                        if (isRadio) {
                            lableSelected.clear();
                            // getChildCount covers chips from every batch, so radio mode spans
                            // appended tags too.
                            for (int j = 0; j < getChildCount(); j++) {//判断是不是单选
                                if (getChildAt(j) instanceof LinearLayout && getChildAt(j) != ll) {
                                    ((LinearLayout) getChildAt(j)).setSelected(false);
                                    TextView t = (TextView) ((LinearLayout) getChildAt(j)).getChildAt(1);
                                    t.setTextColor(normal_color);
                                    if (isFigure) {
                                        ImageView imageView = (ImageView) ((LinearLayout) getChildAt(j)).getChildAt(0);
                                        imageView.setVisibility(GONE);
                                    }
                                } else {
                                    if (isFigure) {
                                        ImageView imageView = (ImageView) ((LinearLayout) getChildAt(j)).getChildAt(0);
                                        imageView.setVisibility(VISIBLE);
                                    }
                                }
                            }
                        }
                        if (tv.isSelected()) {
                            tv.setTextColor(select_color);
                            if (isFigure) {
                                selectImg.setVisibility(VISIBLE);
                            }
                            lableSelected.add(itemlables.get(finalI));
                        } else {
                            tv.setTextColor(normal_color);
                            if (isFigure) {
                                selectImg.setVisibility(GONE);
                            }
                            lableSelected.remove(itemlables.get(finalI));
                        }
                        if (onTagClickListener != null) {
                            // The index is in the whole list, appended items included. indexOf
                            // returns the first equal element, so duplicates in the list all
                            // report the first one's index.
                            onTagClickListener.onItemClick(lables.indexOf(itemlables.get(finalI)), itemlables.get(finalI));
                        }
                    }
                });
                // The default chip gets the selected state, colour and size, but it is not added
                // to lableSelected and its image is not shown.
                if (isOpen && defautSelectItem == i) {
                    ll.setSelected(true);
                    tv.setTextColor(select_color);
                    tv.setTextSize(select_text_size);
                }
                addView(ll);

            }
        }
    }

    /**
     * 接口设置点击事件
     */
    public interface OnTagClickListener {
        void onItemClick(int i, TabBean view);
    }

    /**
     * Returns the internal list itself, so any change the caller makes alters the selection state.
     */
    public List<TabBean> getSelectedLables() {
        return lableSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs before their widths are read below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The width always takes the spec size, whatever its mode.
        int width = widthSize;
        int height = heightSize;
        int childCount = getChildCount();
        if (heightMode != MeasureSpec.EXACTLY) {
            int lines = 1;
            // x is the space left in the current row. Example: width 300, chips 100 wide, spacing
            // 10. x goes 300, 190, 80; the third chip needs 100 > 80, so lines becomes 2 and x
            // restarts at 190.
            int x = width;
            if (childCount <= 0) {
                height = 0;
            } else {
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    int childWidth = childView.getMeasuredWidth();
                    if (x >= childWidth) {
                        x -= childWidth;
                        x -= LEFT_RIGHT_SPACE;
                    } else {
                        lines++;
                        x = width;
                        x -= childWidth;
                        x -= LEFT_RIGHT_SPACE;
                    }
                }
                // Every row is taken to be as tall as the first chip. With height 40 and ROW_SPACE
                // 10, two lines give 2*40 + 10 = 90.
                int childHeight = getChildAt(0).getMeasuredHeight();
                height = lines * childHeight + (lines - 1) * ROW_SPACE;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        // x is the left edge of the next chip and row is the current row index. The wrap test
        // below gives the same rows as onMeasure's count.
        int x = 0;
        int row = 0;
        int i = 0;
        while (i < childCount) {
            final View child = this.getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            int right = x + childWidth;
            // bottom comes from the row index and this chip's own height, so each row's top sits
            // at row * (height + ROW_SPACE).
            int bottom = (childHeight + ROW_SPACE) * row + childHeight;
            // 超出右边界时换行
            if (right > r - l) {
                // With width 300, chips 100 wide and spacing 10, the third chip would end at 320.
                // It moves to row 1 and starts at x = 0.
                row++;
                bottom = (childHeight + ROW_SPACE) * row + childHeight;
                right = childWidth;
            }
            child.layout(right - childWidth, bottom - childHeight, right, bottom);
            x = right + LEFT_RIGHT_SPACE;
            i++;
        }
    }

}
