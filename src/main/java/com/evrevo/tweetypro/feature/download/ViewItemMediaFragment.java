/*
 * Shows one downloaded file taken from the fragment's arguments. newInstance stores the absolute
 * path and initModels turns it back into a File. initViews hands that file to the binding and
 * wires the play, pause, delete and share controls. Playback stops through pauseVideo in three
 * cases: a tap on the video, the page leaving sight, and the fragment pausing. A confirmed delete
 * is reported to the hosting SlideImageActivity, which reloads its pages.
 */
package com.evrevo.tweetypro.feature.download;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.BuildConfig;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.FragmentViewItemMediaBinding;
import com.evrevo.tweetypro.dialog.ConfirmDialogListener;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.util.GenericFileProvider;
import com.evrevo.tweetypro.util.file.FileUtil;

import java.io.File;
import java.net.URLConnection;

/**
 * One page of SlideImageActivity: a downloaded image, or a video started by its play icon, with
 * buttons to delete the file (after confirming) and to share it.
 */
public class ViewItemMediaFragment extends BaseFragment {

    public static final String KEY_GET_FILE = "KeyGetFile";
    /**
     * The authority the manifest gives GenericFileProvider.
     */
    private static final String PROVIDER_AUTHORITY = BuildConfig.APPLICATION_ID + ".provider";
    private FragmentViewItemMediaBinding binding;
    private File file;

    /**
     * The path goes into the arguments rather than a field, so the pager adapter can recreate the
     * fragment with it when it restores state.
     */
    public static ViewItemMediaFragment newInstance(File file) {
        ViewItemMediaFragment fragment = new ViewItemMediaFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GET_FILE, file.getAbsolutePath());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_item_media, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initModels runs first because initViews binds the file it sets. With no arguments, the
        // file stays null.
        initModels();
        initViews(binding.getRoot());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page swiped away stops its video.
        if (!isVisibleToUser) {
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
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
        binding.setFile(file);
        binding.executePendingBindings();

        // The icon hides while the video plays. It comes back when the video completes or when
        // pauseVideo runs.
        binding.iconPlay.setOnClickListener(view -> {
            binding.iconPlay.setVisibility(View.GONE);
            binding.vv.start();
        });
        binding.vv.setOnClickListener(view -> pauseVideo());
        binding.vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.iconPlay.setVisibility(View.VISIBLE);
            }
        });

        binding.btDelete.setOnClickListener(view -> deleteFile());
        binding.btShare.setOnClickListener(view -> shareFile());
    }

    @Override
    public void initModels() {
        Bundle args = getArguments();
        if (args == null) return;

        file = new File(args.getString(KEY_GET_FILE));
    }

    /**
     * The pager can call setUserVisibleHint before the view exists, so a null binding means there
     * is nothing to pause. Otherwise the play icon is shown whether or not the video was playing,
     * so the page offers to start it again.
     */
    private void pauseVideo() {
        if (binding == null) return;
        if (binding.vv.isPlaying()) {
            binding.vv.pause();
        }
        binding.iconPlay.setVisibility(View.VISIBLE);
    }

    private void deleteFile() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // FileUtil asks the user first, and onActionRight follows the confirmation. The host is
        // told about the delete only when it is a SlideImageActivity. The host must be an
        // AppCompatActivity for the cast to succeed.
        FileUtil.deleteFile((AppCompatActivity) activity, file, new ConfirmDialogListener() {
            @Override
            public void onActionRight() {
                if (getActivity() instanceof SlideImageActivity) {
                    ((SlideImageActivity) getActivity()).onFileDeleted(file);
                }
            }

            @Override
            public void onActionLeft() {

            }
        });
    }

    /**
     * Shares the file itself through GenericFileProvider, with read access granted to the app
     * the user picks.
     */
    private void shareFile() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Uri uri = GenericFileProvider.getUriForFile(activity, PROVIDER_AUTHORITY, file);
        // The type comes from the file name's extension, for example image/jpeg for photo.jpg. An
        // unknown extension gives null, and the intent then falls back to any type.
        String type = URLConnection.guessContentTypeFromName(file.getName());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type != null ? type : "*/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The content URI carries no permission of its own, so the receiving app needs this grant
        // to read it.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.media_share_title)));
    }
}
