/*
 * Runs background tasks on one shared cached pool, which reuses idle threads and starts new ones
 * when all are busy, with no upper limit.
 */
package com.fenvetix.cnbabynames.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工具类，后台任务都在这里执行
 */
public class ThreadPoolUtils {

	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public static void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
