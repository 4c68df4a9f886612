/*
 * Bottom sheet with three choices whose layouts are exposed through static getters, so other code
 * can attach its own click handlers. Setup is driven by the base class through getLayoutId,
 * findViews and setWindowParam. This class only supplies the layout, looks up the three views and
 * asks for full width, content height and bottom gravity.
 */
package com.solraro.borrowloan.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solraro.borrowloan.R;

public class PickPortraitDialog extends BaseDialog {

    /**
     * These are static, so each findViews call overwrites the views of any earlier instance, and
     * the getters return null until findViews has run.
     */
    public static FrameLayout cameraTv;
    public static FrameLayout galleryTv;
    public static FrameLayout cancleTv;

    public PickPortraitDialog(Context context) {
        super(context, R.style.dim_dialog);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pick_photos_dialog;
    }

    @Override
    protected void findViews() {

        cameraTv = (FrameLayout) findViewById(R.id.photograph);
        galleryTv = (FrameLayout) findViewById(R.id.album);
        cancleTv = (FrameLayout) findViewById(R.id.celan);
    }

    protected void addLinstenr() {

    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                2);
    }

    public static FrameLayout getCameraLayout() {
        return cameraTv;
    }

    public static FrameLayout getGalleryLayout() {
        return galleryTv;
    }

    public static FrameLayout getCancleLayout() {
        return cancleTv;
    }
}
