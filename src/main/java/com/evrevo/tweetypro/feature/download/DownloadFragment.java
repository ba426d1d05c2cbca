/*
 * Builds the list of downloaded files. initViews runs once the activity exists and creates the
 * adapter over the files list and a three-column grid. initModels runs on every resume, refills
 * that same list from the download folder and notifies the adapter. The list mixes HeaderDownload
 * and FileDownload entries, and the grid asks the adapter for each row's view type to decide its
 * width. No presenter is used, so the base class's lifecycle forwarding does nothing.
 */
package com.evrevo.tweetypro.feature.download;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.FragmentDownloadBinding;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.download.adapter.FileDownload;
import com.evrevo.tweetypro.feature.download.adapter.FileDownloadAdapter;
import com.evrevo.tweetypro.feature.download.adapter.HeaderDownload;
import com.evrevo.tweetypro.feature.download.adapter.Wrap;
import com.evrevo.tweetypro.util.download.DownloadFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the downloaded files, newest first, in a grid under one header per day. Tapping a file
 * opens SlideImageActivity on it.
 */
public class DownloadFragment extends BaseFragment {

    private static final int SPAN_COUNT = 3;
    private FragmentDownloadBinding binding;
    private List<Wrap> files = new ArrayList<>();
    private FileDownloadAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes before onResume, so the adapter already exists when initModels
        // calls notifyDataSetChanged on it.
        initViews(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so files deleted in the slide screen drop out.
        initModels();
    }

    @Override
    protected void injectInjector() {

    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void initViews(View rootView) {
        adapter = new FileDownloadAdapter(files, new FileDownloadAdapter.ImageClickListener() {
            @Override
            public void play(File file, int position) {
                startActivity(SlideImageActivity.getIntent(getActivity(), file));
            }
        });

        // A header row takes the whole width, a file one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == FileDownloadAdapter.TYPE_HEADER ? SPAN_COUNT : 1;
            }
        });
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * Fills the list from the download folder, with a HeaderDownload before the first file of
     * each day.
     */
    @Override
    public void initModels() {
        files.clear();
        // dayOf gives the year times 1000 plus the day of the year, so no day value is negative.
        // Starting at -1 therefore always gives the first file a header, and an empty folder
        // leaves the list empty.
        int lastDay = -1;
        for (File file : DownloadFolder.listFiles(DownloadFolder.getFolder(getActivity()))) {
            int day = dayOf(file.lastModified());
            // A header goes in whenever a file's day differs from the previous file's day. Files
            // from 14:00 and 09:00 of one day, followed by one from the day before, give header,
            // file, file, header, file.
            if (day != lastDay) {
                files.add(new HeaderDownload(file.lastModified()));
                lastDay = day;
            }
            files.add(new FileDownload(file));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Packs a date in the device's time zone into one int. The day of the year is at most 366, so
     * multiplying the year by 1000 keeps days apart. For 1 March 2024, which is day 61, it gives
     * 2024 * 1000 + 61 = 2024061.
     */
    private static int dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
