/*
 * Runs a search entry screen: typing in the search box asks the presenter for suggestion words,
 * and two flow layouts show history and hot keywords that the presenter loads. The presenter
 * answers through the View callbacks (onRecommendListSuccess, onHotKeysSuccess, onHistoryList),
 * which fill the adapters and toggle section visibility. Word clicks, the keyboard search action
 * and the submit button all end in onSearchKey, which opens the results screen through
 * SearchResultBuilder and asks the presenter to store the keyword. The historyHotClick flag is
 * shared between each programmatic setText and the TextWatcher, so filling the box from a click
 * does not also fetch suggestions. setListener relies on the view fields bound in initView.
 */
package com.telriro.search.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.KeyboardUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.ToastUtil;
import com.velladex.base.widget.flow.FlowLayout;
import com.ralrovik.common.util.PermissionUtilNew;
import com.google.android.material.appbar.AppBarLayout;
import com.telriro.search.R;
import com.telriro.search.adapter.SearchRecommedAdapter;
import com.telriro.search.adapter.SearchWordsAdapter;
import com.telriro.search.base.SearchBaseActivity;
import com.telriro.search.contract.SearchHomeContract;
import com.telriro.search.interfaces.OnItemRecommedWordClickListener;
import com.telriro.search.model.HistoryItem;
import com.telriro.search.presenter.SearchHomePresenter;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHomeActivity extends SearchBaseActivity implements SearchWordsAdapter.OnItemKeyWordClickListener, OnItemRecommedWordClickListener, SearchHomeContract.View {

    /**
     * Created and registered in getLayoutRes. Every data request goes through it, and results
     * return through the SearchHomeContract.View callbacks below.
     */
    private SearchHomePresenter presenter;
    /**
     * Holds true only across one programmatic setText. Click paths set it before setText, and
     * afterTextChanged reads it and then clears it, so the user's next edit fetches suggestions
     * again.
     */
    private boolean historyHotClick;

    /**
     * Written only in onChange, where it receives the same slice of hot words that the adapter is
     * given.
     */
    private List<HistoryItem> hotCache = new ArrayList<>();
    /**
     * Full hot keyword list from the last non-empty onHotKeysSuccess; onChange pages through it.
     */
    private List<HistoryItem> mHotDatas = new ArrayList<>();
    /**
     * Start offset of the current hot-word page in mHotDatas. It grows by the number of visible
     * chips on each change and returns to 0 once it reaches the end.
     */
    private int count = 0;
    /**
     * Any message, whatever its what value, opens the soft keyboard on mETSearch. onResume sends
     * one with a delay.
     */
    private Handler keyBordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyboardUtil.showSoftInput(mETSearch);
        }
    };

    @Override
    protected int getLayoutRes() {
        // Creates the presenter and registers it with the base class. setListener and the
        // lifecycle methods use it afterwards.
        addPresenter(presenter = new SearchHomePresenter());
        return R.layout.search_activity_search_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras give the initial keyword and the source flags. fromCoupon and fromScan are later
        // handed to SearchResultBuilder, and fromCategory decides in setListener whether the
        // keyword is searched at once.
        search_key = getIntent().getStringExtra("_search_title");
        fromCoupon = getIntent().getBooleanExtra("_from_taobao", false);
        fromScan = getIntent().getBooleanExtra("_from_scan", false);
        fromCategory = getIntent().getBooleanExtra("_from_category", false);
        mHistoryLayout = findViewById(R.id.search_flowlayout);
        mHotKeyLayout = findViewById(R.id.search_hot_flowlayout);
        mETSearch = findViewById(R.id.act_search_ET_Search);
        mIVSearchDelete = findViewById(R.id.search_search_delete);
        mIVPhoto = findViewById(R.id.iv_photo);
        mRVSearch = findViewById(R.id.search_recycler_view);
        mAppBar = findViewById(R.id.appbar);
        mRLHistoryLayout = findViewById(R.id.act_search_Layout_History);
        mRLHotLayout = findViewById(R.id.act_search_Layout_Hot);
        StatusUtil.setStatusBarDarkMode(this, true);
        // Top padding equal to the status-bar height keeps the app bar content below the status
        // bar, whose icons are switched to dark mode just above.
        mAppBar.setPadding(0, LayoutUtils.statusBarHeight(getApplicationContext()), 0, 0);
    }

    @Override
    protected void setListener() {
        // The adapters are created before requestHotKey, so the hot-key callback has an adapter to
        // fill.
        initRecommedView();
        initHistories();
        initHotKeyView();
        presenter.requestHotKey();
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button and camera icon swap places: with text the clear button shows
                // and the camera hides, and with an empty box the reverse.
                mIVSearchDelete.setVisibility(mETSearch.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                mIVPhoto.setVisibility(mETSearch.getText().toString().length() > 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions are fetched only for user edits. Emptying the box hides the
                // suggestion list and clears its words.
                if (!historyHotClick) {
                    if (mETSearch.getText().toString().length() > 0) {
                        presenter.requestRecommedWord(mETSearch.getText().toString());
                    } else {
                        mRVSearch.setVisibility(View.GONE);
                        mRecommedAdapter.setRecommedWords(null);
                    }
                }
                // Cleared after every change, so only the single setText that follows a click is
                // skipped.
                historyHotClick = false;
            }
        });
        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchKey(mETSearch.getText().toString());
                    BuriedPointProvider.buriedPointByParams(SearchHomeActivity.this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH, null);
                    return true;
                }
                return false;
            }
        });
        // With an incoming keyword, a category launch only fills the box and lets the watcher
        // fetch suggestions. Any other launch suppresses suggestions and searches immediately.
        if (!TextUtils.isEmpty(search_key)) {
            if (fromCategory) {
                historyHotClick = false;
                mETSearch.setText(search_key);
                mETSearch.setSelection(search_key.length());
            } else {
                historyHotClick = true;
                mETSearch.setText(search_key);
                mETSearch.setSelection(search_key.length());
                onSearchKey(search_key);
            }
        }

        mIVPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested on each click. If granted, the scan route opens;
                // otherwise a toast asks for the permission.
                PermissionUtilNew.getCameraPermission(SearchHomeActivity.this, new PermissionUtilNew.Callback() {
                    @Override
                    public void onPermissionGetDone(boolean isAllow) {
                        if (isAllow) {
                            GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
                        } else {
                            ToastUtil.show(SearchHomeActivity.this,"要使用扫码功能请允许获取相机权限");
                        }
                    }
                });

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.act_main_TV_UseHelp_Detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistories();
            }
        });

        findViewById(R.id.act_search_TV_ChangeOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange();
            }
        });

        findViewById(R.id.search_search_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchDelete();
            }
        });

        findViewById(R.id.act_search_TV_Submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearch();
            }
        });

    }

    private void initHotKeyView() {
        mHotKeyAdapter = new SearchWordsAdapter(SearchWordsAdapter.State.HOTKEY);
        mHotKeyLayout.setAdapter(mHotKeyAdapter);
        mHotKeyAdapter.setOnItemKeyWordClickListener(this);
    }

    private void initHistories() {
        mHistoryAdapter = new SearchWordsAdapter(SearchWordsAdapter.State.HISTORY);
        mHistoryLayout.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemKeyWordClickListener(this);
    }

    /**
     * 初始化 联想词 控件
     */
    private void initRecommedView() {
        mRecommedAdapter = new SearchRecommedAdapter(this);
        mRecommedAdapter.setOnItemRecommedWordClickListener(this);
        mRVSearch.setLayoutManager(new LinearLayoutManager(this));
        mRVSearch.setAdapter(mRecommedAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // History is reloaded on every start, so returning from the results screen shows the
        // keyword just added.
        presenter.getHistories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the keyboard 300 ms after each resume through keyBordHandler.
        keyBordHandler.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    public void onItemKeyClick(HistoryItem keyword, SearchWordsAdapter.State state) {
        // History items branch by type. URL items open product detail using their key, and
        // product-title items open results with fromType 3 and are re-added to history. Every
        // other type fills the box and searches, like a hot key does.
        switch (state) {
            case HISTORY:
                // 1: product url, 4: product title, others: plain keyword
                switch (keyword.getType()) {
                    default:
                        historyHotClick = true;
                        mETSearch.setText(keyword.getValue());
                        mETSearch.setSelection(keyword.getValue().length());
                        onSearchKey(keyword.getValue());
                        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_HISTORY_NORMAL_KEY, null);
                        break;
                    case HistoryItem.Type.URL:
                        // The same param map goes with both tracking events below.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("position", "应用内");
                        GoRouter.getInstance().build("/bjg_detail/product/all")
                                .withString("_product_url", keyword.getKey())
                                .withInt("_product_from", 0)
                                .withBoolean("_is_search_history", true)
                                .withString("_from_page", "应用内_历史搜索记录")
                                .go();
                        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_HISTORY_URL, param);
                        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_HISTORY_URL_RESULT_SUCCESS, param);
                        break;
                    case HistoryItem.Type.PRODUCT_TITLE:
                        mRVSearch.setVisibility(View.GONE);
                        new SearchResultBuilder(this).fromCoupon(fromCoupon).setSearchTitle(keyword.getValue()).fromType(3).build();
                        presenter.addHistory(keyword);
                        break;
                }
                break;
            case HOTKEY:
                historyHotClick = true;
                mETSearch.setText(keyword.getValue());
                mETSearch.setSelection(keyword.getValue().length());
                onSearchKey(keyword.getValue());
                BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_HISTORY_HOT_KEY, null);
                break;
            default:
        }
    }

    /**
     * 清空所有历史搜索记录
     */
    public void clearHistories() {
        presenter.clearAllHistories();
    }

    /**
     * 更换 一批热搜
     */
    public void onChange() {
        // Example: with 10 hot words and 4 chips visible, count becomes 4 and words 4–9 are shown.
        // If 6 chips then fit, count reaches 10, so the full list is shown again and count resets
        // to 0.
        int childCount = mHotKeyLayout.getShowChildCount();
        hotCache.clear();
        count += childCount;
        if (count >= mHotDatas.size()) {
            mHotKeyAdapter.clearAddAll(mHotDatas);
            hotCache.addAll(mHotDatas);
            count = 0;
        } else {
            mHotKeyAdapter.clearAddAll(mHotDatas.subList(count, mHotDatas.size()));
            hotCache.addAll(mHotDatas.subList(count, mHotDatas.size()));
        }
    }

    /**
     * 搜索框 删除按钮
     */
    public void onSearchDelete() {
        // Clearing with null runs the watcher with historyHotClick false, which hides and empties
        // the suggestion list.
        mETSearch.setText(null);
    }

    /**
     * 搜索按钮
     */
    public void onClickSearch() {
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH, null);
        onSearchKey(mETSearch.getText().toString());
    }

    /**
     * 联想词 item 点击
     */
    @Override
    public void onItemRecommedWordClick(String keyword) {
        // The flag is set before setText so the watcher skips the suggestion request, and the list
        // is hidden here directly.
        historyHotClick = true;
        mETSearch.setText(keyword);
        mETSearch.setSelection(keyword.length());
        mRVSearch.setVisibility(View.GONE);
        onSearchKey(keyword);
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH, null);
    }

    /**
     * 跳转到搜索列表页面
     */
    private void onSearchKey(String keyword) {
        // Null, empty or whitespace-only keywords do nothing. Other keywords are passed on
        // untrimmed.
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        // This exact keyword opens the test configuration route instead of searching, and it is
        // not saved to history.
        if (keyword.equals("#testconfig")) {
            GoRouter.getInstance().build("/bjg_base/ui/testconfig").go();
            return;
        }
        KeyboardUtil.hideSoftInput(this);
        //点击搜索按钮，存入history
        SearchResultBuilder resultBuilder = new SearchResultBuilder(this).fromCoupon(fromCoupon).fromScan(fromScan).setSearchTitle(keyword);
        mRVSearch.setVisibility(View.GONE);
        resultBuilder.build();
        // Saved with type TITLE and the current time, using the keyword as both key and value.
        presenter.addHistory(new HistoryItem(keyword, keyword, HistoryItem.Type.TITLE, System.currentTimeMillis()));
    }

    @Override
    public void onRecommendListSuccess(String[] words) {
        // Results that arrive after the box was emptied are dropped. Blank entries are filtered
        // out, and the list shows only if something remains; for example, ["a", " ", ""] shows one
        // word.
        if (mETSearch.getText().toString().length() > 0) {
            List<String> shownWords = new ArrayList<>();
            for (String word : words) {
                if (!TextUtils.isEmpty(word.trim())) {
                    shownWords.add(word);
                }
            }
            mRVSearch.setVisibility(shownWords.size() <= 0 ? View.GONE : View.VISIBLE);
            mRecommedAdapter.setRecommedWords(shownWords);
        }
    }

    @Override
    public void onHotKeysSuccess(List<HistoryItem> list) {
        // A null or empty response hides the hot section and leaves the previous mHotDatas
        // untouched.
        if (list == null || list.size() <= 0) {
            mRLHotLayout.setVisibility(View.GONE);
            mHotKeyLayout.setVisibility(View.GONE);
            return;
        }
        // Replaces the stored list and shows it in full. count is not reset here, so the next
        // onChange continues from the old offset.
        mHotDatas.clear();
        mHotDatas.addAll(list);
        mRLHotLayout.setVisibility(View.VISIBLE);
        mHotKeyLayout.setVisibility(View.VISIBLE);
        mHotKeyAdapter.clearAddAll(mHotDatas);
    }

    @Override
    public void onHistoryList(List<HistoryItem> histories) {
        // Without history, both history views are hidden, the adapter is emptied and the hot
        // section gets a 15 dp top margin. With history, that margin is 30 dp.
        if (histories == null || histories.size() == 0) {
            mRLHistoryLayout.setVisibility(View.GONE);
            mHistoryLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams historyParams = (LinearLayout.LayoutParams) mRLHotLayout.getLayoutParams(); // 获得当前布局的LayoutParams
            historyParams.topMargin = LayoutUtils.dpToPx(this, 15);
            mHistoryAdapter.clearAddAll(new ArrayList<HistoryItem>());
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRLHotLayout.getLayoutParams(); // 获得当前布局的LayoutParams
        params.topMargin = LayoutUtils.dpToPx(this, 30);
        mRLHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryAdapter.clearAddAll(histories);
    }

    /**
     * Filled from intent extras in initView.
     */
    boolean fromCoupon;
    boolean fromScan;
    boolean fromCategory;
    String search_key;

    /**
     * View fields bound in initView and used by the listeners and callbacks.
     */
    EditText mETSearch;
    ImageView mIVSearchDelete;
    FlowLayout mHistoryLayout, mHotKeyLayout;
    RecyclerView mRVSearch;
    AppBarLayout mAppBar;
    RelativeLayout mRLHistoryLayout, mRLHotLayout;
    ImageView mIVPhoto;
    private SearchWordsAdapter mHotKeyAdapter;
    private SearchWordsAdapter mHistoryAdapter;
    private SearchRecommedAdapter mRecommedAdapter;
}
