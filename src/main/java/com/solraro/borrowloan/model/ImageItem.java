/*
 * Describes one image by id, source and thumbnail paths, a selection flag and a list position, as
 * public fields of a Serializable class.
 */
package com.solraro.borrowloan.model;

import java.io.Serializable;

public class ImageItem implements Serializable{
	private static final long serialVersionUID = -7188270558443739436L;
	// 图片的id
	public String imageId;
	// 图片的路径

	public String sourcePath;
	// 封面图路径
	public String thumbnailPath;
	// 是否被选中
	public boolean isSelected = false;
	// 选中列表中的位置
	public int listPosition;
}
