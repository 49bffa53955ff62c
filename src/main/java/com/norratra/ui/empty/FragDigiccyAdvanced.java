/*
 * Lists guide entries fetched from the server. initView sets up an empty list and adapter, then
 * starts loadData, whose success callback swaps in the children of the second returned model.
 * Tapping a row opens a detail screen for that entry through ActCommonFutrue, passing its value as
 * "id" and a type of 3. Pull gestures are off, so the load started in initView is the only fetch.
 */
package com.norratra.ui.empty;

import app.log.Logger;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norratra.adapter.NewHandAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.digiccy.DigiccyNewHandModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragDigiccyAdvanced extends FragBase {

   @BindView(R.id.info_news_xlv)
   XListView infoNewsXlv;
   private NewHandAdapter adapter;
   /**
    * The click handler reads this list, which onSuccess replaces. It starts empty, so taps before
    * the load arrives open nothing.
    */
   private List<DigiccyNewHandModel.ChildBean> childList;
   @Override
   public int getLayoutId() {
      return R.layout.frag_info_news;
   }

   @Override
   protected void initView() {
      childList = new ArrayList<DigiccyNewHandModel.ChildBean>();
      adapter = new NewHandAdapter(getActivity(),childList);
      infoNewsXlv.setAdapter(adapter);
      infoNewsXlv.setPullLoadEnable(false);
      infoNewsXlv.setPullRefreshEnable(false);
      infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // Example: tapping position 3 opens childList entry 2, and position 0 does nothing.
            if (position != 0) {
               // the first row is the list header
               position = position - 1;
               // Skips positions past the end of the current list.
               if (position < childList.size()) {
                  bundle.putInt("id", childList.get(position).getValue());
                  bundle.putInt("type", 3);
                  launchIntent(ActCommonFutrue.createIntent(getActivity(), FragDigiccyNewHandDetail.class, childList.get(position).getName(), bundle), false);
               }
            }
         }
      });
      loadData();
   }
   private void loadData() {
         Map<String, String> paramMap = new HashMap<>();
         // Sends a GET to guideTypeListUrl with app headers and no parameters; the callbacks below
         // handle the reply.
         NetworkClient.getInstance(getActivity()).getWithAppHeaders(ApiUrls.guideTypeListUrl, null,
                 new HttpCallback() {
                    @Override
                    public void onSuccess(String content) {
                       // The reply can arrive after the fragment has left its activity, and
                       // returning here keeps it from touching views that are gone.
                       if (getActivity() == null) return;
                       Logger.print(content);
                       // This local list of models shadows the field of the same name, which is
                       // why the field is reached through FragDigiccyAdvanced.this below.
                       ArrayList<DigiccyNewHandModel> childList = (ArrayList<DigiccyNewHandModel>)ResponseParser.parseDigiccyNewHandList(content);
                       // entries come from the second model's children
                       if (childList != null && childList.size() >= 2) {
                          FragDigiccyAdvanced.this.childList = childList.get(1).getChild();
                       }
                       // If the reply has fewer than two models, the field is unchanged and the
                       // adapter gets back the list it already had.
                       adapter.setItems(FragDigiccyAdvanced.this.childList);
                       infoNewsXlv.stopRefresh();//获取数据成功
                    }

                    @Override
                    public void onFailure(String err) {
                       // Same detach guard as onSuccess; a failure leaves the list as it was.
                       if (getActivity() == null) return;

                    }
                    @Override
                    public void onStatus(int status) {

                    }
                 });
   }


   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onStop() {
      super.onStop();
   }
}
