/*
 * Shows the confirmation screen for an option purchase and takes the user from reviewing the quote
 * to a placed order. initView reads an OptionAskResultModel from the host activity's intent, fills
 * the labels and stores four order parameters in fields. Tapping commit starts a chain:
 * submitApply fetches server time, then calls checkPaymentPassword, either directly before the
 * cutoff or after the user confirms a dialog. checkPaymentPassword requires real-name verification
 * and a payment password before showing PayFragment. The entered password comes back through
 * onPasswordEntered into submitOrder, which posts the order and opens MainActivity.
 */
package com.norratra.ui.frag.option;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.AgreementActivity;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.format.MoneyFormat;
import com.norratra.model.OptionAskResultModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.my.InitPayPassActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.pay.PayFragment;
import com.norratra.pay.PayPwdView;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.base.FragBase;
import com.norratra.ui.frag.settings.FragCertification;
import com.norratra.view.AlertDialogBuilder;
import com.norratra.view.RemindDialog;
import com.norratra.view.dialog.BaseDialog;
import com.norratra.view.dialog.DialogCommon;
import com.norratra.view.dialog.LoadingDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragApplyResult extends FragBase implements PayPwdView.PasswordCallback {

    @BindView(R.id.tv_capital)
    TextView tvCapital;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_reutrnmoney)
    TextView tvReturnmoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_profit_updown1)
    TextView tvProfitUpdown1;
    @BindView(R.id.tv_profit_updown2)
    TextView tvProfitUpdown2;
    @BindView(R.id.tv_profit_updown3)
    TextView tvProfitUpdown3;
    @BindView(R.id.tv_profit_updown4)
    TextView tvProfitUpdown4;
    @BindView(R.id.tv_profit_percent1)
    TextView tvProfitPercent1;
    @BindView(R.id.tv_profit_percent2)
    TextView tvProfitPercent2;
    @BindView(R.id.tv_profit_percent3)
    TextView tvProfitPercent3;
    @BindView(R.id.tv_profit_percent4)
    TextView tvProfitPercent4;
    @BindView(R.id.tv_profit_money1)
    TextView tvProfitMoney1;
    @BindView(R.id.tv_profit_money2)
    TextView tvProfitMoney2;
    @BindView(R.id.tv_profit_money3)
    TextView tvProfitMoney3;
    @BindView(R.id.tv_profit_money4)
    TextView tvProfitMoney4;
    @BindView(R.id.tv_returnmoney_90)
    TextView tvReturnmoney90;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.layout_payment)
    LinearLayout layoutPayment;

    /**
     * A new instance is built for each password prompt in checkPaymentPassword. onPasswordEntered
     * dismisses it, so that callback expects one to have been shown.
     */
    private PayFragment payFragment;
    /**
     * Stays null until initView reads it; initView finishes the activity if it is still null, so
     * later code assumes it is set.
     */
    private OptionAskResultModel resultModel;

    // 申购提交
    private String buyingType,cycleId,nominalAmount,stockCode;

    @Override
    public int getLayoutId() {
        return R.layout.act_applyresult;
    }

    /**
     * One handler serves both clickable views and switches on id. Only the commit path is
     * throttled, so the premium tip can be reopened freely.
     */
    @OnClick({R.id.layout_payment, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_payment:
                showTipDialog("权利金", "权利金包括券商收取的权利金，平台服务费，税收等，一经交易，权利金将不予退回");
                break;
            case R.id.tv_commit:
                // Without this gate, each rapid tap would start its own server-time request and
                // purchase chain.
                if (ClickThrottle.isClickAllowed()) {
                    submitApply();
                }
                break;
        }
    }

    /**
     *  显示权利金提示弹框
     */
    private void showTipDialog(String title, String content) {
        RemindDialog remindDialog = new RemindDialog(getActivity())
                .build()
                .setPositiveButton(v -> { });
        remindDialog.setMessage(title,content);
        remindDialog.show();
    }

    /**
     *  申购时检测 用户是否实名认证 和支付密码状态
     *
     */
    private void checkPaymentPassword() {
        // This request shows no loading dialog and its callbacks hide none; submitApply has
        // already hidden its own before calling here.
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Status 0 goes straight to login. Status 1 first shows the
                        // R.string.loginout_tip_other snackbar, and status 2 first toasts that the
                        // account is frozen. Any other status does nothing; the two other requests
                        // below use the same pattern.
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }
                    @Override
                    public void onSuccess(String response) {
                        // A model that fails to parse comes back as null and is passed to this
                        // callback's onFailure below.
                        SettingRemindModel model = ResponseParser.parseSettingRemind(response);
                        if(model == null){
                            onFailure("网络异常！，请稍后重试！");
                        }else {
                            // Real-name verification is checked before the payment password, so an
                            // unverified user is sent to verification even if a password is
                            // already set.
                            if(model.isSettingRealName()){
                                // 检测支付密码
                                if(model.isSettingPaymentPassword()){
                                    // This fragment registers itself as the PayFragment's password
                                    // callback, and the pad is shown in the child fragment manager
                                    // under the tag "Pay".
                                    payFragment = new PayFragment();
                                    payFragment.setPasswordCallback(FragApplyResult.this);
                                    payFragment.show(getChildFragmentManager(), "Pay");
                                }else{
                                    // The right button opens InitPayPassActivity; nothing here
                                    // resumes the purchase afterwards, so the user has to tap
                                    // commit again.
                                    showDialog(getActivity(),"提示","您还没有设置支付密码！","取消","去设置", v-> openPage(InitPayPassActivity.class));
                                }
                            }else {
                                // 进行实名认证
                                showRealNameDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }


    /**
     *  实名认证dialog
     */
    private void showRealNameDialog() {
        Bundle args = new Bundle();
        args.putString("title", "提示");
        args.putString("content", "您尚未进行实名认证，请先进行认证再充值");
        args.putString("confirm", "去认证");
        args.putString("cancel", "取消");
        DialogCommon mCertificationDialog = new DialogCommon();
        mCertificationDialog = BaseDialog.withArguments(mCertificationDialog, args);
        // The target fragment and request code 1002 match the case handled in onActivityResult
        // below.
        mCertificationDialog.setTargetFragment(this, 1002);
        mCertificationDialog.showCentered(getFragmentManager());

    }

    /**
     *  传入Context 显示dialog
     *
     * @param text_recognition  右侧按钮文字
     */
    @Override
    public void showDialog(Context context, String title, String content, String text_left,
                           String text_recognition, View.OnClickListener recgListener) {
        // Overrides FragBase's version. The left button's listener is empty, so only the right
        // button runs caller code.
        new AlertDialogBuilder(context)
                .builder().setTitle(title).setMsg(content)
                .setNegativeButton(text_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton(text_recognition, recgListener).show();
    }

    /**
     *  判断服务器时间是否早于当天 14:30
     */
    public boolean isBeforeCutoff(String date) {
        // Starts as false, so a missing "result", an empty value or an unparsable time all count
        // as not before the cutoff. That sends submitApply to the non-trading-hours dialog.
        boolean flag = false;
        try {
            JSONObject jsonObject = new JSONObject(date);
            // 格式化后的服务器时间
            String result = jsonObject.getString("result");
            if(!TextUtils.isEmpty(result)){
                StringBuilder timeBuilder = new StringBuilder();
                // Keeps the first 11 characters, the "yyyy-MM-dd " date plus space, and appends
                // 14:30:00, so the server time is compared with the cutoff on its own day. A
                // result ending in 10:15:00 gives true and one ending in 15:00:00 gives false.
                // Exactly 14:30:00 is not before itself, so it also gives false.
                timeBuilder.append(result.substring(0,11)).append("14:30:00");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    flag = sdf.parse(result).before(sdf.parse(timeBuilder.toString()));
                } catch (ParseException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return flag;
    }

    @Override
    protected void initView() {
        // The model arrives as a Serializable stored under "bundle_data", inside a bundle extra
        // that is also named "bundle_data" on the host activity's intent.
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle_data");
        if (bundle != null) {
            resultModel = (OptionAskResultModel) bundle
                    .getSerializable("bundle_data");
        }

        if (null == resultModel) {
            // Finishing the activity and returning keeps the label code below from dereferencing a
            // null model.
            Toast.makeText(getActivity(), "服务器数据解析失败，请稍后重试！", Toast.LENGTH_SHORT)
                    .show();
            getActivity().finish();
            return;
        }

        buyingType = "1";
        // These fields are used later by submitOrder, so the order is built from the values read
        // here rather than from the labels.
        cycleId = resultModel.getCycleId();

        // 期权计算的本金
        BigDecimal capital = resultModel.getCapital();
        nominalAmount = MoneyFormat.formatTwoDecimals(capital);
        stockCode = resultModel.getStockCode();

        tvName.setText(resultModel.getStockName() + "(" + stockCode + ")");
        // Shown in units of ten thousand: a capital of 50000 divides to 5 and displays as 5万元, and
        // 125000 gives 12.5万元. Dividing by 10000 always terminates, so divide without a rounding
        // mode cannot throw here.
        tvCapital.setText(capital.divide(new BigDecimal(10000)) + "万元");
        tvDay.setText(resultModel.getWeekDay());
        tvType.setText(resultModel.getBuyType());
        tvReturnmoney.setText(resultModel.getPayBack());
        tvPayment.setText(MoneyFormat.formatTwoDecimals(resultModel.getPremium()));
        tvBalance.setText(resultModel.getBalance());

        tvProfitUpdown1.setText(resultModel.getProfitUpdown1());
        tvProfitUpdown2.setText(resultModel.getProfitUpdown2());
        tvProfitUpdown3.setText(resultModel.getProfitUpdown3());
        tvProfitUpdown4.setText(resultModel.getProfitUpdown4());

        tvProfitPercent1.setText(resultModel.getProfitPercent1());
        tvProfitPercent2.setText(resultModel.getProfitPercent2());
        tvProfitPercent3.setText(resultModel.getProfitPercent3());
        tvProfitPercent4.setText(resultModel.getProfitPercent4());

        tvProfitMoney1.setText(resultModel.getProfitMoney1());
        tvProfitMoney2.setText(resultModel.getProfitMoney2());
        tvProfitMoney3.setText(resultModel.getProfitMoney3());
        tvProfitMoney4.setText(resultModel.getProfitMoney4());

        // The spans use character offsets into this text. Offsets 19 to 30 cover 《用户须知及风险提示》
        // including both brackets, and 31 to 37 cover 委托合作协议 up to the end. Changing the wording
        // means recounting these indexes.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击\"立即认购\"代表您已充分了解并同意《用户须知及风险提示》和委托合作协议");
        // Opens the bundled promptRisk.html asset in AgreementActivity; the link is drawn in the
        // blue colour with no underline.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/promptRisk.html");
                openPageWithBundle(AgreementActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.blue));
                ds.setUnderlineText(false);
            }
        }, 19, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Works like the span above, but opens option_deal.html for the second link.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/option_deal.html");
                openPageWithBundle(AgreementActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.blue));
                ds.setUnderlineText(false);
            }
        }, 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAttention.setText(spannableStringBuilder);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the colour shown on press.
        tvAttention.setMovementMethod(LinkMovementMethod.getInstance());
        tvAttention.setHighlightColor(Color.TRANSPARENT);

        //中划线
        tvReturnmoney90.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onPasswordEntered(String password) {
        // The password pad is closed before the order is sent, and the plain password goes
        // straight into the request parameters.
        payFragment.dismiss();
        submitOrder(password);
    }

    /**
     *  申购提交
     */
    public void submitOrder(String passwordPlain) {
        // Every callback hides this dialog, except onFailure, which returns early without hiding
        // it when the fragment has no activity.
        LoadingDialog.show2(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("buyingType", buyingType);
        params.put("cycleId", cycleId);
        params.put("nominalAmount", nominalAmount);
        params.put("stockCode", stockCode);
        // The password is sent as entered, together with the four fields set by initView.
        params.put("paymentPassword", passwordPlain);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.optionBuyUrl, HttpMethod.POST,
                params, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        LoadingDialog.hide(getActivity());
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        LoadingDialog.hide(getActivity());
                        // A successful order opens MainActivity with tab_item_key 2 and
                        // tab_item_index 1; MainActivity decides what those extras select.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("tab_item_key", 2);
                        intent.putExtra("tab_item_index", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String error) {
                        // With no attached activity, neither the loading dialog nor any error view
                        // can be used, so the failure is dropped.
                        if(getActivity() == null){
                            return;
                        }
                        LoadingDialog.hide(getActivity());
                        if (error != null) {
                            // Only this exact server message gets the recharge dialog. Any other
                            // non-null error becomes a snackbar, and a null error shows nothing.
                            if (error.equals("账户可用余额不足")) {
                                RemindDialog remindDialog = new RemindDialog(getActivity())
                                        .build()
                                        .setRechargeButton(v -> { });
                                remindDialog.showFundsLack();
                                remindDialog.show();
                            } else {
                                showSnackbar(error, false);
                            }
                        }
                    }
                });
    }

    /**
     *  判断是否交易时间 弹框
     *
     */
    public void submitApply() {
        // The loading dialog covers only the server-time request, and every callback hides it
        // before the next step.
        LoadingDialog.show2(getActivity());
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.serverTimeBackupUrl, HttpMethod.GET, null,
                new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        LoadingDialog.hide(getActivity());
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialog.hide(getActivity());
                        // Before 14:30 server time the checks run at once. Otherwise the user must
                        // first confirm that the order will be placed on the next trading day at
                        // the actual fill price.
                        if (isBeforeCutoff(response)) {
                            // 判断用户是否实名认证
                            checkPaymentPassword();
                        }else {
                            showDialog(getActivity(),"提示", "现在是非交易时间，如果继续申购平台会在下一个交易日自动申购，买入价格会以实际成交价格为准，风险损失由用户自行承担，是否继续申购？","取消","确定",v -> {
                                // 检测是否设置了支付密码和实名认证
                                checkPaymentPassword();
                            });
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        LoadingDialog.hide(getActivity());
                        showSnackbar(error, false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1002, set by showRealNameDialog, is handled. A result of -1 is
        // Activity.RESULT_OK and opens the certification page inside ActCommon with the title
        // 实名认证.
        switch (requestCode){
            case 1002:
                if (resultCode == -1) {
                    // 去 完善用户认证信息
                    startActivity(ActCommon.createIntent(getActivity(), FragCertification.class, "实名认证", null));
                }
                break;
        }
    }

}
