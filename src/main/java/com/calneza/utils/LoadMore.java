/*
 * Adds load-on-scroll to a ListView. A scroll listener records whether the last row is in view.
 * When scrolling stops there, it adds a footer view and calls the registered OnLoadMore callback.
 * The caller must call completeLoadMore after its load to remove the footer, which lets the next
 * load start. The constructor installs this listener and replaces any scroll listener the list
 * already had.
 */
package com.calneza.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calneza.videoproject.R;

public class LoadMore {
    private Context context;
    private ListView listview;
    private boolean isBottom;
    private OnLoadMore onLoadMore;
    private View footer;
    private static LoadMore loadMore;

    public LoadMore(Context context, ListView listview) {
        this.context = context;
        this.listview = listview;
        initLoadMore(context, listview);
    }

    public interface OnLoadMore {
        void setLoadMore();
    }

    public void setOnLoadMore(OnLoadMore onLoadmore) {
        onLoadMore = onLoadmore;
    }

    public void initLoadMore(Context context, final ListView listview) {
        footer = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // the footer stays until completeLoadMore, so no second load starts while one runs
                if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listview.getFooterViewsCount() == 0) {
                    listview.addFooterView(footer);
                    if (onLoadMore != null) {
                        onLoadMore.setLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible: first 10 plus visible 5 equals total 15. An
                // empty list gives 0 + 0 == 0, so it also counts as bottom.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
    }


    /**
     * Safe to call even when no load is running; it only removes the footer if the list holds it.
     */
    public void completeLoadMore() {
        if (footer != null)
            listview.removeFooterView(footer);
    }
}
