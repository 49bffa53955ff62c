/*
 * Entry of a watch list holding a quote's code, name, price and change as strings, plus pin and
 * selection state. Its natural ordering lets a sorted list put pinned entries first and then the
 * most recent time first. compareToTime does the time comparison from raw millisecond values.
 */
package com.norratra.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 自选列表model
 */
public class OptionCompileModel implements Serializable,Comparable {

	private String id;     // Id
	private String name;  // 名称
	private String code; // 代码
	private String lastPrice;// 最新价
	private String upDropSpeed; // 涨幅
	private String upDropPrice; // 涨幅金额
	private String sort;  // 排序
	/**
	 * Compared numerically in compareTo, so higher values sort ahead of lower ones.
	 */
	private int top; //自选股顶置 1 已顶置 其他值没有顶置
	private boolean isselect = false; //默认是未选中状态 false 选中 true
	private String favoriteTime; // 自选成功时间
	private String stockId;  // 股票id
	private String publisherId; //发布者id
	/**
	 * Milliseconds used only for ordering; favoriteTime is a separate string that plays no part in
	 * sorting.
	 */
	private long time;
	
	
	public static int compareToTime(long time1, long time2) {
        // Calendar.compareTo compares the two instants and returns -1, 0 or 1.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        
        calendar1.setTimeInMillis(time1);
        calendar2.setTimeInMillis(time2);
         
        return calendar1.compareTo(calendar2);
    } 
	
	// 顶置的排在前面，其次按时间倒序
	@Override
	public int compareTo(Object another) {
		// A null argument or one of another type keeps -1, so this entry sorts before it.
		int result = -1;
		if(another!=null && another instanceof OptionCompileModel){
			OptionCompileModel o = (OptionCompileModel)another;
			// Example: this.top 1 and other 0 give -(1 - 0) = -1, so the pinned entry comes first.
			result = 0- (this.top-o.getTop());
			if(result == 0){
				// Negating the time comparison puts newer first. Times 2000 and 1000 give 1, which
				// becomes -1, so this entry sorts earlier.
				result = 0 - OptionCompileModel.compareToTime(this.time, o.getTime());
			}
		}
		return result;
		
	}
	
	
	public String getCode() {
		return code;
	}
	public String getFavoriteTime() {
		return favoriteTime;
	}
	
	public String getId() {
		return id;
	}
	public String getLastPrice() {
		return lastPrice;
	}
	
	public String getName() {
		return name;
	}
	public String getPublisherId() {
		return publisherId;
	}
	
	public String getSort() {
		return sort;
	}
	public String getStockId() {
		return stockId;
	}
	public long getTime() {
		return time;
	}
	public int getTop() {
		return top;
	}
	public String getUpDropPrice() {
		return upDropPrice;
	}
	public String getUpDropSpeed() {
		return upDropSpeed;
	}
	public boolean isselect() {
		return isselect;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setFavoriteTime(String favoriteTime) {
		this.favoriteTime = favoriteTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
	public void setLastPrice(String lastPrice) {		
		this.lastPrice = lastPrice;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setStockId(String stockId) {
		this.stockId = stockId;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public void setUpDropPrice(String upDropPrice) {
		this.upDropPrice = upDropPrice;
	}
	public void setUpDropSpeed(String upDropSpeed) {
		this.upDropSpeed = upDropSpeed;
	}

 
	
}
