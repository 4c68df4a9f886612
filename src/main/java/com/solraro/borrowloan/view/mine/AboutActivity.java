/*
 * Shows an about page with a back button, a contact label, an intro text and a version label, and
 * copies a fixed contact ID to the clipboard when the contact label is tapped. findViews binds the
 * views that initViews and addListeners later use, so it has to run before them. The clipboard
 * service that initViews fetches is the one the contact click handler writes to.
 */
package com.solraro.borrowloan.view.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    private LinearLayout back_lt;
    private TextView wechat_tv;
    private TextView intru_tv;
    private TextView version_tv;
    /**
     * Set in initViews. The contact click handler uses it without a null check, so initViews must
     * have run before any tap.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.about_us_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        wechat_tv = (TextView) findViewById(R.id.wechat_tv);
        intru_tv = (TextView) findViewById(R.id.about_us_tv);
        version_tv = (TextView) findViewById(R.id.version_tv);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When the version name is empty, the label keeps whatever text the layout gives it.
        String versionName = CommonUtils.getVersionName(mBaseActivity);
        if (!CommonUtils.isEmpty(versionName)) {
            version_tv.setText("借个芝麻 v" + versionName);
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wechat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast names the same ID that the next lines copy. The clip holds only the
                // ID, not the toast wording.
                Toast.makeText(mBaseActivity, "微信号：example_wechat  已复制，可在微信中输入搜索", Toast.LENGTH_SHORT).show();
                //创建一个剪贴数据集，包含一个普通文本数据条目
                ClipData mClipData = ClipData.newPlainText("Label", "example_wechat");
                //把clip对象放在剪贴板中
                clipboardManager.setPrimaryClip(mClipData);
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These lifecycle overrides call super first and then only log the event name under the
        // class tag.
        Log.d("AboutActivity", "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("AboutActivity", "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("AboutActivity", "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("AboutActivity", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("AboutActivity", "onStop");
    }
}
