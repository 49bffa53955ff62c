/*
 * Shows market quotes with name, code, last price and percent change. Each price is compared with
 * the one last stored for the same code in the "price" SharedPreferences. A rise paints the row
 * background with the red flash colour and a fall with the green one, then startFlashAnimation
 * fades that background out. A Timer thread posts ticks every 16 ms to a Handler in the row's
 * holder, and the Handler lowers the alpha on the main thread until it reaches 0 and cancels the
 * timer.
 */
package com.norratra.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.format.MoneyFormat;
import com.norratra.model.NewmarketModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行情列表Adapter
 */
public class StockListAdapter extends BaseListAdapter<NewmarketModel>{

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public StockListAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	protected View getItemView(final int position, View cell,
			ViewGroup viewGroup) {
		StockViewHolder holder;
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(
					R.layout.layout_stock_item, null);
			holder = new StockViewHolder();
			bindViews(cell, holder);
			cell.setTag(holder);
		} else {
			holder = (StockViewHolder) cell.getTag();
		}
		bindRow(holder, position);
		return cell;
	}

	private void bindRow(final StockViewHolder holder, int position) {
		// items and context come from BaseListAdapter; each row reads its model by position.
		final String code = items.get(position).getInstrumentId();
		String price = items.get(position).getLastPrice()+"";
		holder.nameView.setText(items.get(position).getName());// 名称
		holder.codeView.setText(code);// 代码
		holder.priceView.setText(price);// 最新价
		// Keyed by instrument code, this store holds the last price shown for each code. It lasts
		// across binds and app restarts, so the first bind after a restart can flash too.
		SharedPreferences price_sp = context.getSharedPreferences("price", Context.MODE_PRIVATE);
		//取出指定代码对应的上次价格
		String prices = price_sp.getString(code,null);
		// A code seen for the first time is only stored, without a flash. An unchanged price is
		// written back as well, also without a flash. commit writes synchronously on the calling
		// thread.
		if(prices==null){
			price_sp.edit().putString(code, price).commit();//保存到SharedPreferences
		}else if(!prices.equals(price)){
			price_sp.edit().putString(code, price).commit();//保存到SharedPreferences
			// Example: a stored "10.5" and a new "10.6" compare as less than, so the row turns
			// red. Any drop turns it green. Both strings must parse as BigDecimal.
			if(new BigDecimal(prices).compareTo(new BigDecimal(price)) < 0){
				holder.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.animation_red));
				startFlashAnimation(holder);
			}else{
				holder.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.animation_green));
				startFlashAnimation(holder);
			}
		}else{
			price_sp.edit().putString(code, price).commit();//保存到SharedPreferences
		}
		BigDecimal change = items.get(position).getUpDropSpeed();
		// Zero counts as up, so an unchanged stock shows red with a "+" prefix. Negative values
		// get no added sign.
		if (change.compareTo(new BigDecimal(0))>=0) {
			holder.changeView.setTextColor(ContextCompat.getColor(context, R.color.red));
			holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.red));
			holder.changeView.setText("+"+ MoneyFormat.formatPercent(change));// 涨跌幅
		} else {
			holder.changeView.setTextColor(ContextCompat.getColor(context, R.color.green));
			holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.green));
			holder.changeView.setText(MoneyFormat.formatPercent(change));// 涨跌幅
		}
	}

	private void bindViews(View cell, StockViewHolder holder) {
		holder.backgroundLayout = (LinearLayout) cell.findViewById(R.id.rl_back);
		holder.nameView = (TextView) cell.findViewById(R.id.tv_name);
		holder.codeView = (TextView) cell.findViewById(R.id.tv_code);
		holder.priceView = (TextView) cell.findViewById(R.id.tv_price);
		holder.changeView = (TextView) cell.findViewById(R.id.tv_updown);
	}

	/**
	 * The flash state lives in the holder, so it belongs to the row view, not to a stock. A
	 * recycled row can still be fading when it is bound to a different code.
	 */
	static class StockViewHolder {
		LinearLayout backgroundLayout;
		TextView nameView;
		TextView codeView;
		TextView priceView;
		TextView changeView;
		private TimerTask  flashTask ;
		private int alpha;  //透明度
		private Timer flashTimer;
		/**
		 * A Handler built with no looper argument binds to the thread that creates the holder,
		 * here the main thread inside getItemView. This lets the Timer thread's messages change
		 * the view safely on the UI thread.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1: {
						backgroundLayout.getBackground().setAlpha(alpha);
						// 逐渐透明
						alpha = alpha - 4;    //这里数字越大颜色闪动效果越明显，则用户可把数字调大
						if(alpha<=0){
							alpha=0;
							backgroundLayout.getBackground().setAlpha(alpha);
							//停止定时任务
							flashTimer.cancel();
							// Clearing the task is what lets startFlashAnimation start a new timer
							// on the next price change.
							flashTask=null;
						}
						break;
					}

					default:
						break;
				}

				super.handleMessage(msg);
			}

		};

	}
	
	 private void startFlashAnimation(final StockViewHolder holder){
		 // If a flash is already running, no second timer starts. The running one keeps fading
		 // whatever background is now set, from its current alpha rather than from 255.
		 if(holder.flashTask==null){
			 holder.alpha=255;
			 holder.flashTimer = new Timer();
			 holder.flashTask = new TimerTask() {

				 @Override
				 public void run() {
					 Message msg = new Message();
					 msg.what = 1;
					 holder.handler.sendMessage(msg);
				 }
			 };
			 // No initial delay, then one tick every 16 ms, roughly one per display frame.
			 holder.flashTimer.schedule(holder.flashTask, 0, 16);
		 }

	 }

}
