/*
 * Wraps a carrier USIM and secure-element SDK behind ZalbenixInterface and reports every outcome
 * through listener.onZalbeNixResult as an API code, a status code and a payload. startSdk stores
 * the configuration and reads the SIM serial. If the serial is empty, initUcp runs UCP auth and
 * telephony to get it; either way start2 then starts the SE services one at a time through
 * initSeManager, and each connection callback starts the next one. Later calls such as
 * executeWithCallback, pause, resume, connect, stop and onDestroy send asynchronous SE requests.
 * Their replies arrive in CustSEManagerConnetion.onResultAPI, which uses the shared apiState
 * field, set by the caller, to decide which API code to report. The class is a single eagerly
 * created instance whose state lives in instance fields and in static fields of Common and
 * ActivityIntro.
 */
package com.mideren.zalbenix30.implement;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.CancelChargeModel;
import com.mideren.zalbenix3.model.FranchiseeInfoModel;
import com.mideren.zalbenix3.model.NonRefundableHistoryModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;
import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.applet.Info;
import com.cysanix.smarttouch.sem.applet.Perso;
import com.cysanix.smarttouch.sem.applet.SEIO;
import com.cysanix.smarttouch.sem.manage.Applet;
import com.cysanix.smarttouch.sem.nfc.NfcAuth;
import com.cysanix.smarttouch.sem.std.Transportation;
import com.cysanix.smarttouch.sem.tools.LibraryFeatures;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.dao.STAppletCapVersion;
import com.cysanix.smarttouch.sem.tools.dao.STAppletStatus;
import com.cysanix.smarttouch.sem.tools.dao.STAuthInfo;
import com.skt.usp.UCPManagerConnection;
import com.skt.usp.telco.UCPUtility;
import com.skt.usp.tools.UCPLibraryFeatures;
import com.skt.usp.tools.common.APIResultCode;
import com.skt.usp.tools.dao.UCPAuthInfo;
import com.skt.usp.tools.dao.UCPResultData;
import com.skt.usp.ucp.api.UCPTelephony;
import com.skt.usp.ucp.auth.UCPAuth;

import org.json.JSONObject;

public class ZalbenixSkt extends ZalbenixInterface 
{
	/**
	 * One object of this type is created for each SE service that initSeManager starts. Its
	 * connect callback moves the start-up chain forward, its disconnect callback clears the
	 * service handles, and its result callback routes every asynchronous SE reply to the listener.
	 */
	class CustSEManagerConnetion extends SEManagerConnection
	{
		@Override
	    public void onServiceConnected(String package_name) 
	    {
	    	// Most methods follow the same pattern: build a message in the static
	    	// ActivityIntro.errorDetail, log it with CLog, then write it to the app log file
	    	// through CommonUtility.writeLog.
	    	ActivityIntro.errorDetail = PurseMobileData.xorDecode("") + package_name;
	    	CLog.info(ItemPostpaidDemand.decodeText("") + ActivityIntro.errorDetail);
	    	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	    	
	        try 
	        {
				// This branch finishes start-up. It builds ChipManager from seio, so it relies on
				// seio having been assigned by initSeManager(600) before this callback arrives.
				if(package_name.equals(PurseMobileData.xorDecode(""))) 
				{
					long millis = System.currentTimeMillis();
					// interval is the time in milliseconds since the previous matching connect.
					// lastConnectTime starts at 0, so the first connect gives a very large
					// interval and passes the check below. Example: connects at 10000 and 10500
					// give 500 for the second one, which is ignored unless ActivityIntro.isRunning
					// is true.
					long interval = millis - lastConnectTime; lastConnectTime = millis;
					ActivityIntro.errorDetail = ItemPostpaidDemand.decodeText("") + package_name + PurseMobileData.xorDecode("") + interval;
					CLog.info(ItemPostpaidDemand.decodeText("") + ActivityIntro.errorDetail);
					CommonUtility.writeLog(context, ActivityIntro.errorDetail);
					
					// 짧은 간격으로 다시 연결된 경우는 무시한다
		            if(ActivityIntro.isRunning || interval >= 2000L) {
		            	ActivityIntro.errorDetail = PurseMobileData.xorDecode("") + package_name + ItemPostpaidDemand.decodeText("") + interval;
		            	CLog.info(PurseMobileData.xorDecode("") + ActivityIntro.errorDetail);
		            	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		                
						// Each accepted connect replaces chipManager and transactor. The
						// transactor receives the new chipManager, so it must be built second.
						chipManager = new ChipManager(context, seio, "", clientId);
	            
	            		transactor = new ZalbenixTransactor(context, seio, "", clientId, listener, chipManager, simSerial);
	            
	                	// The success report waits 50 ms. An interrupt is swallowed and the report
	                	// is still sent.
	                	try {Thread.sleep(50L);} catch (InterruptedException e) {}
	                	ActivityIntro.errorDetail = ItemPostpaidDemand.decodeText("") + package_name + PurseMobileData.xorDecode("") + interval;
	                	CLog.info(ItemPostpaidDemand.decodeText("") + ActivityIntro.errorDetail);
	                	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
                    
	                	// API 1000 with status 0 tells the listener the session is ready, and
	                	// simSerial is passed as the payload.
	                	listener.onZalbeNixResult(apiListener, 1000, 0, simSerial);
					}
	                
				}
				else 
				{
					// 연결된 서비스에 따라 다음 SE 서비스를 차례로 초기화한다
					if(package_name.equals(PurseMobileData.xorDecode(""))) 
					{
						// State 1 marks the service as connected. The id given to initSeManager
						// picks the next service: 200 Perso, 300 Transportation, 400 Applet, 500
						// NfcAuth, 600 SEIO.
						infoState = 1;
						initSeManager(200);
					}
					else if(package_name.equals(ItemPostpaidDemand.decodeText(""))) 
					{
						persoState = 1;
						initSeManager(300);
					}
					else if (package_name.equals(PurseMobileData.xorDecode(""))) 
					{
						transportState = 1;
						initSeManager(400);
					}
					else if (package_name.equals(ItemPostpaidDemand.decodeText("")))
					{
						appletState = 1;
						initSeManager(500);
					}
					else if (package_name.equals(PurseMobileData.xorDecode(""))) 
					{
						nfcState = 1;
						initSeManager(600);
					}
				}
	        }
	        catch(Exception ex)
	        {
	            // Any exception thrown while starting or replacing the managers is reported as a
	            // failed API 1000 with the exception serialized to JSON.
	            listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, Constant.sErrorSeInit, ex.getMessage()).toJson());
	        }
	    }
	    
	    
		@Override
	    public void onServiceDisconnected(String package_name, int status_code) 
	    {
	    	ActivityIntro.errorDetail = PurseMobileData.xorDecode("") + package_name + ItemPostpaidDemand.decodeText("") + status_code;
	    	CLog.info(PurseMobileData.xorDecode("") + ActivityIntro.errorDetail);
	    	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	    	
	    	try
	    	{
	    		// The disconnect status is kept as text, and getToken returns it.
	    		lastResultCode = String.valueOf(status_code);
	    		
	    		// Only the Info disconnect looks at status codes. For -85, 80, -83 and -82 it
	    		// reports and returns right away, so the Perso, Transportation, Applet, NfcAuth
	    		// and SEIO handles stay set in those cases.
	    		if(info != null)
	    		{
	    			infoState = 2;
	    			info = null;
	    			
	    			// Status codes map as follows: -85 gives 4003, 80 gives 4006, and -83 and -82
	    			// run runUsimCheck and then report -1 with the hash-key or licence message.
	    			// Any other code falls through to the generic cleanup below.
	    			switch(status_code) 
	    			{
	    				case -85:
	    					listener.onZalbeNixResult(apiListener, 1000, 4003, ItemPostpaidDemand.decodeText(""));
	    					return;
	    					
	    				case 80:
	    					listener.onZalbeNixResult(apiListener, 1000, 4006, new ZalbenixException(Constant.sErrorAT, Constant.sErrorSeUsim, PurseMobileData.xorDecode("") + package_name + "" + status_code + ItemPostpaidDemand.decodeText("")).toJson());
	    					return;
	    					
	    				case -83:
	    					runUsimCheck(package_name, "" + status_code);
	    					listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorSeAuth, Constant.sErrorUnmatchedHashKey + ItemPostpaidDemand.decodeText("") + package_name + "" + status_code + PurseMobileData.xorDecode("")).toJson());
	    					return;
	    					
	    				case -82:
	    					runUsimCheck(package_name, "" + status_code);
	    					listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorSeAuth, Constant.sErrorNotLicenseUser + ItemPostpaidDemand.decodeText("") + package_name + "" + status_code + PurseMobileData.xorDecode("")).toJson());
	    					return;
	    					
	    				default:
	    					break;
	    			}
	    		}
	    		
	    		// State 2 marks the service as disconnected. Setting the handle to null means a
	    		// later call that uses it throws, and once seio is null isReady returns false.
	    		if(perso != null)
	    		{
	    			persoState = 2;
	    			perso = null;
	    		}
	    		
	    		if(transportation != null)
	    		{
	    			transportState = 2;
	    			transportation = null;
	    		}
	    		
	    		if(applet != null)
	    		{
	    			appletState = 2;
	    			applet = null;
	    		}
	    		
	    		if(nfcAuth != null)
	    		{
	    			nfcState = 2;
	    			nfcAuth = null;
	    		}
	    		
	    		if(seio != null)
	    		{
	    			seioState = 2;
	    			seio = null;
	    		}
	    		
	    		if(listener != null)
	    		{
	    			// The generic disconnect report carries the raw status code both as the error
	    			// code and inside the message.
	    			listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "" + status_code, Constant.sErrorServiceDisconnected + PurseMobileData.xorDecode("") + package_name + "" + status_code + ItemPostpaidDemand.decodeText("")).toJson());
	    		}
	    	}
	    	catch(Exception ex)
	    	{
	    		if(listener != null)
	    		{
	    			listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "", Constant.sErrorServiceDisconnected).toJson());
	    		}
	    	}
	    }
	    
	    
		@Override
	    public void onResultAPI(SEMResultData result_data) 
	    {
	    	ActivityIntro.errorDetail = "";
	    	CLog.info(PurseMobileData.xorDecode("") + ActivityIntro.errorDetail);
	    	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	        
	        // Replies are routed by their type. Several branches also read apiState to choose the
	        // API code, so the caller must set apiState before sending the request.
	        switch (result_data.getType()) 
	        {
	        	// The issue request comes from pause(). On success apiState becomes 1102 and
	        	// connect() enables transportation. That reply is then reported under 1102 in the
	        	// STD_TRP_REQUEST_ENABLE_TRANSPORTATION branch.
	        	case APPLET_PERSO_REQUEST_ISSUE_APPLET: 
	        	{
	        		if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        		{
	        			apiState = 1102;
	        			connect();
	        		} 
	        		else 
	        		{
	        			// On failure the result code and message are first passed to
	        			// dispatchResultAsync, then the listener receives 1102 with -1.
	        			dispatchResultAsync(ItemPostpaidDemand.decodeText(""), "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage());
	        			listener.onZalbeNixResult(apiListener, 1102, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), Constant.sErrorAJ + PurseMobileData.xorDecode("") + result_data.getResultCode().getCode() + ItemPostpaidDemand.decodeText("")).toJson());
	        		}
	        		break;
	        	}
	        	
	        	// This reply answers postSecondPersoResult, which resume() sends only when
	        	// realServerMode is true.
	        	case APPLET_PERSO_POST_SECOND_PERSO_RESULT: 
	        	{
	        		if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        		{
	        			listener.onZalbeNixResult(apiListener, 1103, 0, "");
	        		} 
	        		else 
	        		{
	        			dispatchResultAsync(PurseMobileData.xorDecode(""), "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage());
	        			listener.onZalbeNixResult(apiListener, 1103, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), Constant.sErrorAJ + ItemPostpaidDemand.decodeText("") + result_data.getResultCode().getCode() + PurseMobileData.xorDecode("")).toJson());
	        		}
	        		break;
	        	}
	        	
	        	// This reply answers requestDeleteApplet from release(). A failure passes the
	        	// SDK's code and message through unchanged.
	        	case APPLET_PERSO_REQUEST_DELETE_APPLET: 
	        	{
	        		if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        		{
	        			listener.onZalbeNixResult(apiListener, 1101, 0, "");
	        		} 
	        		else 
	        		{
	        			listener.onZalbeNixResult(apiListener, 1101, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage()).toJson());
	        		}
	        		break;
	        	}
	        	
	        	// running is a flag from the base type. stop() clears it before asking for the
	        	// life cycle, so that reply takes the else branch, which sets running back to
	        	// true. Any life-cycle reply that arrives while running is true takes this first
	        	// branch.
	        	case APPLET_INFO_GET_APPLET_LIFE_CYCLE:
	        	{
	        		if(running)
	        		{
			    		apiState = 0;
			    		if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()))
						{
							STAppletStatus status = (STAppletStatus) result_data.getData();
							String lifeCycle = status.getAppletLifeCycle();
							// The first pair of compared life-cycle values gives 4103. The second
							// pair leads to the unlockable check. Any other value sends no report.
							if( lifeCycle.equals(ItemPostpaidDemand.decodeText("")) || lifeCycle.equals(PurseMobileData.xorDecode("")) )
							{
								listener.onZalbeNixResult(apiListener, 1100, 4103, lifeCycle);
							}
							else if( lifeCycle.equals(ItemPostpaidDemand.decodeText("")) || lifeCycle.equals(PurseMobileData.xorDecode("")) )
							{
								// The unlockable flag is compared without regard to case. A match
								// means unlocking is not allowed and gives 4104. Otherwise the
								// first value of the pair gives 4101 and the second gives 4102.
								if( "".equalsIgnoreCase(status.getUnlockableYn()) )
								{
									//UNLOCK 제한상태 이므로 더이상 진행 하지 않는다.
									CLog.d(ItemPostpaidDemand.decodeText(""));
									listener.onZalbeNixResult(apiListener, 1100, 4104, lifeCycle);
								}
								else
								{
									CLog.d(PurseMobileData.xorDecode(""));
									
									if( lifeCycle.equals(ItemPostpaidDemand.decodeText("")) ){
										listener.onZalbeNixResult(apiListener, 1100, 4101, lifeCycle);
									}else{
										listener.onZalbeNixResult(apiListener, 1100, 4102, lifeCycle);
									}
								}
							}
						}
						else 
						{
							listener.onZalbeNixResult(apiListener, 1100, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage()).toJson());
						}
		         	}
	        		else
	        		{
	        			running = true;
			
	        			if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) {
				    		STAppletStatus status = (STAppletStatus) result_data.getData();
				    		// b_unlock uses a case-sensitive comparison, unlike the branch above.
				    		// With apiState 1100 and an unlockable applet, the result is 4102
				    		// right away.
				    		boolean b_unlock = "".equals(status.getUnlockableYn());
				    		if(apiState == 1100) 
				    		{
				    			if(b_unlock) {
				    				CLog.d(PurseMobileData.xorDecode(""));
				    				apiState = 0;
				    				listener.onZalbeNixResult(apiListener, 1100, 4102, "");
				    			}
				    			else 
				    			{
				    				CLog.d(ItemPostpaidDemand.decodeText(""));
				    				// If the applet is not unlockable and its life cycle differs
				    				// from the compared value, 4102 is reported. Otherwise
				    				// onDestroy() tries to lock the applet while keeping apiState
				    				// at 1100, so the lock reply continues this same flow.
				    				if(!PurseMobileData.xorDecode("").equals(status.getAppletLifeCycle())) 
				    				{
				    					apiState = 0;
				    					listener.onZalbeNixResult(apiListener, 1100, 4102, "");
				    				}
				    				else 
				    				{
				    					onDestroy();
				    				}
				    			}		        		
				    		}
				    		else 
				    		{
				    			// Outside the execute flow, the reply is reported as API 13000,
				    			// with 13001 when the applet is unlockable and 13002 when it is
				    			// not.
				    			listener.onZalbeNixResult(apiListener, 13000, b_unlock ? 13001 : 13002, "");
							}
						}
				        else 
				        {
				    		// During the execute flow (1100), a failed query is still reported as
				    		// 4102 rather than as an error.
				    		if(apiState == 1100) 
				    		{
				    			apiState = 0;
				    			listener.onZalbeNixResult(apiListener, 1100, 4102, "");
				    		}
				    		else 
				    		{
				    			listener.onZalbeNixResult(apiListener, 13000, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage()).toJson());
				    		}
				    	}
	        		}
				    	
	        		break;
	        	}
	        	
	        	case STD_TRP_REQUEST_ENABLE_TRANSPORTATION: 
	        	{
	        		// apiState decides how this reply is reported. 1102 comes from the issue path,
	        		// 1100 from the lock path after executeWithCallback, and anything else from a
	        		// plain connect() and is reported as 1104. Result code -13 counts as success
	        		// but gets a different payload.
	        		if(apiState == 1102) 
	        		{
	        			if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        			{
		        			listener.onZalbeNixResult(apiListener, 1102, 0, ItemPostpaidDemand.decodeText(""));
	        			}
	        			else if(result_data != null && result_data.getResultCode().getCode() == -13)
	        			{
	        				listener.onZalbeNixResult(apiListener, 1102, 0, PurseMobileData.xorDecode(""));
	        			}
	        			else
	        			{
	        				listener.onZalbeNixResult(apiListener, 1102, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage()).toJson());
	        			}
	        		}
	        		else if(apiState == 1100)
	        		{
	        			apiState = 0;
	        			if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        			{
	        				CLog.d(ItemPostpaidDemand.decodeText(""));
	        				listener.onZalbeNixResult(apiListener, 1100, 4102, "");
	        			}
	        			else 
	        			{
	        				CLog.d(PurseMobileData.xorDecode(""));
	        				listener.onZalbeNixResult(apiListener, 1100, 4104, "");
	        			}
	        		}
	        		else 
	        		{
	        			if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        			{
	        				listener.onZalbeNixResult(apiListener, 1104, 0, (String) result_data.getData());
	        			}
	        			else if(result_data != null && result_data.getResultCode().getCode() == -13)
	        			{
	        				listener.onZalbeNixResult(apiListener, 1104, 0, ItemPostpaidDemand.decodeText("")); 
	        			}
	        			else
	        			{
	        				dispatchResultAsync(PurseMobileData.xorDecode(""), "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage());
	        				listener.onZalbeNixResult(apiListener, 1104, -1, new ZalbenixException(Constant.sErrorNF, Constant.sErrorTransportCode, Constant.sErrorTransport + ItemPostpaidDemand.decodeText("") + result_data.getResultCode().getCode() + PurseMobileData.xorDecode("")).toJson());
	        			}
	        		}
	        		// apiState goes back to 0 after every enable-transportation reply, whichever
	        		// branch ran.
	        		apiState = 0;
	        		break;
	        	}
	        	
	        	// On success the returned version string is passed to requestLockApplet, and the
	        	// lock reply is handled in MGR_APPLET_REQUEST_LOCK_APPLET.
	        	case APPLET_INFO_GET_APPLET_VERSION:
	        	{
	        		if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        		{
	        			String str = (String) result_data.getData();
	        			applet.requestLockApplet("", str);
	        		}
	        		else 
	        		{
	        			listener.onZalbeNixResult(apiListener, 4601, -1, new ZalbenixException(Constant.sErrorNF, "" + result_data.getResultCode().getCode(), result_data.getResultCode().getMessage()).toJson());
	        		}
	        		break;
	        	}
	        	
	        	// In the execute flow (1100), a successful lock goes on to connect(). The
	        	// transportation reply then ends the flow with 4102 or 4104. Outside that flow,
	        	// lock outcomes are reported under 4601.
	        	case MGR_APPLET_REQUEST_LOCK_APPLET:
	        	{
	        		if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        		{
	        			if(apiState == 1100) 
	        			{
	        				CLog.d(ItemPostpaidDemand.decodeText(""));
	        				connect();
		        		}
	        			else 
	        			{
		        			listener.onZalbeNixResult(apiListener, 4601, 0, PurseMobileData.xorDecode(""));
	        			}
	        		}
	        		else 
	        		{
	        			if(apiState == 1100) 
	        			{
	        				apiState = 0;
	        				listener.onZalbeNixResult(apiListener, 1100, 4102, "");
	        			}
	        			else 
	        			{
	        				listener.onZalbeNixResult(apiListener, 4601, -1, "");
	        			}
	        		}
	        		break;
	        	}
	        	
	        	// The cap-version reply requested by requestAppletCapVersion is only logged, and
	        	// the listener gets no report.
	        	case APPLET_INFO_GET_APPLET_CAP_VERSION: 
	        	{
		        	if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
		        	{
			    		STAppletCapVersion status = (STAppletCapVersion) result_data.getData();
			    		CLog.d(ItemPostpaidDemand.decodeText("") + status.getTid());
			    		CLog.d(PurseMobileData.xorDecode("") + status.getInstalledAppletCapVersion());
			    		CLog.d(ItemPostpaidDemand.decodeText("") + status.getInstallableAppletCapVersion());
		        	} 
		        	else 
		        	{
			    		CLog.d(PurseMobileData.xorDecode("") + result_data.getResultCode().getCode() + ItemPostpaidDemand.decodeText("") + result_data.getResultCode().getMessage());
		       		}
	        		break;
	        	}
	        	
	        	// This reply answers disconnect(). It is reported with status 0 whether
	        	// authorization passed, failed or the request failed; only the JSON fields differ.
	        	// Status -1 appears only if building the JSON throws.
	        	case NFC_AUTH_CARRIER_API_NFC_YN: 
	        	{
	        		try 
	        		{
	        			JSONObject json = new JSONObject();
	        			
	        			if( com.cysanix.smarttouch.sem.tools.common.APIResultCode.SUCCESS.equals(result_data.getResultCode()) ) 
	        			{
	        				STAuthInfo info = (STAuthInfo) result_data.getData();
	        				
	        				if(info.isAuthResult()) 
	        				{
								json.put(PurseMobileData.xorDecode(""), "");
								listener.onZalbeNixResult(apiListener, 6004, 0, json.toString());
							}
							else 
							{
								json.put(ItemPostpaidDemand.decodeText(""), "");
		        				json.put(PurseMobileData.xorDecode(""), info.getAuthResult_msg());
		        				listener.onZalbeNixResult(apiListener, 6004, 0, json.toString());
							}
	        			}
	        			else 
	        			{
							json.put(ItemPostpaidDemand.decodeText(""), "");
	        				json.put(PurseMobileData.xorDecode(""), result_data.getResultCode().getCode() + ItemPostpaidDemand.decodeText("") + result_data.getResultCode().getMessage());
	        				listener.onZalbeNixResult(apiListener, 6004, 0, json.toString());
	        			}
	        		}
		        	catch(Exception ex)
		        	{
						ex.printStackTrace();
		        		listener.onZalbeNixResult(apiListener, 6004, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorEH, Constant.sErrorCG).toJson());
		        	}
	        		break;
	        	}
	        	
	        	default:
	        		break;
	        }
	    }
	    
	    
		/**
		 * Dispatch callbacks are only logged.
		 */
		@Override
	    public void onDispatchAPI(SEMDispatchData dispatch_data) {
			ActivityIntro.errorDetail = "";
			CLog.info(ItemPostpaidDemand.decodeText("") + ActivityIntro.errorDetail);
			CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	    }
	}
	
	
	
	
	/* SDK for SKT USIM*/
	private String appletAid = "";
	/**
	 * ucpConnection is handed to ucpTelephony.initialize. When it connects, it reads the SIM
	 * serial, removes the characters matched by the decoded pattern (replaceAll treats it as a
	 * regular expression), then carries on with start2.
	 */
	private UCPManagerConnection ucpConnection = new UCPManagerConnection()
	{
	    @Override
	    public void onServiceConnected(String package_name) 
	    {
	    	ActivityIntro.errorDetail = NonRefundableHistoryModel.unmaskString("") + package_name;
	    	CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
	    	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	        
	        try 
	        {
	          	String simSerialNumber = ucpTelephony.ucpGetSimSerialNumber();
	          	simSerial = simSerialNumber.replaceAll(NonRefundableHistoryModel.unmaskString(""), "");
	          	CLog.d(CancelChargeModel.decodeText("") + simSerial);
	            start2();
	        } 
	        catch(Exception ex) 
	        {
	        	CLog.e(NonRefundableHistoryModel.unmaskString(""), ex.getMessage());
		        // A failure while reading the serial, such as a null serial number, ends start-up
		        // with API 1000 and -1.
		        listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, CancelChargeModel.decodeText(""), ex.getMessage()).toJson());
	        }
	    }
	    
	    
	    @Override
	    public void onServiceDisconnected(String package_name, int status_code) 
	    {
	    	ActivityIntro.errorDetail = NonRefundableHistoryModel.unmaskString("") + package_name + CancelChargeModel.decodeText("") + status_code;
	    	CLog.info(NonRefundableHistoryModel.unmaskString("") + ActivityIntro.errorDetail);
	    	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	    	
	    	// The mapping matches the SE Info disconnect, with two differences: the 80 case sends
	    	// a plain string instead of JSON, and the default case also runs runUsimCheck before
	    	// reporting failure.
	    	switch(status_code) {
	    		case -85 :
	    			listener.onZalbeNixResult(apiListener, 1000, 4003, CancelChargeModel.decodeText(""));
	    			break;
		    
	    		case 80 :
	    			listener.onZalbeNixResult(apiListener, 1000, 4006, Constant.sErrorNoUsim + NonRefundableHistoryModel.unmaskString("") + package_name + "" + status_code + CancelChargeModel.decodeText(""));
	    			break;
		    
	    		case -83 : 
	    			runUsimCheck(package_name, "" + status_code);
	    			listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "" + status_code, Constant.sErrorUnmatchedHashKey + CancelChargeModel.decodeText("") + package_name + "" + status_code + NonRefundableHistoryModel.unmaskString("")).toJson());
	    			break;
		    
	    		case -82 :
	    			runUsimCheck(package_name, "" + status_code);
	    			listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "" + status_code, Constant.sErrorNotLicenseUser + CancelChargeModel.decodeText("") + package_name + "" + status_code + NonRefundableHistoryModel.unmaskString("")).toJson());
	    			break;
		    
		    	default :
		    		runUsimCheck(package_name, "" + status_code);
		    		listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "" + status_code, Constant.sErrorServiceDisconnected + NonRefundableHistoryModel.unmaskString("") + package_name + "" + status_code + CancelChargeModel.decodeText("")).toJson());
		    		break;
			}
	    }

	    @Override
	    public void onResultAPI(UCPResultData result_data) 
	    {
	    	ActivityIntro.errorDetail = "";
	    	CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
	    	CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	    }
	};
	
	/**
	 * ucpAuth and ucpTelephony are created in initUcp and released in finalize.
	 */
	private UCPAuth ucpAuth;
	private UCPTelephony ucpTelephony;
	
	/* 초기화 */
	private void initUcp() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		// Only status 4001 lets UCP start. Any other status is passed to the listener as the
		// result code for API 1000.
		int status = Utility.checkPackageInstalled(context, "");
		if(status == 4001)
		{
			int vc = UCPUtility.getApplicationVersionCode(context, "");
			
			// Version codes below 14 are refused with 4003. When eSIM is enabled, the code must
			// also be at least 18; for example, version 16 passes on a physical SIM but gets 4003
			// with eSIM.
			if(vc >= 14)
			{
				
				if(Utility.isEsimEnabled(context))
		      	{
		      		if(vc < 18)
		      		{
		      			listener.onZalbeNixResult(apiListener, 1000, 4003, CancelChargeModel.decodeText(""));
		      			return;
		      		}
		      		
		      		// The same subscription id is given to both the UCP and the SE libraries, so
		      		// both work on the same subscription.
		      		int subId = Utility.getSubscriptionId(context);
		      		UCPLibraryFeatures.setUcpSubscriptionId(subId);
			        LibraryFeatures.setSemSubscriptionId(subId);
		      	}
				
				ucpAuth = UCPAuth.getInstance(context);
				// When auth connects, a true hasUcpYn starts telephony directly. Otherwise
				// ucpApiAvailableYn asks the service, and its answer arrives below as
				// UCP_AUTH_UCP_API_AVAILABLE_YN.
				ucpAuth.initialize(appId, new UCPManagerConnection()
				{
					@Override
					public void onServiceDisconnected(String packageName, int statusCode)
					{
						ActivityIntro.errorDetail = NetworkException.decodeXorString("") + packageName + Sender.decodeString("") + statusCode;
						CLog.info(NetworkException.decodeXorString("") + ActivityIntro.errorDetail);
						CommonUtility.writeLog(context, ActivityIntro.errorDetail);
						
						// A disconnect with status 0 produces no report.
						if(statusCode == 0) return;
						
						listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "" + statusCode, Constant.sErrorServiceDisconnected + Sender.decodeString("") + packageName + "" + statusCode + NetworkException.decodeXorString("")).toJson());
					}
					
					@Override
				    public void onServiceConnected(String package_name)
				    {
						ActivityIntro.errorDetail = Sender.decodeString("") + package_name;
						CLog.info(NetworkException.decodeXorString("") + ActivityIntro.errorDetail);
						CommonUtility.writeLog(context, ActivityIntro.errorDetail);
						
						try
						{
							if(ucpAuth.hasUcpYn()) 
		            		{
			            		ucpTelephony = UCPTelephony.getInstance(context);
					            ucpTelephony.initialize(appId, ucpConnection);
		            		}
		            		else
		            		{
		            			ucpAuth.ucpApiAvailableYn();
		            		}
		            		
						}
						catch(Exception ex)
	            		{
	            			// This failure payload is the raw exception message, not JSON.
	            			listener.onZalbeNixResult(apiListener, 1000, -1, ex.getMessage());
	            		}
	        		}

					@Override
					public void onResultAPI(UCPResultData resultData) 
					{
						ActivityIntro.errorDetail = Sender.decodeString("") + resultData.getType();
						CLog.info(NetworkException.decodeXorString("") + ActivityIntro.errorDetail);
						CommonUtility.writeLog(context, ActivityIntro.errorDetail);
						
						switch (resultData.getType()) 
						{
							case UCP_AUTH_UCP_API_AVAILABLE_YN:
							{
								if(APIResultCode.SUCCESS.equals(resultData.getResultCode()))
								{
									UCPAuthInfo info = (UCPAuthInfo) resultData.getData();
									
									if(info.isAuthResult()) 
				            		{
										ucpTelephony = UCPTelephony.getInstance(context);
										ucpTelephony.initialize(appId, ucpConnection);
				            		}
				            		else 
				            		{
				            			// On an auth refusal, runUsimCheck receives the code and
				            			// message. A code equal to the compared value is reported
				            			// as 4020; any other code is reported as -1.
				            			String errCode = info.getAuthResult_code();
				            			
				            			runUsimCheck(errCode, info.getAuthResult_msg());
				            		
				            			if(!errCode.equals(Sender.decodeString(""))) 
				            			{
				            				listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, errCode, info.getAuthResult_msg()).toJson());
				            			}
				            			else
				            			{
				            				listener.onZalbeNixResult(apiListener, 1000, 4020, new ZalbenixException(Constant.sErrorNF, errCode, info.getAuthResult_msg()).toJson());
				            			}
				            		}
								}
								else
								{
									listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorNF, "" + resultData.getResultCode().getCode(), Constant.sErrorServiceDisconnected + NetworkException.decodeXorString("") + resultData.getResultCode().getCode() + Sender.decodeString("")).toJson());
								}
								break;
							}
							
							default:
								break;
						}
					}
				});
			}
			else 
			{
				listener.onZalbeNixResult(apiListener, 1000, 4003, FranchiseeInfoModel.unscramble(""));
			}	
		}
		else 
		{
			listener.onZalbeNixResult(apiListener, 1000, status, CancelChargeModel.decodeText(""));
		}
	}
	
	
	
    
	/* ZalbenixSdk  - instance */
	private static ZalbenixSkt instance = new ZalbenixSkt();
	/**
	 * placeholder is the starting value for the string fields and the shared Common caches.
	 */
	private final String placeholder = "";
	
	
	private static String appId;
	private String simSerial = placeholder;
	private Applet applet;
	private Transportation transportation;
	private SEIO seio;
	private NfcAuth nfcAuth;
	private Info info;
	private Perso perso;
	private String clientId;
	/**
	 * Set by startSdk. resume() sends the second perso result only when this is true, and
	 * release() refuses to delete the applet when it is true.
	 */
	private Boolean realServerMode = false;
	
	// 현재 처리중인 명령
	private int apiState = 0;
	/**
	 * The per-service states are 0 (not started), 1 (connected) and 2 (disconnected). They are
	 * reset in startSdk and are read only by the log line in initSeManager.
	 */
	private int persoState = 0;
	private int transportState = 0;
	private int appletState = 0;
	private int seioState = 0;
	private int nfcState = 0;
	private int infoState = 0;
	
	/**
	 * Used by the reconnect check in onServiceConnected.
	 */
	private long lastConnectTime = 0L;

	private String lastResultCode = placeholder;
	private String pendingValue = placeholder;

	/**
	 * Resets the service states and clears the shared Common cache fields to placeholder.
	 */
	private ZalbenixSkt() 
	{
		persoState = 0;
		transportState = 0;
		appletState = 0;
		nfcState = 0;
		seioState = 0;
		infoState = 0;

		Common.cachedState = placeholder;
		Common.cachedInfo = placeholder;
		Common.cachedValue = placeholder;		
	}
	
	/**
	 * Every call returns the same eagerly created instance.
	 */
	public static ZalbenixInterface getInstance(ZalbenixLib.Spark spark) 
	{
		// null인 spark는 허용하지 않는다
		spark.hashCode();
		
		return instance;
	}	


	@Override
	public Object getSession() {
		return seio;
	}
	
	
	@Override
	public void setListener(ZalbeNixListener listener) {
		this.listener = listener;
	}


	/**
	 * onDestroy keeps apiState at 1100 so the lock reply continues the execute flow; otherwise it
	 * sets 4601. If applet is null, the exception is caught: during 1100 it is reported as 4102,
	 * and otherwise as a 4601 failure with the stack trace.
	 */
	@Override
	public void onDestroy() 
	{
		// SE잠금 시도	
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		try 
		{
			if( apiState != 1100 )
			{
				apiState = 4601;
			}
			
			applet.requestLockApplet("", "");
			
		} 
		catch(Exception e) 
		{
			if( apiState == 1100 )
			{
				apiState = 0;
				listener.onZalbeNixResult(apiListener, 1100, 4102, "");
			}
			else
			{
				listener.onZalbeNixResult(apiListener, 4601, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorLockApplet, Log.getStackTraceString(e)).toJson());
			}
		}
	}
	

	@Override	
	public void pause() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		try 
		{	
			apiState = 1102;
			perso.requestIssueApplet(appletAid, "");
		}
		catch(Exception ex)
		{
			listener.onZalbeNixResult(apiListener, 1102, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorAI, Constant.sErrorAJ).toJson());
		}
	}
	

	@Override	
	public void resume() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		// Only gateway status 0 continues. In real-server mode, postSecondPersoResult sends the
		// 1103 report later through onResultAPI; otherwise 1103 with 0 is reported immediately.
		apiState = 1103;
		try 
		{
			int status = transactor.getZalbeNixGW(simSerial, "");
			if(status == 0)
			{
				if(realServerMode) perso.postSecondPersoResult("");
				else listener.onZalbeNixResult(apiListener, 1103, 0, "");
			}
			else 
			{
				listener.onZalbeNixResult(apiListener, 1103, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorAI, Constant.sErrorAJ).toJson());
			}
		}
		catch(NetworkException ex)
		{
			//네트워크 오류 인지하여, popup message로 처리 요청함.
			listener.onZalbeNixResult(apiListener, 1300, -1, ex.toJson());
		}
		catch(ZalbenixException ce)
		{
			// A ZalbenixException is passed to dispatchException before the listener is told.
			dispatchException(CancelChargeModel.decodeText(""), ce);
			listener.onZalbeNixResult(apiListener, 1103, -1, ce.toJson());
		}
		catch(Exception ex)
		{
			listener.onZalbeNixResult(apiListener, 1103, -1, new ZalbenixException(Constant.sErrorAT + Utility.getExceptionMessage(ex), Constant.sErrorBF, Constant.sErrorBK).toJson());
		}
	}


	@Override
	public void setCallback(ZalbenixAPICallbackListener apiListener) {
		this.apiListener = apiListener;
	}

	/**
	 * The apiListener parameter shadows the field, so reports sent directly from here use the
	 * parameter, while later asynchronous replies use the field set by setCallback. transactor
	 * exists only after start-up has finished.
	 */
	@Override
	public void executeWithCallback(ZalbenixAPICallbackListener apiListener, final String card, final String flag, final String option) 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		apiState = 1100;
		
		try 
		{
			if(transactor == null) 
			{
				listener.onZalbeNixResult(apiListener, apiState, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorAX, Constant.sErrorAC).toJson());
				return;
			}
			
			// -4 leads to a life-cycle query: through stop() when the transactor reports a server
			// error, or directly otherwise. -3 is passed on as -3, and any other value is reported
			// as -1.
			switch (transactor.execute(card, flag, option)) 
			{
				case -4:
				{
					if( transactor.checkServerError() )
					{
						stop();
					} 	
					else 
					{
						info.getAppletLifeCycle(appletAid);
					}
		
					break;
				}
				
				case -3:
				{
					listener.onZalbeNixResult(apiListener, apiState, -3, FranchiseeInfoModel.unscramble(""));
					break;
				}
				
				default:
				{
					listener.onZalbeNixResult(apiListener, apiState, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorBF, Constant.sErrorBK).toJson());
				}
			}
		}	
		catch(NetworkException ex)
		{
			listener.onZalbeNixResult(apiListener, 1300, -1, ex.toJson());
		}
		catch(ZalbenixException ce)
		{
			listener.onZalbeNixResult(apiListener, apiState, -1, ce.toJson());
		}
		catch(Exception ex)
		{
			listener.onZalbeNixResult(apiListener, apiState, -1, new ZalbenixException(Constant.sErrorAT + Utility.getExceptionMessage(ex), Constant.sErrorBF, Constant.sErrorBK).toJson());		
		}
	}
	
	
	@Override
	public void addCallback(ZalbenixAPICallbackListener apiListener) 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		// Delegates to executeWithCallback, passing Common.baseIpAddress as the flag argument.
		executeWithCallback(apiListener, "", Common.baseIpAddress, "");
	}
	

	/**
	 * Suspends the transactor, then finalizes each handle and sets it to null. The null checks let
	 * this run more than once; transactor and chipManager stay set.
	 */
	@Override
	public void finalize() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		if(transactor != null) transactor.onApSuspend();
		
		if(info != null)
		{
			info.finalize();
			info = null;
		}

		if(perso != null)
		{
			perso.finalize();
			perso = null;
		}
		
		if(transportation != null)
		{
			transportation.finalize();
			transportation = null;
		}
		
		if(applet != null)
		{
			applet.finalize();
			applet = null;
		}
		
		if(seio != null)
		{
			seio.finalize();
			seio = null;
		}
		
		if(ucpTelephony != null)
		{
			ucpTelephony.finalize();
			ucpTelephony = null;
		}
		
		if(ucpAuth != null)
		{
			ucpAuth.finalize();
			ucpAuth = null;
		}
		
		if(nfcAuth != null)
		{
			nfcAuth.finalize();
			nfcAuth = null;
		}
	}
	
	/**
	 * startSession and initialize2 both delegate to startSdk and differ only in the final boolean;
	 * startSession also logs first.
	 */
	@Override
	public void startSession(Context context, String clientId, String appId, String appCertification, String scheme, String baseUSimIpAddress, String baseUSimPort, String baseIpAddress, String VC, String L, boolean realServerMode, boolean isEnableNfcApi) 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		startSdk(context, clientId, appId, appCertification, scheme, baseUSimIpAddress, baseUSimPort, baseIpAddress, VC, L, realServerMode, isEnableNfcApi, true);
	}
	
	@Override
	public void initialize2(Context context, String clientId, String appId, String appCertification, String scheme, String baseUSimIpAddress, String baseUSimPort, String baseIpAddress, String VC, String L, boolean realServerMode, boolean isEnableNfcApi) 
	{
		startSdk(context, clientId, appId, appCertification, scheme, baseUSimIpAddress, baseUSimPort, baseIpAddress, VC, L, realServerMode, isEnableNfcApi, false);
	}
	
	private void startSdk(Context context, String clientId, String appId, String appCertification, String scheme, String baseUSimIpAddress, String baseUSimPort, String baseIpAddress, String VC, String L, boolean realServerMode, boolean isEnableNfcApi, boolean isUseSim) 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		// Only these six arguments are checked for null; appCertification, scheme,
		// baseUSimIpAddress and baseUSimPort are not.
		if( context == null || clientId == null || appId == null || baseIpAddress == null || VC == null || L == null ){
			throw new IllegalArgumentException();
		}
        
		infoState = 0;
		persoState = 0;
		transportState = 0;
		appletState = 0;
		nfcState = 0;
		seioState = 0;

		// Keeping the application context means the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
		
		this.clientId = clientId;
		ZalbenixSkt.appId = appId;
		
		Common.baseIpAddress 	= baseIpAddress;
		Common.VC 				= VC;
		Common.L 				= L;
		this.realServerMode 	= realServerMode;
		Common.enableNfcApi 	= isEnableNfcApi;
		
		// Both libraries are set to the real server regardless of realServerMode, and usimPort is
		// 60001 in either mode.
		UCPLibraryFeatures.setREAL_SERVER(true);
		LibraryFeatures.setREAL_SERVER(true);
		
		if(this.realServerMode) 
		{
			Common.usimIpAddress = "";
			Common.usimPort = 60001;
		}
		else 
		{
			Common.usimIpAddress = "";
			Common.usimPort = 60001;
		}
		
		if(this.context == null)
		{
			listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorAX, Constant.sErrorAC).toJson());
			return;
		}
		
		//usim 존재여부에 대해서 처리함.
		simSerial = Utility.getSimSerialNumber(this.context);
		// An empty serial takes the UCP path, which reads the serial and then calls start2. With
		// eSIM enabled, an active subscription is required first. A non-empty serial goes straight
		// to start2.
		if (TextUtils.isEmpty(simSerial)) 
		{
			if(Utility.isEsimEnabled(this.context))
			{
				if( !Utility.hasActiveSimSubscription(this.context) )
	      		{
					listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.sErrorAT, FranchiseeInfoModel.unscramble(""), CancelChargeModel.decodeText("")).toJson());
					return;
	      		}
				
				initUcp();
			}
			else 
			{
				initUcp();
			}
		}
		else
		{
			start2();
		}
	}

	@Override
	public void start2() {
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);

		// The same 4001 rule as initUcp, applied to the SE package.
		int status = Utility.checkPackageInstalled(context, "");	
		if(status == 4001)
		{
			initSeManager(100);
		}
		else 
		{	
			listener.onZalbeNixResult(apiListener, 1000, status, CancelChargeModel.decodeText(""));
		}
	}

	/**
	 * Each id creates one service with its own connection object, whose connect callback asks for
	 * the next id. An unknown id does nothing after the log line.
	 */
	private void initSeManager(int apiId) 
	{	
		ActivityIntro.errorDetail = FranchiseeInfoModel.unscramble("") + apiId + 
				CancelChargeModel.decodeText("") + infoState + 
				FranchiseeInfoModel.unscramble("") + persoState + 
				CancelChargeModel.decodeText("") + transportState + 
				FranchiseeInfoModel.unscramble("") + appletState + 
				CancelChargeModel.decodeText("") + nfcState + 
				FranchiseeInfoModel.unscramble("") + seioState;
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	        
		// Marks start-up as the current command.
		apiState = 1000;
		
		switch(apiId) 
		{
			case 100: 
			{
				info = Info.getInstance(context);
	        	info.initialize(clientId, appId, new CustSEManagerConnetion());	
				break;
			}
			
			case 200: 
			{
				perso = Perso.getInstance(context);
				perso.initialize(clientId, appId, new CustSEManagerConnetion());
				break;
			}
			
			case 300: 
			{
				transportation = Transportation.getInstance(context);
				transportation.initialize(clientId, appId, new CustSEManagerConnetion());
				break;
			}
			
			case 400: 
			{
				applet = Applet.getInstance(context);
				applet.initialize(clientId, appId, new CustSEManagerConnetion());
				break;
			}
			
			case 500: 
			{
				nfcAuth = NfcAuth.getInstance(context);
				nfcAuth.initialize(clientId, appId, new CustSEManagerConnetion());
				break;
			}
			
			case 600: 
			{
				seio = SEIO.getInstance(context);
				seio.initialize(clientId, appId, new CustSEManagerConnetion());
				break;
			}
		}
    }
	
	
	/**
	 * Returns the last disconnect status code as text, or placeholder if no disconnect has
	 * happened.
	 */
	@Override
	public String getToken() {
		return lastResultCode;
	}


	/**
	 * With running cleared, the life-cycle reply takes the not-running branch in onResultAPI. If
	 * info is null, the exception is reported as 4102 during the execute flow, or as 13000 with -1
	 * otherwise.
	 */
	@Override
	public void stop() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		try
		{
			running = false;
			info.getAppletLifeCycle("");
		}
		catch(Exception e)
		{
			if( apiState == 1100 )
			{
				apiState = 0;
				listener.onZalbeNixResult(apiListener, 1100, 4102, "");
			}
			else
			{
				listener.onZalbeNixResult(apiListener, 13000, -1, new ZalbenixException(Constant.sErrorNF, "" + Constant.sErrorCF, Log.getStackTraceString(e)).toJson());
			}
		}	
	}
	
	
	/**
	 * Refused in real-server mode with 1101 and -1. Otherwise the delete reply is reported in
	 * onResultAPI as 1101.
	 */
	@Override
	public void release() 
	{
		if(realServerMode)
		{
			listener.onZalbeNixResult(apiListener, 1101, -1, FranchiseeInfoModel.unscramble(""));
			return;
		}
		
		perso.requestDeleteApplet(appletAid, "");
	}


	/**
	 * Keeps 1102 or 1100 so the enable reply continues those flows. Otherwise apiState becomes
	 * 1104, and the reply's data string is passed on as the payload.
	 */
	@Override
	public void connect() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		if( apiState != 1102 && apiState != 1100 )
		{
			apiState = 1104;
		}
		
		transportation.requestEnableTransportation("");
	}
	
	
	/**
	 * The reply is only logged in onResultAPI.
	 */
	public void requestAppletCapVersion() 
	{
		info.getAppletCapVersion(appletAid);
	}
	
	
	/**
	 * Sends the NFC carrier check, whose reply is reported as 6004. A missing nfcAuth is reported
	 * as a 6004 failure.
	 */
	@Override
	public void disconnect() 
	{
		ActivityIntro.errorDetail = "";
		CLog.info(FranchiseeInfoModel.unscramble("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
		
		try 
		{
			nfcAuth.carrierApiNfcYn();
		} 
		catch (Exception e) 
		{
			listener.onZalbeNixResult(apiListener, 6004, -1, new ZalbenixException(Constant.sErrorAT, Constant.sErrorEH, Constant.sErrorCG).toJson());
		}
	}
	
	
	/**
	 * True once SEIO has connected, until a disconnect or finalize clears it.
	 */
	@Override
	public boolean isReady(){
		if(this.seio == null){
			return false;
		}else{
			return true;
		}
	}


	@Override
	public void shutdown() {
	}

	@Override
	public void clearState() {
		ActivityIntro.errorDetail = "";
		CLog.info(CancelChargeModel.decodeText("") + ActivityIntro.errorDetail);
		CommonUtility.writeLog(context, ActivityIntro.errorDetail);
	}
}
