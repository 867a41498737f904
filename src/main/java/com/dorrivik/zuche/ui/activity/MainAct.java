/*
 * Launch screen. With no stored "uid" it opens the login page through ActivitySwitcher and closes
 * itself. Otherwise it adds the three tab fragments to one container and switches between them by
 * hiding and showing them, rather than by replacing them. It registers for EVT_LOGOUT so that
 * logging out closes it, and it passes activity-started results to every tab.
 */
package com.dorrivik.zuche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.ui.fragment.login.LoginFra;
import com.dorrivik.zuche.ui.fragment.main.HomeFra;
import com.dorrivik.zuche.ui.fragment.main.HomeMineFra;
import com.dorrivik.zuche.ui.fragment.main.OrderFra;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.dorrivik.zuche.utils.StringUtil;

//启动页：未登录打开登录页，否则显示 首页/订单/我的 三个标签
public class MainAct extends AppCompatActivity implements EventCenter.EventListener {

    /**
     * The instances are created with the activity and reused for its whole life; the tab order
     * matches the first three children of llTabs.
     */
    private Fragment[] tabs = {new HomeFra(), new OrderFra(), new HomeMineFra()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty stored uid counts as logged out.
        if (StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", ""))) {
            ActivitySwitcher.startFragment(this, LoginFra.class);
            finish();
            return;
        }
        setContentView(R.layout.act_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ViewGroup llTabs = findViewById(R.id.llTabs);
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.flMain, tabs[i]);
            final int index = i;
            // Child view i of llTabs selects tab i, so the layout's tab views must be in the same
            // order as the tabs array.
            llTabs.getChildAt(i).setOnClickListener(v -> showTab(index));
        }
        // Runs synchronously so that all three fragments are added before showTab hides or shows
        // them.
        transaction.commitNow();
        showTab(0);
        EventCenter.getInstance().registEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    /**
     * Shows only the selected tab and hides the rest, then colours the selected label blue and the
     * others grey; each tab view is cast to TextView.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ViewGroup llTabs = findViewById(R.id.llTabs);
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
            ((TextView) llTabs.getChildAt(i)).setTextColor(i == index ? 0xFF1E88E5 : 0xFF666666);
        }
        transaction.commitNow();
    }

    //退出登录后关闭
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Registered only for EVT_LOGOUT, so any event that reaches here means logout and closes
        // the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs after the early return for a logged-out user, where removing an unregistered
        // listener does nothing.
        EventCenter.getInstance().unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    //首页等以Activity发起的请求，结果转交给各标签页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same mask as in ContainerAct; each of the three tabs receives every result the activity
        // started, so each tab must check the requestCode.
        if ((requestCode & 0xffff0000) == 0) {
            for (Fragment tab : tabs) {
                tab.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
