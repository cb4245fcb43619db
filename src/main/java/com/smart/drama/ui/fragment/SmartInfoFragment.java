/*
 * Hosts an info-stream widget for one position id, built once by the SmartInfoStream singleton and
 * kept across view recreation. Lifecycle callbacks and the user-visible hint are forwarded to the
 * widget. It resumes only when the fragment is both resumed and visible, and pauses when either
 * stops being true. Stop and destroy follow the fragment's own onStop and onDestroy.
 */
package com.smart.drama.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.drama.DebugLogUtil;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.SmartInfoTabStyle;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.newspagercard.view.NewsCardPagerView;

import util.DensityUtil;

public class SmartInfoFragment extends BaseFragment {
    private String mPosId;
    private NewsCardPagerView mSmartInfoParentView ;

    /**
     * The id goes into the arguments bundle, so the fragment system restores it when the fragment
     * is recreated.
     */
    public static SmartInfoFragment newInstance(String posId) {
        SmartInfoFragment fragment = new SmartInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pos_id", posId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPosId = getArguments().getString("pos_id");
        }
        // The tag joins the identity hash in hex with the position id, so logs from several
        // instances can be told apart. It is set before super.onCreate so the superclass sees it
        // if it reads tag there.
        tag= "SmartInfoFragment-" + Integer.toHexString(hashCode()) + "-" + mPosId;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The widget view is cached in a field, so a later onCreateView returns the same view
        // instead of building another one.
        if (mSmartInfoParentView==null) {
            DebugLogUtil.debug(tag, "onCreateView: SmartInfoMainFragment mPosId : " + mPosId);
            SmartInfoWidgetParams smartInfoWidgetParams = SmartInfoWidgetParams.obtain()
                    .setDarkStyle(false)
                    .setPosId(mPosId)
                    .setSupportAdPadding(false)
                    .setImageCornerRadius(4)
                    .setTextSizeTitle(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(22.8f))
                    .setTextSizeLabel(TypedValue.COMPLEX_UNIT_DIP, Float.valueOf(14))
                    .setDividerStyle(1)
                    .setTabStyle(
                            SmartInfoTabStyle.obtain()
                                    .setTabBackgroundDrawable(new ColorDrawable(-1))
                                    .setTabTxtColor(Integer.valueOf(-8947849))
                                    .setTabTxtSelectColor(Integer.valueOf(-1099977))
                                    .setTabTxtBold(false)
                                    .setTabTxtSelectBold(true)
                                    .setTabGravity(Gravity.TOP)
                                    .setTabFixed(false)
                                    .setIndicatorEnable(true)
                                    .setTabTxtSelectScale(1.0f)
                                    .setTabTxtSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(19.2f))
                                    .setSupportBtnSetting(false)
                    );
            mSmartInfoParentView = SmartInfoStream.getInstance().inflateView(getActivity(), smartInfoWidgetParams);
            // Top padding equal to the status bar height keeps the content below the bar.
            int sbh = DensityUtil.getStatusBarHeight(getContext());
            mSmartInfoParentView.setPadding(0,sbh,0,0);
            // create() runs only on the first build; resume, pause and stop later act on this same
            // view.
            mSmartInfoParentView.create();
        }
        return mSmartInfoParentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.debug(tag, "onDestroy:");
        if (mSmartInfoParentView != null) {
            mSmartInfoParentView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.debug(tag, "onPause:");
        if (mSmartInfoParentView != null) {
            mSmartInfoParentView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.debugFormat(tag, "onResume: mIsVisibleToUser[%s]", getUserVisibleHint());
        // Resumes only if the fragment is also visible to the user; when the visible hint arrives
        // later, setUserVisibleHint does the resume instead.
        if (getUserVisibleHint() && mSmartInfoParentView != null) {
            mSmartInfoParentView.resume(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLogUtil.debug(tag, "onStop:");
        if (mSmartInfoParentView != null) {
            mSmartInfoParentView.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DebugLogUtil.debugFormat(tag, "setUserVisibleHint: isVisibleToUser[%s], mIsResume[%s]", isVisibleToUser, resumed);
        if (mSmartInfoParentView != null) {
            if (isVisibleToUser) {
                // Covers the opposite order to onResume: becoming visible resumes the widget only
                // if the fragment is already resumed, so whichever event comes second starts it.
                if (this.resumed) {
                    mSmartInfoParentView.resume();
                }
            } else {
                // Hiding pauses the widget even while the fragment stays resumed.
                mSmartInfoParentView.pause();
            }
        }
    }
}
