/*
 * Fills a list of bank cards, one row per card, showing the account name, a masked card number, a
 * round bank icon, a branch action button and a selection marker. getView reuses each row through
 * a view holder kept in the row's tag, then binds it to the card at that position. The row whose
 * index equals selectedPosition, which callers change through setSelectedPosition, gets the xuank
 * marker and every other row gets weixuank. The action button opens BankInfoActivity with the
 * card's fields in a Bundle: an add flow when no branch name is stored, an edit flow otherwise.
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
import com.norratra.my.BankInfoActivity;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	/**
	 * Index of the marked row. It starts at 0, so the first card is marked until
	 * setSelectedPosition is called. The new value shows only when rows are bound again, for
	 * example after notifyDataSetChanged.
	 */
	private int selectedPosition = 0;

	private Context context;// 运行上下文
	private List<BankModel> bankCards;// 列表项信息集合

	/**
	 * The list is kept by reference, not copied, so changes the caller makes to it appear the next
	 * time rows are bound.
	 */
	public BankCardAdapter(Context context, List<BankModel> carts) {
		this.context = context;
		this.bankCards = carts;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return bankCards.size();// 大小
	}

	@Override
	public Object getItem(int position) {
		return bankCards.get(position);// 根据item位置获取相应的数据
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when the list is reordered.
		return position;// 获取数据id
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		BankCardViewHolder viewHolder = null;
		// A new row is inflated and its child views are looked up only once; recycled rows get the
		// same holder back from the tag.
		if (convertView == null) {
			// 获得bank_item.xml视图
			convertView = inflater.inflate(R.layout.bank_item, null);
			viewHolder = new BankCardViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.bank_name);
			viewHolder.numberView = (TextView) convertView
					.findViewById(R.id.bank_no);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.bank_img);
			viewHolder.actionView = (TextView) convertView
					.findViewById(R.id.bank_bt);
			viewHolder.selectView = (ImageView) convertView
					.findViewById(R.id.select);
			// 设置控件集到convertView
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BankCardViewHolder) convertView.getTag();
		}

		// 设置资源
		final BankModel bankCard = bankCards.get(position);
		viewHolder.nameView.setText(bankCard.getName());
		String bankCardEdit = bankCard.getBankCard();
		// Keeps the last four characters behind fixed stars, with no space before the digits. For
		// example, "6222021234567890" becomes "****  ****  ****7890". The card number needs at
		// least four characters, or substring gets a negative start and throws.
		viewHolder.numberView.setText("****  ****  ****"+ bankCardEdit.substring((bankCardEdit.length() - 4),
				bankCardEdit.length()));
		ImageLoader.loadCircle(viewHolder.iconView,bankCard.getBankIconLink(),R.drawable.bank_no);
		// A null branch name means no branch is stored yet. The label then asks to fill one in;
		// otherwise it offers to modify it.
		if(bankCard.getBranchName() == null){
			viewHolder.actionView.setText("填写支行");
		}else{
			viewHolder.actionView.setText("修改支行");
		}
		// The listener is set again on every bind. This replaces the one a recycled row carried,
		// so a click always sends the card captured for the current position.
		viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("bname", bankCard.getBankName());// 银行名称
				bundle.putString("no", bankCard.getBankCard());// 银行卡号
				// Uses the same null test as the button label, so the flow type passed on matches
				// the text the user clicked.
				if(bankCard.getBranchName() == null){
					bundle.putString("type", "1");
				}else{
					bundle.putString("type", "0");// 流程类型： 1 添加, 0 修改
				}
				bundle.putString("name", bankCard.getName());// 账户姓名
				bundle.putString("phone", bankCard.getPhone());
				bundle.putString("id", bankCard.getId());
				bundle.putString("branchName",bankCard.getBranchName());
				bundle.putString("img_link",bankCard.getBankIconLink());
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(context, BankInfoActivity.class);// 添加支行
				context.startActivity(intent);
			}
		});


		// Both parity branches apply the same rule. The explicit false and weixuank branch matters
		// because a recycled row may still hold the selected state from its previous position.
		if(position %2 == 0) {
			if (selectedPosition == position) {
				convertView.setSelected(true);
				convertView.setPressed(true);
				viewHolder.selectView.setImageResource(R.drawable.xuank);
			} else {
				convertView.setSelected(false);
				convertView.setPressed(false);
				viewHolder.selectView.setImageResource(R.drawable.weixuank);
			}
		}else{
			if (selectedPosition == position) {
				convertView.setSelected(true);
				convertView.setPressed(true);
				viewHolder.selectView.setImageResource(R.drawable.xuank);
			} else {
				convertView.setSelected(false);
				convertView.setPressed(false);
				viewHolder.selectView.setImageResource(R.drawable.weixuank);
			}
		}
		return convertView;
	}

	class BankCardViewHolder {
		private TextView nameView;
		private TextView numberView;
		private ImageView iconView;
		private TextView actionView;
		private ImageView selectView;
	}
}
