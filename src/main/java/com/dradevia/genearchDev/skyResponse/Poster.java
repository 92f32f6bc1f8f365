/*
 * Plain data holder for one poster entry: a display window given by start and end long values, a
 * show type, an app key, an ID, a type, and two strings for the poster and a URL. Each field has a
 * getter and setter with no checks.
 */
package com.dradevia.genearchDev.skyResponse;

public class Poster {

	private long showTimeEnd;
	private long showTimeStart;
	private int showType;
	private int appKey;
	/**
	 * The field is spelled Id, but its accessors are getId and setId.
	 */
	private int Id;
	private int type;
	private String poster;
	private String url;

	public long getShowTimeEnd() {
		return showTimeEnd;
	}

	public void setShowTimeEnd(long showTimeEnd) {
		this.showTimeEnd = showTimeEnd;
	}

	public long getShowTimeStart() {
		return showTimeStart;
	}

	public void setShowTimeStart(long showTimeStart) {
		this.showTimeStart = showTimeStart;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getAppKey() {
		return appKey;
	}

	public void setAppKey(int appKey) {
		this.appKey = appKey;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
