/*
 * Builds a GradientDrawable through a chain of setters and applies it as a view background, and
 * also offers static dp, px and sp conversions. getIntance creates the single shared ShapeUtils
 * once, but it replaces the static drawable with a new one on every call, so each chain starts
 * from a fresh drawable. Every setter then changes that current drawable and returns the shared
 * instance for chaining. initDrawable hands the view the drawable object itself, so setters called
 * afterwards in the same chain still change that view's background.
 */
package com.sylara.zq.support.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：ShapeUtils
 */
public class ShapeUtils {

    /**
     * Drawable that every setter changes; it is replaced on each getIntance and getGd call.
     */
    private static GradientDrawable gradientDrawable;
    /**
     * Single instance, created lazily and returned by every setter so calls can be chained.
     */
    private static ShapeUtils shapeUtils;

    /**
     * Maps a percent to the two hex digits placed before a six-digit color; getColorMap builds it
     * on first use.
     */
    private Map<Integer,String> colorMap = null;

    private ShapeUtils(){}

    public static ShapeUtils getIntance() {
        // The lock covers only creating the instance; the drawable swap below runs outside it.
        synchronized (ShapeUtils.class) {
            if (shapeUtils == null) {
                shapeUtils = new ShapeUtils();
            }
        }
        if (gradientDrawable != null) {
            gradientDrawable = null;
        }
        // A new drawable on each call, so a new chain does not inherit the shape, colors or radii
        // of the previous one.
        gradientDrawable = new GradientDrawable();//创建drawable
        return shapeUtils;
    }

    public void initDrawable(View view) {
        // Views set up by earlier chains keep their own drawable when a later getIntance replaces
        // the static one.
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 形状
     *
     * @param shapes 0：矩形；1：椭圆；2：线；3：环形；
     * @return
     */
    public ShapeUtils setShape(int shapes) {
        // The int goes straight to GradientDrawable.setShape, whose RECTANGLE, OVAL, LINE and RING
        // constants are 0 to 3, as the Javadoc lists.
        gradientDrawable.setShape(shapes);
        return shapeUtils;
    }

    /**
     * 边框大小颜色
     */
    public ShapeUtils setStrokeStyle(int lineSize, String color) {
        // lineSize is in pixels; color must be text that Color.parseColor accepts, such as
        // "#RRGGBB", otherwise it throws IllegalArgumentException.
        gradientDrawable.setStroke(lineSize, Color.parseColor(color));
        return shapeUtils;
    }

    /**
     * 圆角
     */
    public ShapeUtils setAllRadiusSize(float radiusSize) {
        // One radius for all four corners; per-corner radii set later through setRadiusSize
        // replace it.
        gradientDrawable.setCornerRadius(radiusSize);
        return shapeUtils;
    }

    /**
     * Arguments arrive as leftBottom, leftTop, rightTop, rightBottom, but setCornerRadii wants x/y
     * pairs clockwise from top-left, so each value is doubled into that order; (1,2,3,4) becomes
     * {2,2,3,3,4,4,1,1}, which gives circular corners.
     */
    public ShapeUtils setRadiusSize(float leftBottom, float leftTop, float rightTop,
                                    float rightBottom) {
        float[] rids = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom,
                leftBottom, leftBottom};
        gradientDrawable.setCornerRadii(rids);
        return shapeUtils;
    }

    /**
     * rids is passed on unchanged and must hold at least eight values: x/y pairs for top-left,
     * top-right, bottom-right and bottom-left.
     */
    public ShapeUtils setRadiusSize(float[] rids) {
        gradientDrawable.setCornerRadii(rids);
        return shapeUtils;
    }

    /**
     * 设置渐变
     *
     * @param type 0：线性渐变；1：放射渐变；2：扫描渐变；
     * @return
     */
    public ShapeUtils setGradientStyle(int type) {
        // Maps 0, 1 and 2 to the three gradient types; any other value leaves the current type as
        // it is.
        switch (type) {
            case 0:
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                break;
            case 1:
                gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                break;
            case 2:
                gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                break;
            default:
                break;
        }
        return shapeUtils;
    }

    /**
     * 渐变半径
     */
    public ShapeUtils setRadius(float radiusSize) {
        // Radius in pixels, used only when the gradient type is radial.
        gradientDrawable.setGradientRadius(radiusSize);
        return shapeUtils;
    }

    /**
     * 设置渐变方向
     *
     * @param orien 0：左到右；1：右到左；2：顶到底；3：底到顶； 4：左上到右下；5：右下到左上；6：左下到右上；7：右上到左下；
     */
    public ShapeUtils setGradientOrien(int orien) {
        // Below API 16 nothing is changed; any value outside 0 to 7 is ignored as well.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            switch (orien) {
                case 0:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    break;
                case 1:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                    break;
                case 2:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    break;
                case 3:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                    break;
                case 4:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                    break;
                case 5:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                    break;
                case 6:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    break;
                case 7:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                    break;
                default:
                    break;
            }
        }
        return shapeUtils;
    }

    /**
     * 设置实心控件颜色
     */
    public ShapeUtils setFullColor(String color) {
        // setColor and the setColors-based methods below replace each other, so the last one
        // called decides whether the fill is solid or a gradient.
        gradientDrawable.setColor(Color.parseColor(color));
        return shapeUtils;
    }

    /**
     * 单一颜色渐变：从带透明度的颜色渐变到原颜色
     *
     * @param percent 透明度百分比 0~100，取5的倍数
     */
    public ShapeUtils setGradientOneColors(int percent, String color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // color must be "#RRGGBB": substring(1) drops the '#' and the map value goes in front,
            // so percent 50 with "#3366FF" gives the stops "#803366FF" then "#3366FF". If percent
            // is missing from the map, the prefix becomes the text "null" and Color.parseColor
            // throws IllegalArgumentException.
            int[] gradientColors = new int[]{Color.parseColor("#"+getTransparency(percent)+color.substring(1)), Color.parseColor(color)};
            gradientDrawable.setColors(gradientColors);
        }
        return shapeUtils;
    }

    /**
     * 默认线性渐变颜色
     */
    public ShapeUtils setGradientColors(String startColor, String endColor) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Two stops; the direction comes from setGradientOrien and the type from
            // setGradientStyle, which stays linear unless changed.
            int[] gradientColors = {Color.parseColor(startColor), Color.parseColor(endColor)};
            gradientDrawable.setColors(gradientColors);
        }
        return shapeUtils;
    }

    public ShapeUtils setGradientColors(String[] colors) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            // Entries are parsed in array order, which becomes the order of the stops; an invalid
            // entry throws before setColors runs, so the previous colors remain.
            int[] gradientColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                gradientColors[i] = Color.parseColor(colors[i]);
            }
            gradientDrawable.setColors(gradientColors);
        }
        return shapeUtils;
    }

    /**
     * 拿到GradientDrawable
     *
     * @return
     */
    public GradientDrawable getGd() {
        // Replaces the shared drawable, so setters called after this configure the returned
        // object, while views given the previous drawable keep it.
        gradientDrawable = new GradientDrawable();
        return gradientDrawable;
    }

    /**
     * 相应百分比的透明度
     * @param percent
     * @return
     */
    public String getTransparency(int percent) {

        // Returns null for any percent that is not a multiple of 5 from 0 to 100.
        return getColorMap().get(percent);
    }

    public Map<Integer,String> getColorMap() {

        // Built lazily on the first call and reused on every later call.
        if(null == colorMap) {

            colorMap = new HashMap<>();
            colorMap.put(0, "FF");
            colorMap.put(5, "F2");
            colorMap.put(10, "E6");
            colorMap.put(15, "D9");
            colorMap.put(20, "CC");
            colorMap.put(25, "BF");
            colorMap.put(30, "B3");
            colorMap.put(35, "A6");
            colorMap.put(40, "99");
            colorMap.put(45, "8C");
            colorMap.put(50, "80");
            colorMap.put(55, "73");
            colorMap.put(60, "66");
            colorMap.put(65, "59");
            colorMap.put(70, "4D");
            colorMap.put(75, "40");
            colorMap.put(80, "33");
            colorMap.put(85, "26");
            colorMap.put(90, "1A");
            colorMap.put(95, "0D");
            colorMap.put(100, "00");
        }

        return colorMap;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Dividing by density converts the value, and adding 0.5 before truncating rounds to the
        // nearest integer: 47px at density 3.0 is 15.67, plus 0.5 is 16.17, which gives 16.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 10dp at density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so unlike px2dip the result changes
        // with that setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // 14sp at scaledDensity 3.0 is 42, plus 0.5 is 42.5, which truncates to 42.
        return (int) (spValue * fontScale + 0.5f);
    }
}
