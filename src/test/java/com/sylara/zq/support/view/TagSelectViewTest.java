/*
 * Exercises TagSelectView, a view group that builds one child per TabBean label, under Robolectric
 * through the ScreenTest click helper. Views are built either directly or through the tags helper,
 * which passes an optional AttributeSet and replaces the labels. The tests cover the selection
 * icon in two modes, binding the same list twice, the click index after appending, rows at layout
 * against rows at measure, and text sizes taken from attributes.
 */
package com.sylara.zq.support.view;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.ui.activity.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The tag view of the search page's history and hot words, in the modes and layouts those
 * sections do not use.
 */
public class TagSelectViewTest extends ScreenTest {

    /**
     * Builds a view from an optional attribute set, where null means the defaults. The false flag
     * replaces the labels with one TabBean per name instead of appending.
     */
    private static TagSelectView<?> tags(AttributeSet attrs, String... names) {
        TagSelectView<?> view = new TagSelectView<>(RuntimeEnvironment.getApplication(), attrs);
        List<TabBean> list = new ArrayList<>();
        for (String name : names) {
            list.add(new TabBean(name));
        }
        view.setLables(list, false);
        return view;
    }

    /**
     * Each tag is a ViewGroup whose first child is the selection icon; textSizesAreKeptInSp reads
     * the text as the second child.
     */
    private static View icon(ViewGroup tags, int i) {
        return ((ViewGroup) tags.getChildAt(i)).getChildAt(0);
    }

    @Test
    public void theFigureShowsOnlyOnSelectedTags() {
        TagSelectView<?> many = new TagSelectView<>(RuntimeEnvironment.getApplication());
        // In multi-select mode a second tap deselects the tag, so the icon must go from VISIBLE
        // back to GONE.
        many.setIsRadio(false);
        many.setIsFigure(true);
        many.setLables(new ArrayList<>(Arrays.asList(new TabBean("男装"), new TabBean("女装"))), false);
        click(many.getChildAt(0));
        assertEquals(View.VISIBLE, icon(many, 0).getVisibility());
        click(many.getChildAt(0));
        assertEquals(View.GONE, icon(many, 0).getVisibility());

        // This view keeps the mode the constructor sets, because setIsRadio is never called. Two
        // taps on the same tag must still leave its icon hidden.
        TagSelectView<?> one = tags(null, "男装", "女装");
        one.setIsFigure(true);
        click(one.getChildAt(1));
        assertEquals(View.VISIBLE, icon(one, 1).getVisibility());
        click(one.getChildAt(1)); // tapped again: nothing is selected
        assertEquals(View.GONE, icon(one, 1).getVisibility());
    }

    /** The search page binds its history and hot words again with the same list. */
    @Test
    public void theSameListGivenAgainKeepsItsTags() {
        List<TabBean> words = new ArrayList<>(Arrays.asList(new TabBean("小米"), new TabBean("面膜")));
        TagSelectView<?> view = new TagSelectView<>(RuntimeEnvironment.getApplication());
        view.setLables(words, false);
        // After the second call the caller's list must still hold two items and the view two
        // children. Binding the list the view already holds must neither grow that list nor
        // duplicate tags.
        view.setLables(words, false);
        assertEquals(2, words.size());
        assertEquals(2, view.getChildCount());
    }

    @Test
    public void anAppendedTagReportsItsPlaceInTheWholeList() {
        TagSelectView<?> view = tags(null, "男装", "女装");
        // The true flag appends 童装 after the two existing tags, making it child 2. The listener
        // must get 2, its place in the combined list, not 0 from the appended list.
        view.setLables(new ArrayList<>(Arrays.asList(new TabBean("童装"))), true);
        int[] clicked = {-1};
        view.setOnTagClickListener((i, tab) -> clicked[0] = i);
        click(view.getChildAt(2));
        assertEquals(2, clicked[0]);
    }

    /** The rows laid out are the rows measured, when a tag ends in the last gap or the view is indented. */
    @Test
    public void theLayoutKeepsToTheMeasuredRows() {
        TagSelectView<?> view = tags(null, "男装", "女装", "童装");
        int gap = 10;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // twoTags is two measured tags plus a 10-pixel gap between them, the narrowest width that
        // fits both on one row.
        int twoTags = view.getChildAt(0).getMeasuredWidth() + gap + view.getChildAt(1).getMeasuredWidth();
        // Case one is exactly twoTags wide at left 0, so the second tag ends in the last gap at
        // the edge. Case two is one pixel narrower and starts at left 30, so the second tag must
        // wrap and the view is indented.
        int[][] widthAndLeft = {{twoTags, 0}, {twoTags - 1, 30}};
        for (int[] at : widthAndLeft) {
            view.measure(View.MeasureSpec.makeMeasureSpec(at[0], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(at[1], 0, at[1] + at[0], view.getMeasuredHeight());
            // The third tag's bottom equals the measured height only when layout placed it on the
            // last row that measure counted.
            assertEquals(view.getMeasuredHeight(), view.getChildAt(2).getBottom());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textSizesAreKeptInSp() {
        // xhdpi gives a density of 2, so 15sp becomes 30 pixels at the default font scale. Without
        // the attribute, the expected 26 pixels is 13sp at the same density.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.normalTextSize, "15sp").build();
        TextView sized = (TextView) ((ViewGroup) tags(attrs, "男装").getChildAt(0)).getChildAt(1);
        assertEquals(30f, sized.getTextSize(), 0.01f);
        TextView plain = (TextView) ((ViewGroup) tags(null, "男装").getChildAt(0)).getChildAt(1);
        assertEquals(26f, plain.getTextSize(), 0.01f);
    }
}
