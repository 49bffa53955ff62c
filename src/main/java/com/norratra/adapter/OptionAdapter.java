/*
 * Binds a list of OptionModel quotes into a RecyclerView, showing name, code, market tag, last
 * price and change rate coloured by direction. Each bind compares the formatted last price with
 * the value saved for that code in the "price" SharedPreferences file. A change flashes the row
 * red or green and then fades it out. The fade runs on a java.util.Timer thread that posts
 * messages to a Handler, and the Handler changes the background alpha on the holder's thread. Rows
 * appear only after setOptions, because a null list counts as empty.
 */
package com.norratra.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.format.MoneyFormat;
import com.norratra.model.OptionModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OptionAdapter extends InflatingRecyclerAdapter {
	private List<OptionModel> options;
	private Context context;

	public OptionAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return options == null ? 0 : options.size();
	}

	public OptionHolder createOptionHolder(ViewGroup parent, int viewType) {
		return new OptionHolder(getInflater().inflate(R.layout.option_item,
				parent, false));
	}

	public void bindOptionHolder(OptionHolder holder, int position) {
		holder.bindModel(options.get(position), position);
	}

	class OptionHolder extends RecyclerView.ViewHolder {

		private TextView bankName;
		private TextView bankCode;
		private TextView presentPrice;
		private Timer fadeTimer;
		private TimerTask fadeTask;
		/**
		 * This alpha is applied on the next timer tick; it starts at 255 and drops by 4 per tick.
		 */
		private int fadeAlpha;
		private TextView changeRate;
		private TextView exponentTag;
		private LinearLayout background;

		public OptionHolder(View view) {
			super(view);

			bankName = (TextView) view.findViewById(R.id.bank_name);
			bankCode = (TextView) view.findViewById(R.id.bank_code);
			presentPrice = (TextView) view.findViewById(R.id.tv_present);
			changeRate = (TextView) view.findViewById(R.id.fall);
			exponentTag = (TextView) view.findViewById(R.id.tv_tag);
			background = (LinearLayout) view.findViewById(R.id.rl_back);
		}

		/**
		 * The Handler is created without a Looper argument, so it uses the looper of the thread
		 * that builds the holder, normally the UI thread. Timer messages are handled there, so the
		 * view is changed from that thread and not from the timer thread.
		 */
		Handler handler = new Handler() {
			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Trace: the first tick applies 255 and leaves 251. Tick 64 applies 3 and
					// leaves -1, which is clamped to 0, applied, and ends the fade after about 64
					// × 16 ms, roughly one second.
					background.getBackground().setAlpha(fadeAlpha);
					fadeAlpha -= 4;
					if (fadeAlpha <= 0) {
						fadeAlpha = 0;
						background.getBackground().setAlpha(fadeAlpha);
						fadeTimer.cancel();
						// Clearing the task lets the next price change start a new fade.
						fadeTask = null;
					}
					break;
				}
				super.handleMessage(msg);
			}
		};

		// Fades the highlighted background out, one step every 16 ms.
		private void startFade() {
			// While a fade runs, a further change only recolours the background, and the running
			// fade carries on.
			if (fadeTask == null) {
				fadeAlpha = 255;
				fadeTimer = new Timer();
				fadeTask = new TimerTask() {
					public void run() {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				// The first tick runs with zero delay, then one tick follows every 16 ms.
				fadeTimer.schedule(fadeTask, 0, 16);
			}
		}

		public void bindModel(OptionModel model, int position) {
			String lastPrice = MoneyFormat.formatTwoDecimals(model
					.getLastPrice());
			String code = model.getCode();
			SharedPreferences preferences = context.getSharedPreferences(
					"price", Context.MODE_PRIVATE);
			// Null means this code has not been stored yet, so the price is saved and no flash is
			// shown.
			String localString = preferences.getString(code, null);
			if (localString == null) {
				preferences.edit().putString(code, lastPrice).commit();
			} else {
				if (!localString.equals(lastPrice)) {
					preferences.edit().putString(code, lastPrice).commit();
					BigDecimal localPrice = new BigDecimal(localString);
					BigDecimal latestPrice = new BigDecimal(lastPrice);
					// For example, a stored "10.00" and a new "10.50" give compareTo -1, so the
					// row flashes red; a drop to "9.80" flashes green.
					int compareTo = localPrice.compareTo(latestPrice);
					if (compareTo < 0) {
						background.setBackgroundColor(context.getResources()
								.getColor(R.color.animation_red));
						startFade();
					} else {
						background.setBackgroundColor(context.getResources()
								.getColor(R.color.animation_green));
						startFade();
					}

				} else {
					preferences.edit().putString(code, lastPrice).commit();
				}
			}

			bankName.setText(model.getName());
			bankCode.setText(model.getCode());
			presentPrice.setText(lastPrice);

			String exponentCode = model.getExponentCode();
			// Only "4353" yields SH; every other value, null included, yields SZ.
			if ("4609".equals(exponentCode)) {
				exponentTag.setText("SZ");
			} else if ("4353".equals(exponentCode)) {
				exponentTag.setText("SH");
			} else if ("4621".equals(exponentCode)) {
				exponentTag.setText("SZ");
			} else {
				exponentTag.setText("SZ");
			}

			BigDecimal upDropSpeed = model.getUpDropSpeed();
			// BigDecimal.compareTo returns -1, 0 or 1, so zero and positive changes both colour
			// red and only a negative change colours green.
			int compareTo = upDropSpeed.compareTo(new BigDecimal(0));
			if (compareTo == 0 || compareTo == 1) {
				changeRate.setTextColor(context.getResources().getColor(
						R.color.red));
				presentPrice.setTextColor(context.getResources().getColor(
						R.color.red));
			} else {
				changeRate.setTextColor(context.getResources().getColor(
						R.color.green));
				presentPrice.setTextColor(context.getResources().getColor(
						R.color.green));
			}
			double d = upDropSpeed.doubleValue();
			// The percent format multiplies by 100 and keeps exactly two decimals. In an English
			// locale, 0.0123 shows as 1.23% and -0.005 as -0.50%.
			NumberFormat percentInstance = NumberFormat.getPercentInstance();
			percentInstance.setMinimumFractionDigits(2);
			percentInstance.setMaximumFractionDigits(2);
			String format = percentInstance.format(d);
			changeRate.setText(format);
		}
	}

	/**
	 * Replaces the list reference and redraws all rows.
	 */
	public void setOptions(List<OptionModel> options) {
		this.options = options;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Holders come only from onCreateViewHolder, which always builds an OptionHolder, so this
		// cast holds.
		bindOptionHolder((OptionHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createOptionHolder(parent, viewType);
	}

}
