package com.cyrerix.bluray.command;

/**
 * 此interface是Command Pattern中的Command部分，所有的Command必須都要
 * implement 此interface
 */
public interface ICommand {
	/**
	 * 此Class的版本號
	 */
	public static final String VERSION_ICommand = "ver.1.0.0.0";

	/**
	 * Command types run from 0 to 7.
	 */
	public static final int ICMD_TYPE_UNDEFINED = 0;
	public static final int ICMD_TYPE_NORMAL = 1;
	public static final int ICMD_TYPE_ANIMATION = 2;
	public static final int ICMD_TYPE_PRECOMMAND = 3;
	public static final int ICMD_TYPE_POSTCOMMAND = 4;
	public static final int ICMD_TYPE_SHOWCOMMAND = 5;    // show command handler
	public static final int ICMD_TYPE_HIDECOMMAND = 6;    // hide command handler
	public static final int ICMD_TYPE_ALWAYSCONTINUE = 7; // 永遠為回傳值為ICMD_RET_CONTINUE的command

	/**
	 * 回傳值 和其所代表的意義
	 */
	public static final int ICMD_RET_UNDEFINED = 0x100;
	public static final int ICMD_RET_CONTINUE = 0x101;
	public static final int ICMD_RET_EATEN = 0x102;
	public static final int ICMD_RET_FALSE = 0x103;
/**
 * run(Object dataSource) 方法是Command Pattern中的唯一method，在這個Method中實作此Command所要
 * 做的事情，run這個Method接收一個參數dataSource，這個參數會是在執行 ICommand.run() 時由外部傳入，由
 * 於不同的Command可能需要不同類型的參數，所以此參數在ICommand固定是Object型態，而此Interface只是一個
 * 介面，可能不會從一而終地固定在所有的Command上，所以在這裡也不會知道原先所設計的參數到底是哪一種型態，故此，
 * 在run()這個地方，我們只會把他當作是Object傳入來，拿到這個Object時，在各別Command中，自己會做對應的cast type，
 * 這東西看似沒有什麼防護力，不過對於JVM來說確實是如此，所以在插入不定類型的Object或Component之前，應該要先做
 * instanceof 來確認是否為某一型態，否則就會出現ClassCastException。
 */
	int run(Object dataSource);
/**
 * 這個method主要是留給可能的情境來使用，他會在一個Command執行結束之後才被呼叫，也就是說，這個callback會在run方法
 * 執行結束之後才會被呼叫到。
 * @see ICommandCallback#ICMD_CALLBACK_END
 */
	void setCallBackInterface(ICommandCallback callback);
/**
 * 取得此Command的Type
 */	
	int getCommandType();
}
