/*
 * Shows a bound bank card's details and lets the user attach a branch to it by picking a province,
 * then a city, then a branch, and submitting. Each picker is fed by a network load (loadProvinces,
 * loadCities, loadBranches). The load's success callback parses the reply into a model list, fills
 * the picker with the names in the same order and shows it, and the picker's select listener then
 * indexes back into that list. Choosing a province or city clears every selection below it, and
 * submitBankInfo runs only when both a branch name and a CNAPS code are held.
 */
package com.norratra.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.image.ImageLoader;
import com.norratra.model.BranchModel;
import com.norratra.model.CityModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the card data read from the intent extras in initView, plus the cascade state: the chosen
 * province and city codes and the chosen branch name and CNAPS code.
 */
public class BankInfoActivity extends BaseActivity {
    private TextView titleLe, titleRight, tvContent, bankNameView, bankNoView, edName, edPhone, edProvince, edCity, edBranch;
    private RelativeLayout rlTitelBreak, rlTitleRight;// 返回
    private String bankName;//银行卡名称
    private String bankNo;//卡号

    private String branchName;//支行名字
    private String holderName;//持卡人
    private String phone;//银行卡预留电话
    private String cardType;//为"1"时暂无支行信息
    private String userId;//用户id
    private String imgLink;//银行卡图片url

    /**
     * Area code of the chosen province; set only by the province picker and appended to the city
     * request URL when the city label is tapped.
     */
    private String selectedProvinceCode;
    /**
     * Area code of the chosen city; nulled when a new province is picked, so the branch tap is
     * refused until a city is picked again.
     */
    private String selectedCityCode;

    /**
     * Model lists kept parallel to the picker rows: row i shows element i's name, so each select
     * listener indexes these with the picker position. Each load replaces its list with the
     * parser's result, which the callbacks treat as possibly null.
     */
    private List<CityModel> provinces = new ArrayList<>();
    private List<CityModel> cities = new ArrayList<>();
    private List<BranchModel> branches = new ArrayList<>();// 支行列表

    /**
     * Both start empty, are emptied again whenever the province changes, and must both be
     * non-empty for the submit tap to post anything.
     */
    String selectedBankName = "", selectedCnaps = ""; // 选择的银行支行信息

    private ImageView bankImg;

    /**
     * Built once in initPickers; each load callback swaps the rows with setNPicker before calling
     * show.
     */
    private OptionsPickerView provincePicker, cityPicker, branchPicker;


    // picker数据源设置
    // 省数据源设置
    private void setProvinceOptions(List<String> provinces) {
        // The list passed in is never empty, because every caller adds the no-data row when
        // nothing was parsed.
        provincePicker.setNPicker(provinces);
    }

    // 设置城市数据
    private void setCityOptions(List<String> cities) {
        cityPicker.setNPicker(cities);
    }

    // 设置支行数据
    private void setBranchOptions(List<String> branches) {
        branchPicker.setNPicker(branches);
    }

    /**
     * Builds the three pickers and their select listeners. This must happen before any load
     * callback runs, since those callbacks call setNPicker and show on these fields; initData
     * calls it before showBankInfo.
     */
    private void initPickers() {

        // The province list is the picker's one column, so options1 is the index into
        // provinces. When the list failed to parse, the picker holds only the "no data"
        // placeholder and the empty check returns before indexing.
        provincePicker = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {

            if (provinces == null || provinces.isEmpty()) {
                return;
            }

            // Example: with provinces [A, B] and the user picking row 1, the label becomes B's
            // name and selectedProvinceCode becomes B's code.
            String province = provinces.get(options1).getAreaName();
            selectedProvinceCode = provinces.get(options1).getAreaCode();

            edProvince.setText(province);
            // Lower levels are reset both on screen and in state: the city and branch labels go
            // back to their prompts, and the null city code blocks the branch tap.
            edCity.setText("---选择市---");
            selectedCityCode = null;
            edBranch.setText("---选择支行---");
            selectedBankName = "";
            selectedCnaps = "";
            // Emptying the model lists makes the city and branch listeners return early until the
            // next load refills them, even if a picker still holds rows from before.
            cities = new ArrayList<>();
            branches = new ArrayList<>();
        }).build();


        cityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View
                    v) {


                // Selecting the only row of an empty city list leaves all state untouched.
                if (cities == null || cities.isEmpty()) {
                    return;
                }
                String tx = cities.get(options1).getAreaName();
                selectedCityCode = cities.get(options1).getAreaCode();
                edCity.setText(tx);
                edBranch.setText("---选择支行---");
                // Dropping the branch list forces a reload for the new city. The selected branch
                // name and CNAPS are reset as well, so a branch of another city cannot be
                // submitted.
                selectedBankName = "";
                selectedCnaps = "";
                branches = new ArrayList<>();

            }

        }).build();

        branchPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Returns before indexing when the load produced no branches, so the no-data row
                // never reaches edBranch.
                if (branches == null || branches.isEmpty()) {
                    return;
                }
                String tx = branches.get(options1).getBnkName();
                edBranch.setText(tx);
                // The label always takes the selected name, but the submission fields change only
                // when that name differs from both prompt texts; a row with such a text would show
                // it while the previous selection is kept.
                if (!tx.equals("---暂无数据---") && !tx.equals("---选择支行---")) {
                    selectedBankName = branches.get(options1).getBnkName();
                    selectedCnaps = branches.get(options1).getCnaps();
                }
            }
        }).build();
    }

    @Override
    protected void initView() {
        // Without extras every card field stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bankName = extras.getString("bname");//银行卡名字
            bankNo = extras.getString("no");//卡号
            cardType = extras.getString("type");//绑卡类型
            holderName = extras.getString("name");//持卡人
            phone = extras.getString("phone");//手机号
            userId = extras.getString("id");//用户id
            branchName = extras.getString("branchName");//支行名字
            imgLink = extras.getString("img_link");//银行卡图片url
        }

//标题
        titleLe = (TextView) findViewById(R.id.title_le);
        rlTitelBreak = (RelativeLayout) findViewById(R.id.rl_titel_break);
        rlTitleRight = (RelativeLayout) findViewById(R.id.rl_title_right);
        titleRight = (TextView) findViewById(R.id.title_right);

//中间内容
        tvContent = (TextView) findViewById(R.id.tv);
        bankNameView = (TextView) findViewById(R.id.bank_name);
        bankNoView = (TextView) findViewById(R.id.bank_no);
        edName = (TextView) findViewById(R.id.ed_name);
        edPhone = (TextView) findViewById(R.id.ed_phone);
        edProvince = (TextView) findViewById(R.id.ed_sheng);
        edCity = (TextView) findViewById(R.id.ed_city);
        edBranch = (TextView) findViewById(R.id.ed_branch);
        bankImg = (ImageView) findViewById(R.id.bank_img);

    }

    /**
     * Fetches the children of the given province by appending its code to ApiUrls.areaChildrenUrl,
     * then fills and shows the city picker. It runs on every city tap, so cities are reloaded each
     * time rather than cached the way provinces are.
     */
    public void loadCities(String provinceId) {

        // Every callback path hides this dialog first, including status codes that the onStatus
        // chain otherwise ignores.
        LoadingDialog.show2(this);

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.areaChildrenUrl + provinceId, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int error) {
                LoadingDialog.hide(BankInfoActivity.this);
                // Status handling shared by all four requests: 0 goes straight to login, 1 shows
                // R.string.loginout_tip_other and then goes to login, 2 shows the frozen-account
                // toast and then goes to login, and any other code only hides the dialog.
                if (error == 0) {
                    navigateTo(LoginActivity.class);
                } else if (error == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (error == 2) {
                    Toast.makeText(BankInfoActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String success) {
                LoadingDialog.hide(BankInfoActivity.this);
                // Names are copied in list order so that picker row i matches element i of cities.
                cities = ResponseParser.parseCityList(success);
                List<String> listProvinces = new ArrayList<>();
                if (cities != null) {
                    for (CityModel model : cities) {
                        listProvinces.add(model.getAreaName());
                    }
                }
                // A null or empty result becomes a single no-data row, so the picker always has a
                // row to show and the select guard handles that case.
                if (listProvinces.isEmpty()) {
                    listProvinces.add("---暂无数据---");
                }

                setCityOptions(listProvinces);
                cityPicker.show();
            }

            @Override
            public void onFailure(String message) {
                LoadingDialog.hide(BankInfoActivity.this);
                showTip(message, false);
            }
        });


    }

    // 加载支行信息
    public void loadBranches(String cityId, String cardNo) {

        LoadingDialog.show2(this);

        HashMap<String, String> map = new HashMap<>();
        // bankNo is passed in from onClick and sent under the key bankCard; the city id is
        // appended to ApiUrls.cnapsListUrl.
        map.put("bankCard", cardNo);

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.cnapsListUrl + cityId, HttpMethod.GET, map, new HttpCallback() {
            @Override
            public void onStatus(int error) {
                LoadingDialog.hide(BankInfoActivity.this);
                if (error == 0) {
                    navigateTo(LoginActivity.class);
                } else if (error == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (error == 2) {
                    Toast.makeText(BankInfoActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String success) {

                LoadingDialog.hide(BankInfoActivity.this);
                // Row i of the branch picker shows element i's bank name, and the listener later
                // reads the CNAPS code from the same index.
                branches = ResponseParser.parseBranchList(success);
                List<String> listBranches = new ArrayList<>();
                if (branches != null) {
                    for (BranchModel model : branches) {
                        listBranches.add(model.getBnkName());
                    }
                }

                if (listBranches.isEmpty()) {
                    listBranches.add("---暂无数据---");
                }

                setBranchOptions(listBranches);
                branchPicker.show();
            }

            @Override
            public void onFailure(String message) {
                LoadingDialog.hide(BankInfoActivity.this);
                showTip(message, false);
            }
        });

    }

    // 提交支行信息
    public void submitBankInfo(String userId, String branchName, String branchCode) {

        // Posts the chosen branch name and CNAPS code for the user id appended to
        // ApiUrls.fillBranchUrl, without a loading dialog. On success it shows a tip and closes
        // the screen; on failure the screen stays open with the current selection.
        HashMap<String, String> map = new HashMap<>();
        map.put("branchName", branchName);
        map.put("branchCode", branchCode);

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.fillBranchUrl + userId, HttpMethod.POST, map, new HttpCallback() {
            @Override
            public void onStatus(int error) {
                if (error == 0) {
                    navigateTo(LoginActivity.class);
                } else if (error == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (error == 2) {
                    Toast.makeText(BankInfoActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String success) {
                showTip("提交成功", true);
                closeActivity();
            }

            @Override
            public void onFailure(String message) {
                showTip(message, false);
            }
        });

    }


    @Override
    protected void initData() {
        titleLe.setText("银行卡");
        titleRight.setText("提交");
        rlTitelBreak.setVisibility(View.VISIBLE);
        rlTitleRight.setVisibility(View.VISIBLE);

        // The pickers are built before showBankInfo and before any tap can start a load.
        initPickers();
        showBankInfo();
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_bank_info, null);
    }

    @Override
    protected void initListener() {
        // All five views are routed to onClick below, which switches on the view id.
        rlTitelBreak.setOnClickListener(this);
        edProvince.setOnClickListener(this);
        edCity.setOnClickListener(this);
        edBranch.setOnClickListener(this);
        rlTitleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            // Provinces are fetched once and then cached: later taps reuse the list unless the
            // earlier load left it null or empty.
            case R.id.ed_sheng:
                //显示省份
                if (provinces == null || provinces.isEmpty()) {
                    // 加载所有省
                    loadProvinces();
                } else {
                    provincePicker.show();
                }

                break;
            case R.id.ed_city:
                // The label check rejects prompt or no-data text; the code check rejects any state
                // in which no province code was stored.
                if (edProvince.getText().toString().equals("---暂无数据---") || edProvince.getText().toString().equals("---选择省---")) {
                    showTip("请选择省份！", false);
                    return;
                }

                if (TextUtils.isEmpty(selectedProvinceCode)) {

                    showTip("请选择省份！", false);
                    return;
                }


                // 根据省级id获取市级
                loadCities(selectedProvinceCode);


                break;
            case R.id.ed_branch:
                // Picking a new province nulls selectedCityCode, so this check blocks branch
                // loading until a city is chosen from the fresh list.
                if (edCity.getText().toString().equals("---暂无数据---") || edCity.getText().toString().equals("---选择市---")) {
                    showTip("请选择城市！", false);
                    return;
                }

                if (TextUtils.isEmpty(selectedCityCode)) {

                    showTip("请选择城市！", false);
                    return;
                }

                // 根据城市id获取支行
                loadBranches(selectedCityCode, bankNo);


                break;
            case R.id.rl_title_right:
                // 提交支行信息
                if (selectedBankName.length() > 0 && selectedCnaps.length() > 0) {
                    // Both values are set together by the branch picker and emptied together on a
                    // province or city change, so passing this check means a branch from the
                    // current city is chosen.
                    submitBankInfo(userId, selectedBankName, selectedCnaps);
                } else {
                    showTip("请选择支行信息！", false);
                }

                break;

        }
    }

    /**
     * Fills the read-only card section from the extras. A card type of "1" gets the fixed
     * no-branch suffix; any other type shows bankName-branchName, so bank X with branch Y shows
     * X-Y.
     */
    public void showBankInfo() {

        if (cardType.equals("1")) {
            bankNameView.setText(bankName + "-暂无支行信息");
        } else {
            bankNameView.setText(bankName + "-" + branchName);
        }
        bankNoView.setText(bankNo);
        edName.setText(holderName);
        edPhone.setText(phone);

        ImageLoader.loadCircle(bankImg, imgLink, R.drawable.bank_no);
    }


    /**
     * Loads the province list from ApiUrls.provincesUrl and shows the picker; the parsed list
     * stays in provinces and is reused by later taps.
     */
    public void loadProvinces() {

        LoadingDialog.show2(this);

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.provincesUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int error) {
                LoadingDialog.hide(BankInfoActivity.this);
                if (error == 0) {
                    navigateTo(LoginActivity.class);
                } else if (error == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (error == 2) {
                    Toast.makeText(BankInfoActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String success) {
                LoadingDialog.hide(BankInfoActivity.this);
                provinces = ResponseParser.parseCityList(success);
                List<String> listProvinces = new ArrayList<>();
                if (provinces != null) {
                    for (CityModel model : provinces) {
                        listProvinces.add(model.getAreaName());
                    }
                }
                if (listProvinces.isEmpty()) {
                    listProvinces.add("---暂无数据---");
                }
                setProvinceOptions(listProvinces);
                provincePicker.show();
            }

            @Override
            public void onFailure(String message) {
                LoadingDialog.hide(BankInfoActivity.this);
                showTip(message, false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics; it is paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
