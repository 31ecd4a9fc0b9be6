package com.galvolin.base;

/**
 * A fragment that loads its data the first time its page is shown. The pager adapters resume only
 * the page on screen, so the first onResume is the first time the page is shown.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded || isNeedReload()) {
            isLoaded = true;
            loadData();
        }
    }

    /**
     * A view made again (a pager that removes and adds the page back) starts empty: its data is
     * loaded again when it is shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    /**
     * true to load the data again each time the page is shown
     */
    public boolean isNeedReload() {
        return false;
    }

    /**
     * 页面第一次显示时加载数据
     */
    protected abstract void loadData();
}
