/*
 * Holds device data as four Strings: a fingerprint, an info key, an info string and os.
 */
package com.solraro.borrowloan.model;

/**
 * 设备指纹数据对象
 *
 */
public class DeviceInfoValue {
	/**
	 * The field and its accessors keep the spelling deveice_fingerprint, so a name-based mapping
	 * uses that exact key and respelling only the field or only the accessors breaks the pairing.
	 */
	private String deveice_fingerprint;
	
	private String device_info_key;
	
	private String device_info_str;
	
	private String os;

	public String getDeveice_fingerprint() {
		return deveice_fingerprint;
	}

	public void setDeveice_fingerprint(String deveice_fingerprint) {
		this.deveice_fingerprint = deveice_fingerprint;
	}

	public String getDevice_info_key() {
		return device_info_key;
	}

	public void setDevice_info_key(String device_info_key) {
		this.device_info_key = device_info_key;
	}

	public String getDevice_info_str() {
		return device_info_str;
	}

	public void setDevice_info_str(String device_info_str) {
		this.device_info_str = device_info_str;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}
	
}
