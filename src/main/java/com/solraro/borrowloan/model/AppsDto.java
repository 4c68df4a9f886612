/*
 * Describes one installed app entry with five String fields: label, launch count, package name,
 * permissions and version name.
 */
package com.solraro.borrowloan.model;

public class AppsDto {
	private String label;
	/**
	 * launchCount is a String rather than a number, so counting or sorting by it needs parsing;
	 * permissions is likewise a single String with no list structure defined here.
	 */
	private String launchCount;
	private String packageName;
	private String permissions;
	private String versionName;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLaunchCount() {
		return launchCount;
	}
	public void setLaunchCount(String launchCount) {
		this.launchCount = launchCount;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getPermissions() {
		return permissions;
	}
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	
}
