package com.sylara.zq.support.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * The no-data or error view that BaseActivity and BaseFragment put over the content, inside a
 * state container such as base_state_view.
 */
final class StateViews {
    /**
     * The tag marks the views added here, so only those are removed and the container's other
     * children stay.
     */
    private static final String STATE_VIEW_TAG = "base_state_child";

    private StateViews() {
    }

    /**
     * Replaces any state view in the container with stateView and shows the container.
     */
    static void show(View containerView, View stateView) {
        // Anything that is not a ViewGroup is left alone.
        if (!(containerView instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) containerView;
        removeStateChildren(container);
        stateView.setTag(STATE_VIEW_TAG);
        // Clickable so touches don't fall through to the content underneath.
        stateView.setClickable(true);
        if (stateView.getBackground() == null) {
            // An opaque fallback, so the content underneath does not show through.
            stateView.setBackgroundColor(0xFFF5F5F5);
        }
        container.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the state view; an emptied container is hidden.
     */
    static void hide(View containerView) {
        if (!(containerView instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) containerView;
        removeStateChildren(container);
        // The container stays visible while it still holds other children.
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void removeStateChildren(ViewGroup container) {
        // Walks backwards so that removing a child does not shift the ones still to be checked.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (STATE_VIEW_TAG.equals(container.getChildAt(i).getTag())) {
                container.removeViewAt(i);
            }
        }
    }
}
