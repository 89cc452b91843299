/*
 * Hosts a Flutter view inside the fragment's layout and connects it to native code. The route
 * comes from the "route" argument and defaults to "/". onCreateView builds the Flutter view for
 * that route, binds a method channel and an event channel to it with one FlutterChannelPlugin
 * serving both, and adds it to the fl_parent container. getSharePanelIndex reads state from that
 * plugin, and onKeyDown pops Flutter routes.
 */
package com.qx.qx_android.ui.fragmens;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.FragmentFlutterHomeBinding;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;
import com.qx.qx_android.utils.flutter.FlutterChannelPlugin;

import gartatro.com.base.ui.fragment.BaseFragment;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

public class HomeFlutterFragment extends BaseFragment<FragmentFlutterHomeBinding> {

    public static final String ARG_ROUTE = "route";

    /**
     * Route the Flutter view starts at; onCreate may replace it, and onCreateView reads it.
     */
    private String mRoute;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    private FlutterView flutterView;

    private FlutterChannelPlugin plugin;

    public HomeFlutterFragment() {
        // Required empty public constructor
        mRoute = "/";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but lack the key, getString returns null and that replaces the
            // default "/".
            mRoute = getArguments().getString(ARG_ROUTE);
        }
    }


    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A new plugin is made each time the view is created, and it handles both channels, so
        // method calls and event streams share its state.
        plugin = new FlutterChannelPlugin(this);
        flutterView = Flutter.createView(
                getActivity(),
                getLifecycle(),
                mRoute
        );
        methodChannel = new MethodChannel(flutterView, FlutterChannelConstans.METHOD_CHANNEL);
        methodChannel.setMethodCallHandler(plugin);
        eventChannel = new EventChannel(flutterView, FlutterChannelConstans.EVENT_CHANNEL);
        eventChannel.setStreamHandler(plugin);
        // fl_parent is looked up in the view returned by super.onCreateView, and the Flutter view
        // is added to it.
        FrameLayout flParent = view.findViewById(R.id.fl_parent);
        flParent.addView(flutterView);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    public int getSharePanelIndex() {
        // Until onCreateView has created the plugin, the index defaults to 1.
        return plugin != null ? plugin.getSharePanelIndex() : 1;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flutter_home;
    }

    /**
     * Consumes every ACTION_DOWN whatever its key code, popping one Flutter route, and returns
     * false for other actions such as ACTION_UP. flutterView is only set in onCreateView, so this
     * must be called after the view exists.
     */
    public boolean onKeyDown(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            flutterView.popRoute();
            return true;
        }
        return false;
    }
}
