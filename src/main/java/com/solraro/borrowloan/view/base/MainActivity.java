/*
 * Shows one of three tab pages in a container. A page is added the first time its tab is tapped
 * and only hidden or shown after that, and the tab labels' selected state follows the choice. The
 * activity also owns the QQ share SDK instance and passes activity results to it so the share
 * listener's toasts appear. When the activity is brought back with a new intent, it takes the home
 * page state from that intent.
 */
package com.solraro.borrowloan.view.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.fragment.CashFragement;
import com.solraro.borrowloan.view.fragment.HomeFragment;
import com.solraro.borrowloan.view.fragment.MoreFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/** The main screen: a tab row (home, bill, more) over the container that shows the chosen tab. */
public class MainActivity extends BaseActivity {
    /**
     * Tab labels in the order home, bill, more. A label's position is the index passed to select
     * and createTab.
     */
    private TextView[] tabs;
    private final Fragment[] fragments = new Fragment[3];
    private int current = -1;
    /** QQ share (the more tab): the SDK and the listener that hears how a share ended. */
    public Tencent tencent;
    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(MainActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(MainActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(MainActivity.this, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.main_layout);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_bill),
                (TextView) findViewById(R.id.tab_more)};
    }

    @Override
    protected void initViews() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        select(0);
    }

    @Override
    protected void addListeners() {
        for (int i = 0; i < tabs.length; i++) {
            // A final copy per pass gives each listener its own tab index to use inside the inner
            // class.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
    }

    public void selectHome() {
        select(0);
    }

    /**
     * The result page comes back here (singleTask) with the home page state to show, as a String
     * (QuickCashResultActivity sends "5").
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String state = intent.getStringExtra("state");
        // Acts only when a state was sent and a home fragment instance exists. The state must be
        // decimal text, e.g. "5" becomes setState(5). Home is selected first so the changed page
        // is the one on screen.
        if (state != null && HomeFragment.homeFragment != null) {
            selectHome();
            HomeFragment.homeFragment.setState(Integer.parseInt(state));
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the catch turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the QQ SDK, which reports how the share ended to qqShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    /** The fragment of a tab: 0 home, 1 bill, 2 more. */
    private Fragment createTab(int index) {
        if (index == 0) {
            return new HomeFragment();
        }
        if (index == 1) {
            return new CashFragement();
        }
        if (index == 2) {
            return new MoreFragment();
        }
        // Any index outside 0 to 2 gives null, and select then adds nothing for it.
        return null;
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The null check covers a tab for which createTab gave null.
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        // This commit is queued and runs after the current main-thread work, not at once as a
        // commitNow would.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }
}
