/*
 * Hosts one page fragment per activity, together with a title bar that has back, title and
 * optional right-hand button views. onCreate() reuses the fragment the FragmentManager restored,
 * or else instantiates the class named in the "fragment" extra with the "args" Bundle. It then
 * takes the title from TitleFragment.getTitleName() and, if the page implements NaviRightListener,
 * shows and wires the right-hand button. Results of requests the activity started itself are
 * passed to the fragment.
 */
package com.dorrivik.zuche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.actlink.NaviRightListener;
import com.dorrivik.zuche.ui.fragment.TitleFragment;

//碎片宿主：Intent的"fragment"为页面类名，"args"为其参数
public class ContainerAct extends AppCompatActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_container);
        findViewById(R.id.tvBack).setOnClickListener(v -> finishSelf());
        // After recreation the FragmentManager has already restored the page, so adding another
        // one here would stack two copies.
        fragment = getSupportFragmentManager().findFragmentById(R.id.flContainer);
        if (fragment == null) {
            Bundle args = getIntent().getBundleExtra("args");
            // The hosted class needs to extend TitleFragment, since the title below is read from
            // getTitleName() through a cast.
            fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"), args == null ? new Bundle() : args);
            // commitNow attaches the fragment at once, so the title and button code below can read
            // it right away.
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commitNow();
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(((TitleFragment) fragment).getTitleName());
        // The right-hand button stays in the layout's default state unless the page implements
        // NaviRightListener.
        if (fragment instanceof NaviRightListener) {
            NaviRightListener listener = (NaviRightListener) fragment;
            TextView tvRight = findViewById(R.id.tvRight);
            // rightText() must return a string resource id, because the value is passed to
            // getString.
            tvRight.setText(getString(listener.rightText()));
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(listener::onRightClicked);
        }
    }

    public void finishSelf() {
        finish();
    }

    public void hindNaviBar() {
        findViewById(R.id.rlNavi).setVisibility(View.GONE);
    }

    //结果都是以Activity发起的，转交给页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library puts a fragment's index in the upper 16 bits of requests the
        // fragment started itself, and super routes those. A code the activity started itself,
        // such as 100 (0x64), masks to 0 and is passed on here, while (1<<16)+100 does not.
        if ((requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
