/*
 * Resolves data-binding objects for fourteen layouts: getDataBinder turns an R.layout id into a
 * small internal code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding class. getLayoutId goes
 * the other way, from a tag string to an R.layout id, and convertBrIdToString names BR ids. Adding
 * a layout means changing the constants, both layout tables and the switch together, and
 * collectDependencies returns the library's base adapters mapper as this mapper's one dependency.
 */
package com.evrevo.tweetypro;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evrevo.tweetypro.databinding.ActionbarLayoutBindingImpl;
import com.evrevo.tweetypro.databinding.ActionbarLayoutSameBgBindingImpl;
import com.evrevo.tweetypro.databinding.ActivityDownloadBindingImpl;
import com.evrevo.tweetypro.databinding.ActivityListMediaBindingImpl;
import com.evrevo.tweetypro.databinding.ActivityPrivacyPolicyBindingImpl;
import com.evrevo.tweetypro.databinding.ActivitySlideImageBindingImpl;
import com.evrevo.tweetypro.databinding.FragmentDownloadBindingImpl;
import com.evrevo.tweetypro.databinding.FragmentListMediaBindingImpl;
import com.evrevo.tweetypro.databinding.FragmentPageImageMediaBindingImpl;
import com.evrevo.tweetypro.databinding.FragmentViewItemMediaBindingImpl;
import com.evrevo.tweetypro.databinding.ItemFileDownloadBindingImpl;
import com.evrevo.tweetypro.databinding.ItemFileDownloadHeaderBindingImpl;
import com.evrevo.tweetypro.databinding.ItemPreviewImageBindingImpl;
import com.evrevo.tweetypro.databinding.LayoutProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes run from 1 to 14 and serve only as switch labels; 0 is never assigned because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIONBARLAYOUT = 1;

  private static final int LAYOUT_ACTIONBARLAYOUTSAMEBG = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 3;

  private static final int LAYOUT_ACTIVITYLISTMEDIA = 4;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 5;

  private static final int LAYOUT_ACTIVITYSLIDEIMAGE = 6;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 7;

  private static final int LAYOUT_FRAGMENTLISTMEDIA = 8;

  private static final int LAYOUT_FRAGMENTPAGEIMAGEMEDIA = 9;

  private static final int LAYOUT_FRAGMENTVIEWITEMMEDIA = 10;

  private static final int LAYOUT_ITEMFILEDOWNLOAD = 11;

  private static final int LAYOUT_ITEMFILEDOWNLOADHEADER = 12;

  private static final int LAYOUT_ITEMPREVIEWIMAGE = 13;

  private static final int LAYOUT_LAYOUTPROGRESS = 14;

  /**
   * Keys are R.layout ids and values the internal codes above; the capacity of 14 matches its
   * entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Filled once when the class loads, so every getDataBinder call sees the full table; each
    // internal code from 1 to 14 appears exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_layout, LAYOUT_ACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_layout_same_bg, LAYOUT_ACTIONBARLAYOUTSAMEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_media, LAYOUT_ACTIVITYLISTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slide_image, LAYOUT_ACTIVITYSLIDEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_media, LAYOUT_FRAGMENTLISTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_image_media, LAYOUT_FRAGMENTPAGEIMAGEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_item_media, LAYOUT_FRAGMENTVIEWITEMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_download, LAYOUT_ITEMFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_download_header, LAYOUT_ITEMFILEDOWNLOADHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_image, LAYOUT_ITEMPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress, LAYOUT_LAYOUTPROGRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id yields 0 and falls through to the null return, while
    // R.layout.activity_download, for example, yields 3 and reaches the LAYOUT_ACTIVITYDOWNLOAD
    // case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout this mapper knows requires a tagged root view; an untagged view raises
      // RuntimeException rather than producing a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag built as layout/<layout name>_0 and constructs the matching
      // binding with the given component; _0 is the only tag suffix this mapper recognises.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARLAYOUT: {
          if ("layout/actionbar_layout_0".equals(tag)) {
            return new ActionbarLayoutBindingImpl(bindingComponent, view);
          }
          // A mismatched tag, such as "layout/activity_download_0" reaching this case, throws
          // IllegalArgumentException that includes the tag actually received.
          throw new IllegalArgumentException("The tag for actionbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARLAYOUTSAMEBG: {
          if ("layout/actionbar_layout_same_bg_0".equals(tag)) {
            return new ActionbarLayoutSameBgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_layout_same_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          if ("layout/activity_download_0".equals(tag)) {
            return new ActivityDownloadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTMEDIA: {
          if ("layout/activity_list_media_0".equals(tag)) {
            return new ActivityListMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIDEIMAGE: {
          if ("layout/activity_slide_image_0".equals(tag)) {
            return new ActivitySlideImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_slide_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTMEDIA: {
          if ("layout/fragment_list_media_0".equals(tag)) {
            return new FragmentListMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEIMAGEMEDIA: {
          if ("layout/fragment_page_image_media_0".equals(tag)) {
            return new FragmentPageImageMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_image_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWITEMMEDIA: {
          if ("layout/fragment_view_item_media_0".equals(tag)) {
            return new FragmentViewItemMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_item_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEDOWNLOAD: {
          if ("layout/item_file_download_0".equals(tag)) {
            return new ItemFileDownloadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_file_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEDOWNLOADHEADER: {
          if ("layout/item_file_download_header_0".equals(tag)) {
            return new ItemFileDownloadHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_file_download_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWIMAGE: {
          if ("layout/item_preview_image_0".equals(tag)) {
            return new ItemPreviewImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESS: {
          if ("layout/layout_progress_0".equals(tag)) {
            return new LayoutProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, since every known id either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked; no case builds a binding from
    // several views, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // Looks the tag up and unboxes the hit, e.g. "layout/layout_progress_0" gives
    // R.layout.layout_progress, while any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 return the names of the BR constants with those values, e.g. 3 gives "media"; any
    // other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the data-binding library's base adapters DataBinderMapperImpl, so
    // layouts it owns can be resolved besides the fourteen here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested static class is initialised only on first access, so this table and
   * InnerLayoutIdLookup are built the first time convertBrIdToString or getLayoutId runs, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys mirror BR's constant values; each name here must match the BR field holding the same
     * number.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "file");
      sKeys.put(2, "header");
      sKeys.put(3, "media");
      sKeys.put(4, "message");
      sKeys.put(5, "list");
    }
  }

  /**
   * Maps tag strings to R.layout ids, using the same fourteen tags that getDataBinder's switch
   * compares against, so both must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/actionbar_layout_0", com.evrevo.tweetypro.R.layout.actionbar_layout);
      sKeys.put("layout/actionbar_layout_same_bg_0", com.evrevo.tweetypro.R.layout.actionbar_layout_same_bg);
      sKeys.put("layout/activity_download_0", com.evrevo.tweetypro.R.layout.activity_download);
      sKeys.put("layout/activity_list_media_0", com.evrevo.tweetypro.R.layout.activity_list_media);
      sKeys.put("layout/activity_privacy_policy_0", com.evrevo.tweetypro.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_slide_image_0", com.evrevo.tweetypro.R.layout.activity_slide_image);
      sKeys.put("layout/fragment_download_0", com.evrevo.tweetypro.R.layout.fragment_download);
      sKeys.put("layout/fragment_list_media_0", com.evrevo.tweetypro.R.layout.fragment_list_media);
      sKeys.put("layout/fragment_page_image_media_0", com.evrevo.tweetypro.R.layout.fragment_page_image_media);
      sKeys.put("layout/fragment_view_item_media_0", com.evrevo.tweetypro.R.layout.fragment_view_item_media);
      sKeys.put("layout/item_file_download_0", com.evrevo.tweetypro.R.layout.item_file_download);
      sKeys.put("layout/item_file_download_header_0", com.evrevo.tweetypro.R.layout.item_file_download_header);
      sKeys.put("layout/item_preview_image_0", com.evrevo.tweetypro.R.layout.item_preview_image);
      sKeys.put("layout/layout_progress_0", com.evrevo.tweetypro.R.layout.layout_progress);
    }
  }
}
