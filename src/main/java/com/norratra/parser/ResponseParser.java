/*
 * Turns raw JSON response text into model objects, with one static method for each kind of
 * response. Each method parses the text with org.json and steps into a fixed wrapper key: "data",
 * "result", "result" then "content", "newsList", "newslist" or "videolist". It then writes that
 * subtree back to text and passes it to a new Gson instance with the target type. On a
 * JSONException a method prints the stack trace and returns null, so callers must check for null.
 * Gson mapping errors are not JSONExceptions and pass through to the caller, except in the two
 * methods that map the whole text and catch Exception.
 */
package com.norratra.parser;

import android.util.Log;

import com.norratra.model.AccountModel;
import com.norratra.model.AppVersion;
import com.norratra.model.BankModel;
import com.norratra.model.BranchModel;
import com.norratra.model.CapitlModel;
import com.norratra.model.CityModel;
import com.norratra.model.CompanyInfoModel;
import com.norratra.model.ConfigurationModel;
import com.norratra.model.DetailModel;
import com.norratra.model.DiscModel;
import com.norratra.model.ExpeRience;
import com.norratra.model.ExponentModel;
import com.norratra.model.FinanceInfoModel;
import com.norratra.model.FutureNewsBean;
import com.norratra.model.FutureNewsDetailModel;
import com.norratra.model.FutureNewsModel;
import com.norratra.model.GeneralizeBasic;
import com.norratra.model.GeneralizeUserModel;
import com.norratra.model.HoldModel;
import com.norratra.model.HomeListModel;
import com.norratra.model.HourKlineModel;
import com.norratra.model.ImgCode;
import com.norratra.model.InfoModel;
import com.norratra.model.InfoNewsDetailModel;
import com.norratra.model.InfoNewsModel;
import com.norratra.model.MessagePartModel;
import com.norratra.model.MyOptionModel;
import com.norratra.model.NewmarketModel;
import com.norratra.model.NewsDetailModel;
import com.norratra.model.NewsModel;
import com.norratra.model.NoticePartModel;
import com.norratra.model.OptionApplyModel;
import com.norratra.model.OptionAskResultModel;
import com.norratra.model.OptionDateModel;
import com.norratra.model.OptionModel;
import com.norratra.model.OptionSettleModel;
import com.norratra.model.OptionsHoldModel;
import com.norratra.model.PayModel;
import com.norratra.model.RechargeRecordModel;
import com.norratra.model.SelectStockModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.model.WithdrawalRecordModel;
import com.norratra.model.ZhifubaoModel;
import com.norratra.model.digiccy.DigiccyDetailModel;
import com.norratra.model.digiccy.DigiccyInfoModel;
import com.norratra.model.digiccy.DigiccyNewHandModel;
import com.norratra.model.digiccy.DigiccyNewsModel;
import com.norratra.model.digiccy.DigiccyVideoModel;
import com.norratra.model.future.FutureDetailModel;
import com.norratra.model.future.FutureHoldModel;
import com.norratra.model.future.FutureHoldResponse;
import com.norratra.model.future.FutureMinsDate;
import com.norratra.model.future.FutureModel;
import com.norratra.model.future.FutureTotal;
import com.norratra.model.future.FuturesStopLossOrProfit;
import com.norratra.model.future.PageStradeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields. Calls need no instance, can run in any order and share no
 * state, because each call builds its own JSONObject and Gson.
 */
public class ResponseParser {
	
	/**
	 * 解析金融资讯列表
	 */
	public static List<FinanceInfoModel> parseFinanceInfoList(String json) {
		// Stays null unless every step succeeds. A missing "data" key or malformed text gives
		// null, not an empty list, so callers cannot tell "no items" from "parse failed" unless
		// they check for null.
		List<FinanceInfoModel> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// getString followed by new JSONArray accepts "data" either as a nested array
			// (getString returns its JSON text) or as a string that holds array text. An object
			// under "data" fails here with a JSONException. Example: {"data":[{...},{...}]}
			// becomes a two-element list.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
			// The anonymous TypeToken subclass keeps the element type that erasure would otherwise
			// drop, so Gson builds FinanceInfoModel elements and not generic maps.
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<FinanceInfoModel>>() {
					}.getType());
		} catch (JSONException e) {
			// Only org.json failures reach this catch. A Gson JsonSyntaxException, for example
			// text where a number field is expected, is a RuntimeException and goes up to the
			// caller.
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析公司信息
	 */
	public static CompanyInfoModel parseCompanyInfo(String json) {
		CompanyInfoModel bean = null;
		try {
			// getJSONObject needs "data" to be a JSON object. A missing key, an array or a string
			// value throws a JSONException, and the method returns null.
			JSONObject jsonObject = new JSONObject(json)
					.getJSONObject("data");
			// Logs the whole unwrapped object at info level under the tag "json" before mapping,
			// so the payload appears in the log even if Gson then fails.
			Log.i("json", jsonObject.toString());
			// Writing the subtree back with toString gives Gson plain text. Keys with no matching
			// field are ignored, and fields absent from the JSON keep their default values.
			bean = new Gson().fromJson(jsonObject.toString(),
					CompanyInfoModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析资讯列表
	 */
	public static List<InfoNewsModel> parseInfoNewsList(String json) {
		List<InfoNewsModel> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// Uses the same unwrap as the finance list, so "data" may be a nested array or a
			// string that contains array text. A top-level array with no wrapper object fails at
			// new JSONObject.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<InfoNewsModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析期货资讯列表
	 */
	public static List<FutureNewsBean> parseFutureNewsList(String json) {
		List<FutureNewsBean> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the top-level key "newsList" with a capital L, case-sensitive. A body that
			// uses "newslist" or "data" has no such key, so getString throws and the result is
			// null.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("newsList"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<FutureNewsBean>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析资讯详情
	 */
	public static InfoNewsDetailModel parseInfoNewsDetail(String json) {
		InfoNewsDetailModel bean = null;
		try {
			// Unwraps "data" as an object. The detail model is filled only from that inner object,
			// and top-level siblings of "data" are dropped.
			JSONObject jsonObject = new JSONObject(json)
					.getJSONObject("data");
			// For a non-generic class, TypeToken yields the same Type as the class literal, so
			// this mapping works like the Class form used in parseCompanyInfo.
			bean = new Gson().fromJson(jsonObject.toString(),	new TypeToken<InfoNewsDetailModel>() {}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析数字货币最新消息列表
	 */
	public static List<DigiccyInfoModel> parseDigiccyInfoList(String json) {
		List<DigiccyInfoModel> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// getJSONArray accepts only a real nested array under the lowercase key "newslist".
			// Unlike getString plus new JSONArray, it throws a JSONException when that key holds a
			// string of array text.
			JSONArray jsonArray = jsonObject.getJSONArray("newslist");
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<DigiccyInfoModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析数字货币最新视屏列表
	 */
	public static List<DigiccyVideoModel> parseDigiccyVideoList(String json) {
		List<DigiccyVideoModel> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// Has the same strict rule for the key "videolist": it must be a real array. Any other
			// value type, or the key's absence, makes the method return null.
			JSONArray jsonArray = jsonObject.getJSONArray("videolist");
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<DigiccyVideoModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析数字货币行业最新消息列表
	 */
	public static List<DigiccyNewsModel> parseDigiccyNewsList(String json) {
		List<DigiccyNewsModel> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// "data" must be a real array here. This is stricter than parseNewsList and
			// parseFinanceInfoList, which read the same key but also accept a string that holds
			// array text.
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<DigiccyNewsModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析数字货币新手必看消息列表
	 */
	public static List<DigiccyNewHandModel> parseDigiccyNewHandList(String json) {
		List<DigiccyNewHandModel> beans = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			// Uses the same strict array read of "data". An empty array [] maps to an empty list,
			// not null, so an empty result and a failure stay apart here.
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<DigiccyNewHandModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析数字货币详情
	 */
	public static DigiccyDetailModel parseDigiccyDetail(String json) {
		DigiccyDetailModel bean = null;
		try {
			// Unwraps "data" as an object, as the other detail parsers do. If "data" is an array,
			// the method returns null and does not take the first element.
			JSONObject jsonObject = new JSONObject(json)
					.getJSONObject("data");
			bean = new Gson().fromJson(jsonObject.toString(),	new TypeToken<DigiccyDetailModel>() {
				}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析支付宝信息
	 */
	public static ZhifubaoModel parseZhifubao(String json) {
		ZhifubaoModel bean = null;
		try {
			// This method and most of those below use "result" as the wrapper, not the "data"
			// wrapper of the news and digital-currency methods above. A "data"-wrapped body passed
			// here returns null.
			JSONObject jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Logs the unwrapped "result" object before Gson maps it, so a payload that later
			// fails to map is still logged.
			Log.i("json", jsonObject.toString());
			bean = new Gson().fromJson(jsonObject.toString(),
					ZhifubaoModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析公告列表
	 */
	public static List<NoticePartModel> parseNoticePartList(String json) {
		List<NoticePartModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps two levels. "result" must be an object, and its "content" key holds the
			// array. Example: {"result":{"content":[{...}],"total":1}} gives a one-element list,
			// and sibling keys of "content" such as "total" are dropped.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Because "content" is read with getString and then parsed, a string of array text
			// under "content" is accepted as well as a nested array.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<NoticePartModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析消息列表
	 */
	public static List<MessagePartModel> parseMessagePartList(String json) {
		List<MessagePartModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Uses the same "result" then "content" path as the notice list. If the response has
			// no "content" array, for example when "result" is itself a list, the method returns
			// null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<MessagePartModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	
	/**
	 * 解析版本号
	 */
	public static AppVersion parseAppVersion(String json) {
		AppVersion bean = null;
		JSONObject jsonObject = null;
		try {
			// Maps the "result" object straight to AppVersion. A "result" that is null, a string
			// or an array ends in null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					AppVersion.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期权询问结果
	 */
	public static OptionAskResultModel parseOptionAskResult(String json) {
		OptionAskResultModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as an object. Gson fills only the fields whose names match keys
			// inside it.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					OptionAskResultModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析个人持仓期权列表
	 */
	public static List<OptionsHoldModel> parseOptionsHoldList(String json) {
		List<OptionsHoldModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Uses the same two-level unwrap, with "content" inside "result". Pagination keys next
			// to "content" are not kept in the returned list.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<OptionsHoldModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析已结算期权列表
	 */
	public static List<OptionSettleModel> parseOptionSettleList(String json) {
		List<OptionSettleModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Follows the "result" then "content" path. An empty "content" array gives an empty
			// list, while a missing "content" key gives null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<OptionSettleModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析充值信息
	 */
	public static PayModel parsePay(String json) {
		PayModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Needs "result" to be an object for the payment data. Any other shape returns null
			// without reaching Gson.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<PayModel>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析申购期权结果
	 */
	public static OptionApplyModel parseOptionApply(String json) {
		OptionApplyModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as an object. If "result" is missing, getJSONObject throws and the
			// method returns null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					OptionApplyModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期货网格列表
	 */
	public static List<List<FutureModel>> parseFutureModelGrid(String json) {
		List<List<FutureModel>> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// "result" must be a real array whose items are arrays. Example:
			// {"result":[[a,b],[c]]} gives an outer list of size 2, whose first row has 2 models
			// and whose second row has 1. Rows keep the lengths they were sent with.
			jsonArray = jsonObject.getJSONArray("result");
			// The nested TypeToken keeps both list levels, so each inner element becomes a
			// FutureModel and not a map.
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<List<FutureModel>>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析期货新闻
	 */
	public static FutureNewsModel parseFutureNews(String json) {
		FutureNewsModel bean = null;
		try {
			// Does not unwrap: the whole text maps to FutureNewsModel, so that model's fields must
			// match the top-level keys of the response.
			bean = new Gson().fromJson(json,
					new TypeToken<FutureNewsModel>() {
					}.getType());
		} catch (Exception e) {
			// This catch covers every Exception, so Gson syntax errors here also lead to a null
			// return, unlike the JSONException-only catches elsewhere.
			e.printStackTrace();
		}
		// Gson returns null for null or empty input without throwing, so an empty body also gives
		// null here.
		return bean;
	}
	
	/**
	 * 解析期货新闻内容
	 */
	public static FutureNewsDetailModel parseFutureNewsDetail(String json) {
		FutureNewsDetailModel bean = null;
		try {
			// Maps the whole text to FutureNewsDetailModel with no wrapper key. Any failure, from
			// org.json or Gson, is caught below and gives null.
			bean = new Gson().fromJson(json,
					new TypeToken<FutureNewsDetailModel>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期货
	 */
	public static FutureModel parseFuture(String json) {
		FutureModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as a single object. When "result" holds the grid of arrays that
			// parseFutureModelGrid reads, this method returns null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<FutureModel>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析止赢止损列表
	 */
	public static List<FuturesStopLossOrProfit> parseStopLossOrProfitList(String json) {
		List<FuturesStopLossOrProfit> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads "result" as an array, nested or string-encoded. This contrasts with
			// parseStopLossOrProfit, which needs "result" to be one object, so each method fits
			// only one response shape.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<FuturesStopLossOrProfit>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析止赢止损
	 */
	public static FuturesStopLossOrProfit parseStopLossOrProfit(String json) {
		FuturesStopLossOrProfit bean = null;
		JSONObject jsonObject = null;
		try {
			// Needs "result" to be a single object. If it is an array of settings, getJSONObject
			// throws and the method returns null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<FuturesStopLossOrProfit>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期货持仓响应
	 */
	public static FutureHoldResponse parseFutureHoldResponse(String json) {
		FutureHoldResponse bean = null;
		JSONObject jsonObject = null;
		try {
			// Maps the "result" object to the response type as a whole. Gson builds any nested
			// lists from the model's own generic field types.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<FutureHoldResponse>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期货个人持仓期货
	 */
	public static FutureHoldModel parseFutureHold(String json) {
		FutureHoldModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Reads the same "result" object as parseFutureHoldResponse. The method the caller
			// chooses decides the model type, because the JSON itself is not checked.
			jsonObject = new JSONObject(json).getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<FutureHoldModel>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期货持仓总额
	 */
	public static FutureTotal parseFutureTotal(String json) {
		FutureTotal bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as an object for the totals. Numeric strings and numbers both go to
			// Gson, which converts them by the model's field types.
			jsonObject = new JSONObject(json).getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<FutureTotal>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析期货详情
	 */
	public static FutureDetailModel parseFutureDetail(String json) {
		FutureDetailModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Needs "result" to be an object. A null or array value returns null before any
			// mapping.
			jsonObject = new JSONObject(json).getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<FutureDetailModel>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析账户信息
	 */
	public static AccountModel parseAccount(String json) {
		AccountModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as an object. The account fields come only from that inner object,
			// not from the top-level keys.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<AccountModel>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析个人信息
	 */
	public static InfoModel parseInfo(String json) {
		InfoModel bean = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Logs the full personal-info object at info level before mapping, so its contents
			// reach the log on every call that parses.
			Log.i("json", jsonObject.toString());
			bean = new Gson().fromJson(jsonObject.toString(),
					InfoModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析个人交易列表
	 */
	public static List<PageStradeModel> parsePageStradeList(String json) {
		List<PageStradeModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Follows the "result" then "content" path used for paged lists. The page metadata
			// next to "content" is dropped.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<PageStradeModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析充值记录列表
	 */
	public static List<RechargeRecordModel> parseRechargeRecordList(String json) {
		List<RechargeRecordModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Uses the same paged unwrap. A missing "result" object or a missing "content" key
			// gives null, not an empty list.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<RechargeRecordModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析提现记录列表
	 */
	public static List<WithdrawalRecordModel> parseWithdrawalRecordList(String json) {
		List<WithdrawalRecordModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Uses the same "result" then "content" path as the recharge list, and maps each
			// element to WithdrawalRecordModel instead.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<WithdrawalRecordModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析验证码
	 */
	public static ImgCode parseImgCode(String json) {
		ImgCode bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as an object. If the service sends the image data as a bare string
			// under "result", getJSONObject throws and the method returns null.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					ImgCode.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析资金明细
	 */
	public static CapitlModel parseCapital(String json) {
		CapitlModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Needs "result" to be an object. Gson then fills CapitlModel from its keys.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					CapitlModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析 disc 信息
	 */
	public static DiscModel parseDisc(String json) {
		DiscModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Unwraps "result" as an object and maps it to DiscModel by field names.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					DiscModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析提醒设置
	 */
	public static SettingRemindModel parseSettingRemind(String json) {
		SettingRemindModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Needs "result" to be an object. Reminder fields that are absent keep their Java
			// defaults after mapping.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			bean = new Gson().fromJson(jsonObject.toString(),
					SettingRemindModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析主页列表
	 */
	public static List<HomeListModel> parseHomeList(String json) {
		List<HomeListModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Follows the "result" then "content" path. "content" may be a nested array or a
			// string of array text.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<HomeListModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析自选列表
	 */
	public static List<SelectStockModel> parseSelectStockList(String json) {
		List<SelectStockModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// "result" is itself the list here, not a wrapper around "content". A paged body with
			// "result":{"content":[...]} fails, because new JSONArray cannot parse object text.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<SelectStockModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析个人持仓列表
	 */
	public static List<HoldModel> parseHoldList(String json) {
		List<HoldModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Uses the two-level unwrap, with "content" inside "result", to read the holdings
			// page.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<HoldModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析详情列表
	 */
	public static List<DetailModel> parseDetailList(String json) {
		List<DetailModel> beans = null;
		JSONObject jsonObject = null;
		try {
			// Uses the same paged "result" then "content" read. An empty "content" array gives an
			// empty list.
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<DetailModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析期权列表
	 */
	public static List<OptionModel> parseOptionList(String json) {
		List<OptionModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads "result" as the array itself, nested or string-encoded. An object under
			// "result" gives null.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<OptionModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析指数列表
	 */
	public static List<ExponentModel> parseExponentList(String json) {
		List<ExponentModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// "result" holds the array of index entries directly. An empty array maps to an empty
			// list.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<ExponentModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析小时k线
	 */
	public static List<HourKlineModel> parseHourKlineList(String json) {
		List<HourKlineModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the hourly candles from the "result" array. Element order is kept as sent.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<HourKlineModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析期货分时数据
	 */
	public static List<FutureMinsDate> parseFutureMinsDateList(String json) {
		List<FutureMinsDate> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the intraday points from the "result" array. Gson builds one FutureMinsDate
			// for each element, in order.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<FutureMinsDate>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析我的期权
	 */
	public static MyOptionModel parseMyOption(String json) {
		MyOptionModel bean = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Logs the unwrapped option object before mapping it.
			Log.i("json", jsonObject.toString());
			bean = new Gson().fromJson(jsonObject.toString(),
					MyOptionModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析推广基本信息
	 */
	public static GeneralizeBasic parseGeneralizeBasic(String json) {
		GeneralizeBasic bean = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Logs the promotion basics before mapping. The log line is written even when Gson
			// later throws.
			Log.i("json", jsonObject.toString());
			bean = new Gson().fromJson(jsonObject.toString(),
					GeneralizeBasic.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析行情
	 */
	public static NewmarketModel parseNewmarket(String json) {
		NewmarketModel bean = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Reads "result" as an object. parseNewmarketList reads the same key as an array, so
			// each of the two fits only one response shape.
			Log.i("json", jsonObject.toString());
			bean = new Gson().fromJson(jsonObject.toString(),
					NewmarketModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析行情列表
	 */
	public static List<NewmarketModel> parseNewmarketList(String json) {
		List<NewmarketModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Needs "result" to be an array, nested or string-encoded, of market entries. A single
			// object gives null.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<NewmarketModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析用户推广列表
	 */
	public static List<GeneralizeUserModel> parseGeneralizeUserList(String json) {
		List<GeneralizeUserModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Follows the "result" then "content" path for the paged promoted-user list.
			jsonArray = new JSONArray(jsonObject.getString("content"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<GeneralizeUserModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析配置列表
	 */
	public static List<ConfigurationModel> parseConfigurationList(String json) {
		List<ConfigurationModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the "result" array directly. Each element becomes one ConfigurationModel.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<ConfigurationModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析期权交易日期
	 */
	public static List<OptionDateModel> parseOptionDateList(String json) {
		List<OptionDateModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the trading dates from the "result" array. An empty array gives an empty list.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<OptionDateModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析银行列表
	 */
	public static List<BankModel> parseBankList(String json) {
		List<BankModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the bank list from the "result" array, nested or string-encoded.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<BankModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析城市列表
	 */
	public static List<CityModel> parseCityList(String json) {
		List<CityModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the "result" array of cities, the same as the bank list, with its own element
			// type.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<CityModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析支行列表
	 */
	public static List<BranchModel> parseBranchList(String json) {
		List<BranchModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Reads the "result" array of branches. A non-array value gives null.
			jsonArray = new JSONArray(jsonObject.getString("result"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<BranchModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析体验信息
	 */
	public static ExpeRience parseExperience(String json) {
		ExpeRience bean = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json)
					.getJSONObject("result");
			// Unwraps "result" as an object for the experience data.
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<ExpeRience>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析新闻列表
	 */
	public static List<NewsModel> parseNewsList(String json) {
		List<NewsModel> beans = null;
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(json);
			// Goes back to the "data" wrapper, and like parseFinanceInfoList it accepts a nested
			// array or a string of array text.
			jsonArray = new JSONArray(jsonObject.getString("data"));
			beans = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<NewsModel>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	
	/**
	 * 解析新闻详情
	 */
	public static NewsDetailModel parseNewsDetail(String json) {
		NewsDetailModel bean = null;
		JSONObject jsonObject = null;
		try {
			// Needs "data" to be an object. An array or a missing key makes the method return
			// null.
			jsonObject = new JSONObject(json).getJSONObject("data");
			bean = new Gson().fromJson(jsonObject.toString(),
					new TypeToken<NewsDetailModel>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
}
