// Stand-in for Android-PickerView 3.x's TimePickerView (com.contrarywind:Android-PickerView), which
// no registry serves: a dialog with a title bar (cancel, title, submit) over one wheel for each of
// year, month, day, hour, minute and second the type array shows, built from the framework's
// NumberPicker; submit hands the chosen time to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps one Calendar, selected, as the state shared by the wheels and the listener. The
 * constructor seeds it from the builder's date. Every wheel change copies all six wheels into it
 * through readWheels, hidden ones included. updateWheels then pulls it back between the start and
 * end dates and resets each wheel's bounds and value from it. Submit dismisses the dialog and
 * passes selected's time to the listener, while cancel only dismisses.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        if (builder.date != null) selected.setTimeInMillis(builder.date.getTimeInMillis());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = titleText(context, builder.cancelText, builder.cancelColor);
        TextView title = titleText(context, builder.titleText, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        final TextView submit = titleText(context, builder.submitText, builder.submitColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (builder.contentSize > 0) {
                wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                        context.getResources().getDisplayMetrics()));
            }
            if (builder.textColorCenter != 0) wheels[i].setTextColor(builder.textColorCenter);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    updateWheels();
                }
            });
            boolean shown = builder.type == null || i >= builder.type.length || builder.type[i];
            if (!shown) continue;
            wheelRow.addView(wheels[i]);
            String label = builder.labels != null ? builder.labels[i] : null;
            if (label != null && !label.isEmpty()) wheelRow.addView(titleText(context, label, 0));
        }
        root.addView(wheelRow);
        updateWheels();

        // Even with isDialog false the picker is a Dialog here, only moved to the bottom of the
        // window, whereas the library then adds its view into the activity's content view instead
        // of opening a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null && !builder.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) builder.listener.onTimeSelect(selected.getTime(), v);
            }
        });
    }

    private TextView titleText(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        if (color != 0) view.setTextColor(color);
        if (builder.titleSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        return view;
    }

    private void readWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            int value = wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                // a day past the end of the newly chosen month falls back to its last day
                Calendar month = (Calendar) selected.clone();
                month.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            selected.set(FIELDS[i], value);
        }
    }

    /** Keeps the chosen time inside the range and sets each wheel's bounds and value from it. */
    private void updateWheels() {
        if (builder.startDate != null && selected.before(builder.startDate)) selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (builder.endDate != null && selected.after(builder.endDate)) selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        boolean atStart = builder.startDate != null;
        boolean atEnd = builder.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min = selected.getActualMinimum(field) + shift;
            int max = selected.getActualMaximum(field) + shift;
            if (field == Calendar.YEAR) {
                min = atStart ? builder.startDate.get(field) : 1900;
                max = atEnd ? builder.endDate.get(field) : 2100;
            } else {
                if (atStart) min = Math.max(min, builder.startDate.get(field) + shift);
                if (atEnd) max = Math.min(max, builder.endDate.get(field) + shift);
            }
            int value = selected.get(field) + shift;
            atStart = atStart && value == builder.startDate.get(field) + shift;
            atEnd = atEnd && value == builder.endDate.get(field) + shift;
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(value);
            wheels[i].setWrapSelectorWheel(builder.cyclic);
        }
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private int contentSize;
        private int titleSize;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int titleColor;
        private int submitColor;
        private int cancelColor;
        private int textColorCenter;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        // which of year, month, day, hours, minutes, seconds have a wheel
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        // text size of the wheels, in sp
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        // text size of the title bar, in sp
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        // whether the wheels wrap around
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        // colour of the wheels' text
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        // the framework's NumberPicker spaces its rows itself
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        // the time shown first
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        // the unit written after each wheel
        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        // each label stands beside its wheel's middle row here either way
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        // true shows it in the middle of the screen, false at the bottom
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
