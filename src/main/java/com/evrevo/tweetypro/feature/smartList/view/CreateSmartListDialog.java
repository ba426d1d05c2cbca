/*
 * Shows a dialog that collects a list name, a description and a private flag. newInstance opens it
 * blank; editInstance prefills it from an existing SmartListModel. Both factories run a
 * constructor that applies the theme and calls initLayout, and then set the callback and
 * cancelability. Tapping next with a non-empty name passes the three values to
 * Callback.onNextClick and dismisses the dialog; an empty name only shows a toast and leaves the
 * dialog open.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.Toast.ToastUtil;

public class CreateSmartListDialog extends Dialog {
    private Callback mCallback;

    private AppCompatEditText mNameText;
    private AppCompatEditText mDecriptionText;
    private AppCompatCheckBox mCheckBoxMode;

    /**
     * Set only on the edit path; initLayout checks it to decide whether to prefill the fields.
     */
    private SmartListModel mSmartListModel;

    private AppCompatActivity mActivity;

    private CreateSmartListDialog(AppCompatActivity activity){
        super(activity);
        mActivity = activity;
        // Runs before initLayout, so whatever theme it sets is in place when the layout is
        // inflated from mActivity.
        ChangeThemeUtils.onActivityCreateSetTheme(mActivity, getContext());
        initLayout();
    }
    private CreateSmartListDialog(AppCompatActivity activity, SmartListModel smartListModel){
        super(activity);
        mActivity = activity;
        ChangeThemeUtils.onActivityCreateSetTheme(mActivity, getContext());
        // Must be assigned before initLayout, which reads it when prefilling.
        mSmartListModel = smartListModel;
        initLayout();
    }
    public static CreateSmartListDialog newInstance(AppCompatActivity activity, boolean cancelable,
                                                    Callback callback) {
        CreateSmartListDialog dialog = new CreateSmartListDialog(activity);
        // mCallback is read only when next is clicked, so setting it after construction is still
        // in time.
        dialog.setCallback(callback);
        dialog.setCancelable(cancelable);
        return dialog;
    }
    public static CreateSmartListDialog editInstance(AppCompatActivity activity, boolean cancelable,
                                                    Callback callback, SmartListModel smartListModel) {
        CreateSmartListDialog dialog = new CreateSmartListDialog(activity, smartListModel);
        dialog.setCallback(callback);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private void initLayout(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Measures the activity's visible window frame to size the content; a 1080-pixel-wide
        // frame gives a minimum width of (int)(1080 * 0.9) = 972.
        Rect rectangle= new Rect();
        Window window= mActivity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_create_smart_list, null);
        view.setMinimumWidth((int) (rectangle.width() * 0.9f));
        setContentView(view);

        mNameText = (AppCompatEditText) findViewById(R.id.ed_name);
        mDecriptionText = (AppCompatEditText) findViewById(R.id.ed_decription);
        mCheckBoxMode = (AppCompatCheckBox) findViewById(R.id.cb_mode);
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mNameText.getText().toString();
                String decription = mDecriptionText.getText().toString();
                boolean isPrivate = mCheckBoxMode.isChecked();

                // Only the name is required; an empty description is passed on unchanged.
                if(name.isEmpty()){
                    ToastUtil.show(mActivity.getString(R.string.message_create_list));
                }else {
                    mCallback.onNextClick(name,decription,isPrivate);
                    dismiss();
                }

            }
        });
        //check edit
        if(mSmartListModel != null){
            mNameText.setText(mSmartListModel.getName());
            mDecriptionText.setText(mSmartListModel.getDescription());
            // The box is ticked only when the mode equals "private" exactly, so any other value
            // leaves it unticked.
            mCheckBoxMode.setChecked(mSmartListModel.getMode().equals("private"));
        }
    }
    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onNextClick(String name, String decription, boolean isPrivate);
    }

}
