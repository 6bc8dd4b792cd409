/*
 * Callback interface whose implementers receive download progress as one int.
 */
package com.cyneria.coloo.download;

/**
 * 下载进度监听
 */
public interface DownloadProgressListener
{

	public void onDownloadSize(int progress);

}
