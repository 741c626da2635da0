/*
 * Hosts a home fragment and an add fragment in fl_rsrb_content and switches between them from the
 * bottom navigation bar, hiding the visible one and then showing or adding the chosen one.
 * Fragments the manager already holds, as after the activity is recreated, are picked up first so
 * they are not added twice. Results that come back with RESULT_OK are passed on to the add
 * fragment.
 */
package com.peldeza.finance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldeza.finance.R;
import com.peldeza.finance.fragment.RsrbAddFragment;
import com.peldeza.finance.fragment.RsrbHomeFragment;

public class RsrbActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.pnv_rsrb)
    BottomNavigationView pnvRsrb;

    private FragmentManager fm;
    /**
     * Shared by onCreate, the navigation listener and hideFragment; each use begins a fresh
     * transaction before filling it.
     */
    private FragmentTransaction fragmentTransaction;
    private RsrbHomeFragment rsrbHomeFragment;
    private RsrbAddFragment rsrbAddFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rsrb);
        ButterKnife.bind(this);
        tvTitletwo.setText("日事日毕");
        fm = getSupportFragmentManager();
        // Restored fragments are matched by type into the two fields.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RsrbHomeFragment) rsrbHomeFragment = (RsrbHomeFragment) f;
            else if (f instanceof RsrbAddFragment) rsrbAddFragment = (RsrbAddFragment) f;
        }
        fragmentTransaction = fm.beginTransaction();
        // Home is added only when none exists; an existing one is shown unless an add fragment
        // that is not hidden is present.
        if (rsrbHomeFragment == null) {
            rsrbHomeFragment = new RsrbHomeFragment();
            fragmentTransaction.add(R.id.fl_rsrb_content, rsrbHomeFragment);
        } else if (rsrbAddFragment == null || rsrbAddFragment.isHidden())
            fragmentTransaction.show(rsrbHomeFragment);
        // commitAllowingStateLoss does not throw if state has already been saved, at the cost that
        // this change may then be lost.
        fragmentTransaction.commitAllowingStateLoss();
        pnvRsrb.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // hideFragment commits its own transaction and replaces the field, so the new
                // transaction must begin after it.
                hideFragment();
                fragmentTransaction = fm.beginTransaction();
                switch (menuItem.getItemId()) {
                    case R.id.rsrb_add:
                        // Each fragment is created at most once per field and is later only shown
                        // again.
                        if (rsrbAddFragment == null) {
                            rsrbAddFragment = new RsrbAddFragment();
                            fragmentTransaction.add(R.id.fl_rsrb_content, rsrbAddFragment);
                        } else fragmentTransaction.show(rsrbAddFragment);
                        break;
                    case R.id.rsrb_home:
                        if (rsrbHomeFragment == null) {
                            rsrbHomeFragment = new RsrbHomeFragment();
                            fragmentTransaction.add(R.id.fl_rsrb_content, rsrbHomeFragment);
                        } else fragmentTransaction.show(rsrbHomeFragment);
                        break;
                }
                fragmentTransaction.commitAllowingStateLoss();
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
    }

    private void hideFragment() {
        fragmentTransaction = fm.beginTransaction();
        if (rsrbHomeFragment != null && !rsrbHomeFragment.isHidden())
            fragmentTransaction.hide(rsrbHomeFragment);
        if (rsrbAddFragment != null && !rsrbAddFragment.isHidden())
            fragmentTransaction.hide(rsrbAddFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_backtwo) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded, and only when the add fragment exists.
        if (resultCode == Activity.RESULT_OK) {
            if (rsrbAddFragment != null)
                rsrbAddFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
