/*
 * Gives ViewPager its pages as plain views. The view itself is the key object that instantiateItem
 * returns, so isViewFromObject compares by identity and destroyItem casts the key back to a View.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvevo.mazarsliveapp.databinding.ItemOnbarding1Binding;
import com.pelvevo.mazarsliveapp.databinding.ItemOnbarding2Binding;
import com.pelvevo.mazarsliveapp.databinding.ItemOnbarding3Binding;

/**
 * The three fixed onboarding pages. Each page is inflated when instantiated and removed from the
 * container when destroyed.
 */
public class OnboardingPagerAdapter extends PagerAdapter {

    /**
     * Must agree with the switch in instantiateItem. Positions 0 and 1 have their own layout, and
     * any other position gets the third.
     */
    private static final int PAGE_COUNT = 3;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View page;
        switch (position) {
            case 0:
                // Inflated unattached because the page is added below. Attaching here as well
                // would make addView fail, since the view would already have a parent.
                page = ItemOnbarding1Binding.inflate(inflater, container, false).getRoot();
                break;
            case 1:
                page = ItemOnbarding2Binding.inflate(inflater, container, false).getRoot();
                break;
            default:
                page = ItemOnbarding3Binding.inflate(inflater, container, false).getRoot();
                break;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
