package com.evrevo.tweetypro.feature.download;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.ActivitySlideImageBinding;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.util.download.DownloadFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the downloaded files, newest first, starting at the file it was opened on. Each
 * page is a ViewItemMediaFragment that can delete or share its file; the title names the file on
 * screen.
 */
public class SlideImageActivity extends BaseActionbarActivity {

    public static final String KEY_GET_FILE = "KeyGetFile";
    private ActivitySlideImageBinding binding;
    private File folder;
    private File startFile;
    private List<File> files = new ArrayList<>();

    /**
     * The file travels as its absolute path. The pager lists the file's own folder, so the file
     * need not exist yet when the intent is made (DownloadingTask builds it before the download).
     */
    public static Intent getIntent(Context context, File file) {
        Intent intent = new Intent(context, SlideImageActivity.class);
        intent.putExtra(KEY_GET_FILE, file.getAbsolutePath());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_slide_image);
        initModel();
        initView();
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void initModel() {
        String path = getIntent().getStringExtra(KEY_GET_FILE);
        if (path != null) {
            startFile = new File(path);
            folder = startFile.getParentFile();
        } else {
            folder = DownloadFolder.getFolder(this);
        }
    }

    @Override
    public void initView() {
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                renderTitle(position);
            }
        });

        showFiles(startFile);
    }

    /**
     * Reads the folder again and shows its files from the given one, or from the first when the
     * file is not among them.
     */
    private void showFiles(@Nullable File current) {
        files = DownloadFolder.listFiles(folder);
        final List<File> pages = files;
        binding.viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return ViewItemMediaFragment.newInstance(pages.get(i));
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });

        int position = Math.max(files.indexOf(current), 0);
        binding.viewpager.setCurrentItem(position, false);
        renderTitle(position);
    }

    private void renderTitle(int position) {
        ActionBar ab = getSupportActionBar();
        if (ab == null) return;
        ab.setTitle(position < files.size() ? files.get(position).getName() : "");
    }

    /**
     * Called by a page once its file is deleted. The pager stays at the same place, which now holds
     * the next file (or the last one); with no file left the screen closes.
     */
    public void onFileDeleted(File file) {
        int position = files.indexOf(file);
        List<File> left = DownloadFolder.listFiles(folder);
        if (left.isEmpty()) {
            finish();
            return;
        }
        showFiles(left.get(Math.min(Math.max(position, 0), left.size() - 1)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
