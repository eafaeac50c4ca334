/*
 * Parses one terms record from a JSON object into public string fields, saves consent results for
 * two term codes as boolean preferences, and builds agPrintTerms, the list of term entries to
 * show. The constructor reads every field with optString, which gives an empty string for absent
 * keys. It then splits agTerms and noTerms into entries of colon-separated parts and runs the
 * preference pass and the list pass, each in its own try block. Part 0 of an entry is its code,
 * part 2 its numeric version and part 4 the consent value. The no-argument constructor and
 * fillCombinations use only the combinations, current and data fields.
 */
package com.mideren.zalbenix3.model;

import android.content.Context;
import android.text.TextUtils;

import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class TermsInfoModel {
	
	
	public static boolean enabled = true;
	
	private Context con = null;
	public String agTerms = "";
	public String noTerms = "";
	public String agVersion = "";
	public String title = "";
	public String url = ""; 
	public String containts = "";
	public String code = "";
	
	/* 튜토리얼 이미지 */ public String imgDown = "";
	
	public String versionDate = "";
	
	// 요청 여부와 요청일시 정보
	public String transYn = "";
	public String transTime = "";
	
	public String type = "";
	public String tokenNo = "";
	public String registerTime = "";
	public String flagCancel = "";
	public String depositBank = "";
	public String depositName = "";
	public String extraInfo = "";
	public String termsMemo = "";
	public String termsFlag = "";
	public String pushAgreement = "";
	public String emailAgreement = "";
	public String alimtalkAgreement = "";
	public String smsAgreement = "";
	
	public ArrayList<String> agPrintTerms = new ArrayList<String>();
	
	public TermsInfoModel(Context context, JSONObject jObject)
	{
		con = context;
		
		try
		{
			agTerms = jObject.optString("");
			noTerms = jObject.optString("");
			agVersion = jObject.optString("");
			title = jObject.optString("");
			
			url = jObject.optString("");
			containts = jObject.optString("");
			code = jObject.optString("");
			
			/* 튜토리얼 이미지 */ imgDown = jObject.optString("tutorialImgInf");
			
			versionDate = jObject.optString("");
			
			// 요청 여부/시간
			transYn = jObject.optString("leaveReqYn");
			transTime = jObject.optString("leaveReqDtti");
			
			type = jObject.optString("");
			tokenNo = jObject.optString("");
			registerTime = jObject.optString("");
			flagCancel = jObject.optString("");
			depositBank = jObject.optString("");
			depositName = jObject.optString("");
			extraInfo = jObject.optString("");
			termsMemo = jObject.optString("");
			termsFlag = jObject.optString("");
			pushAgreement = jObject.optString("");
			emailAgreement = jObject.optString("");
			alimtalkAgreement = jObject.optString("");
			smsAgreement = jObject.optString("");
			
			
			// These local arrays shadow the string fields of the same name, so this. is needed to
			// read the fields; the separators come from unscramble and decodeString rather than
			// literals.
			String[] agTerms = this.agTerms.split(ConsumerBasePacket.unscramble(""));
			String[] noTerms = this.noTerms.split(AppLogData.decodeString(""));
			
			try
			{
				// An entry with fewer than five parts throws at index 4, and the catch below ends
				// the loop, so later entries keep their old preferences; if a code repeats, the
				// last entry wins.
				for(int i = 0; i < agTerms.length; i++)
				{
					String[] subAgTerms = agTerms[i].split(":");
					
					if(subAgTerms[0].equals("05")) // SMS 수신 동의 여부 저장
					{
						if(subAgTerms[4].equals(""))
						{
							CommonUtility.savePrefBoolean(context, "smsag", true);
						}
						else
						{
							CommonUtility.savePrefBoolean(context, "smsag", false);
						}
					}
					else if(subAgTerms[0].equals("12")) // 서비스 알림 동의 여부 저장
					{
						if(subAgTerms[4].equals(""))
						{
							CommonUtility.savePrefBoolean(context, "service_noti", true);
						}
						else
						{
							// Turning service alerts off also clears check_lock, while turning
							// them on leaves check_lock unchanged.
							CommonUtility.savePrefBoolean(context, "service_noti", false);
							CommonUtility.savePrefBoolean(context, "check_lock", false);
						}
					}
				}
			}
			catch(Exception e)
			{
				CLog.d(ConsumerBasePacket.unscramble("") + e.getMessage());
			}
			
			// A non-numeric version or an entry with fewer than three parts stops this pass,
			// leaving only the entries added before it; String.split drops trailing empty parts,
			// so 03:a: has only two.
			try
			{
				agPrintTerms.clear(); // 출력용 약관 목록 리셋
				
				// A noTerms entry is listed when no agTerms entry shares its code, or when a match
				// has an empty or lower version: noTerms 03:a:5 against agTerms 03:b:4 is listed
				// because 5 > 4, against 03:b:5 it is not. Duplicate codes in agTerms can add it
				// more than once.
				for(int i = 0; i < noTerms.length; i++)
				{
					String[] subNoTerms = noTerms[i].split(":");
					
					boolean isAdd = true;
					
					for(int j = 0; j < agTerms.length; j++)
					{
						String[] subAgTerms = agTerms[j].split(":");
						if(subNoTerms[0].equals(subAgTerms[0]))
						{
							// 약관 버전이 빈 값이거나 더 최신 버전이면 출력 대상
							if(TextUtils.isEmpty(subAgTerms[2]) || Integer.parseInt(subNoTerms[2]) > Integer.parseInt(subAgTerms[2]))
							{
								this.agPrintTerms.add(noTerms[i]);
							}
							isAdd = false;
						}
					}
					
					if(isAdd)
					{
						this.agPrintTerms.add(noTerms[i]);
					}
				}
			}
			catch(Exception e)
			{
				// 출력용 약관 목록 구성 중 오류는 무시
			}
		}
		catch(Exception e)
		{
			CLog.d(AppLogData.decodeString("") + e.getMessage());
		}
	}
	
	
	public ArrayList<int[]> combinations = new ArrayList<int[]>();
	
	public TermsInfoModel() { }
	
	int current[]=new int[5];
	int data[] = {    };
	
	public void fillCombinations( int depth )
	{
		// 조합 길이
		if( depth==5 )
		{
			// current is overwritten by every branch, so each finished combination is copied into
			// a new array before it is stored.
			int[] temp = new int[5];
			for(int i =0;i<current.length;i++)
			{
				temp[i] = current[i];
			}
			
			CLog.d(ConsumerBasePacket.unscramble("") + Arrays.toString(current));
			combinations.add(temp);
			return;
		}
    	else
		{
			for( int i=0; i<=1; ++i )
			{
    			if(i==1)
				{
					current[depth] = data[depth];
				}
				else
				{
					current[depth] = i;
				}	
				fillCombinations( depth+1 );
			}
		}
	}

}
