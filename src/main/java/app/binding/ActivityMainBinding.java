/*
 * Holds typed references to the views of the main screen, found by ID under an already-inflated
 * root. bind looks up each required view in a fixed order. On the first one it cannot find, it
 * throws with that view's resource name; only when all nine are present does it call the private
 * constructor. The constructor then builds the content sub-binding, so each instance carries both
 * the top-bar and content sub-bindings alongside the plain view fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fenbevia.co.in.sensephone.R;

public final class ActivityMainBinding {
    private final ConstraintLayout rootView;
    /**
     * Wraps the app_bar_main child in its own binding, so its inner views are reached through this
     * field rather than being looked up here.
     */
    public final TopBarBinding appBar;
    public final BottomNavigationView bottomNav;
    public final ConstraintLayout clientButtonRemovalBanner;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final ImageView imageView16;
    public final FragmentContainerView navHostFragment;
    public final ConstraintLayout settingWarningLayout;
    public final TextView fixAppSettingTv;
    /** The beat-plan strips above the bottom bar (the included content_main layout). */
    public final ContentMainBinding content;

    /**
     * Only bind calls this, after confirming every argument is non-null. The content sub-binding
     * is not part of that check; it is resolved here from R.id.content_main.
     */
    private ActivityMainBinding(ConstraintLayout rootView, TopBarBinding appBar, BottomNavigationView bottomNav, ConstraintLayout clientButtonRemovalBanner, ImageView imageView14, ImageView imageView15, ImageView imageView16, FragmentContainerView navHostFragment, ConstraintLayout settingWarningLayout, TextView fixAppSettingTv) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.clientButtonRemovalBanner = clientButtonRemovalBanner;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.navHostFragment = navHostFragment;
        this.settingWarningLayout = settingWarningLayout;
        this.fixAppSettingTv = fixAppSettingTv;
        this.content = ContentMainBinding.bind(ViewBindings.findChildViewById(rootView, R.id.content_main));
    }

    /**
     * id is updated before each lookup, so when a lookup returns null and the nested ifs fall
     * through, id still names the missing view. For example, with no bottom_nav child the
     * exception message ends in the resource name of R.id.bottom_nav.
     */
    public static ActivityMainBinding bind(View rootView) {
		int id = R.id.app_bar_main;
		View appBarView = ViewBindings.findChildViewById(rootView, id);
		if (appBarView != null) {
			TopBarBinding appBar = TopBarBinding.bind(appBarView);
			id = R.id.bottom_nav;
			BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
			if (bottomNav != null) {
				id = R.id.client_button_removal_banner;
				ConstraintLayout clientButtonRemovalBanner = ViewBindings.findChildViewById(rootView, id);
				if (clientButtonRemovalBanner != null) {
					id = R.id.imageView14;
					ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
					if (imageView14 != null) {
						id = R.id.imageView15;
						ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
						if (imageView15 != null) {
							id = R.id.imageView16;
							ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
							if (imageView16 != null) {
								id = R.id.nav_host_fragment_content_main;
								FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
								if (navHostFragment != null) {
									id = R.id.setting_warning_layout;
									ConstraintLayout settingWarningLayout = ViewBindings.findChildViewById(rootView, id);
									if (settingWarningLayout != null) {
										id = R.id.tv_fix_app_setting;
										TextView fixAppSettingTv = ViewBindings.findChildViewById(rootView, id);
										if (fixAppSettingTv != null) {
											// The cast assumes the root passed in is a
											// ConstraintLayout; any other root type fails here
											// with a ClassCastException instead of the
											// missing-view error.
											return new ActivityMainBinding((ConstraintLayout) rootView, appBar, bottomNav, clientButtonRemovalBanner, imageView14, imageView15, imageView16, navHostFragment, settingWarningLayout, fixAppSettingTv);
										}
									}
								}
							}
						}
					}
				}
			}
		}

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
