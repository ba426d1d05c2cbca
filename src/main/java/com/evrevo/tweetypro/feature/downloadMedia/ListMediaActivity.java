/*
 * Opens a screen showing the media of one tweet, passing the tweet as a Gson JSON string in the
 * intent extras. The Tweet overload serializes on a background AsyncTask behind a progress dialog,
 * then calls the String overload, which builds and fires the intent. onCreate adds a
 * ListMediaFragment only on first creation and gives it the intent's extras as arguments, so the
 * fragment reads the JSON under KEY_GET_TWEET.
 */
package com.evrevo.tweetypro.feature.downloadMedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.ActivityListMediaBinding;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.util.dialog.DialogUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public class ListMediaActivity extends BaseActionbarActivity {

    /**
     * Extra key holding the tweet's JSON; ListMediaFragment reads the same key from its arguments.
     */
    public static final String KEY_GET_TWEET = "KeyGetTweet";
    private ActivityListMediaBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_list_media);
        // When built again the fragment manager restores the fragment added the first time.
        if (savedInstanceState == null) {
            initView();
        }
    }

    /**
     * Does nothing when either argument is null. The dialog is shown in onPreExecute and the
     * launch runs in onPostExecute, both on the main thread, after toJson has finished in the
     * background.
     */
    public static void startThis(Activity activity, Tweet tweet){
        if (activity == null) return;
        if (tweet == null) return;

        new AsyncTask<Void, Void, String>() {

            AlertDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = DialogUtil.showProgressDialog(activity, "");
            }

            @Override
            protected String doInBackground(Void... voids) {
                return new Gson().toJson(tweet);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) return;

                // Starts the screen before dismissing the dialog, using the activity as the
                // Context.
                ListMediaActivity.startThis(activity, s);

                if (progressDialog != null){
                    progressDialog.dismiss();
                }
            }
        }.execute();
    }

    public static void startThis(Context context, String tweetStr){
        Intent intent = new Intent(context, ListMediaActivity.class);

        intent.putExtra(KEY_GET_TWEET, tweetStr);

        // Required because this overload accepts any Context, and starting an activity from a
        // non-Activity context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public Presenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initView() {
        ListMediaFragment fragment = new ListMediaFragment();
        // The whole extras bundle, including KEY_GET_TWEET, becomes the fragment's arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }
}
