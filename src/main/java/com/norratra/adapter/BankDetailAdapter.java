/*
 * Lists bank cards with the bank name, a round icon and a masked card number. A row is reused
 * through a view holder stored in its tag. Tapping a row opens BankCardDetailsActivity with the
 * tapped BankModel and the current number of cards.
 */
package com.norratra.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.image.ImageLoader;
import com.norratra.model.BankModel;
import com.norratra.my.BankCardDetailsActivity;

import java.util.List;

public class BankDetailAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<BankModel> bankCards;// 银行卡信息集合

	// 构造器
	public BankDetailAdapter(Context context, List<BankModel> carts) {
		this.context = context;
		// Keeps the caller's list by reference; there is no setter, so its contents have to change
		// in place.
		this.bankCards = carts;
	}

	@Override
	public int getCount() {
		return bankCards.size();// 返回银行卡数量
	}

	@Override
	public Object getItem(int position) {
		return bankCards.get(position);// 得到银行卡信息对象
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not card identifiers.
		return position;// 获取数据id
	}

	@Override
	public View getView(int positon, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);

		BankDetailViewHolder viewHolder = null;

		// Only a fresh row is inflated and searched for its child views; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			// 获得bank_item_detail.xml视图
			convertView = inflater.inflate(R.layout.bank_item_detail, null);
			viewHolder = new BankDetailViewHolder();
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.bank_img);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.bank_name);
			viewHolder.numberView = (TextView) convertView
					.findViewById(R.id.bank_no);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BankDetailViewHolder) convertView.getTag();
		}

		// 设置资源
		final BankModel bankCart = bankCards.get(positon);
		viewHolder.nameView.setText(bankCart.getBankName());// 银行卡名称
		ImageLoader.loadCircle(viewHolder.iconView,bankCart.getBankIconLink(),R.drawable.bank_no);
		// Shows three groups of stars, a two-space gap and the last four characters. For example,
		// "6222021234567890" becomes "****  ****  ****  7890". The card number needs at least four
		// characters, or substring throws.
		viewHolder.numberView.setText("****  ****  ****  "// 银行卡号
				+ bankCart.getBankCard().substring(
						(bankCart.getBankCard().length() - 4),
						bankCart.getBankCard().length()));

		// 点击事件转到银行卡详细界面
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,BankCardDetailsActivity.class);
				Bundle bundle=new Bundle();
				// 将当前点击的银行卡信息添加到bundle中
				bundle.putSerializable("bankModel", bankCart);
				// The size is sent as a string and read when the click happens, so it reflects the
				// list as it is at that moment.
				bundle.putString("size", bankCards.size() + "");// 传入list集合大小size
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class BankDetailViewHolder {
		private ImageView iconView;
		private TextView nameView;
		private TextView numberView;
	}

}
