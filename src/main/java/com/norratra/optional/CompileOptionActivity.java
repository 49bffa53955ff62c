/*
 * Edits the user's favourite stock list: rows are shown with a select toggle and a move-up
 * control, and the selected codes go to one endpoint on "done" or to a remove endpoint on
 * "delete". Rows start from the app-wide youguApp.getOptionModels() and are copied into
 * OptionCompileModel objects. After a delete they are rebuilt from the server list. compileModels
 * and selectedCodes are shared between the activity and its inner adapter, which reads selection
 * state from compileModels by row position. initView must run before initData and initListener,
 * since both use the fields it sets.
 */
package com.norratra.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.MoneyFormat;
import com.norratra.model.OptionCompileModel;
import com.norratra.model.OptionModel;
import com.norratra.parser.ResponseParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CompileOptionActivity extends BaseActivity {


    private ListView optionListView;
    private CompileOptionAdapter adapter;
    /**
     * Codes of ticked rows in the order they were ticked; joined into the stockCodes request
     * parameter.
     */
    private List<String> selectedCodes = new ArrayList<String>();
    /**
     * Source list for the adapter; the adapter keeps its own copy, so both must stay in the same
     * order for position lookups to match.
     */
    private List<OptionCompileModel> compileModels;
    private RelativeLayout deleteLayout;
    private RelativeLayout doneLayout;

    /**
     * Copies each OptionModel field by field: last price is formatted to two decimals and the
     * change speed becomes a string. This is the only place the adapter is created, so loadOptions
     * depends on it having run first.
     */
    private void populateOptions(List<OptionModel> optionModels) {
        compileModels.clear();
        for(int i = 0; i < optionModels.size(); i++){
            OptionCompileModel optionCompileModel = new OptionCompileModel();
            optionCompileModel.setId(optionModels.get(i).getId());
            optionCompileModel.setStockId(optionModels.get(i).getStockId());
            optionCompileModel.setName(optionModels.get(i).getName());
            optionCompileModel.setCode(optionModels.get(i).getCode());
            optionCompileModel.setFavoriteTime(optionModels.get(i).getFavoriteTime());
            optionCompileModel.setSort(optionModels.get(i).getSort());
            optionCompileModel.setPublisherId(optionModels.get(i).getPublisherId());
            optionCompileModel.setLastPrice(MoneyFormat.formatTwoDecimals(optionModels.get(i).getLastPrice()));
            optionCompileModel.setUpDropPrice(optionModels.get(i).getUpDropPrice());
            optionCompileModel.setUpDropSpeed(optionModels.get(i).getUpDropSpeed() + "");
            compileModels.add(optionCompileModel);
        }
        adapter = new CompileOptionAdapter(getHostActivity());
        optionListView.setAdapter(adapter);
        refreshList();
    }

    /**
     * Sorts compileModels in place by OptionCompileModel's own ordering, then copies it into the
     * adapter so adapter positions match list positions.
     */
    private void refreshList() {
        Collections.sort(compileModels);
        adapter.replaceAll(compileModels);
    }

    /**
     * Adds a comma after every code, so ["A","B"] gives "A,B," and an empty list gives "". Callers
     * strip the trailing comma.
     */
    public String joinCodes(List<String> codes) {
        String joins = "";
        for(int i = 0; i < codes.size(); i++){
            joins += codes.get(i) + ",";
        }
        return joins;
    }

    @Override
    protected void initView() {
        doneLayout=(RelativeLayout) findViewById(R.id.done_left);
       deleteLayout=(RelativeLayout) findViewById(R.id.delete_right);
        optionListView = (ListView) findViewById(R.id.mListView);
        compileModels = new ArrayList<OptionCompileModel>();
    }

    /**
     * Posts the joined codes to the remove endpoint. Status codes 0, 1 and 2 all send the user to
     * LoginActivity; 1 and 2 first show a message. Any other status is ignored here.
     */
    public void deleteStocks(String stockCodes) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stockCodes", stockCodes);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.removeFavoriteStockUrl, HttpMethod.POST, params, new HttpCallback() {

            @Override
            public void onStatus(int statusCode) {
                if(statusCode == 0){
                    navigateTo(LoginActivity.class);
                }else if(statusCode==1){
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }else if(statusCode==2) {
                    Toast.makeText(CompileOptionActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String msg) {
                // Reloads from the server instead of editing the local rows, so the list shows
                // what the server now holds.
                loadOptions();
            }

            @Override
            public void onFailure(String errorMsg) {
                showTip(errorMsg, false);
            }
        });
    }

    @Override
    protected void initData() {
        populateOptions(youguApp.getOptionModels());
    }

    /**
     * Same request and status handling as deleteStocks, but sent to ApiUrls.topFavoriteStockUrl.
     * On success the screen closes without reloading.
     */
    public void addStocks(String stockCodes) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stockCodes", stockCodes);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.topFavoriteStockUrl, HttpMethod.POST, params, new HttpCallback() {

            @Override
            public void onStatus(int statusCode) {
                if(statusCode == 0){
                    navigateTo(LoginActivity.class);
                }else if(statusCode==1){
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }else if(statusCode==2) {
                    Toast.makeText(CompileOptionActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String msg) {
                closeActivity();
            }

            @Override
            public void onFailure(String errorMsg) {
                showTip(errorMsg, false);
            }
        });
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent, so layout params on the root of activity_compile_option are
        // not applied.
        View contentView = getLayoutInflater().inflate(R.layout.activity_compile_option, null);
        return contentView;
    }

    @Override
    protected void initListener() {
        doneLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    /**
     * GET with no parameters. An empty result closes the screen, since there is nothing left to
     * edit.
     */
    public void loadOptions() {
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.favoriteStockListUrl, HttpMethod.GET, null, new HttpCallback() {

            @Override
            public void onStatus(int statusCode) {
                if(statusCode == 0){
                    navigateTo(LoginActivity.class);
                }else if(statusCode==1){
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }else if(statusCode==2) {
                    Toast.makeText(CompileOptionActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String msg) {
                List<OptionModel> optionModels = ResponseParser.parseOptionList(msg);
                if(optionModels.size() == 0){
                    CompileOptionActivity.this.closeActivity();
                }else{
                    compileModels.clear();
                    // Selections are cleared along with the rows, so codes of deleted or reloaded
                    // rows are not sent again.
                    selectedCodes.clear();
                    for(int i = 0; i < optionModels.size(); i++){
                        OptionCompileModel optionCompileModel = new OptionCompileModel();
                        optionCompileModel.setId(optionModels.get(i).getId());
                        optionCompileModel.setStockId(optionModels.get(i).getStockId());
                        optionCompileModel.setName(optionModels.get(i).getName());
                        optionCompileModel.setCode(optionModels.get(i).getCode());
                        optionCompileModel.setFavoriteTime(optionModels.get(i).getFavoriteTime());
                        optionCompileModel.setSort(optionModels.get(i).getSort());
                        optionCompileModel.setPublisherId(optionModels.get(i).getPublisherId());
                        optionCompileModel.setLastPrice(MoneyFormat.formatTwoDecimals(optionModels.get(i).getLastPrice()));
                        optionCompileModel.setUpDropPrice(optionModels.get(i).getUpDropPrice());
                        optionCompileModel.setUpDropSpeed(optionModels.get(i).getUpDropSpeed() + "");
                        compileModels.add(optionCompileModel);
                    }
                    // Unlike refreshList, this keeps the server's order and does not sort. It
                    // reuses the adapter built in populateOptions.
                    adapter.replaceAll(compileModels);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showTip(errorMsg, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.done_left:
                    String ids = joinCodes(this.selectedCodes); // 对ids 判断
                    // A single one-character code still yields "A," of length 2, so any selection
                    // passes. With none selected the screen just closes.
                    if (ids.length() > 1) {
                        this.addStocks(ids.substring(0, ids.length() - 1)); // 去掉英文逗号
                    } else {
                        this.closeActivity();
                    }
                    break;
                case R.id.delete_right:
                    ids = joinCodes(this.selectedCodes);
                    // Only an empty selection produces an empty string here, so this branch means
                    // nothing is ticked.
                    if (ids.length() < 1) {
                        this.showTip("选择要删除的股票！", false);
                    } else {
                        this.deleteStocks(ids.substring(0, ids.length() - 1)); // 去掉英文逗号
                    }
                    break;
                default:
                    break;
            }
    }

    /**
     * Rows are bound from two places: the name comes from the adapter's own copy via getItem,
     * while the select state and click actions use the shared compileModels at the same position.
     */
    class CompileOptionAdapter extends ArrayAdapter<OptionCompileModel> {

        Context context;
        public CompileOptionAdapter(Context context) {
            // Starts with its own empty list and layout id 0; rows are built in getView, and data
            // arrives only through replaceAll.
            super(context, 0, new ArrayList<OptionCompileModel>());
            this.context = context;
        }

        /**
         * Clearing first prevents duplicates. The argument's items are copied into the adapter's
         * internal list, so compileModels itself is not emptied by clear().
         */
        public void replaceAll(List<OptionCompileModel> moneyFlows) {
            this.clear();
            this.addAll(moneyFlows);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            ViewHolder viewHolder = null;
            // Standard view-holder reuse: child views are looked up once per inflated row and kept
            // in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.compile_item, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.bank_name);
                 viewHolder.upLayout =(LinearLayout)convertView.findViewById(R.id.up);
                viewHolder.selectLayout =(LinearLayout)convertView.findViewById(R.id.op_select);
                viewHolder.selectImage =(ImageView)convertView.findViewById(R.id.op_select_img);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ViewHolder rowHolder = viewHolder;
            // The icon is set from the model on every bind because recycled row views may still
            // show the previous row's state.
            if(compileModels.get(position).isselect()){
                rowHolder.selectImage.setBackgroundResource(R.drawable.op_yx);
            }
            else {
                rowHolder.selectImage.setBackgroundResource(R.drawable.op_wx);
            }
            rowHolder.nameView.setText(this.getItem(position).getName());

            // Listeners are reattached on every bind, so the captured position always matches the
            // row currently shown.
            rowHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting clears the model flag and removes the row's code from
                    // selectedCodes; selecting sets the flag and appends the code. The icon is
                    // updated directly so the change shows without a redraw.
                    if (compileModels.get(position).isselect()) {
                        rowHolder.selectImage.setBackgroundResource(R.drawable.op_wx);
                        compileModels.get(position).setIsselect(false);
                        for (int i = 0; i < selectedCodes.size(); i++) {
                            if (selectedCodes.get(i).equals(compileModels.get(position).getCode())) {
                                selectedCodes.remove(i);
                            }
                        }
                    } else {
                        rowHolder.selectImage.setBackgroundResource(R.drawable.op_yx);
                        compileModels.get(position).setIsselect(true);
                        selectedCodes.add(compileModels.get(position).getCode());
                    }
                }
            });

            rowHolder.upLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stamps the row with the current time and re-sorts. Selections survive
                    // because the flag lives on the model object and selectedCodes holds codes,
                    // not positions.
                    compileModels.get(position).setTime(System.currentTimeMillis());
                    refreshList();
                }
            });
            return convertView;
        }
        class ViewHolder {
            TextView nameView;
            LinearLayout selectLayout;
            LinearLayout upLayout;
            ImageView selectImage;
        }
    }


}
