/*
 * Debounces clicks with static timestamps shared by every caller in the process, treating calls
 * less than 500 ms apart as too fast.
 */
package net.cydaren.iyd.utils;

/**
 * 防按钮重复点击
 */
public class BtnClickUtils {
	private BtnClickUtils() {}

	public static final long MIN_BREAK_TIME = 500L;
	public static final long ZERO = 0L;

	/** 记录上一次点击的时间 */
	private static long lastClickTime = 0;

	/** 记录上一次多次点击判断的时间 */
	private static long lastMultiClickTime = 0;

	/**
	 * 双击判断
	 * @return true or false
	 */
	public static boolean isFastDoubleClick() {
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		// A rejected click leaves lastClickTime unchanged, so with clicks at 1000, 1300 and 1600
		// ms the second is rejected and the third passes, being 600 ms after the first.
		if ( ZERO < timeD && timeD < MIN_BREAK_TIME ) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	/**
	 * 多次点击判断
	 * @return true or false
	 */
	public static boolean isFastMultiClick() {
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastMultiClickTime;
		LogCus.d("time>>>"+currentTime);
		LogCus.d("timeD>>>"+timeD);
		// Every call is recorded here, so the same clicks at 1000, 1300 and 1600 ms make both
		// later calls count as fast.
		lastMultiClickTime = currentTime;
		return ZERO < timeD && timeD < MIN_BREAK_TIME;
	}

}
