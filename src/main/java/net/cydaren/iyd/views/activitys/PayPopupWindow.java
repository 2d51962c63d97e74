/*
 * Payment-method sheet shown as a full-width dialog pinned to the bottom of the screen. The caller
 * chains setListener, haveAliPay, haveWXPay, haveBalance and setData, then calls show().
 * Dialog.onCreate runs on the first show, reads the flags to hide disabled methods and preselect a
 * radio button. Tapping a method row records payType, and the pay button reports it to the
 * listener and closes the sheet.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.cydaren.iyd.R;

public class PayPopupWindow extends Dialog implements View.OnClickListener {
    /**
     * 微信支付
     */
    public static final int WX_PAY = 0;
    /**
     * 支付宝支付
     */
    public static final int ALI_PAY = 1;

    private Context context;

    private TextView   cancelText;
    private RadioButton wxRadio, aliRadio;
    private Button      payButton;
    private OnPayClickListener payClickListener;

    /**
     * Changes only when a method row is tapped. Hiding a method in onCreate does not change it.
     */
    private int payType = WX_PAY;
    private RelativeLayout wxLayout, aliLayout;
    /**
     * Formatted to two decimals in onCreate. For example, 12.5 becomes "12.50".
     */
    private double         price        = 0.00;
    private double         fee          = 0.00;
    private Boolean        balanceEnabled = true;
    /**
     * The method flags are boxed Booleans. Passing null to one of the setters makes onCreate or
     * show throw when the flag is unboxed.
     */
    private Boolean        aliPayEnabled  = true;
    private Boolean        wxPayEnabled   = true;

    public PayPopupWindow(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;

    }

    /**
     * Every setter returns this so calls can be chained. The flags must be set before the first
     * show(), because onCreate reads them only once.
     */
    public PayPopupWindow setListener(OnPayClickListener listener) {
        this.payClickListener = listener;
        return this;
    }

    public PayPopupWindow haveBalance(Boolean isHaveBalance) {
        this.balanceEnabled = isHaveBalance;
        return this;
    }

    public PayPopupWindow haveAliPay(Boolean isHaveAliPay) {
        this.aliPayEnabled = isHaveAliPay;
        return this;
    }

    public PayPopupWindow haveWXPay(Boolean isHaveWXPay) {
        this.wxPayEnabled = isHaveWXPay;
        return this;
    }

    public PayPopupWindow setData(double price, double fee) {
        this.price = price;
        this.fee = fee;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_popup_window);

        cancelText = (TextView) this.findViewById(R.id.tv_cancel);
        wxRadio = (RadioButton) this.findViewById(R.id.rb_wx_pay);
        aliRadio = (RadioButton) this.findViewById(R.id.rb_ali_pay);
        payButton = (Button) this.findViewById(R.id.btn_pay);
        wxLayout = (RelativeLayout) this.findViewById(R.id.rl_wx_pay);
        aliLayout = (RelativeLayout) this.findViewById(R.id.rl_ali_pay);
        // Taps go to the whole method rows, not to the radio buttons, so onClick keeps the two
        // radios exclusive by hand.
        wxLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        DecimalFormat df = new DecimalFormat("0.00");
        String priceStr = df.format(price);
        String feeStr = df.format(fee);


        // Order matters. The Alipay check below reads wxLayout's visibility, which this step may
        // already have set to GONE. WeChat off and Alipay on preselects Alipay. Alipay off and
        // WeChat on preselects WeChat. Both off leaves neither checked.
        if (!wxPayEnabled) {
            wxLayout.setVisibility(View.GONE);
            wxRadio.setChecked(false);
            aliRadio.setChecked(true);
        }
        if (!aliPayEnabled) {
            aliLayout.setVisibility(View.GONE);
            if (wxLayout.getVisibility() == View.VISIBLE) {
                wxRadio.setChecked(true);
                aliRadio.setChecked(false);
            } else {
                wxRadio.setChecked(false);
                aliRadio.setChecked(false);
            }
        }

    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), which makes the sheet match the screen
        // width and sit at the bottom. Tapping outside it cancels it.
        super.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
            this.setCanceledOnTouchOutside(true); //外部点击取消
        }
        // With both methods disabled, the sheet is shown and closed right away, so the user has
        // nothing to choose.
        if (!wxPayEnabled && !aliPayEnabled) {
            this.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_wx_pay) {
            wxRadio.setChecked(true);
            aliRadio.setChecked(false);
            payType =  WX_PAY;
        }
        if (v.getId() == R.id.rl_ali_pay) {
            wxRadio.setChecked(false);
            aliRadio.setChecked(true);
            payType = ALI_PAY;
        }
        // The listener must have been set with setListener before the pay button is tapped,
        // because it is called without a null check.
        if (v.getId() == R.id.btn_pay) {
            payClickListener.onPayClick(payType);
            this.dismiss();
        }
        if (v.getId() == R.id.tv_cancel) {

            this.dismiss();
        }
    }

    public interface OnPayClickListener {
        void onPayClick(int payType);
    }

}
