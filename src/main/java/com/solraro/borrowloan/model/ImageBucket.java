/*
 * Public fields group a named list of ImageItem entries; count is not tied to imageList's size.
 */
package com.solraro.borrowloan.model;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public boolean selected = false;
	public List<ImageItem> imageList;

}
