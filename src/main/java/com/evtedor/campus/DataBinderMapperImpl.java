/*
 * Turns Android layout resource ids and root-view tags into generated binding objects for the data
 * binding library. getDataBinder first translates a resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout before constructing the matching binding class. getLayoutId runs the opposite
 * way, from tag string back to resource id, and convertBrIdToString turns numeric
 * bindable-property ids into names. All lookup tables are static, filled once by static
 * initializers, and never changed afterwards.
 */
package com.evtedor.campus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evtedor.campus.databinding.ActivityAboutBindingImpl;
import com.evtedor.campus.databinding.ActivityBindPhoneBindingImpl;
import com.evtedor.campus.databinding.ActivityCampusAmabassadorBindingImpl;
import com.evtedor.campus.databinding.ActivityInvitationCodeBindingImpl;
import com.evtedor.campus.databinding.ActivityLoginBindingImpl;
import com.evtedor.campus.databinding.ActivityMainBindingImpl;
import com.evtedor.campus.databinding.ActivityPageBindingImpl;
import com.evtedor.campus.databinding.ActivityProfileBindingImpl;
import com.evtedor.campus.databinding.ActivityScanCodeBindingImpl;
import com.evtedor.campus.databinding.ActivitySettingBindingImpl;
import com.evtedor.campus.databinding.ActivitySplashBindingImpl;
import com.evtedor.campus.databinding.ActivityWebBindingImpl;
import com.evtedor.campus.databinding.ActivityWithdrawMessageBindingImpl;
import com.evtedor.campus.databinding.ActivityWithdrawMoneyBindingImpl;
import com.evtedor.campus.databinding.ActivityWithdrawProcessBindingImpl;
import com.evtedor.campus.databinding.FooterAmabassadorViewBindingImpl;
import com.evtedor.campus.databinding.FragmentCommonBindingImpl;
import com.evtedor.campus.databinding.FragmentExtentionBindingImpl;
import com.evtedor.campus.databinding.FragmentHomeBindingImpl;
import com.evtedor.campus.databinding.FragmentMineBindingImpl;
import com.evtedor.campus.databinding.FragmentPageMineBindingImpl;
import com.evtedor.campus.databinding.FragmentStoreBindingImpl;
import com.evtedor.campus.databinding.FragmentVipBindingImpl;
import com.evtedor.campus.databinding.HeaderCampusAmbassadorBindingImpl;
import com.evtedor.campus.databinding.HeaderHomeBindingImpl;
import com.evtedor.campus.databinding.HeaderStoreBindingImpl;
import com.evtedor.campus.databinding.HomeFragmentBindingImpl;
import com.evtedor.campus.databinding.ViewBottomBarBindingImpl;
import com.evtedor.campus.databinding.ViewItemBannerBindingImpl;
import com.evtedor.campus.databinding.ViewItemCampusBindingImpl;
import com.evtedor.campus.databinding.ViewItemHomeBindingImpl;
import com.evtedor.campus.databinding.ViewItemNoticeBindingImpl;
import com.evtedor.campus.databinding.ViewItemProfitBindingImpl;
import com.evtedor.campus.databinding.ViewItemRecordBindingImpl;
import com.evtedor.campus.databinding.ViewItemStoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must stay in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup entry. A layout left out of one of them is treated as unknown, so it yields
 * null or 0, or its tag check fails.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 35 with no gaps. Zero is deliberately unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;

  private static final int LAYOUT_ACTIVITYCAMPUSAMABASSADOR = 3;

  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPAGE = 7;

  private static final int LAYOUT_ACTIVITYPROFILE = 8;

  private static final int LAYOUT_ACTIVITYSCANCODE = 9;

  private static final int LAYOUT_ACTIVITYSETTING = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYWEB = 12;

  private static final int LAYOUT_ACTIVITYWITHDRAWMESSAGE = 13;

  private static final int LAYOUT_ACTIVITYWITHDRAWMONEY = 14;

  private static final int LAYOUT_ACTIVITYWITHDRAWPROCESS = 15;

  private static final int LAYOUT_FOOTERAMABASSADORVIEW = 16;

  private static final int LAYOUT_FRAGMENTCOMMON = 17;

  private static final int LAYOUT_FRAGMENTEXTENTION = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTMINE = 20;

  private static final int LAYOUT_FRAGMENTPAGEMINE = 21;

  private static final int LAYOUT_FRAGMENTSTORE = 22;

  private static final int LAYOUT_FRAGMENTVIP = 23;

  private static final int LAYOUT_HEADERCAMPUSAMBASSADOR = 24;

  private static final int LAYOUT_HEADERHOME = 25;

  private static final int LAYOUT_HEADERSTORE = 26;

  private static final int LAYOUT_HOMEFRAGMENT = 27;

  private static final int LAYOUT_VIEWBOTTOMBAR = 28;

  private static final int LAYOUT_VIEWITEMBANNER = 29;

  private static final int LAYOUT_VIEWITEMCAMPUS = 30;

  private static final int LAYOUT_VIEWITEMHOME = 31;

  private static final int LAYOUT_VIEWITEMNOTICE = 32;

  private static final int LAYOUT_VIEWITEMPROFIT = 33;

  private static final int LAYOUT_VIEWITEMRECORD = 34;

  /**
   * This is the highest code, so it equals the layout count that sizes both lookup tables.
   */
  private static final int LAYOUT_VIEWITEMSTORE = 35;

  /**
   * Maps R.layout resource ids to the local codes above so the switch can use compact constants.
   * The 35 is only an initial capacity; SparseIntArray grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs a resource id with its local code. Two layouts given the same code would make
    // both resolve to the same case and fail that case's tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campus_amabassador, LAYOUT_ACTIVITYCAMPUSAMABASSADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_page, LAYOUT_ACTIVITYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_message, LAYOUT_ACTIVITYWITHDRAWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_money, LAYOUT_ACTIVITYWITHDRAWMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_process, LAYOUT_ACTIVITYWITHDRAWPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_amabassador_view, LAYOUT_FOOTERAMABASSADORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common, LAYOUT_FRAGMENTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extention, LAYOUT_FRAGMENTEXTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_mine, LAYOUT_FRAGMENTPAGEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_campus_ambassador, LAYOUT_HEADERCAMPUSAMBASSADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_home, LAYOUT_HEADERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_store, LAYOUT_HEADERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_bar, LAYOUT_VIEWBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_banner, LAYOUT_VIEWITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_campus, LAYOUT_VIEWITEMCAMPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_home, LAYOUT_VIEWITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_notice, LAYOUT_VIEWITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_profit, LAYOUT_VIEWITEMPROFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_record, LAYOUT_VIEWITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_store, LAYOUT_VIEWITEMSTORE);
  }

  /**
   * Builds the binding for a layout whose root is a single view. It returns null when the resource
   * id is not in this mapper's table, and throws when the id is known but the view's tag is
   * missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id never put in the table comes back as 0. For example, a layout from another module
    // skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from unknown layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag fails here for every known layout, before any per-layout check, with a
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Matching uses String.equals with the literal on
      // the left, so a tag that is not a String, or is a different string, falls through to that
      // case's throw.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_about gives code 1 and lands here. The tag
        // "layout/activity_about_0" produces an ActivityAboutBindingImpl; any other non-null tag
        // throws, with the received tag in the message.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throwing, rather than returning null, keeps a view inflated from one layout from being
          // paired silently with another layout's binding class.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMPUSAMABASSADOR: {
          if ("layout/activity_campus_amabassador_0".equals(tag)) {
            return new ActivityCampusAmabassadorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_campus_amabassador is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONCODE: {
          if ("layout/activity_invitation_code_0".equals(tag)) {
            return new ActivityInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAGE: {
          if ("layout/activity_page_0".equals(tag)) {
            return new ActivityPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODE: {
          if ("layout/activity_scan_code_0".equals(tag)) {
            return new ActivityScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWMESSAGE: {
          if ("layout/activity_withdraw_message_0".equals(tag)) {
            return new ActivityWithdrawMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWMONEY: {
          if ("layout/activity_withdraw_money_0".equals(tag)) {
            return new ActivityWithdrawMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWPROCESS: {
          if ("layout/activity_withdraw_process_0".equals(tag)) {
            return new ActivityWithdrawProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERAMABASSADORVIEW: {
          if ("layout/footer_amabassador_view_0".equals(tag)) {
            return new FooterAmabassadorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_amabassador_view is invalid. Received: " + tag);
        }
        // The Fragment cases follow the same pattern. Each constructor receives the component and
        // the tagged root view unchanged.
        case  LAYOUT_FRAGMENTCOMMON: {
          if ("layout/fragment_common_0".equals(tag)) {
            return new FragmentCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTENTION: {
          if ("layout/fragment_extention_0".equals(tag)) {
            return new FragmentExtentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extention is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEMINE: {
          if ("layout/fragment_page_mine_0".equals(tag)) {
            return new FragmentPageMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCAMPUSAMBASSADOR: {
          if ("layout/header_campus_ambassador_0".equals(tag)) {
            return new HeaderCampusAmbassadorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_campus_ambassador is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERHOME: {
          if ("layout/header_home_0".equals(tag)) {
            return new HeaderHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSTORE: {
          if ("layout/header_store_0".equals(tag)) {
            return new HeaderStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_store is invalid. Received: " + tag);
        }
        // Keep this separate from LAYOUT_FRAGMENTHOME. Their resource ids and tag strings differ,
        // so each needs its own code and case.
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMBAR: {
          if ("layout/view_bottom_bar_0".equals(tag)) {
            return new ViewBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMBANNER: {
          if ("layout/view_item_banner_0".equals(tag)) {
            return new ViewItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMCAMPUS: {
          if ("layout/view_item_campus_0".equals(tag)) {
            return new ViewItemCampusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_campus is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMHOME: {
          if ("layout/view_item_home_0".equals(tag)) {
            return new ViewItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMNOTICE: {
          if ("layout/view_item_notice_0".equals(tag)) {
            return new ViewItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPROFIT: {
          if ("layout/view_item_profit_0".equals(tag)) {
            return new ViewItemProfitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_profit is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMRECORD: {
          if ("layout/view_item_record_0".equals(tag)) {
            return new ViewItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_record is invalid. Received: " + tag);
        }
        // This is the last of the 35 cases. Every code from 1 to 35 has a case, so a positive code
        // always either returns a binding or throws.
        case  LAYOUT_VIEWITEMSTORE: {
          if ("layout/view_item_store_0".equals(tag)) {
            return new ViewItemStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_store is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the resource id belongs to no layout listed in
    // this class.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views, received as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the tags of the other views are never read here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout with an untagged first view throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout whose first view has a non-null tag therefore
      // leaves the block and returns null at the end.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, with 0 standing for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away without touching the map.
    if (tag == null) {
      return 0;
    }
    // Trace: "layout/fragment_home_0" gives R.layout.fragment_home. A tag absent from the map, for
    // example one ending in "_1", gives null and so 0. The null check guards the unboxing of a
    // missing Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric bindable-property id to its name. Ids 0, 1 and 2 give "_all", "dataHandler" and
   * "clickHandler", and any other id gives null because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two further mappers this one relies on. The list and both mapper objects are newly
   * created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new gartatro.com.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its static table is built on the first read of sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is 4 but three entries are put; the number only sizes the initial storage.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dataHandler");
      sKeys.put(2, "clickHandler");
    }
  }

  /**
   * Holder for the tag-to-resource-id table, also built on the first read of sKeys. Its keys must
   * match, character for character, the literals compared in getDataBinder, or getLayoutId and
   * getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 35 matches the number of layouts. HashMap resizes once it passes its
     * load factor, so the size is not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each entry maps a tag to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP keys on. A
      // tag resolved here then leads, through that table, to the case that accepts this same tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_campus_amabassador_0", R.layout.activity_campus_amabassador);
      sKeys.put("layout/activity_invitation_code_0", R.layout.activity_invitation_code);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_page_0", R.layout.activity_page);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_withdraw_message_0", R.layout.activity_withdraw_message);
      sKeys.put("layout/activity_withdraw_money_0", R.layout.activity_withdraw_money);
      sKeys.put("layout/activity_withdraw_process_0", R.layout.activity_withdraw_process);
      sKeys.put("layout/footer_amabassador_view_0", R.layout.footer_amabassador_view);
      sKeys.put("layout/fragment_common_0", R.layout.fragment_common);
      sKeys.put("layout/fragment_extention_0", R.layout.fragment_extention);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_page_mine_0", R.layout.fragment_page_mine);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/header_campus_ambassador_0", R.layout.header_campus_ambassador);
      sKeys.put("layout/header_home_0", R.layout.header_home);
      sKeys.put("layout/header_store_0", R.layout.header_store);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/view_bottom_bar_0", R.layout.view_bottom_bar);
      sKeys.put("layout/view_item_banner_0", R.layout.view_item_banner);
      sKeys.put("layout/view_item_campus_0", R.layout.view_item_campus);
      sKeys.put("layout/view_item_home_0", R.layout.view_item_home);
      sKeys.put("layout/view_item_notice_0", R.layout.view_item_notice);
      sKeys.put("layout/view_item_profit_0", R.layout.view_item_profit);
      sKeys.put("layout/view_item_record_0", R.layout.view_item_record);
      // This is the final entry, making 35 in all, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_item_store_0", R.layout.view_item_store);
    }
  }
}
