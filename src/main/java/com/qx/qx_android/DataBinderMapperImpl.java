/*
 * Maps Android layout resource ids and view tags to the binding classes for this module's layouts.
 * getDataBinder turns a resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag, and then builds the matching binding. getLayoutId goes the other
 * way, from a tag string to a resource id, through InnerLayoutIdLookup. convertBrIdToString turns
 * property ids into names through InnerBrLookup, and collectDependencies returns two more mappers.
 * All tables are static, filled once by static initializers and only read after that, so the
 * methods share no per-instance state and can be called in any order.
 */
package com.qx.qx_android;

import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.qx.qx_android.databinding.ActivityAboutBindingImpl;
import com.qx.qx_android.databinding.ActivityBindPhoneBindingImpl;
import com.qx.qx_android.databinding.ActivityColdLauncherBindingImpl;
import com.qx.qx_android.databinding.ActivityEntryBindingImpl;
import com.qx.qx_android.databinding.ActivityGuideBindingImpl;
import com.qx.qx_android.databinding.ActivityInvitationCodeBindingImpl;
import com.qx.qx_android.databinding.ActivityLoginBindingImpl;
import com.qx.qx_android.databinding.ActivityMainBindingImpl;
import com.qx.qx_android.databinding.ActivityPageBindingImpl;
import com.qx.qx_android.databinding.ActivityProductDetailBindingImpl;
import com.qx.qx_android.databinding.ActivityProfileBindingImpl;
import com.qx.qx_android.databinding.ActivityScanCodeBindingImpl;
import com.qx.qx_android.databinding.ActivitySettingBindingImpl;
import com.qx.qx_android.databinding.ActivityTestAcivityBindingImpl;
import com.qx.qx_android.databinding.ActivityWebBindingImpl;
import com.qx.qx_android.databinding.ActivityWithdrawMessageBindingImpl;
import com.qx.qx_android.databinding.ActivityWithdrawMoneyBindingImpl;
import com.qx.qx_android.databinding.ActivityWithdrawProcessBindingImpl;
import com.qx.qx_android.databinding.FragmentFlutterHomeBindingImpl;
import com.qx.qx_android.databinding.FragmentFlutterStoreBindingImpl;
import com.qx.qx_android.databinding.FragmentPageMineBindingImpl;
import com.qx.qx_android.databinding.FragmentVipBindingImpl;
import com.qx.qx_android.databinding.ViewBottomBarBindingImpl;
import com.qx.qx_android.databinding.ViewItemBannerBindingImpl;
import com.qx.qx_android.databinding.ViewItemNoticeBindingImpl;
import com.qx.qx_android.databinding.ViewItemRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a row in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a tag row in InnerLayoutIdLookup. A
 * layout added to only some of them makes lookups return null or 0, or makes getDataBinder throw.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 26 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;
  private static final int LAYOUT_ACTIVITYCOLDLAUNCHER = 3;
  private static final int LAYOUT_ACTIVITYENTRY = 4;
  private static final int LAYOUT_ACTIVITYGUIDE = 5;
  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 6;
  private static final int LAYOUT_ACTIVITYLOGIN = 7;
  private static final int LAYOUT_ACTIVITYMAIN = 8;
  private static final int LAYOUT_ACTIVITYPAGE = 9;
  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 10;
  private static final int LAYOUT_ACTIVITYPROFILE = 11;
  private static final int LAYOUT_ACTIVITYSCANCODE = 12;
  private static final int LAYOUT_ACTIVITYSETTING = 13;
  private static final int LAYOUT_ACTIVITYTESTACIVITY = 14;
  private static final int LAYOUT_ACTIVITYWEB = 15;
  private static final int LAYOUT_ACTIVITYWITHDRAWMESSAGE = 16;
  private static final int LAYOUT_ACTIVITYWITHDRAWMONEY = 17;
  private static final int LAYOUT_ACTIVITYWITHDRAWPROCESS = 18;
  private static final int LAYOUT_FRAGMENTFLUTTERHOME = 19;
  private static final int LAYOUT_FRAGMENTFLUTTERSTORE = 20;
  private static final int LAYOUT_FRAGMENTPAGEMINE = 21;
  private static final int LAYOUT_FRAGMENTVIP = 22;
  private static final int LAYOUT_VIEWBOTTOMBAR = 23;
  private static final int LAYOUT_VIEWITEMBANNER = 24;
  private static final int LAYOUT_VIEWITEMNOTICE = 25;
  private static final int LAYOUT_VIEWITEMRECORD = 26;
  /**
   * Keyed by the R.layout resource id and valued by the local numbers above. It is sized 26 to
   * match the 26 entries put in the static block below.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(26);
  static {
    // Each put pairs one layout resource with its local constant. Resource ids must be distinct,
    // since a repeated key would overwrite the earlier mapping and leave that layout unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_cold_launcher, LAYOUT_ACTIVITYCOLDLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_entry, LAYOUT_ACTIVITYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_page, LAYOUT_ACTIVITYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_test_acivity, LAYOUT_ACTIVITYTESTACIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_withdraw_message, LAYOUT_ACTIVITYWITHDRAWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_withdraw_money, LAYOUT_ACTIVITYWITHDRAWMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.activity_withdraw_process, LAYOUT_ACTIVITYWITHDRAWPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.fragment_flutter_home, LAYOUT_FRAGMENTFLUTTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.fragment_flutter_store, LAYOUT_FRAGMENTFLUTTERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.fragment_page_mine, LAYOUT_FRAGMENTPAGEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.view_bottom_bar, LAYOUT_VIEWBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.view_item_banner, LAYOUT_VIEWITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.view_item_notice, LAYOUT_VIEWITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qx.qx_android.R.layout.view_item_record, LAYOUT_VIEWITEMRECORD);
  }
  /**
   * Returns a binding for a single root view. The layout id becomes a local number, the root
   * view's tag is compared with the one tag that layout accepts, and a new binding is built over
   * component and view. For example, R.layout.activity_login maps to 7, which selects case
   * LAYOUT_ACTIVITYLOGIN. A tag of "layout/activity_login_0" then yields a new
   * ActivityLoginBindingImpl, and any other non-null tag throws IllegalArgumentException. Layout
   * ids not in the table return null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from outside this table skip the tag check and go straight to the final return null,
    // so an untagged view is not an error for them.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. A null tag fails hard
      // because every case below needs a tag to match against.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control leaves the switch only for a
      // local number with no case. That cannot happen while the constants and the table stay in
      // step.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // just fails the comparison and reaches the exception below instead of causing a
          // ClassCastException.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Each layout accepts exactly one tag, ending in "_0". The message includes the received
          // tag, so a view inflated from a different layout can be identified.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLDLAUNCHER: {
          if("layout/activity_cold_launcher_0".equals(tag)) {
            return new ActivityColdLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cold_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTRY: {
          if("layout/activity_entry_0".equals(tag)) {
            return new ActivityEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONCODE: {
          if("layout/activity_invitation_code_0".equals(tag)) {
            return new ActivityInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAGE: {
          if("layout/activity_page_0".equals(tag)) {
            return new ActivityPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODE: {
          if("layout/activity_scan_code_0".equals(tag)) {
            return new ActivityScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTACIVITY: {
          if("layout/activity_test_acivity_0".equals(tag)) {
            return new ActivityTestAcivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_acivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWMESSAGE: {
          if("layout/activity_withdraw_message_0".equals(tag)) {
            return new ActivityWithdrawMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWMONEY: {
          if("layout/activity_withdraw_money_0".equals(tag)) {
            return new ActivityWithdrawMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWPROCESS: {
          if("layout/activity_withdraw_process_0".equals(tag)) {
            return new ActivityWithdrawProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLUTTERHOME: {
          if("layout/fragment_flutter_home_0".equals(tag)) {
            return new FragmentFlutterHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flutter_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLUTTERSTORE: {
          if("layout/fragment_flutter_store_0".equals(tag)) {
            return new FragmentFlutterStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flutter_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEMINE: {
          if("layout/fragment_page_mine_0".equals(tag)) {
            return new FragmentPageMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMBAR: {
          if("layout/view_bottom_bar_0".equals(tag)) {
            return new ViewBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMBANNER: {
          if("layout/view_item_banner_0".equals(tag)) {
            return new ViewItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMNOTICE: {
          if("layout/view_item_notice_0".equals(tag)) {
            return new ViewItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMRECORD: {
          if("layout/view_item_record_0".equals(tag)) {
            return new ViewItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_record is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Multi-root overload. A null or empty array returns null before any lookup, and for a known
   * layout a null tag on the first view throws RuntimeException. The switch has no cases, so every
   * input that passes the tag check returns null, and none of this module's layouts is bound
   * through a views array.
   */
  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the tags of the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, so "layout/activity_web_0" gives
   * R.layout.activity_web. A null tag returns 0, and so does any unknown string, including a known
   * layout with a different suffix such as "layout/activity_web_1".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The explicit null check matters because unboxing a null Integer into the int return value
    // would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "dataHandler" and "clickHandler", and any other id gives null, which is what SparseArray.get
   * returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, holding the base adapters library's mapper and a second
   * module's mapper. The capacity of 2 matches the two adds, and callers may change the returned
   * list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new gartatro.com.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for bindable properties. Because it sits in a nested class, Java's lazy class
   * initialization builds it only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dataHandler");
      sKeys.put(2, "clickHandler");
    }
  }

  /**
   * Tag-to-resource table used only by getLayoutId, and built lazily on first use in the same way.
   * Its keys are exactly the tag literals that getDataBinder accepts, one per layout, so the two
   * directions agree only if both are edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);
    static {
      // Every key is "layout/" plus the layout name plus "_0". A key that differs by one character
      // from the literal in getDataBinder would make getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/activity_about_0", com.qx.qx_android.R.layout.activity_about);
      sKeys.put("layout/activity_bind_phone_0", com.qx.qx_android.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_cold_launcher_0", com.qx.qx_android.R.layout.activity_cold_launcher);
      sKeys.put("layout/activity_entry_0", com.qx.qx_android.R.layout.activity_entry);
      sKeys.put("layout/activity_guide_0", com.qx.qx_android.R.layout.activity_guide);
      sKeys.put("layout/activity_invitation_code_0", com.qx.qx_android.R.layout.activity_invitation_code);
      sKeys.put("layout/activity_login_0", com.qx.qx_android.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.qx.qx_android.R.layout.activity_main);
      sKeys.put("layout/activity_page_0", com.qx.qx_android.R.layout.activity_page);
      sKeys.put("layout/activity_product_detail_0", com.qx.qx_android.R.layout.activity_product_detail);
      sKeys.put("layout/activity_profile_0", com.qx.qx_android.R.layout.activity_profile);
      sKeys.put("layout/activity_scan_code_0", com.qx.qx_android.R.layout.activity_scan_code);
      sKeys.put("layout/activity_setting_0", com.qx.qx_android.R.layout.activity_setting);
      sKeys.put("layout/activity_test_acivity_0", com.qx.qx_android.R.layout.activity_test_acivity);
      sKeys.put("layout/activity_web_0", com.qx.qx_android.R.layout.activity_web);
      sKeys.put("layout/activity_withdraw_message_0", com.qx.qx_android.R.layout.activity_withdraw_message);
      sKeys.put("layout/activity_withdraw_money_0", com.qx.qx_android.R.layout.activity_withdraw_money);
      sKeys.put("layout/activity_withdraw_process_0", com.qx.qx_android.R.layout.activity_withdraw_process);
      sKeys.put("layout/fragment_flutter_home_0", com.qx.qx_android.R.layout.fragment_flutter_home);
      sKeys.put("layout/fragment_flutter_store_0", com.qx.qx_android.R.layout.fragment_flutter_store);
      sKeys.put("layout/fragment_page_mine_0", com.qx.qx_android.R.layout.fragment_page_mine);
      sKeys.put("layout/fragment_vip_0", com.qx.qx_android.R.layout.fragment_vip);
      sKeys.put("layout/view_bottom_bar_0", com.qx.qx_android.R.layout.view_bottom_bar);
      sKeys.put("layout/view_item_banner_0", com.qx.qx_android.R.layout.view_item_banner);
      sKeys.put("layout/view_item_notice_0", com.qx.qx_android.R.layout.view_item_notice);
      // With this row the table holds 26 entries, one for each resource id in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_item_record_0", com.qx.qx_android.R.layout.view_item_record);
    }
  }
}
