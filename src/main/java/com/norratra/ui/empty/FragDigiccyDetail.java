/*
 * Detail screen built on ActBase. initView reads a DigiccyInfoModel from the host activity's
 * intent, sets the title bar text, then calls fillViews.
 */
package com.norratra.ui.empty;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.model.digiccy.DigiccyInfoModel;
import com.norratra.ui.base.ActBase;
import com.norratra.view.TitleBar;

public class FragDigiccyDetail extends ActBase {
   @BindView(R.id.titlebar)
   TitleBar titleBar;
   @BindView(R.id.common_content)
   TextView tvContent;
   @BindView(R.id.common_title)
   TextView commonTitle;
   @BindView(R.id.common_time)
   TextView commonTime;
   @BindView(R.id.common_source)
   TextView commonSource;
   @BindView(R.id.iv_logo)
   ImageView ivLogo;
   private DigiccyInfoModel info;

   @Override
   protected int getLayoutId() {
      return R.layout.frag_digiccy_info_detail;
   }

   @Override
   protected void initView() {
      // Precondition: the intent must carry a bundle under "bundle_data", and the model is stored
      // in it under the key "id".
      info = (DigiccyInfoModel) getHostActivity().getIntent().getBundleExtra("bundle_data").getSerializable("id");
      titleBar.setTitle("详情");
      fillViews();
   }

   private void fillViews() {
   }


}
