/*
 * Renders an about screen whose layout is bound to this fragment, showing the app logo with
 * rounded corners and routing link taps to LinkOpener. onCreateView inflates the binding and
 * passes the fragment to it, so that layout click expressions can call the four open methods.
 * onViewCreated then loads the logo once the binding exists.
 */
package com.smart.drama.mine.introduction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.proxy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.smart.drama.databinding.MineFragmentIntroductionBinding;
import com.smart.drama.ui.fragment.BaseFragment;

import display.ScreenUtils;

import links.LinkOpener;

public class IntroductionFragment extends BaseFragment {

	private MineFragmentIntroductionBinding binding;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = MineFragmentIntroductionBinding.inflate(inflater);
		binding.setFragment(this);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		loadAvatar();
	}

	private void loadAvatar() {
		Context context = getContext();
		// getContext returns null when the fragment is detached, and Glide.with needs a context,
		// so the load is skipped in that case.
		if (context == null) {
			return;
		}

		// Glide's RoundedCorners takes its radius in pixels, and here that value comes from
		// ScreenUtils.dp2px with 8.
		int cornerRadius = ScreenUtils.dp2px(context, 8);
		Glide.with(context).load(R.drawable.ic_launcher)
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
				.into(binding.ivAppLogo);
	}

	public void openPrivacyPolicy() {
		LinkOpener.openPrivacyPolicy(getContext());
	}

	public void openUserAgreement() {
		LinkOpener.openUserAgreement(getContext());
	}

	public void openPermissionList() {
		LinkOpener.openPermissionList(getContext());
	}

	public void openInfoList() {
		LinkOpener.openInfoList(getContext());
	}
}
