/*
 * Shows a profile page for one followed entry passed in by the host activity. initView fills the
 * avatar, nickname and introduction from the entry. Tapping the attention label shows a fixed
 * snackbar message. If no entry is passed, the host activity is closed instead.
 */
package com.norratra.ui.empty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.image.ImageLoader;
import com.norratra.model.FollowModel;
import com.norratra.ui.base.FragBase;
import com.norratra.view.CircularImageView;

public class FragContentDetail extends FragBase {

   @Override
   public int getLayoutId() {
      return R.layout.frag_detail;
   }
   @BindView(R.id.iv_info)
   CircularImageView ivInfo;
   @BindView(R.id.tv_name)
   TextView tvName;
   @BindView(R.id.tv_attention)
   TextView tvAttention;
   @BindView(R.id.tv_summary)
   TextView tvSummary;
   @BindView(R.id.iv_summary)
   ImageView ivSummary;
   @BindView(R.id.layout_whole)
   RelativeLayout layoutWhole;
   FollowModel.DataBean.ListDataBean follow;
   @Override
   protected void initView() {
      // Precondition: the activity intent must carry a bundle under "bundle_data", and the entry
      // is stored in it under key "bean".
      follow = (FollowModel.DataBean.ListDataBean) getActivity().getIntent().getBundleExtra("bundle_data").getSerializable("bean");
      if (follow == null) {
         // With no entry there is nothing to show, so the whole host activity closes, not just
         // this fragment.
         getActivity().finish();
      } else {
         if (follow!=null){
            ImageLoader.loadCrossFade(ivInfo,follow.getHeadimgurl());
            tvName.setText(follow.getNickname());
         }else {
            tvName.setText("");
         }
         // A null introduction clears the text rather than passing null to setText.
         if (follow.getIntroduction()!=null){
            tvSummary.setText(follow.getIntroduction());
         }else {
            tvSummary.setText("");
         }
         tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showSnackbar("此关注是系统自动推荐",false);
            }
         });
      }
   }
}
