/*
 * Inflates the stamp settings screen without a parent and binds its four views; bind can also wrap
 * a view that is already inflated. bind looks up each required view in turn. When the first one is
 * missing, it breaks out of the labelled block and throws, naming that view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.valnezo.R;

/**
 * View binding for layout/stamp_settings.xml: the toolbar, the tabs and their pager, and the
 * bottom banner of StampSettingsActivity.
 */
public final class StampSettingsBinding {
    private final LinearLayout root;

    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final LinearLayout llBottomBanner;

    private StampSettingsBinding(LinearLayout root, Toolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager, LinearLayout llBottomBanner) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.llBottomBanner = llBottomBanner;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static StampSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes produce no layout params here, so
        // whoever adds the root supplies them.
        return bind(inflater.inflate(R.layout.stamp_settings, null, false));
    }

    public static StampSettingsBinding bind(View view) {
        // id always holds the id currently being looked up, so after a break it names the first
        // view that wasn't found.
        int id;
        // break missingId skips the constructor call; the only way to leave the block without
        // breaking is the return.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.llBottomBanner;
            LinearLayout llBottomBanner = ViewBindings.findChildViewById(view, id);
            if (llBottomBanner == null) {
                break missingId;
            }
            // The cast needs view to be a LinearLayout; calling bind on any other root throws
            // ClassCastException.
            return new StampSettingsBinding((LinearLayout) view, toolbar, tabLayout, viewPager, llBottomBanner);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
