/*
 * Builds a dialog in a fixed order when it is first created: the content from getLayoutId, then
 * the subclass's findViews, then setWindowParam. Subclasses fill setWindowParam to size and place
 * the window, for example through setWindowParams.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/** A dialog with its own layout (getLayoutId), views (findViews) and window size (setWindowParam). */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before findViews so its view lookups resolve.
        setContentView(getLayoutId());
        findViews();
        setWindowParam();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void setWindowParam();

    /** Sizes and places the window; animation 2 slides it in from below. */
    protected void setWindowParams(int width, int height, int gravity, int animation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
        // Any other animation value keeps the theme's default window animation.
        if (animation == 2) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }
}
