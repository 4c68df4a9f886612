/*
 * Describes one banner by numeric id, numeric type, a content id String and a picture path.
 */
package com.solraro.borrowloan.model;

public class BannerValue {
	/**
	 * bannerid and type are primitive ints, so unset values read as 0.
	 */
	private int bannerid;
	
	//图片路径
	private String picurl="http://www.baidu.com/img/bd_logo1.png";

	private int type;

	private String contentid;

	public int getBannerid() {
		return bannerid;
	}

	public String getPicurl() {
		return picurl;
	}

	public int getType() {
		return type;
	}

	public String getContentid() {
		return contentid;
	}

	public void setBannerid(int bannerid) {
		this.bannerid = bannerid;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

}
