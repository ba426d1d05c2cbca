/*
 * Configuration screen shown when a widget is placed or set up again. It reads the widget id and
 * builds two tabs: the account streams and each account's smart lists, which are fetched live from
 * the Twitter API. Picking an account stream or checking a smart list saves the binding through
 * PreferenUtil and asks UpdateStatusAlarmUtil for an immediate refresh. startWidget then either
 * returns RESULT_OK to the host or, when reconfiguring, redraws the widget itself. The result
 * starts as RESULT_CANCELED, so leaving without a choice tells the host the widget was not
 * configured.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.config.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.config.AppConfig;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.widgetsTweety.AccountWidgetTypeModel;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.AccountAdapterSectionRecycler;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.AccountClickListener;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.SmartListClickListener;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.SmartListSectionAdapter;
import com.evrevo.tweetypro.feature.widgetsTweety.AppWidgetNoTopBarTweety;
import com.evrevo.tweetypro.feature.widgetsTweety.AppWidgetTweety;
import com.evrevo.tweetypro.feature.widgetsTweety.SectionAccountHeader;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.Toast.ToastUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.view.recycleview.RecyclerViewFix;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

public class AppWidgetConfigActivity extends BaseActionbarActivity {
    /**
     * Extra key; when true, startWidget redraws the existing widget instead of returning a result
     * to the host.
     */
    public static final String KEY_GET_CNFIG_AGAIN = "Extras_Cnfig_again";
    /**
     * Extra key holding the widget provider's class name, compared against AppWidgetTweety and
     * AppWidgetNoTopBarTweety in startWidget.
     */
    public static final String KEY_GET_CASS_WIDGET_NAME = "KEY_GET_CASS_WIDGET_NAME";

    private ViewPager mViewPager;
    private String[] tabTitles;
    private AccountAdapterSectionRecycler mAccountListAdapter;
    private SmartListSectionAdapter mSmartListAdapter;
    private List<TweetAccoutModel> mListAccount;
    /**
     * Holds one inner list per account, at the same index as mListAccount; reqestSmartList adds
     * empty placeholders first so set(index) is valid.
     */
    private List<List<SmartListModel>> mListSmartList;
    /**
     * Set only when the request for the last account fails; read by the tab listener to choose the
     * message.
     */
    private boolean failedToLoadSmartList = false;

    private TextView mTextStatus;
    private TextView mTextNoSmartlist;
    private ProgressBarHandler mProgressBar;
    /**
     * The int default is 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, so a launch
     * without extras counts as invalid.
     */
    private int mAppWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect for the window and for
        // views inflated afterwards.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getApplicationContext());
        super.onCreate(savedInstanceState);
        instantNightMode();
        setContentView(R.layout.activity_appwidget_config);
        // finish() inside initWidget only requests closing; the remaining init steps still run.
        initWidget();
        initView();
        initModel();
        initActionbar();
        // This default result is overwritten with RESULT_OK only by startWidget on a first
        // configuration.
        setResult(RESULT_CANCELED);
    }

    /**
     * Runs from the purchase callback, not from onCreate. Both branches produce the same two
     * titles, and that count of two is what the pager's getCount returns.
     */
    private void initTabar() {
        if (AppConfig.checkProApp(this)) {
            tabTitles = new String[]{
                    AppApplication.get().getString(R.string.accounts),
                    AppApplication.get().getString(R.string.smart_list)};
        } else {
            tabTitles = new String[]{
                    AppApplication.get().getString(R.string.accounts),
                    AppApplication.get().getString(R.string.smart_list)};
        }

        mViewPager = (ViewPager) findViewById(R.id.container);
        setupViewpager();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        // Custom title views replace the default labels; getTabAt can return null, hence the
        // check.
        for (int i = 0; i < tabTitles.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_title, null);
            textView.setText(tabTitles[i]);
            TabLayout.Tab tabs = tabLayout.getTabAt(i);
            if (tabs != null) {
                tabs.setCustomView(textView);
            }
        }
        // Drives the mTextNoSmartlist message. TabLayout calls onTabUnselected for the old tab
        // before onTabSelected for the new one, so the selected tab's branch decides the final
        // state.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        mTextNoSmartlist.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Non-pro users see an upsell message, and tapping it opens the upgrade
                        // dialog.
                        if (!AppConfig.checkProApp(AppWidgetConfigActivity.this)) {
                            mTextNoSmartlist.setVisibility(View.VISIBLE);
                            mTextNoSmartlist.setText("Smart list is empty, Tap to upgrade to pro version and enjoy the Smart list feature");
                            mTextNoSmartlist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UpgradePro();
                                }
                            });
                        } else if (AppConfig.checkProApp(AppWidgetConfigActivity.this)) {
                            // The failure flag is checked before emptiness, so after a failed load
                            // the network message wins even though the lists are empty.
                            if (failedToLoadSmartList) {
                                mTextNoSmartlist.setVisibility(View.VISIBLE);
                                mTextNoSmartlist.setText("Failed to load, check internet connection");
                            } else if (mListSmartList.isEmpty()) {
                                mTextNoSmartlist.setVisibility(View.VISIBLE);
                                mTextNoSmartlist.setText("Smart list is empty");
                            }
                        } else {
                            mTextNoSmartlist.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        mTextNoSmartlist.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (!AppConfig.checkProApp(AppWidgetConfigActivity.this)) {
                            mTextNoSmartlist.setVisibility(View.VISIBLE);
                            mTextNoSmartlist.setText("Smart list is empty, Tap to upgrade to pro version and enjoy the Smart list feature");
                            mTextNoSmartlist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UpgradePro();
                                }
                            });
                        } else if (AppConfig.checkProApp(AppWidgetConfigActivity.this)) {
                            if (failedToLoadSmartList) {
                                mTextNoSmartlist.setVisibility(View.VISIBLE);
                                mTextNoSmartlist.setText("Failed to load, check internet connection");
                            } else if (mListSmartList.isEmpty()) {
                                mTextNoSmartlist.setVisibility(View.VISIBLE);
                                mTextNoSmartlist.setText("Smart list is empty");
                            }
                        } else {
                            mTextNoSmartlist.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds the upgrade dialog from custom_dialog_buy_feature; the positive button starts the
     * purchase flow through AppConfig.
     */
    private void UpgradePro() {
        final LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.custom_dialog_buy_feature, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setView(textEntryView);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Upgrade to Pro", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppConfig.purschaseAction(AppWidgetConfigActivity.this);
            }
        });
        AlertDialog alertDialog = builder.create();

        // Dialog buttons exist only after show(), so they are fetched and styled afterwards.
        alertDialog.show();
        // Here `cancel` holds the positive "Upgrade to Pro" button and `buy` holds the negative
        // "Cancel" button.
        Button cancel = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button buy = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        buy.setTextColor(getApplicationContext().getResources().getColor(R.color.dialog_button_color));
        cancel.setTextColor(getApplicationContext().getResources().getColor(R.color.dialog_button_color));
        buy.setTextSize(14);
        cancel.setTypeface(cancel.getTypeface(), Typeface.BOLD);
        buy.setTypeface(cancel.getTypeface(), Typeface.BOLD);
        // Both buttons get the same LayoutParams object back.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cancel.getLayoutParams();
        cancel.setLayoutParams(layoutParams);
        buy.setLayoutParams(layoutParams);
    }

    private void setupViewpager() {
        // Pager with one page per title: position 0 shows the accounts adapter, and any other
        // position shows the smart-list adapter.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @NonNull
            @Override
            public View instantiateItem(@NonNull final ViewGroup container, final int position) {
                LayoutInflater inflater = LayoutInflater.from(AppWidgetConfigActivity.this);
                // Inflated with attachToRoot false and added explicitly below; the returned layout
                // is the key object that isViewFromObject compares.
                ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.vp_list, container, false);
                final RecyclerViewFix recyclerView = layout.findViewById(R.id.recyclerview);
                if (position == 0) {
                    recyclerView.setAdapter(mAccountListAdapter);
                } else {
                    recyclerView.setAdapter(mSmartListAdapter);
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(AppWidgetConfigActivity.this));
                container.addView(layout);
                return layout;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity comparison is enough because instantiateItem returns the page view
                // itself.
                return view == object;
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initWidget() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // INVALID_APPWIDGET_ID is the fallback when the key is missing.
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

    }

    private void initActionbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.choose_stream);
    }

    @Override
    public void initView() {
        mTextStatus = (TextView) findViewById(R.id.status);
        mTextNoSmartlist = (TextView) findViewById(R.id.statusss);
    }

    @Override
    public void initModel() {
        // Created before reqestSmartList, which shows it.
        mProgressBar = new ProgressBarHandler(this);
        List<SectionAccountHeader> listHead = new ArrayList<>();
        mListAccount = AppApplication.get().mAccountTweetDAO.getAccountTweetModels();
        // Each account gets four entries. Their order (0 Home, 1 Mentions, 2 My Tweets) is the
        // position that initiateWidget saves as the widget option; Friends saves FRIEND_TYPE.
        for (int t = 0; t < mListAccount.size(); t++) {
            TweetAccoutModel account = mListAccount.get(t);
            List<AccountWidgetTypeModel> accountStreams = new ArrayList<>();
            accountStreams.add(new AccountWidgetTypeModel("Home", account));
            accountStreams.add(new AccountWidgetTypeModel("Mentions", account));
            accountStreams.add(new AccountWidgetTypeModel("My Tweets", account));
            accountStreams.add(new AccountWidgetTypeModel("Friends", account));
            SectionAccountHeader header = new SectionAccountHeader(accountStreams, account.getUser_name());
            listHead.add(header);
        }
        // The adapter receives both the section headers and the account list; the click position
        // is the stream's index inside its section.
        mAccountListAdapter = new AccountAdapterSectionRecycler(getApplicationContext(), listHead, mListAccount, new AccountClickListener() {
            @Override
            public void onItemClick(TweetAccoutModel account, int position) {
                // Positions 0–2 are saved as they are, 3 (Friends) as FRIEND_TYPE.
                if (position == 0) {
                    initiateWidget(account, position);
                } else if (position == 1) {
                    initiateWidget(account, position);
                } else if (position == 2) {
                    initiateWidget(account, position);
                } else if (position == 3) {
                    initiateWidget(account, PreferenUtil.FRIEND_TYPE);
                }
            }
        });
        mListSmartList = new ArrayList<>();
        // With no accounts the user is told to log in and the screen closes; the setup below still
        // runs on the empty lists.
        if (mListAccount.size() == 0) {
            ToastUtil.show(getString(R.string.message_login_before));
            finish();
        }
        mSmartListAdapter = new SmartListSectionAdapter(mListAccount, mListSmartList, new SmartListClickListener() {
            @Override
            public void onItemClick(SmartListModel smartListModel, int positioHead, int positionChild) {
                // A tap only marks the list as selected and writes it back into its account's
                // inner list; saving happens in onChecked.
                smartListModel.setmSelected(true);
                List<SmartListModel> smartListModels = mListSmartList.get(positioHead);
                smartListModels.set(positionChild, smartListModel);
                mSmartListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChecked(TweetAccoutModel tweetAccoutModel, SmartListModel smartListModel, int positioHead, int positionChild) {
                // This type string is what the broadcast receiver checks to run smart-list
                // refreshes.
                PreferenUtil.getInstant(AppWidgetConfigActivity.this).saveTypeOfWidget(mAppWidgetId, "SMARTLIST");
                PreferenUtil.getInstant(AppWidgetConfigActivity.this).saveSmartListIdWithWidgetId(mAppWidgetId, tweetAccoutModel.getId(), smartListModel.getId());
                // Refreshes this smart list once right away, before the widget is started.
                UpdateStatusAlarmUtil.updateStatusTweetybySmartList(AppWidgetConfigActivity.this, tweetAccoutModel, smartListModel);
                startWidget();
            }
        });
        reqestSmartList();
    }

    private void instantNightMode() {
        // mPreferenUtil comes from the base activity; night mode is set before the content view is
        // inflated in onCreate.
        if (mPreferenUtil.checkEnableNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void restartApp() {
        // Relaunches the app's launcher activity in a fresh task, clearing the existing one.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mStartActivity);
        }
    }

    private void initiateWidget(TweetAccoutModel tweetAccoutModel, int position) {
        // Stores the account binding. The option (0–2, or FRIEND_TYPE) chooses which stream the
        // widget shows.
        PreferenUtil.getInstant(this).saveTypeOfWidget(mAppWidgetId, "Account");
        PreferenUtil.getInstant(this).saveAccountIdWithWidgetId(mAppWidgetId, tweetAccoutModel.getId());
        // The option is stored under the TWEETY key together with the widget id.
        PreferenUtil.getInstant(this).saveOptionTypeOfWidget(mAppWidgetId, PreferenUtil.TWEETY, position);
        // Refreshes the bound account immediately so the widget has data before the periodic
        // broadcast.
        UpdateStatusAlarmUtil.updateStatusAllTweetybyAccount(AppWidgetConfigActivity.this, tweetAccoutModel.getId());
        startWidget();
    }

    @Override
    public void setmPurchaseCallback() {
        // initTabar runs only when the base class calls checkPurchsed, so the tabs are built after
        // the purchase check.
        mPurchaseCallback = new PurchaseCallback() {
            @Override
            public void checkPurchsed() {
                initTabar();
            }
        };
    }

    private void reqestSmartList() {
        mProgressBar.show();
        // Placeholders are added first so each response can set its own index, whatever order the
        // responses arrive in.
        for (TweetAccoutModel accoutModel : mListAccount) {
            mListSmartList.add(new ArrayList<SmartListModel>());
        }
        for (int i = 0; i < mListAccount.size(); i++) {
            final TweetAccoutModel child = mListAccount.get(i);
            final int finalI = i;
            // Each account gets its own client, built from its stored token, secret, user id and
            // name.
            MyTwitterApiClient twitterApiClient =
                    new MyTwitterApiClient(
                            new TwitterSession(
                                    new TwitterAuthToken(child.getAuth_token(), child.getSecret()),
                                    child.getUser_id(), child.getUser_name()));
            twitterApiClient.getCustomService().getListSmartList().enqueue(new findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback<List<SmartListModel>>() {
                @Override
                public void success(Result<List<SmartListModel>> result) {
                    // Stores a copy of the response list at this account's index before the
                    // adapter is refreshed.
                    mListSmartList.set(finalI, new ArrayList<>(result.data));
                    //save to database
                    AppApplication.get().mSmartListDao.addSmartLists(child, result.data);

                    mSmartListAdapter.notifyDataSetChanged();
                    // The bar hides when the last index responds, whichever order the calls finish
                    // in. Example: with three accounts, index 2 answering first hides it while
                    // indexes 0 and 1 are still pending.
                    if (finalI == mListAccount.size() - 1)
                        mProgressBar.hide();
                }

                @Override
                public void failure(TwitterException exception) {
                    // Only a failure for the last index sets the flag; an earlier account's
                    // failure leaves its placeholder list empty.
                    if (finalI == mListAccount.size() - 1) {
                        failedToLoadSmartList = true;
                        mProgressBar.hide();
                    }
                }
            });
        }
    }

    private void startWidget() {
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // Reads the extras of the intent that launched this screen, not the result intent.
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Reconfiguring an existing widget: the widget is redrawn here and no result is set
            // for the host.
            boolean isCnfigAgain = extras.getBoolean(AppWidgetConfigActivity.KEY_GET_CNFIG_AGAIN, false);
            if (isCnfigAgain) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppWidgetConfigActivity.this);
                TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(AppWidgetConfigActivity.this).getAccountWithWidgetId(mAppWidgetId);
                // With no account bound to this widget id, the method returns before finish(), and
                // the screen stays open.
                if (tweetAccoutModel == null) return;
                // The empty default matches neither class name, so no provider-specific redraw
                // happens.
                String clazzName = extras.getString(KEY_GET_CASS_WIDGET_NAME, "");
                if (clazzName.equals(AppWidgetTweety.class.getName())) {
                    AppWidgetTweety.updateAccountWidget(this, appWidgetManager, tweetAccoutModel, mAppWidgetId);
                } else if (clazzName.equals(AppWidgetNoTopBarTweety.class.getName())) {
                    AppWidgetNoTopBarTweety.updateWidget(this, appWidgetManager, tweetAccoutModel, mAppWidgetId);
                }

                // Triggers a widget update through AppWidgetUtil after the direct redraw.
                AppWidgetUtil.pushWidgetUpdateByMode(this);

            } else {
                // Returning the widget id with RESULT_OK tells the host to keep the newly placed
                // widget.
                setResult(RESULT_OK, resultValue);
            }
        }
        // Both paths that reach this point close the screen; without extras, the RESULT_CANCELED
        // set in onCreate stays in place.
        finish();
    }

    /**
     * Shows the loading text in mTextStatus and also makes the smart-list message visible.
     */
    public void showLoading() {
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
        mTextNoSmartlist.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mTextStatus.setVisibility(View.GONE);
    }

    /**
     * The error text goes into mTextStatus; mTextNoSmartlist is only made visible.
     */
    public void showError(String error) {
        mTextNoSmartlist.setVisibility(View.VISIBLE);
        mTextStatus.setText(error);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public Presenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private Activity getActivity() {
        return AppWidgetConfigActivity.this;
    }
}
