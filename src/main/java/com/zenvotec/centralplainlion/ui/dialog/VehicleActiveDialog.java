/*
 * Offers vehicle activation, showing the new price, the struck-through original price and the
 * months of use, with a close icon and an activate button. Values given to the constructor are
 * written into the views in onCreate. The activate action reaches the caller through
 * ConfirmDialogInterface.
 */
package com.zenvotec.centralplainlion.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;

/**
 * 激活车辆对话框
 *
 */
public class VehicleActiveDialog extends Dialog {

    private ConfirmDialogInterface mConfirmDialogInterface;
    private String oldPrice;
    private String newPrice;
    private int usefulDate;

    public VehicleActiveDialog(Context context,String oldPrice, String newPrice, int usefulDate) {
        super(context, R.style.MyDialogStyle);
        this.newPrice=newPrice;
        this.oldPrice=oldPrice;
        this.usefulDate=usefulDate;
    }

    public void setConfirmDialogInterface(ConfirmDialogInterface confirmDialogInterface) {
        this.mConfirmDialogInterface = confirmDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置它的ContentView
        setContentView(R.layout.dialog_vehicle_active);
        // Widens the window to full screen width and centres it. This step is skipped if no window
        // is attached.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            this.setCancelable(true);
        }
        initView();

    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_new_price=(TextView)findViewById(R.id.tv_new_price);
        // Prices are shown as given with the currency text appended, for example "29.9" becomes
        // "29.9元". The old price is wrapped as "原价" + value + "元".
        tv_new_price.setText(newPrice+"元");

        TextView tv_old_price=(TextView)findViewById(R.id.tv_old_price);
        tv_old_price.setText("原价"+oldPrice+"元");
        // 文字中间加横线
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tv_useful_date=(TextView)findViewById(R.id.tv_useful_date);
        // usefulDate is a month count, for example 12 becomes "畅用12个月".
        tv_useful_date.setText("畅用"+usefulDate+"个月");
        findViewById(R.id.btn_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the activate button does nothing and the dialog stays open.
                // With one, the listener runs before the dialog is dismissed.
                if (mConfirmDialogInterface != null) {
                        mConfirmDialogInterface.onConfirmClickListener();
                        dismiss();
                }
            }
        });
    }

    public interface ConfirmDialogInterface {
        void onConfirmClickListener();
    }
}
