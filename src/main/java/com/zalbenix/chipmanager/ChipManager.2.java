package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix30.support.CLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager
{
	private int cardNo;
	private final String logTag2;
	private byte status;
	private SecureElementInterface secureElement;
	private String appletId;
	private String authKey;
	private ChipManagerQueue eventQueue;

	/**
	 * Writes the closing log lines of a call and advances the log queue head.
	 */
	public void enqueueLog(final String msg)
	{
		CLog.debug(WidgetModel.decodeXor("") + msg);
		SELog.logTrace( logTag2, Result.decodeString("") + msg + WidgetModel.decodeXor("") );
		SELog.logTrace( logTag2, Result.decodeString("") + msg + WidgetModel.decodeXor("") + eventQueue.head );

		// the queue holds 10 entries
		eventQueue.head = (eventQueue.head + 1) % 10;
	}

	/**
	 * 로그를 pc debug로 보이게하든 안보이게 하든간에 하는 방법
	 *
	 * @param enabled
	 *            true-로그가 보이게 함. false-로그가 보이지 않게 함
	 */
	public void setLogEnabled( final boolean enabled )
	{
		SELog.setEnabled( enabled );
	}

	@Override
	public long readPurseManage(PurseInfoData bf, ManageData util)
	{
		String cmd;
		long rev = -80L;

		logAndWait( Result.decodeString( "" ) );
		SELog.logInfo( this.logTag2, WidgetModel.decodeXor( "" ) );
		try
		{
			byte[] mRecvBuff = new byte[256];
			SEUtil.clearBytes( mRecvBuff );
			if (util.getFirstCommand() != null)
			{
				cmd = util.getFirstCommand();
				SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
				rev = secureElement.transmit( cmd.getBytes(), mRecvBuff );
				SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") + rev );

				if( rev >= 0L )
				{
					String recv = new String(mRecvBuff);
					String sw = new String(recv.substring( (int)rev-4, (int)rev  ));
					if( sw.equalsIgnoreCase( "" ) )
					{
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						SEUtil.clearBytes( mRecvBuff );
						if (util.getSecondCommand() != null)
						{
							cmd = util.getSecondCommand();
							SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
							rev = secureElement.transmit( cmd.getBytes(), mRecvBuff );
							SELog.logTrace( this.logTag2, Result.decodeString( "" ) + rev );

							if( rev >= 0L )
							{
								String recv2 = new String(mRecvBuff);
								String sw2 = new String(recv2.substring( (int)rev-4, (int)rev  ));
								if( sw2.equalsIgnoreCase( "" ) )
								{
									SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
									status = 0;
									rev = 0L;
								}
								else
								{
									SELog.logTrace(this.logTag2, Result.decodeString(""));
									rev = -55L;
								}
							}
							else if( rev != -103L )
							{
								rev = -55L;
							}

						}
						else
						{
							SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
							rev = -80L;
						}
					}
					else
					{
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						rev = -50L;
					}
				}
				else if( rev != -103L )
				{
					rev = -50L;
				}
			}
			else
			{
				SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
			}

			if( rev < 0L )
			{
				secureElement.resetSession();
			}

			SELog.logInfo( this.logTag2, Result.decodeString( "" ) + rev );

			enqueueLog( WidgetModel.decodeXor( "" ) );
		}
		catch( Exception e )
		{
			secureElement.resetSession();
			enqueueLog( Result.decodeString( "" ) );
			throw e;
		}
		return rev;
	}


	/**
	 * Json 명령 처리. 명령 3(UWAT 조회)만 처리하며 그 외 명령은 -60을 돌려준다.
	 */
	@Override
	public long sendJson(int jsonCmd ,JSONObject src)
	{
		long errCode;
		byte[] recvMsg;
		String recvMsg2;
		int len = 0;
		int cardNo = 0;
		int index = 0;
		String sw = "";

		try
		{
			logAndWait( Result.decodeString( "" ) );
			SELog.logInfo( this.logTag2, WidgetModel.decodeXor( "" ) );
			SELog.logTrace( this.logTag2, Result.decodeString( "" ) + jsonCmd );

			if( jsonCmd == 3 )
			{
				recvMsg = new byte[256];

				SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
				errCode = secureElement.transceiveHex( appletId, authKey, recvMsg );
				SELog.logTrace( this.logTag2, Result.decodeString( "" ) + errCode );

				if( errCode >= 0L  )
				{
					recvMsg2 = new String(recvMsg);
					sw = new String(recvMsg2.substring( (int)(errCode*2-4), (int)(errCode*2) ));
					if( sw.equalsIgnoreCase( "" ) )
					{
						SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
						SEUtil.clearBytes( recvMsg );

						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						errCode = secureElement.transmit( "".getBytes(), recvMsg );
						SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") + errCode );

						if( errCode >= 0L )
						{
							recvMsg2 = new String(recvMsg);
							sw = new String(recvMsg2.substring( (int)errCode-4, (int)errCode  ));

							if (sw.equalsIgnoreCase("") == true)
							{
								SELog.logTrace(this.logTag2, Result.decodeString(""));

								len = Integer.parseInt(recvMsg2.substring(0, 8), 16);
								SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + len);
							} else
							{
								SELog.logTrace(this.logTag2, Result.decodeString(""));
								errCode = -13L;
								len = -1;
							}
						} else {
							if( errCode != -103L){
								errCode = -13L;
							}
							len = -1;
						}

						if( errCode < 0L )
						{
							secureElement.resetSession();
							SELog.logInfo( this.logTag2, WidgetModel.decodeXor("") + errCode);
							enqueueLog( Result.decodeString( "" ) );
							return errCode;
						}

						SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
						errCode = secureElement.transmit( "".getBytes(), recvMsg );
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) + errCode );

						if( errCode >= 0L)
						{
							recvMsg2 = new String(recvMsg);
							sw = new String(recvMsg2.substring( (int)errCode-4, (int)errCode  ));
							if( sw.equalsIgnoreCase( "" ) == true )
							{
								SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
								cardNo = Integer.parseInt( recvMsg2.substring( 0, 8 ), 16  );
								SELog.logTrace( this.logTag2, Result.decodeString( "" ) + cardNo );

								index = Integer.parseInt( recvMsg2.substring( 8, 16 ), 16  );
								SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") + index );
								errCode = 0L;
							}
							else if( sw.equalsIgnoreCase( "" ) == true)
							{
								SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
								index = cardNo = -1;
								errCode = 0L;
							}
							else
							{
								SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
								index = cardNo = -1;
								errCode = -13L;
							}
						}
						else
						{
							if(errCode != -103L)
							{
								errCode = -13L;
							}
							index = cardNo = -1;
						}

						try
						{
							src.put( Result.decodeString( "" ), len );
							src.put( WidgetModel.decodeXor(""), cardNo );
							src.put( Result.decodeString( "" ), index );
							src.put( WidgetModel.decodeXor( "" ), sw );
						}
						catch( JSONException e )
						{
							SELog.logException( e );
						}
					}
					else
					{
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						errCode = -10L;
					}
				}
				else {
					if( errCode != -103L )
					{
						errCode = -10L;
					}
				}

				secureElement.resetSession();
			}
			else
			{
				try
				{
					src.put( WidgetModel.decodeXor(""), "" );
				}
				catch( JSONException e )
				{
					SELog.logException( e );
				}
				errCode = -60L;
			}
			SELog.logInfo( this.logTag2, Result.decodeString( "" ) + errCode );
			enqueueLog( WidgetModel.decodeXor( "" ) );
		}
		catch( Exception e )
		{
			secureElement.resetSession();
			enqueueLog( Result.decodeString( "" ) );
			throw e;
		}
		return errCode;
	}


	@Override
	public synchronized long exchangeBuffers(int[] cardNoOut ,byte[] snrOut)
	{
		long rev;

		logAndWait( WidgetModel.decodeXor("") );
		SELog.logInfo( this.logTag2, Result.decodeString( "" ));
		try
		{
			byte[] mRecvBuff = new byte[256];
			String recv3;

			SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
			rev = secureElement.transceiveHex( appletId, authKey, mRecvBuff );
			SELog.logTrace(this.logTag2, Result.decodeString("") + rev);

			if (rev >= 0L)
			{
				String recv = new String(mRecvBuff);
				String sw = new String(recv.substring((int) (rev * 2 - 4), (int) (rev * 2)));
				if (sw.equalsIgnoreCase("") == true)
				{
					SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
					SEUtil.clearBytes(mRecvBuff);
					SELog.logTrace(this.logTag2, Result.decodeString(""));
					rev = secureElement.transmit("".getBytes(), mRecvBuff);
					SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + rev);

					if (rev >= 0L)
					{
						recv3 = new String(mRecvBuff);
						String sw2 = new String(recv3.substring((int) rev - 4, (int) rev));
						int i = Integer.parseInt(sw2.substring(0, 2), 16);
						int j = Integer.parseInt(sw2.substring(2, 4), 16);
						snrOut[0] = (byte) i;
						snrOut[1] = (byte) j;
						SELog.logTrace(this.logTag2, Result.decodeString("") + i);
						SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + j);

						if (sw2.equalsIgnoreCase("") == true)
						{
							SELog.logTrace(this.logTag2, Result.decodeString(""));
							cardNo = cardNoOut[0] = Integer.parseInt(recv3.substring(0, 8), 16);
							SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cardNo);
							rev = 0L;
						} else {
							SELog.logTrace(this.logTag2, Result.decodeString(""));
							rev = -13L;
						}
					} else {
						if( rev != -103L ){
							rev = -13L;
						}
					}
				}
				else
				{
					SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
					rev = -10L;
				}
			}
			else
			{
				if( rev != -99L && rev != -103L )
				{
					rev = -10L;
				}
			}

			secureElement.resetSession();

			SELog.logInfo( this.logTag2, Result.decodeString( "" ) + rev );
			enqueueLog( WidgetModel.decodeXor( "" ) );
		}
		catch( Exception e )
		{
			secureElement.resetSession();
			enqueueLog( Result.decodeString( "" ) );
			throw e;
		}
		return rev;
	}
}
