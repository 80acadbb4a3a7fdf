package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class KuryelerActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    public java.util.Map rows;
    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
    public <T> T handleAction(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T reload(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    /** One statistics column of a courier row: the value over its title; (column, value view). */
    public unnamed.ValuePair statColumn(String title) {
        android.widget.LinearLayout column = new android.widget.LinearLayout(this);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.setGravity(android.view.Gravity.CENTER);
        android.widget.TextView value = new android.widget.TextView(this);
        value.setText("–");
        value.setTextSize(16.0F);
        value.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        value.setGravity(android.view.Gravity.CENTER);
        android.widget.TextView label = new android.widget.TextView(this);
        label.setText(title);
        label.setTextSize(11.0F);
        label.setGravity(android.view.Gravity.CENTER);
        column.addView(value);
        column.addView(label);
        return new unnamed.ValuePair(column, value);
    }
}
