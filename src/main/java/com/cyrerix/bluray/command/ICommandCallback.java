package com.cyrerix.bluray.command;

/**
 * 此interface是Command Pattern中的Callback function介面，當某一個Command執行到一個
 * 狀態時，會由實作ICommandCallback這個interface的物件，或者是說實作commandNotify Method 
 * 的那個物件呼叫它，換句話說，我們可以利用這個callback來作一些Command執行完後的動作。
 */
public interface ICommandCallback
{
	/**
	 * 此Class的版本號
	 */
		public static final String VERSION_ICommandCallback = "ver.1.0.0.0";

		/**
		 * Value for the end-of-command state, which setCallBackInterface refers to.
		 */
		public static final int ICMD_CALLBACK_END = 0;

	/**
	 * aAnimationType carries a state such as ICMD_CALLBACK_END.
	 */
	void commandNotify(String id, int aAnimationType); // animation command call back
}
