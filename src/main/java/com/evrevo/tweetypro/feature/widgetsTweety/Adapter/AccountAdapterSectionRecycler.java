/*
 * Shows widget stream choices grouped under account headers using a sectioned RecyclerView
 * adapter. Each SectionAccountHeader becomes an "@name" header row, and each
 * AccountWidgetTypeModel beneath it becomes a row with avatar, "@user" name and stream name.
 * Colors and dividers follow the night-mode preference, which is read on every bind. The child at
 * index 3 of a section draws a full-width divider instead of the inset one. Taps pass the row's
 * account and its index within its section to the AccountClickListener.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.widgetsTweety.AccountWidgetTypeModel;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder.ChildViewHolder;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder.SectionViewHolder;
import com.evrevo.tweetypro.feature.widgetsTweety.SectionAccountHeader;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;

import java.util.List;

public class AccountAdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionAccountHeader, AccountWidgetTypeModel, SectionViewHolder, ChildViewHolder> {

    private List<TweetAccoutModel> mAccounts;
    private List<SectionAccountHeader> mStreamtypeList;
    private AccountClickListener listener;

    Context context;


    /**
     * The section list goes to the base class, which builds the header and child rows from it; the
     * same reference is also kept in mStreamtypeList.
     */
    public AccountAdapterSectionRecycler(Context context, List<SectionAccountHeader> sectionItemList, List<TweetAccoutModel> accounts, AccountClickListener listenter) {
        super(context, sectionItemList);
        this.mAccounts = accounts;
        this.mStreamtypeList = sectionItemList;
        this.context = context;
        this.listener = listenter;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_item, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_stream, childViewGroup, false);
        return new ChildViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionAccountHeader section) {
        sectionViewHolder.name.setText( "@"+section.getSectionText());

        // Re-applied on every bind so a reused header follows the current theme setting.
        ChangeThemeUtils.ChangeColorForHeaderText(sectionViewHolder,context);

    }

    /**
     * JELLY_BEAN is the API level that introduced View.setBackground(Drawable), which is used
     * below for the night-mode dividers.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int sectionPosition, final int childPosition, final AccountWidgetTypeModel accountWidgetType) {

            // Each theme branch sets both text colors and the inset divider background on every
            // bind, because holders are reused and would otherwise keep the colors from an earlier
            // bind. Night mode uses a drawable, day mode a plain color.
            if (PreferenUtil.getInstant(context).checkEnableNightMode()){
                childViewHolder.mUsername.setTextColor(context.getResources().getColor(R.color.white));
                childViewHolder.mStreamType.setTextColor(context.getResources().getColor(R.color.white));
                childViewHolder.divider.setBackground(context.getResources().getDrawable(R.drawable.divider));
            }

            if (!PreferenUtil.getInstant(context).checkEnableNightMode()){
                childViewHolder.mUsername.setTextColor(context.getResources().getColor(R.color.item_black));
                childViewHolder.mStreamType.setTextColor(context.getResources().getColor(R.color.item_black));
                childViewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.divider_gray));
            }


        childViewHolder.mUsername.setText("@"+accountWidgetType.getAccoutModel().getUser_name());

        // Render Image
        GlideUtil.displayImage(childViewHolder.mProfilePicture,TweetUtil.getAccountPrfieImg(accountWidgetType.getAccoutModel()));
        childViewHolder.mStreamType.setText(accountWidgetType.getName());

        // childPosition counts within the section, so indexes 0, 1 and 2 get the inset divider and
        // index 3 gets the full-width one. Both visibilities are set in each branch so a reused
        // holder never shows both dividers or neither.
        if (childPosition ==3){
            childViewHolder.full_width_divider.setVisibility(View.VISIBLE);
            childViewHolder.divider.setVisibility(View.GONE);

            if (PreferenUtil.getInstant(context).checkEnableNightMode()){
                childViewHolder.full_width_divider.setBackground(context.getResources().getDrawable(R.drawable.divider));
            }else {
                childViewHolder.full_width_divider.setBackgroundColor(context.getResources().getColor(R.color.divider_gray));
            }
        } else {
            childViewHolder.full_width_divider.setVisibility(View.GONE);
            childViewHolder.divider.setVisibility(View.VISIBLE);
        }

        childViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the account behind this row and its index inside its section, not its
                // absolute adapter position.
                listener.onItemClick(accountWidgetType.getAccoutModel(),childPosition);
            }
        });

    }
}
