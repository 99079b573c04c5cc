package com.sylara.zq.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylara.zq.support.util.ClickUtils;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the rows the screens' lists have bound, by laying the window out by hand.
 */
public final class ScreenViews {
    private ScreenViews() {
    }

    /**
     * Lays the window out 480 px wide and height px tall; a tall window makes a list bind every row.
     */
    public static void layout(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
    }

    /**
     * The shown views with this id, in layout order, after a tall layout.
     */
    public static List<View> all(Activity activity, int id) {
        return all(activity, activity.getWindow().getDecorView(), id);
    }

    /**
     * The shown views with this id under root (a part of the activity's window), after a tall layout.
     */
    public static List<View> all(Activity activity, View root, int id) {
        layout(activity, 12000);
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * The first shown view with this id, or null.
     */
    public static View shown(Activity activity, int id) {
        List<View> views = all(activity, id);
        return views.isEmpty() ? null : views.get(0);
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * The texts of the shown TextViews with this id under root.
     */
    public static List<String> texts(Activity activity, View root, int id) {
        List<String> out = new ArrayList<>();
        for (View view : all(activity, root, id)) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    /**
     * Scrolls the list to its end in a window of phone height, as a user does to load the next page.
     */
    public static void scrollToEnd(Activity activity, RecyclerView list) {
        layout(activity, 800);
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 2000);
        }
    }

    /**
     * The labels a refresh layout shows above and below its list ("没有更多数据了" at the end).
     */
    public static List<String> labels(ViewGroup refresh) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof TextView) {
                out.add(((TextView) refresh.getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    /**
     * The list row (the child of a RecyclerView) that holds view.
     */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Lets the clock pass the 500 ms in which ClickUtils drops a second click.
     */
    public static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }
}
