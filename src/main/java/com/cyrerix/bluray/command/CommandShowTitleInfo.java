/*
 * Command whose run builds a locator from a fixed string through the JavaTV LocatorFactory, prints
 * the stack trace if that string is malformed, and returns ICMD_RET_CONTINUE either way. The other
 * members return stored values or do nothing.
 */
package com.cyrerix.bluray.command;

import javax.tv.locator.LocatorFactory;
import javax.tv.locator.MalformedLocatorException;
import javax.tv.service.SIManager;

/**
 * 顯示當前被選取到的影片的相關資訊
 * @see ICommand
 */
public class CommandShowTitleInfo implements ICommand {
	/**
	 * 此Class的版本號
	 */
	private static final String VERSION_CommandShowTitleInfo = "ver.1.0.0.0";

    /*
     * ID 預設的資料成員，這個ID是個唯一代表此指令的識別字串。
     */
    public String m_ID = "";
    public SIManager m_siManager;
	protected int m_type = ICommand.ICMD_TYPE_NORMAL;
	public int run(Object dataSource)
	{
		try {
			LocatorFactory.getInstance().createLocator("bd\\");
		} catch (MalformedLocatorException e) {
			e.printStackTrace();
		}
		return ICommand.ICMD_RET_CONTINUE;
	}
	
	public String getID()
	{
		return m_ID;	
	}
	
	public void setCallBackInterface(ICommandCallback callback)
	{
		return;
	}
	/**
	 * 取得此Command的Type
	 * @see ICommand
	 */	
	public int getCommandType()
	{
		return m_type;
	}

}
