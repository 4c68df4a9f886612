/*
 * Dialog pinned to the bottom of the window that takes its look from a Builder and its content
 * from setPicker. Three platform NumberPickers hold the columns. fill rewrites one wheel's labels
 * and turns it to 0. fillLinked and fillAreas refill the columns to the right when one on the left
 * turns. The submit button reads the three wheel positions. The item lists are kept in fields so
 * those refills can find the children of the newly chosen item.
 */
package com.solraro.borrowloan.utils.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solraro.borrowloan.R;

import java.util.Collections;
import java.util.List;

/**
 * A bottom sheet with a title bar (cancel, title, submit) over one wheel, or three linked wheels
 * where each column lists the children of the item chosen to its left. Submit hands the chosen
 * positions to the listener. Each wheel shows its items' toString().
 */
public class OptionsPickerView extends Dialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        /**
         * Whether each wheel wraps from its last item to its first; stored on the wheel as its
         * tag.
         */
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean cyclic3;
        /**
         * Defaults: 18sp wheel text, 17sp buttons, 18sp title, and rows 1.6 times the text size.
         */
        private int contentTextSize = 18;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String titleText = "";
        private int titleBgColor = 0xFFF5F5F5;
        private int subCalSize = 17;
        private int titleSize = 18;
        private float lineSpacingMultiplier = 1.6f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        /** The wheels' text size in sp (drawn so on Android 10 and later). */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /** The submit and cancel text size in sp. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** The wheels' row height, in multiples of their text size. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    /**
     * Never null: setPicker swaps a null list for the empty one, and the submit button checks for
     * emptiness.
     */
    private List<?> options1Items = Collections.emptyList();
    /**
     * Null means that column is hidden and holds a single empty label.
     */
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(final Builder b) {
        super(b.context, R.style.dim_dialog);
        setContentView(R.layout.pickerview_options);
        // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
        // screen's lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.rv_topbar).setBackgroundColor(b.titleBgColor);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText(b.titleText);
        title.setTextSize(b.titleSize);
        TextView cancel = (TextView) findViewById(R.id.btnCancel);
        cancel.setText(b.cancelText);
        cancel.setTextSize(b.subCalSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = (TextView) findViewById(R.id.btnSubmit);
        submit.setText(b.submitText);
        submit.setTextSize(b.subCalSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the listener is then called only when there are
                // top-level items.
                dismiss();
                if (!options1Items.isEmpty() && b.listener != null) {
                    // A hidden or empty wheel reports 0, so a one-column picker gets 0 for the
                    // second and third positions.
                    b.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
                }
            }
        });
        // Each wheel starts with one empty label until setPicker runs.
        wheel1 = wheel(R.id.options1, b.cyclic1, b);
        wheel2 = wheel(R.id.options2, b.cyclic2, b);
        wheel3 = wheel(R.id.options3, b.cyclic3, b);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Turning the first wheel resets the second to the new item's first child and the
                // third to that child's first child.
                fillLinked(newVal, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Turning the second wheel refills only the third, for the first wheel's position
                // and the new one.
                fillAreas(wheel1.getValue(), newVal);
            }
        });
    }

    /** A wheel shows three rows: its height sets the row spacing. */
    private NumberPicker wheel(int id, boolean cyclic, Builder b) {
        NumberPicker wheel = (NumberPicker) findViewById(id);
        // The tag must be set before fill below, which unboxes it to set wrapping.
        wheel.setTag(cyclic);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize,
                getContext().getResources().getDisplayMetrics());
        // NumberPicker.setTextSize exists only from API 29, so older systems keep the wheel's
        // default text size.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(textPx);
        }
        // 18sp at density 2 is 36px, so 3 × 2 × 36 × 1.6 = 345.6, stored as 345px.
        wheel.getLayoutParams().height = (int) (3 * 2 * textPx * b.lineSpacingMultiplier);
        fill(wheel, null);
        return wheel;
    }

    /** One wheel of items. */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Three linked wheels: options2Items.get(i) are the children of item i, and so on. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, this.options1Items);
        // A null second or third list hides that column; its wheel keeps one empty label.
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Starts the linked columns at the first item and that item's first child.
        fillLinked(0, 0);
    }

    private void fillLinked(int option1, int option2) {
        // A position past the end of options2Items gives the wheel one empty label instead of
        // failing.
        fill(wheel2, options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1));
        fillAreas(option1, option2);
    }

    private void fillAreas(int option1, int option2) {
        // The same guard for the third column: either position out of range leaves one empty
        // label.
        if (options3Items == null || option1 >= options3Items.size() || option2 >= options3Items.get(option1).size()) {
            fill(wheel3, null);
        } else {
            fill(wheel3, options3Items.get(option1).get(option2));
        }
    }

    /** Puts the items' labels on the wheel and turns it to the first. */
    private static void fill(NumberPicker wheel, List<?> items) {
        int n = items == null ? 0 : items.size();
        // At least one label is kept, so min 0 and max 0 still give one row; a null or empty list
        // shows one blank row.
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Old labels are cleared before the range changes, so a shorter old label array never
        // meets a larger range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // The position resets to 0 on every fill, which is why a refilled column restarts at its
        // first item.
        wheel.setValue(0);
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
    }
}
